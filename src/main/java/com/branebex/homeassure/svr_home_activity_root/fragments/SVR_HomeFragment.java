/*
 * Shows a surveyor's summary screen with a welcome line, a pending-survey count and a two-column
 * grid of four kit counts, filtered by one of five date-range tabs. Tab taps go through selectTab,
 * which marks the tab, shows a loading dialog and asks the injected presenter to load figures for
 * the range. The presenter answers through onResult, which clears the loading state and fills the
 * grid and pending count, or logs out on a 401. isLoading and selectedFilter are shared between
 * selectTab and onResult, and together they decide whether a new request may start. Dependencies
 * are injected in onCreate, which must run before onCreateView because onCreateView reads the
 * session and starts a load.
 */
package com.branebex.homeassure.svr_home_activity_root.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.callbacks.ResultCallback;
import com.branebex.homeassure.custom_view.SVC_Home_Tab_Text;
import com.branebex.homeassure.custom_view.SVR_CircleBgText;
import com.branebex.homeassure.custom_view.SVR_KitsDetailRcv;
import com.branebex.homeassure.fragments.NormalLoadingDialogFragment;
import com.branebex.homeassure.pojos.SVC_KitsStatusTypeItem;
import com.branebex.homeassure.pojos.SurveyorHomeItem;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_KitsStatusTypeListAdapter;
import com.branebex.homeassure.svr_home_activity_root.surveyor.SurveyorHomeContract;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;

import javax.inject.Inject;

public class SVR_HomeFragment extends Fragment implements View.OnClickListener, SurveyorHomeContract.Callback {
    private final String tag = "SVR_HomeFragment";
    View rootView;
    @Inject
    AppPreferences session;
    @Inject
    SurveyorHomeContract.Presenter presenter;
    @Inject
    CommonTask commonTask;
    @BindView(R.id.day_tab)
    SVC_Home_Tab_Text day_tab;
    @BindView(R.id.month_tab)
    SVC_Home_Tab_Text month_tab;
    @BindView(R.id.month_6_tab)
    SVC_Home_Tab_Text month_6_tab;
    @BindView(R.id.total_tab)
    SVC_Home_Tab_Text total_tab;
    @BindView(R.id.custom_tab)
    SVC_Home_Tab_Text custom_tab;
    @BindView(R.id.kits_detail_status_rcv)
    SVR_KitsDetailRcv kits_detail_status_rcv;
    @BindView(R.id.pending_verification)
    SVR_CircleBgText pending_verification;
    @BindView(R.id.welcome_text)
    AppCompatTextView welcome_text;
    private SVC_KitsStatusTypeListAdapter statusAdapter;
    private GridLayoutManager layoutManager;
    private String userId;
    /**
     * True from the moment a range load is sent until onResult arrives; while it is set, selectTab
     * ignores every tab, so only one load is outstanding at a time.
     */
    private boolean isLoading=false;
    /**
     * Held so that showLoading can dismiss the dialog it opened earlier.
     */
    private NormalLoadingDialogFragment loadingDialog;

