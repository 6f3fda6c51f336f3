/*
 * Checks the service-centre executive's home screen against the seeded sales: tab switching and
 * titles, the discard and exit confirmations, the dashboard's period tabs, status figures and
 * six-month bar chart, the custom date range dialog, session expiry, and the offline hint. Every
 * test logs in as executive2 and keeps the activity in home. The helpers read from home the
 * fragment in the content area, the confirmation dialog, the status RecyclerView and the loading
 * views. Expected figures for each period are worked out from the seed described on the class;
 * loaded must return before shows or showsTotal reads them.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.api.LogoutApi;
import com.branebex.homeassure.callbacks.NamedValue;
import com.branebex.homeassure.fragments.StartEndDateSelectorDialogFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_Home_Fragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_MyProfileFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellKitsFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SoldKitsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * Vikram Shah (executive2) has sold the seed's four kits: today (activated, premiums 600 + 1200),
 * 20 days ago (partly activated: 450 accepted, one item rejected), 100 days ago (rejected, two
 * items) and 400 days ago (activated, 1500 + 450). The fine is 100 a rejected item.
 */
public class ServiceCentreHomeTest extends JobTestSupport {

    /**
     * Set by each test from logIn; all helpers look up views and fragments through it.
     */
    SVC_HomeActivity home;

