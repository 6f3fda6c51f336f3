/*
 * Shows the home dashboard: a welcome line, a bar graph, a horizontal strip of five kit status
 * cards and two circle figures. onCreate injects dependencies and attaches the fragment as the
 * presenter's view. onCreateView binds the views, fills zeroed placeholders, requests the bar
 * graph and selects the total tab, which requests kit status. Tab taps go through selectTab, which
 * turns the chosen period into from/to dates and asks the presenter. Results return through
 * onBarGraphLoaded and onKitsStatusLoaded, which hide the loading overlays and then fill the views
 * or report errors. selectTab and onKitsStatusLoaded share isLoading and selectedTab to block tab
 * loads while one is pending and to skip repeat taps.
 */
package com.branebex.homeassure.svc_home_activity_root.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branebex.homeassure.R;
import com.branebex.homeassure.BranebexApplication;
import com.branebex.homeassure.custom_view.SVC_BarGraphLayout;
import com.branebex.homeassure.custom_view.SVC_CircleBgText;
import com.branebex.homeassure.custom_view.SVC_Home_Tab_Text;
import com.branebex.homeassure.custom_view.SVC_KitsDetailRcv;
import com.branebex.homeassure.callbacks.ResultCallback;
import com.branebex.homeassure.pojos.SVC_BarGraphItem;
import com.branebex.homeassure.pojos.SVC_HomeKItsStatusAndCircleData;
import com.branebex.homeassure.pojos.SVC_KitsStatusTypeItem;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_KitsStatusTypeListAdapter;
import com.branebex.homeassure.svc_home_activity_root.listing.HomeContracts;
import com.branebex.homeassure.util.CommonTask;
import com.branebex.homeassure.util.Util;

import java.util.ArrayList;

import javax.inject.Inject;

public class SVC_Home_Fragment extends Fragment implements View.OnClickListener, HomeContracts.HomeView {
    private final String TAG = SVC_Home_Fragment.class.getSimpleName();

    /**
     * Injected in onCreate; it must be attached there before onCreateView asks it for the bar
     * graph and kit status.
     */
    @Inject
    HomeContracts.HomePresenter presenter;

    @Inject
    AppPreferences session;

    /**
     * Supplies date formatting, the date range dialog, toasts, snackbars, network checks and
     * navigation to login.
     */
    @Inject
    CommonTask messageHelper;

    /**
     * The five period tabs are bound in onCreateView; resetTabSelection clears them all so that
     * each selectTab case can then mark just its own tab.
     */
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

    /**
     * Arrows that scroll the horizontal status list by one item beyond what is currently visible.
     */
    @BindView(R.id.left_image_arrow)
    AppCompatImageView left_image_arrow;

    @BindView(R.id.right_image_arrow)
    AppCompatImageView right_image_arrow;

    @BindView(R.id.welcome_text)
    AppCompatTextView welcome_text;

    @BindView(R.id.rejected_kits_circle_text)
    SVC_CircleBgText rejected_kits_circle_text;

    @BindView(R.id.fine_incured_circle_text)
    SVC_CircleBgText fine_incured_circle_text;

    @BindView(R.id.kits_detail_status_rcv)
    SVC_KitsDetailRcv kits_detail_status_rcv;

    @BindView(R.id.graph_root_layout)
    SVC_BarGraphLayout graph_root_layout;

    @BindView(R.id.graph_name)
    AppCompatTextView graph_name;

    @BindView(R.id.graph_small_name)
    AppCompatTextView graph_small_name;

    /**
     * Overlay over the bar graph, shown in onCreateView and hidden when onBarGraphLoaded runs,
     * whatever the outcome.
     */
    @BindView(R.id.loading_graph_bar_root)
    RelativeLayout loading_graph_bar_root;

    /**
     * Overlay over the status cards and circles, shown when a kit status load starts and hidden by
     * onKitsStatusLoaded or by the date dialog callback.
     */
    @BindView(R.id.loading_tab_kits_list_circle_root)
    RelativeLayout loading_tab_kits_list_circle_root;

    View rootView;

