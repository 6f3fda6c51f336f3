package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branebex.homeassure.activities.BranebexSplashActivity;
import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.activities.Surveyor_HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartupLoginTest extends JobTestSupport {

    @Test
    public void splashLoadsLookupsThenOpensLogin() {
        BranebexSplashActivity splash = Robolectric.buildActivity(BranebexSplashActivity.class).setup().get();
        await(splash::isFinishing);
        next(splash, LoginActivity.class);
    }

    @Test
    public void loginOpensTheHomeOfEachRole() {
        SVC_HomeActivity svc = logIn("executive", "exec123", SVC_HomeActivity.class);
        assertTrue(texts(svc).toString(), texts(svc).contains("Welcome Asha Rao"));
        logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
    }
}