    /**
     * The top-level fragment in the content area, which the bottom tabs replace.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_fl);
    }

    private void tab(int itemId) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).findViewById(itemId).performClick();
        await(() -> true);
    }

    /** Answers the confirmation dialog on screen, OK or Cancel. */
    private void confirm(String message, boolean ok) {
        // Both the discard prompt and the exit prompt appear under the tag DatePickerFragment, so
        // one lookup serves both.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DatePickerFragment");
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains(message));
        root.findViewById(ok ? R.id.ok_button : R.id.cancel_button).performClick();
        // The dialog is gone once the answer has been handled, which is what the wait checks.
        await(() -> dialog.getDialog() == null);
    }

    private void loaded() {
        // A period's figures count as loaded only when both the status list's and the graph's
        // loading views are gone.
        await(() -> home.findViewById(R.id.loading_tab_kits_list_circle_root).getVisibility() == View.GONE
                && home.findViewById(R.id.loading_graph_bar_root).getVisibility() == View.GONE);
    }

    private boolean selected(int tabId) {
        // A tab counts as selected when its second child view is visible.
        return ((ViewGroup) home.findViewById(tabId)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** The five status items, each "count label", whether scrolled into view or not. */
    private List<String> figures() {
        RecyclerView list = home.findViewById(R.id.kits_detail_status_rcv);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds every item into a fresh holder instead of reading visible rows, so items
            // scrolled off screen are included; each item's texts are joined with spaces, for
            // example "4 Kits Sold".
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(String.join(" ", texts(holder.itemView)));
        }
        return out;
    }

    private void shows(String rejectedPercent, String fine, String... figures) {
        // The five status items must match exactly and in order; the rejected percentage and the
        // fine may appear anywhere on screen next to their labels.
        assertEquals(Arrays.asList(figures), figures());
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(rejectedPercent, "Kits Rejected", fine, "Fine Incurred")));
    }

    private void showsTotal() {
        // Total: 4 kits sold, 2 activated, value 600 + 1200 + 1500 + the 450 accepted = 4200, 1 of
        // 4 kits rejected = 25.00%, and 3 rejected items at 100 each = Rs.300.00.
        shows("25.00%", "Rs.300.00", "4 Kits Sold", "2 Kits Activated", "4200 Active Kits Value", "1 Rejected Kits", "1 Partially Activated Kits");
    }

    private StartEndDateSelectorDialogFragment openCustom() {
        home.findViewById(R.id.custom_tab).performClick();
        // The tab opens the range dialog asynchronously, so the test polls for its tag.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("StartEndDateSelectorDialogFragment") != null);
        return (StartEndDateSelectorDialogFragment) home.getSupportFragmentManager().findFragmentByTag("StartEndDateSelectorDialogFragment");
    }

    /** Taps a day on one of the dialog's calendars, as CalendarView reports it (zero-based month). */
    private static void pickDay(StartEndDateSelectorDialogFragment dialog, int calendarId, LocalDate day) {
        CalendarView calendar = dialog.getView().findViewById(calendarId);
        // Calls the dialog's listener directly with a zero-based month, so March is passed as 2.
        dialog.onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    @Test
    public void homeShellSwitchesTabsGuardsTheSellAndAsksBeforeExit() {
        home = logIn("executive2", "exec456", SVC_HomeActivity.class);
        // The dashboard opens first, with the sale summary title and the custom action bar view
        // showing.
        assertTrue(shown() instanceof SVC_Home_Fragment);
        assertEquals(home.getString(R.string.sale_summary), home.getSupportActionBar().getTitle());
        assertTrue(home.getSupportActionBar().getCustomView().isShown());

        tab(R.id.svc_sold_kits);
        Fragment sold = shown();
        assertTrue(sold instanceof SVC_SoldKitsFragment);
        assertEquals(home.getString(R.string.sold_kits), home.getSupportActionBar().getTitle());
        // Tapping the tab that is already selected keeps the same fragment instance.
        tab(R.id.svc_sold_kits);
        assertSame(sold, shown());
        tab(R.id.svc_my_profile);
        assertTrue(shown() instanceof SVC_MyProfileFragment);
        assertEquals(home.getString(R.string.my_profile_text), home.getSupportActionBar().getTitle());

        // A customer entered in the sell wizard: leaving asks first, and No stays.
        tab(R.id.svc_sell_kits);
        assertTrue(shown() instanceof SVC_SellKitsFragment);
        View step = shown().getView();
        ((TextView) step.findViewById(R.id.customer_name)).setText("Lata Joshi");
        ((TextView) step.findViewById(R.id.contact)).setText("9845056789");
        ((TextView) step.findViewById(R.id.address)).setText("3 Temple Road");
        ((TextView) step.findViewById(R.id.email)).setText("lata@mail.com");
        // Each spinner fills only once its data arrives, and city and pin depend on the choice
        // above them, so the test waits for each entry before selecting it.
        for (Object[] pick : new Object[][]{{R.id.state_spinner, "Karnataka"}, {R.id.city_spinner, "Bengaluru"}, {R.id.pin_spinner, "560034"}}) {
            AppCompatSpinner spinner = step.findViewById((Integer) pick[0]);
            await(() -> position(spinner, (String) pick[1]) >= 0);
            spinner.setSelection(position(spinner, (String) pick[1]));
            await(() -> true);
        }
        step.findViewById(R.id.save_next).performClick();
        // After step 1 saves, the wizard reports that data was entered, which is what makes
        // leaving ask for confirmation.
        await(() -> ((SVC_SellKitsFragment) shown()).getSellKitFullStep().isAnyDataEntered());
        tab(R.id.svc_home);
        // Cancel keeps the wizard on screen and Sell kits still selected in the navigation.
        confirm("Are you sure want to discard this kit sell ?", false);
        assertTrue(shown() instanceof SVC_SellKitsFragment);
        assertEquals(R.id.svc_sell_kits, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
        tab(R.id.svc_home);
        confirm("Are you sure want to discard this kit sell ?", true);
        assertTrue(shown() instanceof SVC_Home_Fragment);

        // Back on the dashboard asks before exiting; Cancel keeps the activity, and OK finishes
        // it.
        home.onBackPressed();
        await(() -> true);
        confirm(home.getString(R.string.are_u_sure_want_to_exit), false);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        await(() -> true);
        confirm(home.getString(R.string.are_u_sure_want_to_exit), true);
        assertTrue(home.isFinishing());
    }

    /**
     * Index of the NamedValue with this name, or -1 while the spinner does not hold it yet, which
     * the waits above rely on.
     */
    private static int position(AppCompatSpinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(((NamedValue) spinner.getItemAtPosition(i)).getName())) return i;
        }
        return -1;
    }

    @Test
    public void dashboardShowsTheSellersKitsByPeriodAndTheTrend() {
        home = logIn("executive2", "exec456", SVC_HomeActivity.class);
        loaded();
        assertTrue(texts(home).contains("Welcome Vikram Shah"));
        assertTrue(selected(R.id.total_tab));
        // Total is the tab selected when the dashboard opens.
        showsTotal();
        // a view made again (the screen detached and attached) loads its figures again, also in the middle of a load
        Fragment dashboard = shown();
        // The first pass (0) detaches and reattaches right after loading. The second pass taps
        // Month first, so the view is made again while that load runs; both times the fresh view
        // loads and shows the total figures.
        for (int tab : new int[]{0, R.id.month_tab}) {
            if (tab != 0) home.findViewById(tab).performClick();
            home.getSupportFragmentManager().beginTransaction().detach(dashboard).commitNow();
            home.getSupportFragmentManager().beginTransaction().attach(dashboard).commitNow();
            loaded();
            showsTotal();
        }

        // One bar a month for the last six months, named and scaled to the tallest (today's 1800).
        Map<String, Integer> bars = new LinkedHashMap<>();
        // Month labels as the graph writes them; September appears as Sept.
        String[] names = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
        // Six months ending with the current one, oldest first, each starting at zero.
        for (int i = 5; i >= 0; i--) bars.put(names[LocalDate.now().minusMonths(i).getMonthValue() - 1], 0);
        // Today's kit adds 600 + 1200 = 1800, and the 20-day-old kit adds its accepted 450; both
        // land in one bar when the two dates fall in the same month.
        bars.merge(names[LocalDate.now().getMonthValue() - 1], 1800, Integer::sum);
        bars.merge(names[LocalDate.now().minusDays(20).getMonthValue() - 1], 450, Integer::sum);
        ViewGroup graph = home.findViewById(R.id.graph_root_layout);
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
        Map<String, Integer> drawn = new LinkedHashMap<>();
        // Bars scale into the graph height minus 50dp, with 1800 as the top; for example, a 450
        // bar gets (int)(450 * barArea / 1800), a quarter of that area.
        float barArea = graph.getHeight() - home.getResources().getDimension(R.dimen.dp_50);
        for (int i = 0; i < graph.getChildCount(); i++) {
            View bar = graph.getChildAt(i);
            int value = Integer.parseInt(((TextView) bar.findViewById(R.id.graph_y_value)).getText().toString());
            drawn.put(((TextView) bar.findViewById(R.id.graph_x_value)).getText().toString(), value);
            assertEquals((int) (value * (barArea / 1800)), bar.findViewById(R.id.graph_color_rect).getLayoutParams().height);
        }
        assertEquals(bars, drawn);
        assertEquals(Arrays.asList("Activation Value", "Activation Value"), Arrays.asList(
                ((TextView) home.findViewById(R.id.graph_name)).getText().toString(), ((TextView) home.findViewById(R.id.graph_small_name)).getText().toString()));

        // A tap while Day is loading is ignored.
        home.findViewById(R.id.day_tab).performClick();
        home.findViewById(R.id.month_tab).performClick();
        loaded();
        assertTrue(selected(R.id.day_tab) && !selected(R.id.month_tab) && !selected(R.id.total_tab));
        // Day holds only today's kit: 1 sold and activated, worth 1800, nothing rejected.
        shows("0.00%", "Rs.0.00", "1 Kits Sold", "1 Kits Activated", "1800 Active Kits Value", "0 Rejected Kits", "0 Partially Activated Kits");
        home.findViewById(R.id.month_tab).performClick();
        loaded();
        // Month adds the 20-day-old kit: 1800 + 450 = 2250. Its one rejected item costs Rs.100.00
        // without making it a rejected kit.
        shows("0.00%", "Rs.100.00", "2 Kits Sold", "1 Kits Activated", "2250 Active Kits Value", "0 Rejected Kits", "1 Partially Activated Kits");
        home.findViewById(R.id.month_6_tab).performClick();
        loaded();
        // Six months adds the 100-day-old rejected kit: 1 of 3 kits = 33.33%, and its two items
        // bring the fine to Rs.300.00.
        shows("33.33%", "Rs.300.00", "3 Kits Sold", "1 Kits Activated", "2250 Active Kits Value", "1 Rejected Kits", "1 Partially Activated Kits");
        home.findViewById(R.id.total_tab).performClick();
        loaded();
        showsTotal();

        // The arrows scroll the status list one item each way.
        LinearLayoutManager layout = (LinearLayoutManager) ((RecyclerView) home.findViewById(R.id.kits_detail_status_rcv)).getLayoutManager();
        int last = layout.findLastVisibleItemPosition();
        home.findViewById(R.id.right_image_arrow).performClick();
        // Expecting last + 1 requires at least one status item to lie off screen to the right.
        await(() -> layout.findLastVisibleItemPosition() == last + 1);
        home.findViewById(R.id.left_image_arrow).performClick();
        await(() -> layout.findLastVisibleItemPosition() == last);
    }

    @Test
    public void customRangeRefusesAStartAfterTheEndAndCancelKeepsTheTab() {
        home = logIn("executive2", "exec456", SVC_HomeActivity.class);
        loaded();
        StartEndDateSelectorDialogFragment dialog = openCustom();
        LocalDate today = LocalDate.now();
        // Start five days ago and end 25 days ago, so the start falls after the end.
        pickDay(dialog, R.id.start_date_calender, today.minusDays(5));
        pickDay(dialog, R.id.end_date_calender, today.minusDays(25));
        dialog.getView().findViewById(R.id.ok_button).performClick();
        await(() -> texts(dialog.getDialog().getWindow().getDecorView()).contains(home.getString(R.string.sorry_start_date_lower_than_end_date)));
        // The refusal is shown inside the dialog, and the dialog stays added.
        assertTrue(dialog.isAdded());
        // Closing through the back image keeps Total selected and its figures unchanged.
        dialog.getView().findViewById(R.id.back_image).performClick();
        loaded();
        assertTrue(selected(R.id.total_tab) && !selected(R.id.custom_tab));
        showsTotal();

        // The 20-day-old kit alone, between 25 and 5 days ago; the dialog's dates and the
        // tabs' formatDate are padded to two digits.
        StartEndDateSelectorDialogFragment again = openCustom();
        // A date with a one-digit month and day checks the zero padding in the dialog's field.
        pickDay(again, R.id.start_date_calender, LocalDate.of(2026, 3, 7));
        assertEquals("2026-03-07", ((TextView) again.getView().findViewById(R.id.start_date_et)).getText().toString());
        // Noon in the system zone keeps the instant on the same calendar day when formatDate turns
        // it back into a date.
        long march7 = LocalDate.of(2026, 3, 7).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals("2026-03-07", home.dialogHelper.formatDate(march7));
        // Between 25 and 5 days ago only the 20-day-old kit falls: 450 accepted, one item fined
        // Rs.100.00, partially activated and not counted as activated.
        pickDay(again, R.id.start_date_calender, today.minusDays(25));
        pickDay(again, R.id.end_date_calender, today.minusDays(5));
        again.getView().findViewById(R.id.ok_button).performClick();
        loaded();
        assertTrue(selected(R.id.custom_tab) && !selected(R.id.total_tab));
        shows("0.00%", "Rs.100.00", "1 Kits Sold", "0 Kits Activated", "450 Active Kits Value", "0 Rejected Kits", "1 Partially Activated Kits");
    }

    @Test
    public void anExpiredSessionReturnsToLoginAndOfflineShowsTheNetworkHint() throws Exception {
        home = logIn("executive2", "exec456", SVC_HomeActivity.class);
        loaded();
        // Reads the token the app stored at login directly from its preferences file.
        String token = home.getSharedPreferences("com.branebex.homeassure.sharedpreference", Context.MODE_PRIVATE).getString("USER_TOKEN", "");
        // Logs that token out through a separate Retrofit client, so the app keeps a token the
        // server now refuses.
        new Retrofit.Builder().baseUrl(System.getProperty("homeassure.server"))
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(LogoutApi.class).logout("Token " + token).blockingGet();
        // The next load with that token finishes the activity with the session-expired toast and
        // opens login.
        home.findViewById(R.id.day_tab).performClick();
        await(home::isFinishing);
        assertEquals("Sorry your session has been expired, please login again", ShadowToast.getTextOfLatestToast());
        next(home, LoginActivity.class);

        home = logIn("executive2", "exec456", SVC_HomeActivity.class);
        loaded();
        // With the server stopped and no active network, the Month load shows the network hint,
        // and the figures already on screen stay at the total.
        StubServer.stop();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.month_tab).performClick();
        loaded();
        assertTrue(texts(home).contains(home.getString(R.string.please_check_your_network_connection)));
        showsTotal();
    }
}