    /**
     * True from the moment selectTab or the date dialog callback starts a kit status load until
     * onKitsStatusLoaded runs; while it is true, selectTab ignores every tab.
     */
    private boolean isLoading = false;
    /**
     * Currently chosen tab, 1 to 5, or -1 before any is chosen; selectTab skips a tap on the same
     * tab unless that tab is 5.
     */
    private int selectedTab = -1;
    /**
     * Set in onCreateView and passed to every presenter load.
     */
    private String userId;
    /**
     * Kept so the arrow handlers can read the first and last visible positions and the item count.
     */
    private LinearLayoutManager layoutManager;
    private SVC_KitsStatusTypeListAdapter statusAdapter;

    public SVC_Home_Fragment() {
    }

    /**
     * Builds the fragment with an empty arguments bundle; the fragment reads no arguments.
     */
    public static SVC_Home_Fragment newInstance() {
        SVC_Home_Fragment frag = new SVC_Home_Fragment();
        frag.setArguments(new Bundle());
        return frag;
    }

    /**
     * The injection call must run before attachView, because presenter stays null until the app
     * component fills it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ((BranebexApplication) getActivity().getApplication()).getAppComponent().inject(this);
        presenter.attachView(this);
        Util.runGarbageCollection();
    }

    @Override
    public void onResume() {
        super.onResume();
        Util.runGarbageCollection();
    }

    /**
     * Clears the selected state on all five tabs; each tab case calls this before selecting its
     * own tab.
     */
    private void resetTabSelection() {
        day_tab.setSelected(false);
        month_tab.setSelected(false);
        month_6_tab.setSelected(false);
        total_tab.setSelected(false);
        custom_tab.setSelected(false);
    }

    /**
     * Order matters here: ButterKnife must bind before any view is touched, and
     * setupKitsRecyclerView must create statusAdapter before setItems is called on it. Zeroed
     * cards and circles stay on screen until the first kit status result arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_svc_home, container, false);
        ButterKnife.bind(this, rootView);

        day_tab.setOnClickListener(this);
        month_tab.setOnClickListener(this);
        month_6_tab.setOnClickListener(this);
        total_tab.setOnClickListener(this);
        custom_tab.setOnClickListener(this);
        left_image_arrow.setOnClickListener(this);
        right_image_arrow.setOnClickListener(this);

        setupKitsRecyclerView();
        setWelcomeText(session.getUserName());
        statusAdapter.setItems(buildStatusItems(0, 0, 0, 0, 0));
        updateCircleTexts(0, 0);
        setGraphTitle("Activation Value");

        // The unique id, not the session token, is sent with every presenter load; it must be set
        // before selectTab(4), which reads it. A recreated view forgets the earlier tab and the
        // load that onDestroyView cancelled, so that selectTab(4) loads again.
        userId = session.getUserUniqueId();
        presenter.loadBarGraph(userId);
        selectedTab = -1;
        isLoading = false;
        selectTab(4);

        // Both overlays stay up until their loads report back; for the total tab, selectTab has
        // already shown the status overlay.
        loading_graph_bar_root.setVisibility(View.VISIBLE);

        loading_tab_kits_list_circle_root.setVisibility(View.VISIBLE);

        // The overlays get this listener too; their ids fall to the default case in onClick, so
        // tapping them does nothing.
        loading_graph_bar_root.setOnClickListener(this);
        loading_tab_kits_list_circle_root.setOnClickListener(this);
        return rootView;
    }

    /**
     * The layout is horizontal and not reversed, so position 0 is at the left, which the arrow
     * handlers in onClick depend on.
     */
    private void setupKitsRecyclerView() {
        statusAdapter = new SVC_KitsStatusTypeListAdapter(1);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        kits_detail_status_rcv.setLayoutManager(layoutManager);
        kits_detail_status_rcv.setHasFixedSize(true);
        kits_detail_status_rcv.setItemAnimator(new DefaultItemAnimator());
        kits_detail_status_rcv.setAdapter(statusAdapter);
    }

    /**
     * Puts the same title into both the large and the small graph headings.
     */
    private void setGraphTitle(String title) {
        graph_name.setText(title);
        graph_small_name.setText(title);
    }


    /**
     * The fine is shown with an Rs. prefix and the rejected share with a % suffix; both values are
     * passed through Util.formatDecimal with 2.
     */
    private void updateCircleTexts(float fineIncurred, float kitRejectedPercentage) {
        fine_incured_circle_text.setTexts("Rs." + Util.formatDecimal(2, fineIncurred), "Fine Incurred");
        rejected_kits_circle_text.setTexts(Util.formatDecimal(2, kitRejectedPercentage) + "%", "Kits Rejected");
    }