    public static SVR_HomeFragment newInstance() {
        SVR_HomeFragment fragment = new SVR_HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BranebexApplication)(getActivity().getApplication())).getAppComponent().inject(this);
        presenter.setCallback(this);
        userId = session.getUserUniqueId();
        Util.runGarbageCollection();
    }

    /**
     * Starts at -1, which matches no tab id, so the first selectTab(4) from onCreateView is not
     * skipped as a repeat.
     */
    private int selectedFilter=-1;
    private void clearTabSelection(){
        day_tab.setSelected(false);
        month_tab.setSelected(false);
        month_6_tab.setSelected(false);
        total_tab.setSelected(false);
        custom_tab.setSelected(false);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_svr_home, container, false);
        // Binding must come before the listener and text calls below, which all use the bound
        // views.
        ButterKnife.bind(this, rootView);
        day_tab.setOnClickListener(this);
        month_tab.setOnClickListener(this);
        month_6_tab.setOnClickListener(this);
        total_tab.setOnClickListener(this);
        custom_tab.setOnClickListener(this);
        setWelcomeText(session.getUserName());
        // Runs before selectTab(4) so that statusAdapter exists by the time onResult calls
        // setItems.
        setupRecycler();
        // Shows 0 until the first successful result replaces it.
        setPendingCount("0");
        // Opens on the all-time tab and starts its load straight away.
        selectTab(4);
        setToolbarTitle(getResources().getString(R.string.survey_summary));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Maps each tab view to its filter id; a click from any other view falls through with no
        // effect.
        switch (v.getId()){
            case R.id.day_tab:
                selectTab(1);
            break;
            case R.id.month_tab:
                selectTab(2);
            break;
            case R.id.month_6_tab:
                selectTab(3);
            break;
            case R.id.total_tab:
                selectTab(4);
            break;
            case R.id.custom_tab:
                selectTab(5);
            break;
        }
    }

    private void setToolbarTitle(String title){
        // The cast throws if getActivity() is not an AppCompatActivity; only null is tolerated.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity!=null){
            activity.getSupportActionBar().setTitle(title);
        }
    }

    private void setPendingCount(String value){
        pending_verification.setBoldText(value);
        // The bold part carries the number, for example "3", and the normal part carries the fixed
        // label.
        pending_verification.setNormalText("Survey Pending");
    }

    private void setWelcomeText(String name){
        // Builds the welcome string, a space and then the name in bold, and renders it from HTML.
        welcome_text.setText(Html.fromHtml(getString(R.string.welcome)+" "+"<B>"+name+"</B>"));
    }

    public void showLoading(boolean v){
        // A showing dialog always gets dismiss() first. A new one is requested only when v is true and
        // none is held, or the held one reports not showing.
        if(loadingDialog!=null&&loadingDialog.isShowing())loadingDialog.dismiss();
        if(v && (loadingDialog==null||!loadingDialog.isShowing()))
            loadingDialog = commonTask.showLoadingDialog(getFragmentManager());
    }

    // 1: last day, 2: last 30 days, 3: last 180 days, 4: all time, 5: custom date range
    private void selectTab(final int id){
        // Tapping the tab that is already selected does nothing, except for the custom tab, which
        // always reopens the date dialog so that a new range can be picked.
        if(selectedFilter!=id||id==5){
            // Taps that arrive while a load is outstanding are dropped, including taps on the
            // custom tab.
            if(!isLoading){
                switch (id){
                    case 1:
                        showLoading(true);
                        isLoading = true;
                        selectedFilter = id;
                        clearTabSelection();
                        day_tab.setSelected(true);
                        // 86400000 ms is 24 h × 60 min × 60 s × 1000, so the range runs from this
                        // moment one day ago up to now.
                        String startDate1 = commonTask.formatDate(System.currentTimeMillis()-86400000L);
                        String endDate1 = commonTask.formatDate(System.currentTimeMillis());
                        // allTime is false, so the presenter receives the two formatted dates as
                        // the range.
                        presenter.loadSurveyorHome(userId, false, startDate1, endDate1);
                    break;
                    case 2:
                        isLoading = true;
                        selectedFilter = id;
                        showLoading(true);
                        clearTabSelection();
                        month_tab.setSelected(true);
                        // 2592000000 ms is 30 × 86400000, or 30 days back; the L suffix is
                        // required because the value exceeds the int maximum of 2147483647.
                        String startDate2 = commonTask.formatDate(System.currentTimeMillis()-2592000000L);
                        String endDate2 = commonTask.formatDate(System.currentTimeMillis());
                        presenter.loadSurveyorHome(userId, false, startDate2, endDate2);
                    break;
                    case 3:
                        isLoading = true;
                        selectedFilter = id;
                        showLoading(true);
                        clearTabSelection();
                        month_6_tab.setSelected(true);
                        // 15552000000 ms is 180 × 86400000, or 180 days back.
                        String startDate3 = commonTask.formatDate(System.currentTimeMillis()-15552000000L);
                        String endDate3 = commonTask.formatDate(System.currentTimeMillis());
                        presenter.loadSurveyorHome(userId, false, startDate3, endDate3);
                    break;
                    case 4:
                        isLoading = true;
                        selectedFilter = id;
                        showLoading(true);
                        clearTabSelection();
                        total_tab.setSelected(true);
                        // allTime is true, so no dates are sent.
                        presenter.loadSurveyorHome(userId, true, null, null);
                    break;
                    case 5:
                        // Nothing changes until the date dialog answers; isLoading stays false in
                        // the meantime, so the other tabs can still be tapped.
                        ResultCallback callback = new ResultCallback() {
                            @Override
                            public void onResult(boolean isSuccess, String startDate, String endDate) {
                                // Clears any loading dialog whether or not a range was chosen.
                                showLoading(false);
                                // On cancel or failure, the previous tab keeps its highlight and
                                // selectedFilter keeps its value.
                                if(isSuccess) {
                                    isLoading = true;
                                    selectedFilter = id;
                                    showLoading(true);
                                    clearTabSelection();
                                    custom_tab.setSelected(true);
                                    presenter.loadSurveyorHome(userId, false, startDate, endDate);
                                }
                            }
                        };
                        commonTask.showDateRangeDialog(getFragmentManager(), callback);
                    break;
                }
            }
        }
    }

    private void setupRecycler(){
        statusAdapter = new SVC_KitsStatusTypeListAdapter(2);
        // Span count 2, vertical, not reversed, so the four cells lay out as two
        // rows of two.
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        kits_detail_status_rcv.setLayoutManager(layoutManager);
        // The list always holds exactly four items, so its size never changes.
        kits_detail_status_rcv.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        kits_detail_status_rcv.setItemAnimator(itemAnimator);
        kits_detail_status_rcv.setAdapter(statusAdapter);
        // Fills the four cells with zeros until real counts arrive.
        statusAdapter.setItems(buildKitStatusList(0, 0, 0, 0));
    }
    
    public void logout() {
        // dispose can run here and again in onDestroy() or onDestroyView(), so repeated calls must be harmless.
        presenter.dispose();
        commonTask.navigateToLogin(getActivity(), true);
    }

    @Override
    public void onResult(boolean success, boolean allTime, String msg, int code, SurveyorHomeItem item) {
        // Cleared on every outcome, so a failed load does not leave the tabs locked.
        isLoading = false;
        showLoading(false);
        if(success) {
            // The argument order decides the cells: total goes to Survey Assigned, verified to
            // Survey Completed, rejected to Rejected Kits and partial activate to Partially
            // Activated Kits.
            statusAdapter.setItems(buildKitStatusList(item.getTotal_request(),item.getTotal_verified_request(),
                    item.getTotal_rejected_request(),item.getTotal_partial_activate_request()));
            // Concatenating with "" turns the count into text, so 7 becomes "7".
            setPendingCount(item.getTotal_pending_request()+"");
        }
        else if(code==401){
            commonTask.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
            logout();
        }
        else{
            // Any other failure shows a network message when no connection is available, and
            // otherwise shows the message from the result.
            if(!commonTask.isNetworkAvailable(getContext().getApplicationContext()))
                commonTask.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
            else commonTask.showSnackbar(rootView, msg);
        }
    }

    /**
     * Always returns four items in the order a, b, c, d, each paired with its fixed label;
     * setupRecycler and onResult both rely on this order.
     */
    private ArrayList<SVC_KitsStatusTypeItem> buildKitStatusList(int a, int b, int c, int d){
        ArrayList<SVC_KitsStatusTypeItem> list = new ArrayList<>();
        list.add(new SVC_KitsStatusTypeItem(a, "Survey Assigned"));
        list.add(new SVC_KitsStatusTypeItem(b, "Survey Completed"));
        list.add(new SVC_KitsStatusTypeItem(c, "Rejected Kits"));
        list.add(new SVC_KitsStatusTypeItem(d, "Partially Activated Kits"));
        return list;
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // onDestroyView runs before onDestroy, so the presenter is disposed as soon as the view
        // goes and again when the fragment itself is destroyed.
        presenter.dispose();
        super.onDestroyView();
    }
}
