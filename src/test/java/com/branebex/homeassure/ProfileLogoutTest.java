/*
 * Checks the My profile tab's logout for both home screens, the logout's behaviour when the app is
 * paused, the server fails or the session has already expired, and the Clear cache menu, all
 * against the stub server. openProfile logs in, starts the role's home activity and keeps its
 * controller in screen, so a test can later pause and resume it. logout taps the button and
 * answers the confirmation. loggedOut waits for the home screen to finish and checks that the
 * stored session is wiped. Server-side effects are checked by calling the kits endpoint with the
 * old token: 200 while the session lives, 401 once it is gone.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.branebex.homeassure.activities.BranebexSplashActivity;
import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.activities.Surveyor_HomeActivity;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.room_db.BranebexDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

public class ProfileLogoutTest extends JobTestSupport {

    /**
     * Reads the same shared preferences the app writes, so every assertion here sees the app's own
     * session state.
     */
    private final AppPreferences session = new AppPreferences(RuntimeEnvironment.getApplication());

    /**
     * Set by openProfile and used only by the pause test; the wildcard lets it hold a controller
     * for either home activity.
     */
    private ActivityController<? extends AppCompatActivity> screen;

    /** Logs the user in, starts the home screen the role gets and opens its My profile tab. */
    private <T extends AppCompatActivity> T openProfile(String user, String password, Class<T> home, int profileTab) {
        logIn(user, password, home);
        // setup() takes the activity through create, start and resume, so its tabs can be clicked
        // at once.
        ActivityController<T> started = Robolectric.buildActivity(home).setup();
        screen = started;
        T activity = started.get();
        activity.findViewById(profileTab).performClick();
        // The profile screen loads after the tab click, so this waits for the logout button to
        // exist rather than reading the view tree straight away.
        await(() -> activity.findViewById(R.id.logout_button) != null);
        return activity;
    }

    /** Taps Logout and answers its question. */
    private static void logout(AppCompatActivity home, boolean ok) {
        home.findViewById(R.id.logout_button).performClick();
        // The confirmation is registered under the "DatePickerFragment" tag, and it is added after
        // the click, so this waits for it to appear.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("DatePickerFragment") != null);
        DialogFragment question = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DatePickerFragment");
        View root = question.getDialog().getWindow().getDecorView();
        // Passing the texts as the assertion message shows what the dialog held if the question is
        // missing.
        assertTrue(texts(root).toString(), texts(root).contains(home.getString(R.string.are_u_sure_logout)));
        root.findViewById(ok ? R.id.ok_button : R.id.cancel_button).performClick();
    }

    private static int status(String path, String token) throws Exception {
        // Reads the numeric "status" field of the JSON reply rather than the HTTP code; a null
        // body makes this a call without a payload.
        return serverCall(token, path, null).get("status").getAsInt();
    }

    /** The session is gone, the messaging token is due again, and the login screen is open. */
    private void loggedOut(Activity home) {
        // The logout finishes the home activity asynchronously, so this waits for it before
        // checking which activity was started next.
        await(home::isFinishing);
        next(home, LoginActivity.class);
        assertFalse(session.isLoggedIn());
        // Each session field must be back at its cleared value: an empty name, token and profile,
        // user type -1 and unique id "0".
        assertEquals(Arrays.asList("", -1, "0", "", ""), Arrays.asList(session.getUserName(), session.getLoginUserType(),
                session.getUserUniqueId(), session.getUserToken(), session.getUserProfile()));
        assertTrue(session.isFcmTokenUpdated());
    }

    @Test
    public void theExecutiveSeesHisProfileAndLogsOutOnlyAfterConfirming() throws Exception {
        SVC_HomeActivity home = openProfile("executive", "exec123", SVC_HomeActivity.class, R.id.svc_my_profile);
        // The profile must show the logged-in executive's name, phone and email as the stub server
        // returns them.
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("Asha Rao", "9876500101", "asha.rao@homeassure.example")));
        // The token is saved before logging out, because afterwards the session holds an empty
        // token.
        String token = session.getUserToken();
        logout(home, false);
        // The condition is always true, so this call only lets await do whatever it runs before
        // its first check; then a cancelled question must leave the activity open and the token
        // still accepted.
        await(() -> true);
        assertFalse(home.isFinishing());
        assertEquals(200, status("kits", token));

        logout(home, true);
        // A second tap while the confirmed logout is still in progress is answered with a wait
        // message rather than a second request.
        home.findViewById(R.id.logout_button).performClick();
        assertEquals("Please wait logging out...", ShadowToast.getTextOfLatestToast());
        loggedOut(home);
        assertEquals(401, status("kits", token));
    }

    @Test
    public void aLogoutThatAPauseCutsOffIsSentAgainOnReturn() throws Exception {
        SVC_HomeActivity home = openProfile("executive", "exec123", SVC_HomeActivity.class, R.id.svc_my_profile);
        String token = session.getUserToken();
        logout(home, true);
        // Pausing right after confirming interrupts the request in progress; on resume the logout
        // has to run again and still reach the server, as the 401 below proves.
        screen.pause().resume();
        loggedOut(home);
        assertEquals(401, status("kits", token));
    }

    @Test
    public void theSurveyorLogsOutFromTheSameProfileScreen() throws Exception {
        // The surveyor's home uses a different tab id but must reach the same logout button and
        // dialog.
        Surveyor_HomeActivity home = openProfile("surveyor", "survey123", Surveyor_HomeActivity.class, R.id.my_profile);
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("Meera Iyer", "9876500201", "meera.iyer@homeassure.example")));
        String token = session.getUserToken();
        logout(home, true);
        loggedOut(home);
        assertEquals(401, status("kits", token));
    }

    @Test
    public void aFailedLogoutKeepsTheSessionAndCanBeTriedAgain() {
        SVC_HomeActivity home = openProfile("executive", "exec123", SVC_HomeActivity.class, R.id.svc_my_profile);
        // With the server down the request fails, so the session must survive and the loading
        // dialog must be dismissed.
        StubServer.stop();
        logout(home, true);
        await(() -> "Sorry logout failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.isFinishing());
        assertTrue(session.isLoggedIn());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("NormalLoadingDialog"));
        // Opening the question again proves the button still works after a failure; cancelling
        // keeps the test from retrying against the stopped server.
        logout(home, false);
    }

    @Test
    public void anExpiredSessionStillLogsOut() throws Exception {
        SVC_HomeActivity home = openProfile("executive", "exec123", SVC_HomeActivity.class, R.id.svc_my_profile);
        // Logging the token out directly on the server first makes the app's own logout meet an
        // expired session, which must still clear the local session and show the expiry message.
        serverCall(session.getUserToken(), "logout", jsonBody("{}"));
        logout(home, true);
        loggedOut(home);
        assertEquals("Sorry your session has been expired, please login again", ShadowToast.getTextOfLatestToast());
    }

    private static long rows(String table) {
        // Reads through the open helper's SQLite database instead of RoomDatabase.query, and is
        // called on the test thread. The table name is concatenated, so it must come from the
        // fixed CACHE list.
        try (Cursor c = BranebexDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /**
     * The lookup tables the splash screen fills, plus the table that stores push payloads; Clear
     * cache must empty all six.
     */
    private static final String[] CACHE = {"state_table", "category_table", "brand_table", "kit_status", "kit_item_status", "fcm_payload"};

    private static BranebexSplashActivity start() {
        BranebexSplashActivity splash = Robolectric.buildActivity(BranebexSplashActivity.class).setup().get();
        // The splash screen decides where to go and then finishes, so waiting for that means its
        // loading is done.
        await(splash::isFinishing);
        return splash;
    }

    @Test
    public void clearCacheEmptiesTheLookupsAndPayloadsAndTheNextStartFetchesThemAgain() throws Exception {
        // A first start while logged out must fill the lookup tables and then open the login
        // screen.
        next(start(), LoginActivity.class);
        // Room refuses DAO calls on the main thread, so the payload row is inserted on a separate
        // thread and joined before the counts are read.
        Thread push = new Thread(() -> BranebexDatabase.getInstance(RuntimeEnvironment.getApplication()).fcmPayloadDao()
                .insert(new FCMPayload("ok", 1, "", 7, "LG", 12, "LG 260L Frost Free", 28000, 840, 28000, "101_1", false)));
        push.start();
        push.join();
        // Every table must hold rows before the clear, otherwise the zero counts below would prove
        // nothing.
        for (String table : CACHE) assertTrue(table, rows(table) > 0);

        SVC_HomeActivity home = openProfile("executive", "exec123", SVC_HomeActivity.class, R.id.svc_my_profile);
        shadowOf(home).clickMenuItem(R.id.clear_cache);
        await(() -> "Cache cleared successfully".equals(ShadowToast.getTextOfLatestToast()));
        for (String table : CACHE) assertEquals(table, 0, rows(table));

        // The session survives the clear, so the splash screen now goes to the executive's home.
        next(start(), SVC_HomeActivity.class);
        // Expected is true for every lookup table and false for fcm_payload: the restart fetches
        // the lookups again, but payloads come back only through new push messages.
        for (String table : CACHE) assertEquals(table, !table.equals("fcm_payload"), rows(table) > 0);
    }
}
