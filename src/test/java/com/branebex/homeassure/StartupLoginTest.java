/*
 * Covers start-up and login. The splash fetches and stores the lookup lists, falls back to the
 * stored ones when StubServer is down, and routes to login or to the logged-in role's home. The
 * tests also cover the login form's checks and the registration of a new messaging token.
 * startSplash waits until the splash finishes, and next then checks which activity it started. One
 * AppPreferences instance reads the login and token flags that the app sets.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.branebex.homeassure.activities.BranebexSplashActivity;
import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.activities.Surveyor_HomeActivity;
import com.branebex.homeassure.fcm.BranebexFirebaseMessagingService;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.splash.SplashContract;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class StartupLoginTest extends JobTestSupport {

    private final AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());

    private static BranebexSplashActivity startSplash() {
        BranebexSplashActivity splash = Robolectric.buildActivity(BranebexSplashActivity.class).setup().get();
        await(splash::isFinishing);
        return splash;
    }

    @Test
    public void splashStoresTheLookupsAndReadsThemBeforeTheNetwork() throws Exception {
        // The first run, with the server up, lets the splash fetch and store the lookups.
        next(startSplash(), LoginActivity.class);
        StubServer.stop();
        BranebexSplashActivity again = startSplash();
        // With the server down, at most two texts means no failure message appeared, so the stored
        // lookups were read.
        assertTrue(texts(again).toString(), texts(again).size() <= 2);
        next(again, LoginActivity.class);
        // each list is answered through its own callback
        List<String> answered = new ArrayList<>();
        // The presenter is private, so it is taken by reflection in order to call its loaders one
        // at a time.
        Field field = BranebexSplashActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        SplashContract.Presenter lookups = (SplashContract.Presenter) field.get(again);
        // The proxy records the name of each callback method that fires and returns null.
        lookups.setCallback((SplashContract.ResultCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SplashContract.ResultCallback.class}, (proxy, method, args) -> {
                    answered.add(method.getName());
                    return null;
                }));
        lookups.loadBrands();
        // Waiting after each load ties the recorded order to the order of the calls.
        await(() -> answered.size() == 1);
        lookups.loadCategories();
        await(() -> answered.size() == 2);
        assertEquals(Arrays.asList("onBrands", "onCategories"), answered);
    }

    @Test
    public void aFailedLookupShowsItsMessageAndStillOpensLogin() {
        StubServer.stop();
        BranebexSplashActivity splash = startSplash();
        // the five failure snackbars follow each other: let the last one come in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // More than two texts means the failure messages are showing.
        assertTrue(texts(splash).toString(), texts(splash).size() > 2);
        next(splash, LoginActivity.class);
    }

    @Test
    public void loginOpensTheHomeOfEachRoleAndTheSplashReturnsThere() {
        SVC_HomeActivity svc = logIn("executive", "exec123", SVC_HomeActivity.class);
        assertTrue(texts(svc).toString(), texts(svc).contains("Welcome Asha Rao"));
        logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        // The splash now finds the later surveyor login, so it opens the surveyor home.
        next(startSplash(), Surveyor_HomeActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongCredentials() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_btn).performClick();
        await(() -> texts(login).contains(login.getString(R.string.enter_user_id)));
        ((TextView) login.findViewById(R.id.login_user_id_et)).setText("executive");
        login.findViewById(R.id.login_tv_btn).performClick();
        await(() -> texts(login).contains(login.getString(R.string.enter_password)));
        ((TextView) login.findViewById(R.id.login_password_et)).setText("wrong");
        login.findViewById(R.id.login_tv_btn).performClick();
        await(() -> texts(login).contains("Invalid user authentication"));
        // Wrong credentials keep the login screen open and store no login.
        assertFalse(login.isFinishing());
        assertFalse(preferences.isLoggedIn());
    }

    @Test
    public void aNewMessagingTokenIsRegisteredAtLoginAndAtTheNextStart() {
        BranebexFirebaseMessagingService service = Robolectric.buildService(BranebexFirebaseMessagingService.class).create().get();
        FirebaseMessagingService.deliverNewToken(service, "token-1");
        // A delivered token raises the update flag, and logging in clears it.
        assertTrue(preferences.isFcmTokenUpdated());
        logIn("executive", "exec123", SVC_HomeActivity.class);
        assertFalse(preferences.isFcmTokenUpdated());

        FirebaseMessagingService.deliverNewToken(service, "token-2");
        // No login follows the second token. The splash on the next start clears the flag instead.
        next(startSplash(), SVC_HomeActivity.class);
        assertFalse(preferences.isFcmTokenUpdated());
    }
}
