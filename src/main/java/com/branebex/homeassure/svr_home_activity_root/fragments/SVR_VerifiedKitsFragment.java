/*
 * Shows verified kits with the same sort, duration and filter spinners, search box and list as the
 * pending screen, but fetches through loadVerifiedKits. Spinner changes and the search icon call
 * requestKits. It re-filters the cached list through applyFilters or starts one presenter fetch,
 * and the result lands in onResult. A row tap opens a details dialog with no completion callback,
 * so the list is not refreshed afterward. The presenter must be injected in onCreate and the views
 * bound in onCreateView before any request runs.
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
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.pojos.SpinnerItem;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_SoldKitsRcvAdapter;
import com.branebex.homeassure.svc_home_activity_root.adapters.SpinnerAdapter;
import com.branebex.homeassure.svc_home_activity_root.listing.KitsSummaryCallback;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.KitsContract;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.verified_roo.SVR_VerifiedKitsProductsDetailsDialogFragment;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment handles its own clicks, spinner changes, row taps and presenter results. Unlike the
 * pending screen it does not take dialog completion callbacks.
 */
public class SVR_VerifiedKitsFragment extends Fragment implements View.OnClickListener,
AdapterView.OnItemSelectedListener,
KitsSummaryCallback,
KitsContract.KitsResultCallback {

  /**
   * The binding assigns these fields during ButterKnife.bind and nulls them on unbind.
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
   * Both fields are null until inject(this) in onCreate runs.
   */
  @Inject
  CommonTask commonTask;

  @Inject
  KitsContract.KitsPresenter presenter;

  View rootView;
  FragmentManager fragmentManager;
  private final String tag = "SVR_VerifiedKitsFragment";
  private SVC_SoldKitsRcvAdapter kitsAdapter;

  private NormalLoadingDialogFragment loadingDialog;

  /**
   * True while a fetch is in flight; requestKits ignores calls until onResult resets it.
   */
  boolean loading = false;
  /**
   * Presenter result cache; null or empty forces a fresh fetch on the next request.
   */
  private List<KitsSummaryItem> kitsSummaryItems;
  public SVR_VerifiedKitsFragment() {}

  public static SVR_VerifiedKitsFragment newInstance() {
    SVR_VerifiedKitsFragment fragment = new SVR_VerifiedKitsFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);
    ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
    presenter.setCallback(this);

    Util.runGarbageCollection();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment

    rootView = inflater.inflate(R.layout.fragment_svr_verified, container, false);

    // Must run before the listener and spinner setup below, which use the bound views.
    ButterKnife.bind(this, rootView);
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

    setToolbarTitle(getString(R.string.verified_kits_text));

    return rootView;
  }

  private void setupRecyclerView() {
    //setup liner layout manager for recyclerview LINEAR
    final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    // The adapter calls onSummaryItemSelected on row taps because it receives this fragment.
    kitsAdapter = new SVC_SoldKitsRcvAdapter(this, commonTask);
    sold_kits_rcv.setLayoutManager(mLayoutManager);
    sold_kits_rcv.setHasFixedSize(true);
    sold_kits_rcv.setAdapter(kitsAdapter);
  }

  private void setupSpinners(ArrayList<NamedValue> sortOptions, ArrayList<NamedValue> durationOptions, ArrayList<NamedValue> filterOptions) {

    // Each adapter gets the application context, its options and its spinner. One listener serves
    // all three spinners.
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

  private ArrayList<NamedValue> createSortOptions() {
    ArrayList<NamedValue> items = new ArrayList<>();
    // Sort codes 1–3 pass straight to commonTask.sortKits. Duration 4–6 and filter 7–9 and 20 are
    // matched by value elsewhere, so the codes must stay distinct.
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
    // The arrows open their spinner's dropdown. The search icon validates the input and then
    // requests.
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
    if(item != null){
      // No callback is registered on this dialog, so closing it leaves the cached list as it was.
      SVR_VerifiedKitsProductsDetailsDialogFragment.newInstance(item).show(this.fragmentManager.beginTransaction(), "SVR_SoldKitsProductsDetailsDialogFragment");
    }else{
      commonTask.showSnackbar(rootView, getContext().getResources().getString(R.string.no_product_found_message_text));
    }
  }

  private void validateSearch() {

    SpinnerItem selectedFilter = (SpinnerItem) spinner_filter.getSelectedItem();
    String searchText = svc_search_edit_text.getText().toString();
    // Code 20 is the placeholder "Filter" entry. Either warning is followed by requestKits anyway,
    // and applyFilters skips the text filter in both cases.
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
    switch (parent.getId()) {
      case R.id.spinner_sort:
      case R.id.spinner_duration:
      case R.id.spinner_filter:
        // Any spinner change re-runs the request. The last case needs no break.
        requestKits();
    }

  }

  public void requestKits(){
    if(!loading){
      // A cached non-empty list is filtered locally. A null or empty one triggers a fetch, so an
      // empty result refetches on every change.
      if(this.kitsSummaryItems != null && kitsSummaryItems.size() != 0){
        applyFilters();
      }else{
        this.loading = true;
        if (loadingDialog != null) {
          loadingDialog.dismiss();
        }
        loadingDialog = this.commonTask.showLoadingDialog(getFragmentManager());
        // The verified-kits fetch. Its result arrives in onResult.
        presenter.loadVerifiedKits(true, "", "");
      }
    }
  }

  /**
   * Works on the cached list that onResult stored, in order: sort, date window, text filter, then
   * adapter update.
   */
  public void applyFilters(){
    SpinnerItem sort = (SpinnerItem) spinner_sort.getSelectedItem();
    List<KitsSummaryItem> sorted = commonTask.sortKits(sort, this.kitsSummaryItems);
    String to = null;
    String from = null;
    boolean durationSpinnerSelected = false;
    switch (((SpinnerItem) spinner_duration.getSelectedItem()).getValue()) {
      case 4:
        to = commonTask.formatDate(System.currentTimeMillis());
        // 86400000 ms equals 24 × 60 × 60 × 1000, which is one day back from now.
        from = commonTask.formatDate(System.currentTimeMillis() - 86400000L);
        break;
      case 5:
        to = commonTask.formatDate(System.currentTimeMillis());
        // 2592000000 ms equals 30 × 86400000, so the window reaches thirty days back.
        from = commonTask.formatDate(System.currentTimeMillis() - 2592000000L);
        break;
      case 6:
        // "Total" applies no date range
        durationSpinnerSelected = true;
      // Total (6) falls into this break after setting the flag, so no date filtering happens.
      default:
        break;
    }

    if (!durationSpinnerSelected) {
      sorted = commonTask.filterByDateRange(sorted, from, to);
    }

    //apply filter options
    SpinnerItem filter = (SpinnerItem) spinner_filter.getSelectedItem();
    String filterOption = svc_search_edit_text.getText().toString();
    // The text filter applies only for codes 7–9 with non-empty text. For example, Kit Serial (9)
    // with "A1" calls filterKits, while "Filter" (20) leaves the sorted list as is.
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

  private void onSessionExpired(){
    // The presenter is disposed before redirecting to the login screen.
    presenter.dispose();

    commonTask.navigateToLogin(getActivity(), true);
  }

  @Override
  public void onDestroy() {
    // onDestroyView already called dispose, so it runs twice when the fragment is destroyed.
    this.presenter.dispose();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    this.presenter.dispose();
    super.onDestroyView();
  }

  @Override
  public void onResult(boolean success, String message, int code, List<KitsSummaryItem> items) {
    // Stored regardless of success, and loading is cleared so the next request can proceed.
    this.kitsSummaryItems = items;
    this.loading = false;
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    if(success){
      this.applyFilters();
    }else{
      // A 401 code sends the user to login after a toast.
      if(code == 401){
        commonTask.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
        this.onSessionExpired();
      }else{
        // Without a connection a network message is shown. Otherwise the presenter's message is
        // shown.
        if(!commonTask.isNetworkAvailable(getContext().getApplicationContext())){
          commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
        }else{
          commonTask.showSnackbar(rootView, message);
        }
      }
    }

  }

  private void setToolbarTitle(final String title) {
    // The cast requires getActivity() to return an AppCompatActivity. A null result skips the title.
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      activity.getSupportActionBar().setTitle(title);
    }
  }

}
