/*
 * Shows the signed-in user's sold kits in a list that can be sorted, limited to a time span and
 * searched by one field. The three spinners and the search icon all lead to refreshKits. While no
 * kits are cached it asks the presenter for the full list behind a loading dialog, and onResult
 * stores that list and runs applyFilters. Once a non-empty list is cached, refreshKits only
 * re-runs applyFilters on it. applyFilters chains sorting, a date range and a text filter, each
 * done by CommonTask, then hands the result to the adapter. Tapping a row opens the kit's product
 * details dialog, and a 401 result sends the user back to login.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.models.SpinnerData;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.pojos.SpinnerItem;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_SoldKitsRcvAdapter;
import com.branebex.homeassure.svc_home_activity_root.adapters.SpinnerAdapter;
import com.branebex.homeassure.svc_home_activity_root.listing.KitsSummaryCallback;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryContracts.KitsSummaryListener;
import com.branebex.homeassure.svc_home_activity_root.kitssummary.KitsSummaryContracts.KitsSummaryPresenter;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SVC_SoldKitsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener,
                                                              KitsSummaryCallback, KitsSummaryListener {

    /**
     * Null until the inject call in onCreate; it is attached to this fragment there, so its load
     * results come back through onResult.
     */
    @Inject KitsSummaryPresenter presenter;
    @Inject AppPreferences session;
    @Inject CommonTask commonTask;

    @BindView(R.id.spinner_sort)
    AppCompatSpinner    spinner_sort;
    @BindView(R.id.sort_arrow)
    AppCompatImageView  sort_arrow;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner    spinner_duration;
    @BindView(R.id.duration_arrow)
    AppCompatImageView  duration_arrow;
    @BindView(R.id.spinner_filter)
    AppCompatSpinner    spinner_filter;
    @BindView(R.id.filter_arrow)
    AppCompatImageView  filter_arrow;
    @BindView(R.id.svc_search_image)
    AppCompatImageView      svc_search_image;
    @BindView(R.id.svc_search_edit_text)
    AppCompatEditText       svc_search_edit_text;

    @BindView(R.id.sold_kits_rcv)
    RecyclerView sold_kits_rcv;

    private SVC_SoldKitsRcvAdapter adapter;
    FragmentManager fragmentManager;

    private final String  tag                       =   "SVC_SoldKitsFragment";

    /**
     * Full, unfiltered list from the last presenter result; applyFilters always works from this
     * copy, and while it is null or empty refreshKits fetches again instead of filtering.
     */
    private List<KitsSummaryItem> soldKits;
    /**
     * String form of the session's user id, filled in onCreateView and passed to every presenter
     * load.
     */
    String userId;

    View rootView;
    private NormalLoadingDialogFragment loadingDialog;



    public static SVC_SoldKitsFragment newInstance() {
        SVC_SoldKitsFragment fragment = new SVC_SoldKitsFragment();
        Bundle          args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set when a fetch starts and cleared in onResult; while set refreshKits ignores calls. Each
     * spinner reports its initial selection once it is laid out, so the first of those three
     * callbacks starts the fetch and the other two are dropped.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        presenter.attach(this);
        Util.runGarbageCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView      =    inflater.inflate(R.layout.fragment_svc__sold_kit, container, false);
        // Binding has to happen before the listener and spinner setup below, which use the bound
        // views.
        ButterKnife.bind(this,    rootView);
        fragmentManager=    getFragmentManager();

        setUpListeners();
        // Only the adapters and listeners are set here; the spinners' first selection callbacks
        // arrive on a later layout pass and trigger the first load.
        setupSpinners(createSortItems(), createDurationItems(), createFilterItems());
        setupRecyclerView();

        // Read before any refreshKits call can run, because those calls come from the spinners'
        // later selection callbacks.
        userId    =    session.getUserUniqueId() + "";

        return  rootView;

    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager =    new  LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Passing this fragment as the KitsSummaryCallback is what routes row taps to
        // onSummaryItemSelected.
        adapter          =    new  SVC_SoldKitsRcvAdapter(this, commonTask);
        sold_kits_rcv.setLayoutManager(layoutManager);
        sold_kits_rcv.setHasFixedSize(true);
        sold_kits_rcv.setAdapter(adapter);
    }

    /**
     * All three spinners share this fragment as their selection listener; onItemSelected tells
     * them apart by view id.
     */
    private void setupSpinners(ArrayList<SpinnerData> sortItems,
                               ArrayList<SpinnerData> durationItems,
                               ArrayList<SpinnerData> filterItems) {

        SpinnerAdapter sortAdapter  =   new SpinnerAdapter(getContext().getApplicationContext(), sortItems, spinner_sort);
        spinner_sort.setAdapter(sortAdapter);
        spinner_sort.setOnItemSelectedListener(this);

        SpinnerAdapter durationAdapter  =   new SpinnerAdapter(getContext().getApplicationContext(), durationItems, spinner_duration);
        spinner_duration.setAdapter(durationAdapter);
        spinner_duration.setOnItemSelectedListener(this);

        SpinnerAdapter filterAdapter    =   new SpinnerAdapter(getContext().getApplicationContext(), filterItems, spinner_filter);
        spinner_filter.setAdapter(filterAdapter);
        spinner_filter.setOnItemSelectedListener(this);
    }

    /**
     * The values 1 to 3 reach CommonTask.sortKits through the selected SpinnerItem; "Oldest First"
     * is the default because it sits at position 0.
     */
    private ArrayList<SpinnerData> createSortItems() {

        ArrayList<SpinnerData>  sortItems   =   new ArrayList<>();
        sortItems.add(new SpinnerItem("Oldest First"    ,   1));
        sortItems.add(new SpinnerItem("Latest First"    ,   2));
        sortItems.add(new SpinnerItem("Status"          ,   3));

        return  sortItems;
    }

    /**
     * The values drive the switch in applyFilters: 6 skips date filtering, 4 keeps the last 24
     * hours and 5 the last 30 days. "Total" is listed first, so the list starts unfiltered by
     * date.
     */
    private ArrayList<SpinnerData> createDurationItems() {

        ArrayList<SpinnerData>  durationItems   =   new ArrayList<>();
        durationItems.add(new SpinnerItem("Total"   ,   6));
        durationItems.add(new SpinnerItem("Day"     ,   4));
        durationItems.add(new SpinnerItem("Month"   ,   5));

        return  durationItems;
    }

    /**
     * Value 20 is the placeholder entry, shown by default, and means no text filter; 7, 8 and 9
     * are handed to CommonTask.filterKits together with the typed text.
     */
    private ArrayList<SpinnerData> createFilterItems() {

        ArrayList<SpinnerData>  filterItems   =   new ArrayList<>();

        filterItems.add(new SpinnerItem("Filter"            ,   20));
        filterItems.add(new SpinnerItem("Customer Name"     ,   7));
        filterItems.add(new SpinnerItem("Contact"           ,   8));
        filterItems.add(new SpinnerItem("Kit Serial"        ,   9));

        return  filterItems;
    }

    private void setUpListeners() {
        sort_arrow.setOnClickListener(this);
        duration_arrow.setOnClickListener(this);
        filter_arrow.setOnClickListener(this);
        svc_search_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each arrow icon opens its spinner's dropdown through performClick; the search icon runs
        // onSearch.
        switch (v.getId()) {
            case    R.id.sort_arrow:
                spinner_sort.performClick();
                break;
            case    R.id.duration_arrow:
                spinner_duration.performClick();
                break;
            case    R.id.filter_arrow:
                spinner_filter.performClick();
                break;
            case R.id.svc_search_image:
                onSearch();
                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // A change on any of the three spinners has the same effect, a refresh that either fetches
        // or re-filters.
        switch (parent.getId()) {
            case    R.id.spinner_sort:
                refreshKits();
                break;
            case    R.id.spinner_duration:
                refreshKits();
                break;
            case    R.id.spinner_filter:
                refreshKits();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Example: on the first callback soldKits is null, so loading becomes true and a fetch starts.
     * Later calls during that fetch do nothing. After a result with items, each new selection
     * re-filters locally without a network call.
     */
    public void refreshKits() {
        if(!loading) {
            if (soldKits == null || soldKits.size() == 0) {
                loading = true;
                // A dialog still showing from an earlier load is dismissed first, so only one
                // loader is ever left on screen.
                if(loadingDialog != null) loadingDialog.dismiss();
                loadingDialog    =    commonTask.showLoadingDialog(getFragmentManager());
                presenter.load(true, userId, "", "");
            } else {
                applyFilters();
            }
        }
    }

    /**
     * Expects soldKits to be loaded and every spinner's selection to be a SpinnerItem. The steps
     * run sort, then date range, then text, and the adapter receives only the final list.
     */
    public void applyFilters() {
        SpinnerItem sortItem                            =   (SpinnerItem) spinner_sort.getSelectedItem();
        List<KitsSummaryItem> sortedSoldKits            =   commonTask.sortKits(sortItem, soldKits);

        SpinnerItem durationItem                        =   (SpinnerItem) spinner_duration.getSelectedItem();
        String fromDate =   null;
        String toDate   =   null;
        boolean skipDuration    =   false;
        switch (durationItem.getValue()) {
            case 6:
                skipDuration = true;
                break;
            case 4:
                toDate   =   commonTask.formatDate(System.currentTimeMillis());
                // 86400000 ms is 24 hours, so "Day" spans from exactly one day before now to now.
                fromDate =   commonTask.formatDate(System.currentTimeMillis() - 86400000L);
                break;
            case 5:
                toDate   =   commonTask.formatDate(System.currentTimeMillis());
                // The L suffix keeps the product in long arithmetic: 30 * 86400000 =
                // 2,592,000,000, which is larger than the int maximum of 2,147,483,647.
                fromDate =   commonTask.formatDate(System.currentTimeMillis() - 30 * 86400000L);
                break;
        }
        // With "Total" both dates stay null and the range filter is never called.
        if(!skipDuration){
            sortedSoldKits = commonTask.filterByDateRange(sortedSoldKits, fromDate, toDate);
        }

        SpinnerItem filterItem                            =   (SpinnerItem) spinner_filter.getSelectedItem();
        String      filterText                            =   svc_search_edit_text.getText().toString();
        // The placeholder option or an empty search box both turn into null, so the check below
        // sees a single "no text filter" case.
        if(filterItem.getValue() == 20 || filterText == null || "".equalsIgnoreCase(filterText)) filterText = null;

        // Without filter text the sorted, date-limited list is shown unchanged.
        List<KitsSummaryItem> filteredSoldKits          =  (filterText != null && !"".equalsIgnoreCase(filterText))?  commonTask.filterKits(sortedSoldKits, filterItem, filterText)  :  sortedSoldKits;
        adapter.setItems(filteredSoldKits);
    }


    @Override
    public void onSummaryItemSelected(KitsSummaryItem item) {
        if(item != null) {
            // Uses the FragmentManager saved in onCreateView to show the details dialog for the
            // tapped kit.
            SVC_SoldKitsProductsDetailsDialogFragment .newInstance(item).show(fragmentManager.beginTransaction(),  "SVC_SoldKitsProductsDetailsDialogFragment");
        } else {
            commonTask.showSnackbar(rootView, getContext().getResources().getString(R.string.no_product_found_message_text));
        }
    }

    /**
     * Shows a hint when the placeholder filter is selected or the box is empty. In every case it
     * then calls refreshKits, so the list is re-filtered with whatever is currently chosen.
     */
    private void onSearch() {

        SpinnerItem filterItem  =    (SpinnerItem) spinner_filter.getSelectedItem();
        String filterText      =    svc_search_edit_text.getText().toString();
        if(filterItem.getValue() == 20) {

            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_select_valid_filter_option));
        } else if(filterText == null || "".equalsIgnoreCase(filterText)) {

            commonTask.showSnackbar(rootView, getResources().getString(R.string.please_enter_filter));
        }

        refreshKits();
    }

    private void handleSessionExpired() {
        // The presenter is disposed before leaving, so no further results reach this fragment
        // during the move to login.
        presenter.dispose();
        commonTask.navigateToLogin(getActivity(), true);
    }

    @Override
    public void onResult(boolean result, String message, int statusCode, List<KitsSummaryItem> kits) {

        // The kits are stored and loading is cleared whatever the outcome, so the next spinner
        // change can try again.
        soldKits =   kits;
        loading = false;

        if(loadingDialog != null) loadingDialog.dismiss();

        if(result) {
            applyFilters();
        } else {
            // 401 is treated as an expired session: a toast, then navigation to login.
            if(statusCode == 401) {
                commonTask.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
                handleSessionExpired();
            } else {
                // For other failures a missing network connection gets its own message; otherwise
                // the presenter's message is shown as given.
                boolean netConnected = commonTask.isNetworkAvailable(getContext().getApplicationContext());
                if(!netConnected) {
                    commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
                } else {
                    commonTask.showSnackbar(rootView, message);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed both when the view goes and when the fragment is destroyed.
        presenter.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }
}