    /**
     * Html.fromHtml renders the <B> tags, so the name appears in bold after the localized welcome
     * string.
     */
    private void setWelcomeText(String name) {
        welcome_text.setText(Html.fromHtml(getString(R.string.welcome) + " <B>" + name + "</B>"));
    }

    /**
     * The card order is fixed: sold, activated, active value, rejected, partially activated.
     * onKitsStatusLoaded passes the response fields in that same order.
     */
    private ArrayList<SVC_KitsStatusTypeItem> buildStatusItems(float sold, float activated, float activeValue,
                                                               float rejected, float partiallyActivated) {
        ArrayList<SVC_KitsStatusTypeItem> items = new ArrayList<>();
        items.add(new SVC_KitsStatusTypeItem(sold, "Kits Sold"));
        items.add(new SVC_KitsStatusTypeItem(activated, "Kits Activated"));
        items.add(new SVC_KitsStatusTypeItem(activeValue, "Active Kits Value"));
        items.add(new SVC_KitsStatusTypeItem(rejected, "Rejected Kits"));
        items.add(new SVC_KitsStatusTypeItem(partiallyActivated, "Partially Activated Kits"));
        return items;
    }

    /**
     * Tab ids map to the numbers selectTab expects and the arrows step the status list; any other
     * id, such as an overlay's, is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.left_image_arrow:
                // Scrolls to the item just left of the first visible one. With first visible 2 it
                // goes to 1; at 0 the target is -1 and nothing happens, and an empty list reports
                // -1, which gives -2.
                if (layoutManager.findFirstVisibleItemPosition() - 1 >= 0) {
                    kits_detail_status_rcv.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                }
                break;
            case R.id.right_image_arrow:
                // Scrolls to the item just right of the last visible one. With 5 items and last
                // visible 3 it goes to 4; at 4 the target 5 is not below the count of 5, so
                // nothing happens.
                if (layoutManager.findLastVisibleItemPosition() + 1 < layoutManager.getItemCount()) {
                    kits_detail_status_rcv.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                }
                break;
            default:

                break;
        }
    }

    // Tabs: 1 day, 2 month, 3 six months, 4 total, 5 custom date range
    private void selectTab(int selectedTab) {
        // A tap on the tab already chosen is dropped, except custom, which always reopens the date
        // dialog so a new range can be picked. Any tap is dropped while isLoading is true. The
        // parameter shadows the field, so this.selectedTab is the stored tab.
        if (this.selectedTab != selectedTab || selectedTab == 5) {
            if (!isLoading) {
                switch (selectedTab) {
                    case 1:
                        loading_tab_kits_list_circle_root.setVisibility(View.VISIBLE);
                        isLoading = true;
                        this.selectedTab = selectedTab;
                        resetTabSelection();
                        day_tab.setSelected(true);
                        // 24 * 60 * 60 * 1000L is 86,400,000 ms, so from is the same moment one
                        // day earlier.
                        String from = messageHelper.formatDate(System.currentTimeMillis() - (24 * 60 * 60 * 1000L));
                        String to = messageHelper.formatDate(System.currentTimeMillis());
                        presenter.loadKitsStatus(userId, false, from, to);
                        break;
                    case 2:
                        isLoading = true;
                        this.selectedTab = selectedTab;
                        loading_tab_kits_list_circle_root.setVisibility(View.VISIBLE);
                        resetTabSelection();
                        month_tab.setSelected(true);
                        // Multiplication runs left to right: 30*24*60*60 is 2,592,000 as an int,
                        // and multiplying by 1000L makes it the long 2,592,000,000, which would
                        // not fit in an int.
                        from = messageHelper.formatDate(System.currentTimeMillis() - (30 * 24 * 60 * 60 * 1000L));
                        to = messageHelper.formatDate(System.currentTimeMillis());
                        presenter.loadKitsStatus(userId, false, from, to);
                        break;
                    case 3:
                        isLoading = true;
                        this.selectedTab = selectedTab;
                        loading_tab_kits_list_circle_root.setVisibility(View.VISIBLE);
                        resetTabSelection();
                        month_6_tab.setSelected(true);
                        // For 180 days, 15,552,000 seconds as an int times 1000L gives
                        // 15,552,000,000 ms as a long.
                        from = messageHelper.formatDate(System.currentTimeMillis() - (180 * 24 * 60 * 60 * 1000L));
                        to = messageHelper.formatDate(System.currentTimeMillis());
                        presenter.loadKitsStatus(userId, false, from, to);
                        break;
                    case 4:
                        isLoading = true;
                        this.selectedTab = selectedTab;
                        loading_tab_kits_list_circle_root.setVisibility(View.VISIBLE);
                        resetTabSelection();
                        total_tab.setSelected(true);
                        // Only this tab passes true with null dates; the other tabs pass false
                        // with a from/to pair.
                        presenter.loadKitsStatus(userId, true, null, null);
                        break;
                    case 5:
                        // Nothing changes until the dialog reports back, so isLoading and
                        // selectedTab keep their old values while it is open.
                        ResultCallback resultCallback = new ResultCallback() {
                            @Override
                            public void onResult(boolean isSuccess, String fromDate, String toDate) {
                                // The overlay is hidden first, so it stays hidden when the dialog
                                // reports failure.
                                loading_tab_kits_list_circle_root.setVisibility(View.GONE);
                                if (isSuccess) {
                                    isLoading = true;
                                    // Here selectedTab is the method parameter, which is 5; the
                                    // fragment's field is reached through SVC_Home_Fragment.this.
                                    SVC_Home_Fragment.this.selectedTab = selectedTab;
                                    loading_tab_kits_list_circle_root.setVisibility(View.VISIBLE);
                                    resetTabSelection();
                                    custom_tab.setSelected(true);
                                    presenter.loadKitsStatus(userId, false, fromDate, toDate);
                                }
                            }
                        };
                        messageHelper.showDateRangeDialog(getFragmentManager(), resultCallback);
                        break;
                }
            }
        }
    }

    /**
     * Cancels presenter work before leaving for the login screen.
     */
    public void logout() {
        presenter.cancel();
        messageHelper.navigateToLogin(getActivity(), true);
    }

