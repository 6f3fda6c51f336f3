/*
 * Follows the app's launch chain from the package's launch intent. For each activity it builds it,
 * gives it up to three seconds to finish, prints its class, title and visible texts, and then
 * moves to the activity it started. The loop stops at the first screen that stays open.
 */
package com.branebex.homeassure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the app from the launcher activity that the manifest names,
 * against the stand-in server, and prints each screen it reaches until the app rests on one.
 */
public class StartApp extends JobTestSupport {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            long end = System.currentTimeMillis() + 3000;
            while (!activity.isFinishing() && System.currentTimeMillis() < end) await(() -> true);
            // AppCompat screens with a support action bar report that bar's title. Others fall
            // back to getTitle.
            CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                    ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
            System.out.println("== " + activity.getClass().getSimpleName() + " | title: " + title);
            System.out.println("   shows: " + texts(activity));
            // Only a finished activity hands on. getNextStartedActivity gives null when nothing
            // was started, which also ends the loop.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
    }
}
