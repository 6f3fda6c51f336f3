/*
 * Exercises the surveyor home. Its tabs swap fragments into content_fl and keep them on reselect,
 * back asks for confirmation before exit, and the summary counts cover the total, day, month,
 * six-month and custom periods. Before each test one more kit is sold and left pending, so each
 * period containing today counts one pending survey. tap waits until the loading dialog is gone,
 * so figures reads counts from a finished load. shows compares them with the expected numbers in
 * the grid's order.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.Surveyor_HomeActivity;
import com.branebex.homeassure.fragments.StartEndDateSelectorDialogFragment;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_MyProfileFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_HomeFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_PendingVerificationFragment;
import com.branebex.homeassure.svr_home_activity_root.fragments.SVR_VerifiedKitsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Meera Iyer (surveyor) verified the seed's four kits: today (activated), 20 days ago (partly
 * activated), 100 days ago (rejected) and 400 days ago (activated). A kit sold today awaits her.
 */
public class SurveyorHomeTest extends JobTestSupport {

    Surveyor_HomeActivity home;

    @Before
    public void sellAPendingKit() throws Exception {
        sellKitOnServer("Ravi Kumar", "9000000001", "HA-1001", false, 12, 22);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_fl);
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        // The first wait lets the click's work begin, so the second one sees the loading dialog,
        // if there is one, instead of passing before it appears.
        await(() -> true);
        await(() -> home.getSupportFragmentManager().findFragmentByTag("NormalLoadingDialog") == null);
    }

    /** Whether the period tab shows its underline. */
    private boolean selected(int tab) {
        // Child 1 of a tab is its underline, and only the selected tab's underline is visible.
        return ((ViewGroup) home.findViewById(tab)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** The grid's four counts with their labels, then the pending circle. */
    private List<String> figures() {
        List<String> shown = texts(home.findViewById(R.id.kits_detail_status_rcv));
        shown.addAll(texts(home.findViewById(R.id.pending_verification)));
        return shown;
    }

    private void shows(int assigned, int completed, int rejected, int partial, int pending) {
        // Each count is followed by its label, so shows(5, 2, 1, 1, 1) expects '5', 'Survey
        // Assigned', '2' and so on.
        assertEquals(Arrays.asList(assigned + "", "Survey Assigned", completed + "", "Survey Completed", rejected + "", "Rejected Kits",
                partial + "", "Partially Activated Kits", pending + "", "Survey Pending"), figures());
    }

    private StartEndDateSelectorDialogFragment openCustom() {
        tap(R.id.custom_tab);
        return (StartEndDateSelectorDialogFragment) home.getSupportFragmentManager().findFragmentByTag("StartEndDateSelectorDialogFragment");
    }

    /** Picks the start and end days on the dialog's calendars, as CalendarView reports them (zero-based month). */
    private static void pickDays(StartEndDateSelectorDialogFragment dialog, LocalDate start, LocalDate end) {
        for (Object[] pick : new Object[][]{{R.id.start_date_calender, start}, {R.id.end_date_calender, end}}) {
            LocalDate day = (LocalDate) pick[1];
            // CalendarView months are zero-based, hence getMonthValue() - 1. The listener is
            // called directly instead of moving the calendars.
            dialog.onSelectedDayChange((CalendarView) dialog.getView().findViewById((Integer) pick[0]), day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        }
    }

    @Test
    public void tabsShowTheirScreensKeepThemOnReselectAndBackAsksBeforeExit() {
        home = logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        assertTrue(shown() instanceof SVR_HomeFragment);
        assertEquals(home.getString(R.string.survey_summary), home.getSupportActionBar().getTitle());
        Object[][] tabs = {{R.id.servayor_pending_vrfcn, SVR_PendingVerificationFragment.class, R.string.pending_verification},
                {R.id.verified_kits, SVR_VerifiedKitsFragment.class, R.string.verified_kits_text},
                {R.id.my_profile, SVC_MyProfileFragment.class, R.string.my_profile_text},
                {R.id.servayor_home, SVR_HomeFragment.class, R.string.survey_summary}};
        for (Object[] tab : tabs) {
            tap((Integer) tab[0]);
            Fragment fragment = shown();
            assertEquals(tab[1], fragment.getClass());
            assertEquals(home.getString((Integer) tab[2]), home.getSupportActionBar().getTitle());
            tap((Integer) tab[0]);
            // Tapping the current tab again must keep the same fragment instance.
            assertSame(fragment, shown());
        }

        // Cancel comes first, so the activity is still open for the second back press, where OK
        // finishes it.
        for (boolean ok : new boolean[]{false, true}) {
            home.onBackPressed();
            await(() -> true);
            // The exit confirmation is found under the DatePickerFragment tag.
            DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DatePickerFragment");
            View root = dialog.getDialog().getWindow().getDecorView();
            assertTrue(texts(root).contains(home.getString(R.string.are_u_sure_want_to_exit)));
            root.findViewById(ok ? R.id.ok_button : R.id.cancel_button).performClick();
            await(() -> true);
            assertEquals(ok, home.isFinishing());
        }
    }

    @Test
    public void summaryTabsCountTheSurveysOfTheirPeriod() {
        home = logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        // The grid starts at '0', so a non-zero first count shows that the summary has loaded.
        await(() -> !figures().get(0).equals("0"));
        assertTrue(texts(home).contains("Welcome Meera Iyer"));
        assertTrue(selected(R.id.total_tab));
        // Total counts five assigned: the four verified kits plus the pending one. Two are
        // completed: the activated kits from today and from 400 days ago.
        shows(5, 2, 1, 1, 1);
        tap(R.id.day_tab);
        // The day period holds only today's verified kit and the pending one.
        shows(2, 1, 0, 0, 1);
        tap(R.id.month_tab);
        // The month adds the partly activated kit from 20 days ago.
        shows(3, 1, 0, 1, 1);
        tap(R.id.month_6_tab);
        // Six months adds the rejected kit from 100 days ago and leaves out only the 400-day kit.
        shows(4, 1, 1, 1, 1);

        StartEndDateSelectorDialogFragment dialog = openCustom();
        // A range from 410 to 390 days ago holds just the kit verified 400 days ago.
        pickDays(dialog, LocalDate.now().minusDays(410), LocalDate.now().minusDays(390));
        dialog.getView().findViewById(R.id.ok_button).performClick();
        // A tap while that range loads is ignored.
        home.findViewById(R.id.day_tab).performClick();
        await(() -> !dialog.isAdded() && figures().get(0).equals("1"));
        shows(1, 1, 0, 0, 0);
        assertTrue(selected(R.id.custom_tab));
        assertFalse(selected(R.id.day_tab));
    }

    @Test
    public void aStartAfterTheEndIsRefusedAndClosingTheRangeKeepsTheTab() {
        home = logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        await(() -> !figures().get(0).equals("0"));
        StartEndDateSelectorDialogFragment dialog = openCustom();
        View window = dialog.getDialog().getWindow().getDecorView();
        // Confirming before any day is picked is refused with a prompt to check the start date.
        dialog.getView().findViewById(R.id.ok_button).performClick();
        await(() -> texts(window).contains(home.getString(R.string.please_check_start_date)));
        pickDays(dialog, LocalDate.now(), LocalDate.now().minusDays(30));
        dialog.getView().findViewById(R.id.ok_button).performClick();
        await(() -> texts(window).contains(home.getString(R.string.sorry_start_date_lower_than_end_date)));
        assertTrue(dialog.isAdded());

        dialog.getView().findViewById(R.id.back_image).performClick();
        await(() -> !dialog.isAdded());
        // Closing the dialog without a range falls back to the total tab and its counts.
        assertTrue(selected(R.id.total_tab));
        assertFalse(selected(R.id.custom_tab));
        shows(5, 2, 1, 1, 1);
    }

    @Test
    public void aFailedLoadShowsWhy() {
        home = logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        // Switching away first makes the home tap a real switch, not a reselect, so it loads again
        // against the stopped server.
        tap(R.id.my_profile);
        StubServer.stop();
        tap(R.id.servayor_home);
        await(() -> texts(home).contains("Sorry loading surveyor details failed"));
        shows(0, 0, 0, 0, 0);
    }

    @Test
    public void anExpiredSessionReturnsToLogin() throws Exception {
        home = logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        await(() -> !figures().get(0).equals("0"));
        // Logging out on the server invalidates the app's token, so the day tab's request is
        // refused as an expired session.
        serverCall(new AppPreferences(home).getUserToken(), "logout", jsonBody(""));
        tap(R.id.day_tab);
        await(home::isFinishing);
        assertEquals("Sorry your session has been expired, please login again", ShadowToast.getTextOfLatestToast());
        next(home, LoginActivity.class);
    }
}