    /**
     * Hides the graph overlay on every outcome. A 401 status ends the session with a toast and a
     * logout. Other failures show a snackbar: a network notice when offline, otherwise the server
     * message.
     */
    @Override
    public void onBarGraphLoaded(boolean status, String message, int statusCode, ArrayList<SVC_BarGraphItem> items) {
        loading_graph_bar_root.setVisibility(View.GONE);
        if (status) {
            graph_root_layout.setGraphValue(items);
        } else {
            if (statusCode == 401) {
                messageHelper.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
                logout();
            } else {
                if (!messageHelper.isNetworkAvailable(getContext().getApplicationContext())) {
                    messageHelper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
                } else {
                    messageHelper.showSnackbar(rootView, message);
                }
            }
        }
    }

    /**
     * Clears isLoading first, so the next tab tap can start a load whether this one succeeded or
     * failed; failures are handled the same way as in onBarGraphLoaded.
     */
    @Override
    public void onKitsStatusLoaded(boolean status, String message, int statusCode, SVC_HomeKItsStatusAndCircleData data) {
        loading_tab_kits_list_circle_root.setVisibility(View.GONE);
        isLoading = false;
        if (status) {
            statusAdapter.setItems(buildStatusItems(data.getKits_sold(), data.getKits_activated(),
                    data.getTotal_active_kit_value(), data.getKits_rejected(), data.getKits_partially_activated()));
            updateCircleTexts(data.getFine_incurred(), data.getKits_rejected_percentage());
        } else {
            if (statusCode == 401) {
                messageHelper.showToast(getContext().getApplicationContext(), "Sorry your session has been expired, please login again");
                logout();
            } else {
                if (!messageHelper.isNetworkAvailable(getContext().getApplicationContext())) {
                    messageHelper.showSnackbar(rootView, getResources().getString(R.string.please_check_your_network_connection));
                } else {
                    messageHelper.showSnackbar(rootView, message);
                }
            }
        }
    }

    /**
     * Cancels presenter work when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        presenter.cancel();
        super.onDestroyView();
    }
}
