/*
 * Shows the pending-verification kit list with sort, duration and filter spinners, a search box
 * and a RecyclerView. Spinner changes and the search icon all end in requestKits, which either
 * re-filters the cached list through applyFilters or, when nothing is cached, starts one presenter
 * fetch whose result comes back to onResult. applyFilters sorts, then narrows by date window, then
 * by search text, and hands the result to the adapter. Tapping a row opens a listing dialog whose
 * completion, through onComplete, drops the cache and fetches again. Injection in onCreate and
 * view binding in onCreateView must both happen before any of this runs.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.NamedValue;
import com.branebex.homeassure.callbacks.VoidCallback;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.pojos.SpinnerItem;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_SoldKitsRcvAdapter;
import com.branebex.homeassure.svc_home_activity_root.adapters.SpinnerAdapter;
import com.branebex.homeassure.svc_home_activity_root.listing.KitsSummaryCallback;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsContract;
import com.branebex.homeassure.util.CommonTask;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment is its own listener for clicks and spinner changes, the adapter's row callback, the
 * dialog's completion callback and the presenter's result callback, so no separate listener
 * objects are kept.
 */
public class SVR_PendingVerificationFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        VoidCallback,
        KitsSummaryCallback,
        KitsContract.KitsResultCallback {

    /**
     * These view fields are set by the binding when ButterKnife.bind runs in onCreateView and are
     * nulled again on unbind, so they can only be used between those two points.
     */
    @BindView(R.id.spinner_sort)
    AppCompatSpinner spinner_sort;

    @BindView(R.id.sort_arrow)
    AppCompatImageView sort_arrow;

    @BindView(R.id.spinner_duration)
    AppCompatSpinner spinner_duration;

    @BindView(R.id.duration_arrow)
    AppCompatImageView duration_arrow;

    @BindView(R.id.spinner_filter)
    AppCompatSpinner spinner_filter;

    @BindView(R.id.filter_arrow)
    AppCompatImageView filter_arrow;

    @BindView(R.id.svc_search_image)
    AppCompatImageView svc_search_image;

    @BindView(R.id.svc_search_edit_text)
    AppCompatEditText svc_search_edit_text;

    @BindView(R.id.sold_kits_rcv)
    RecyclerView sold_kits_rcv;

    /**
     * Both injected fields stay null until inject(this) in onCreate, so nothing may touch them
     * earlier.
     */
    @Inject
    CommonTask commonTask;

    @Inject
    KitsContract.KitsPresenter presenter;

    /**
     * Kept as the anchor view for every snackbar shown by this fragment.
     */
    View rootView;
    FragmentManager fragmentManager;
    private final String tag = "SVR_PendingVerificationFragment";
    private SVC_SoldKitsRcvAdapter kitsAdapter;

    private NormalLoadingDialogFragment loadingDialog;

    /**
     * Set when a fetch starts and cleared only in onResult. While it is true, requestKits returns
     * at once, so repeated spinner events cannot start a second fetch.
     */
    boolean loading = false;
    /**
     * Last list delivered by the presenter. When it is null or empty, the next requestKits fetches
     * instead of filtering locally. For example, a fetch that returns zero kits makes every later
     * spinner change fetch again.
     */
    private List<KitsSummaryItem> kitsSummaryItems;
    public SVR_PendingVerificationFragment() {}

    /**
     * Attaches an empty argument Bundle. Nothing in this class reads the arguments.
     */
    public static SVR_PendingVerificationFragment newInstance() {
        SVR_PendingVerificationFragment fragment = new SVR_PendingVerificationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        // Routes fetch results from the presenter to onResult.
        presenter.setCallback(this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_svr_pending_verification, container, false);

        // Binding must come before the listener and spinner setup below, which dereference the
        // bound fields.
        ButterKnife.bind(this, rootView);
        // Saved for opening the listing dialog in onSummaryItemSelected.
        fragmentManager = getFragmentManager();

        //add click listener on arrows and search image
        sort_arrow.setOnClickListener(this);
        duration_arrow.setOnClickListener(this);
        filter_arrow.setOnClickListener(this);
        svc_search_image.setOnClickListener(this);

        //setup spinners
        setupSpinners(createSortOptions(), createDurationOptions(), createFilterOptions());

        //setup recycler view
        setupRecyclerView();

        setToolbarTitle(getResources().getString(R.string.pending_verification));

        return rootView;
    }

    private void setupRecyclerView() {
        //setup liner layout manager for recyclerview LINEAR
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Passing this as the KitsSummaryCallback is what routes row taps back to
        // onSummaryItemSelected.
        kitsAdapter = new SVC_SoldKitsRcvAdapter(this, commonTask);
        sold_kits_rcv.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself.
        sold_kits_rcv.setHasFixedSize(true);
        sold_kits_rcv.setAdapter(kitsAdapter);
    }

    private void setupSpinners(ArrayList<NamedValue> sortOptions, ArrayList<NamedValue> durationOptions, ArrayList<NamedValue> filterOptions) {

        // Each adapter gets the application context, its option list and the spinner it serves.
        // The same fragment listens to all three spinners, and onItemSelected tells them apart by
        // view id.
        SpinnerAdapter sortAdapter = new SpinnerAdapter(getContext().getApplicationContext(), sortOptions, spinner_sort);
        spinner_sort.setAdapter(sortAdapter);
        spinner_sort.setOnItemSelectedListener(this);

        SpinnerAdapter durationAdapter = new SpinnerAdapter(getContext().getApplicationContext(), durationOptions, spinner_duration);
        spinner_duration.setAdapter(durationAdapter);
        spinner_duration.setOnItemSelectedListener(this);

        SpinnerAdapter filterAdapter = new SpinnerAdapter(getContext().getApplicationContext(), filterOptions, spinner_filter);
        spinner_filter.setAdapter(filterAdapter);
        spinner_filter.setOnItemSelectedListener(this);

    }

    /**
     * Sort codes 1–3 go unchanged to commonTask.sortKits. Duration (4–6) and filter (7–9, 20)
     * codes are matched by value elsewhere, so all codes must stay distinct.
     */
    private ArrayList<NamedValue> createSortOptions() {
        ArrayList<NamedValue> items = new ArrayList<>();
        items.add(new SpinnerItem("Oldest First", 1));
        items.add(new SpinnerItem("Latest First", 2));
        items.add(new SpinnerItem("Status", 3));

        return items;
    }

    private ArrayList<NamedValue> createDurationOptions() {
        ArrayList<NamedValue> items = new ArrayList<>();
        items.add(new SpinnerItem("Total", 6));
        items.add(new SpinnerItem("Day", 4));
        items.add(new SpinnerItem("Month", 5));

        return items;
    }

    private ArrayList<NamedValue> createFilterOptions() {
        ArrayList<NamedValue> items = new ArrayList<>();
        items.add(new SpinnerItem("Filter", 20));
        items.add(new SpinnerItem("Customer Name", 7));
        items.add(new SpinnerItem("Contact", 8));
        items.add(new SpinnerItem("Kit Serial", 9));

        return items;
    }

    @Override
    public void onClick(View view) {
        // The arrow icons only open their spinner's dropdown, and any selection then arrives
        // through onItemSelected. The search icon goes through validateSearch.
        switch (view.getId()) {
            case R.id.sort_arrow:
                spinner_sort.performClick();
                break;
            case R.id.duration_arrow:
                spinner_duration.performClick();
                break;
            case R.id.filter_arrow:
                spinner_filter.performClick();
                break;
            case R.id.svc_search_image:
                this.validateSearch();
                break;
        }
    }

    @Override
    public void onSummaryItemSelected(KitsSummaryItem item) {
        // A null item means the adapter had nothing to show, so only a snackbar appears.
        if(item != null){
            SVR_PendingProductListingDialog dialog = SVR_PendingProductListingDialog.newInstance(item);
            // Registering this as the dialog's callback is what lets onComplete refresh the list
            // after the dialog finishes.
            dialog.setCallback(this);
            dialog.show(this.fragmentManager.beginTransaction(), "SVC_SoldKitsProductsDetailsDialogFragment");
        }else{
            commonTask.showSnackbar(rootView, getContext().getResources().getString(R.string.no_product_found_message_text));
        }
    }

    private void validateSearch() {

        SpinnerItem selectedFilter = (SpinnerItem) spinner_filter.getSelectedItem();
        String searchText = svc_search_edit_text.getText().toString();
        // Value 20 is the "Filter" placeholder entry. Each check shows only a snackbar;
        // requestKits still runs afterward, and applyFilters then ignores the text in both cases.
        if (selectedFilter.getValue() == 20) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_select_valid_filter_option));
        } else if (searchText == null || "".equalsIgnoreCase(searchText)) {
            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_filter));
        }

        requestKits();


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // All three spinners lead to the same call. Because the switch has no break, it simply
        // ends after requestKits.
        switch (parent.getId()) {
            case R.id.spinner_sort:
            case R.id.spinner_duration:
            case R.id.spinner_filter:
                requestKits();
        }

    }

    public void requestKits(){
        if(!loading){
            // A cached non-empty list is re-sorted and re-filtered locally with no network call.
            // Otherwise a fetch starts.
            if(this.kitsSummaryItems != null && kitsSummaryItems.size() != 0){
                applyFilters();
            }else{
                this.loading = true;
                // An earlier dialog gets dismiss() before the field is overwritten, so only one is held.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = this.commonTask.showLoadingDialog(getFragmentManager());
                // The result arrives asynchronously in onResult, which clears loading and
                // dismisses this dialog.
                presenter.loadPendingKits(true, "", "");
            }
        }
    }

    /**
     * Requires kitsSummaryItems to have been delivered by onResult. The steps run in order: sort,
     * date window, text filter, and then the adapter is updated. Each step works on the previous
     * step's output.
     */
    public void applyFilters(){
        SpinnerItem sort = (SpinnerItem) spinner_sort.getSelectedItem();
        List<KitsSummaryItem> sorted = commonTask.sortKits(sort, this.kitsSummaryItems);
        String to = null;
        String from = null;
        boolean durationSpinnerSelected = false;
        // The switch uses the duration codes from createDurationOptions. Day (4) and Month (5) set
        // both date bounds, and Total (6) sets the flag that skips date filtering.
        switch (((SpinnerItem) spinner_duration.getSelectedItem()).getValue()) {
            case 4:
                to = commonTask.formatDate(System.currentTimeMillis());
                // 86400000 ms is 24 × 60 × 60 × 1000, so the window runs from one day before now
                // up to now.
                from = commonTask.formatDate(System.currentTimeMillis() - 86400000L);
                break;
            case 5:
                to = commonTask.formatDate(System.currentTimeMillis());
                // 2592000000 ms is 30 × 86400000, a 30-day window ending now.
                from = commonTask.formatDate(System.currentTimeMillis() - 2592000000L);
                break;
            case 6:
                // "Total" applies no date range
                durationSpinnerSelected = true;
            // Case 6 falls into this break. Any other code would leave both bounds null and the
            // flag false.
            default:
                break;
        }

        if (!durationSpinnerSelected) {
            sorted = commonTask.filterByDateRange(sorted, from, to);
        }

        //apply filter options
        SpinnerItem filter = (SpinnerItem) spinner_filter.getSelectedItem();
        String filterOption = svc_search_edit_text.getText().toString();
        // The text filter applies only when a real field is chosen and the text is non-empty. For
        // example, Contact (8) with "98" calls filterKits with that item and "98", while "Filter"
        // (20) or an empty box skips filtering.
        if (filter.getValue() == 20){
            filterOption = null;
        }else if(filterOption == null || "".equalsIgnoreCase(filterOption)){
            filterOption = null;
        }

        if (filterOption != null) {
            sorted = commonTask.filterKits(sorted, filter, filterOption);
        }

        kitsAdapter.setItems(sorted);

    }

    /**
     * The presenter is disposed before the app leaves for the login screen.
     */
    private void onSessionExpired(){
        presenter.dispose();

        commonTask.navigateToLogin(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        // onDestroyView already disposed the presenter when the view was torn down, so this is a
        // second dispose on the same presenter.
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Disposal on view teardown happens while the fragment itself may survive. The presenter
        // callback is set only in onCreate.
        this.presenter.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResult(boolean success, String message, int code, List<KitsSummaryItem> items) {
        // The list is stored even on failure, so the next requestKits re-filters or re-fetches
        // depending on what the presenter passed here.
        this.kitsSummaryItems = items;
        // Cleared before any other step so that a later requestKits is not blocked.
        this.loading = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if(success){
            this.applyFilters();
        }else{
            // A 401 code means the session has ended, so the user is sent to login instead of
            // being shown a snackbar.
            if(code == 401){
                commonTask.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
                this.onSessionExpired();
            }else{
                // Other failures show a network message when no connection is available, and the
                // presenter's own message otherwise.
                if(!commonTask.isNetworkAvailable(getContext().getApplicationContext())){
                    commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
                }else{
                    commonTask.showSnackbar(rootView, message);
                }
            }
        }

    }

    private void setToolbarTitle(final String title) {
        // The cast requires getActivity() to return an AppCompatActivity. A null result just skips the title.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onComplete() {
        // The binding's unbind nulls this field, so the callback may arrive after the view is
        // gone. Index 0 is "Total". The cached list is dropped and fetched again, so the surveyed
        // kit leaves the list.
        if(spinner_duration != null) {
            // Index 0 is "Total", so selecting it also clears the date window before the list is
            // fetched again.
            spinner_duration.setSelection(0);
            kitsSummaryItems = null;
            requestKits();
        }
    }

}
