/*
 * Drives the executive's sell-kit wizard through its third step (OTP, activation code, kit photo)
 * and fourth step (payment and submission) on real screens, against the server whose base URL is
 * the homeassure.server system property. It also checks where sold kits end up afterwards. Each
 * test logs in, and reachStepThree writes steps 1 and 2 straight into the wizard's shared
 * SellKitFullStep and advances it, so every scenario starts on the kit-detail step. All helpers
 * find views and fragments through the home field, so a test must assign it before calling any of
 * them. Messages from the app and the OTP are read by polling the texts on screen, through
 * awaitShown and awaitOtp. click idles the main looper before each tap, so a snackbar left from
 * the previous action cannot hide the next message.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.activities.Surveyor_HomeActivity;
import com.branebex.homeassure.api.ProductValidationApi;
import com.branebex.homeassure.di.NetworkModule;
import com.branebex.homeassure.pojos.SearchedProductItem;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.City;
import com.branebex.homeassure.pojos.sellkitspojos.Customer;
import com.branebex.homeassure.pojos.sellkitspojos.Pin;
import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.pojos.sellkitspojos.SellKitFullStep;
import com.branebex.homeassure.pojos.sellkitspojos.State;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_Home_Fragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellEnterKitDetailFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellKitsFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellPaymentFragment;
import com.branebex.homeassure.svc_home_activity_root.verifyprice.PriceVerifyRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Sell-kit steps 3 (OTP, activation code, kit photo) and 4 (payment, submission) on the real screens. */
public class SellKitStepsThreeFourTest extends JobTestSupport {

    /**
     * The activity every helper searches; each test assigns it first, and a test that builds a new
     * activity reassigns it so later lookups reach the live screen.
     */
    private SVC_HomeActivity home;

    @Test
    @Config(qualifiers = "h1600dp")
    public void twoSoldKitsShowInSoldKitsAndInTheSurveyorsPendingList() throws Exception {
        home = logIn("executive", "exec123", SVC_HomeActivity.class);
        // Sells two kits one after another in the same activity; each row holds name, contact and
        // activation code, and only the first kit attaches the optional payment photo, so
        // submission is covered both with and without it.
        for (String[] kit : new String[][]{{"Ravi Kumar", "9812345670", "HA-1001"}, {"Leela Das", "9812345671", "HA-1002"}}) {
            reachStepThree(kit[0], kit[1]);
            // Step 3 starts with the mobile number filled in from the contact stored for step 1.
            assertEquals(kit[1], text(R.id.mobile_number));
            click(R.id.send_otp);
            setText(R.id.otp_et, awaitOtp(kit[1]));
            // After a successful send, the same button is relabelled for resending.
            assertEquals("Resend OTP", text(R.id.send_otp));
            setText(R.id.activationcode, kit[2]);
            takePhoto(R.id.upload_kit_image);
            click(R.id.save_next);
            await(() -> step() instanceof SVC_SellPaymentFragment);
            // the server holds the kit photo as an image; step 4 shows the accepted premiums
            assertNotNull(ImageIO.read(new ByteArrayInputStream(fetch(sell().getKitsDetail().getKitsImage()))));
            // No loading dialog is left on screen once step 4 has appeared.
            assertNull(home.getSupportFragmentManager().findFragmentByTag("NormalLoadingDialog"));
            assertEquals("Kit Premium: Rs 1050.00", text(R.id.kit_premium));
            if (kit[2].equals("HA-1001")) takePhoto(R.id.payment_image_optional);
            ((Spinner) home.findViewById(R.id.payment_mathod)).setSelection(1);
            setText(R.id.amount, "1050");
            setText(R.id.comment, "Paid in cash");
            // Cleared so the wait below can only match a toast raised by this submission, not one
            // left from the previous kit.
            ShadowToast.reset();
            click(R.id.submit_tv);
            await(() -> "Kit submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
            // A successful submission leaves the wizard and shows the dashboard again, so the next
            // iteration opens Sell kits from the start.
            await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_fl) instanceof SVC_Home_Fragment);
        }
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.svc_sold_kits);
        // Sold kits lists both customers together with their contacts.
        await(() -> texts(home).containsAll(Arrays.asList("Ravi Kumar", "9812345670", "Leela Das", "9812345671")));
        // The surveyor's login produces a separate activity; both kits the executive just sold
        // must appear in its pending-verification tab.
        Surveyor_HomeActivity surveyor = logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        ((BottomNavigationView) surveyor.findViewById(R.id.navigation)).setSelectedItemId(R.id.servayor_pending_vrfcn);
        await(() -> texts(surveyor).containsAll(Arrays.asList("Ravi Kumar", "Leela Das")));
    }

    @Test
    public void stepThreeRefusesMissingInputsAWrongOtpAndAChangedContact() throws Exception {
        home = logIn("executive", "exec123", SVC_HomeActivity.class);
        reachStepThree("Ravi Kumar", "9812345670");
        // An empty number is checked before its length, so this message comes first.
        setText(R.id.mobile_number, "");
        click(R.id.send_otp);
        awaitShown("Please enter the mobile number first");
        // Five digits fail the 10-digit check, so no OTP is sent.
        setText(R.id.mobile_number, "98123");
        click(R.id.send_otp);
        awaitShown("Please enter a valid 10-digit mobile number");
        // Saving checks that an OTP was sent before it checks any other field.
        click(R.id.save_next);
        awaitShown("Please send the OTP first");
        setText(R.id.mobile_number, "9812345670");
        click(R.id.send_otp);
        String otp = awaitOtp("9812345670");
        // With the OTP sent, saving checks in this order: OTP entered, activation code, kit image.
        // Only then is the OTP value compared, so each message below appears after the previous
        // gap is filled.
        click(R.id.save_next);
        awaitShown("Please enter the received OTP first");
        // Any four digits other than the real code; for example, if the server sent 1234, the test
        // types 4321, otherwise it types 1234.
        setText(R.id.otp_et, otp.equals("1234") ? "4321" : "1234");
        click(R.id.save_next);
        awaitShown("Please enter the activation code");
        setText(R.id.activationcode, "HA-1001");
        click(R.id.save_next);
        awaitShown("Please attach the kit image");
        takePhoto(R.id.upload_kit_image);
        click(R.id.save_next);
        // A wrong OTP keeps step 3 open and stores no kit detail in the wizard.
        awaitShown("Invalid OTP");
        assertTrue(step() instanceof SVC_SellEnterKitDetailFragment);
        assertNull(sell().getKitsDetail());
        setText(R.id.otp_et, otp);
        click(R.id.save_next);
        await(() -> step() instanceof SVC_SellPaymentFragment);
        // back on step 3, the verified contact can't be swapped for another one
        click(R.id.enter_kit_detail_tab);
        await(() -> step() instanceof SVC_SellEnterKitDetailFragment);
        assertEquals("9812345670", text(R.id.mobile_number));
        // Changing one digit after verification makes saving refuse until an OTP goes to the new
        // number.
        setText(R.id.mobile_number, "9812345679");
        click(R.id.save_next);
        awaitShown("Please send the OTP first, contact is changed");
        // an OTP sent to the new contact lets it through
        click(R.id.send_otp);
        setText(R.id.otp_et, awaitOtp("9812345679"));
        click(R.id.save_next);
        await(() -> step() instanceof SVC_SellPaymentFragment);
        // The stored kit detail carries the new contact, not the one entered in step 1.
        assertEquals("9812345679", sell().getKitsDetail().getMobile());
    }

    @Test
    public void aFailedOtpResendShowsTheFailureAndNotTheEarlierSend() {
        home = logIn("executive", "exec123", SVC_HomeActivity.class);
        reachStepThree("Ravi Kumar", "9812345670");
        click(R.id.send_otp);
        awaitOtp("9812345670");
        // With the server stopped, the second send fails; the check is that this failure is shown,
        // rather than the text of the earlier successful send staying on screen.
        StubServer.stop();
        click(R.id.send_otp);
        awaitShown("Sending otp failed");
    }

    @Test
    public void turningThePhoneKeepsStepThreeAndARestoredScreenOpensHome() {
        // The first activity is only used to sign in. A second one is built through a controller,
        // so the test can rotate it and save its state.
        logIn("executive", "exec123", SVC_HomeActivity.class);
        ActivityController<SVC_HomeActivity> screen = Robolectric.buildActivity(SVC_HomeActivity.class).setup();
        home = screen.get();
        reachStepThree("Ravi Kumar", "9812345670");
        setText(R.id.activationcode, "HA-1001");
        // A landscape copy of the current configuration.
        Configuration turned = new Configuration(home.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        // The same instance survives the rotation, which means it was not recreated; step 3 and
        // the typed activation code stay in place.
        assertSame(home, screen.get());
        assertTrue(step() instanceof SVC_SellEnterKitDetailFragment);
        assertEquals("HA-1001", text(R.id.activationcode));
        Bundle saved = new Bundle();
        // Saving state and then destroying the activity mimics the system reclaiming it. The
        // activity rebuilt from that bundle opens the dashboard, not the wizard.
        screen.saveInstanceState(saved).pause().stop().destroy();
        home = Robolectric.buildActivity(SVC_HomeActivity.class).setup(saved).get();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_fl) instanceof SVC_Home_Fragment);
    }

    @Test
    public void stepFourRefusesMissingInputsAndNoPaymentMethodThenReportsAFailedSubmission() throws Exception {
        home = logIn("executive", "exec123", SVC_HomeActivity.class);
        reachStepThree("Ravi Kumar", "9812345670");
        passStepThree("HA-1001");
        // Uploading the optional payment image before taking one is refused.
        click(R.id.upload_tv);
        awaitShown("Please take an image first");
        // Submit checks the amount, then the comment, then the payment method, each only once the
        // one before it is filled.
        click(R.id.submit_tv);
        awaitShown("Please enter the amount");
        setText(R.id.amount, "1050");
        click(R.id.submit_tv);
        awaitShown("Please enter a comment");
        setText(R.id.comment, "Paid in cash");
        click(R.id.submit_tv);
        awaitShown("Please select a valid payment method");
        // No payment detail is stored while validation fails.
        assertNull(sell().getPaymentDetail());
        ((Spinner) home.findViewById(R.id.payment_mathod)).setSelection(3);
        // Index 3 is stored as NEFT, as checked below; stopping the server makes the submission
        // itself fail.
        StubServer.stop();
        click(R.id.submit_tv);
        awaitShown("Kit submission failed");
        // After the failure the loading dialog is gone, the payment detail stays in the wizard,
        // and step 4 stays open.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("NormalLoadingDialog"));
        assertEquals("NEFT", sell().getPaymentDetail().getPaymentMethod());
        assertTrue(step() instanceof SVC_SellPaymentFragment);
    }

    @Test
    public void anExpiredSessionAtSubmissionReturnsToLogin() throws Exception {
        home = logIn("executive", "exec123", SVC_HomeActivity.class);
        reachStepThree("Ravi Kumar", "9812345670");
        passStepThree("HA-1001");
        ((Spinner) home.findViewById(R.id.payment_mathod)).setSelection(2);
        setText(R.id.amount, "1050");
        setText(R.id.comment, "Cheque 4411");
        // Logs the token out directly over HTTP, so the app still holds a token the server no
        // longer accepts.
        HttpURLConnection logout = (HttpURLConnection) new URL(System.getProperty("homeassure.server") + "homeassure/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", "Token " + new AppPreferences(home).getUserToken());
        assertEquals(200, logout.getResponseCode());
        click(R.id.submit_tv);
        // Submitting with that token finishes the activity, shows the session-expired toast and
        // moves on to the login screen.
        await(home::isFinishing);
        assertEquals("Sorry your session has been expired, please login again", ShadowToast.getTextOfLatestToast());
        next(home, LoginActivity.class);
    }

    /** Opens Sell kits and stores steps 1 and 2 as their screens do (products priced by the server), then opens step 3. */
    private void reachStepThree(String name, String contact) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.svc_sell_kits);
        // The wizard's inner step fragment appears only after the tab switch has run, so the test
        // waits for it.
        await(() -> step() != null);
        // The city lists two pins, and the customer takes the first of them.
        City city = new City("Bengaluru", new ArrayList<>(Arrays.asList(560001, 560034)), 301);
        sell().setCustomerData(new Customer(name, contact, "buyer@mail.example", "12 MG Road",
                new State(7, "Karnataka", new ArrayList<>(Arrays.asList(city))), city, new Pin(560001)));
        AppPreferences prefs = new AppPreferences(home);
        NetworkModule network = new NetworkModule();
        // A repository built from the app's own network module and preferences asks the server to
        // price each product, as step 2 does.
        PriceVerifyRepository verifier = new PriceVerifyRepository(
                network.provideRetrofit(network.provideOkHttpClient()).create(ProductValidationApi.class), prefs);
        ArrayList<Product> products = new ArrayList<>();
        products.add(new Product(new Category("Refrigerator", 1), new Brand("LG", 7),
                new SearchedProductItem(1, 7, 28000, "LG 260L Frost Free", 12), false, "2024-01-05", "SN12", 20000, null, null, prefs.getUserUniqueId() + "f"));
        products.add(new Product(new Category("Washing Machine", 2), new Brand("LG", 7),
                new SearchedProductItem(2, 7, 32000, "LG 7kg Front Load", 21), false, "2024-01-05", "SN21", 15000, null, null, prefs.getUserUniqueId() + "w"));
        // blockingGet waits for each server response, and the response is stored on its product
        // before the list is handed to the wizard.
        for (Product p : products) p.setResponse(verifier.verifyPrice(p).blockingGet());
        sell().setProductList(products);
        SVC_SellKitsFragment wizard = (SVC_SellKitsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_fl);
        // Marking steps 1 and 2 complete is what moves the wizard on to step 3.
        wizard.onStepCompleted(1);
        wizard.onStepCompleted(2);
        await(() -> step() instanceof SVC_SellEnterKitDetailFragment);
    }

    /**
     * Always sends the OTP to the contact reachStepThree is given in every caller, so it must
     * follow reachStepThree with that same number.
     */
    private void passStepThree(String activationCode) throws Exception {
        click(R.id.send_otp);
        setText(R.id.otp_et, awaitOtp("9812345670"));
        setText(R.id.activationcode, activationCode);
        takePhoto(R.id.upload_kit_image);
        click(R.id.save_next);
        await(() -> step() instanceof SVC_SellPaymentFragment);
    }

    /**
     * Assumes the wizard is the fragment in the content area; call it only while Sell kits is
     * open.
     */
    private SellKitFullStep sell() {
        return ((SVC_SellKitsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_fl)).getSellKitFullStep();
    }

    /**
     * The wizard's step lives in the wizard's own fragment manager, under the content holder; this
     * returns null while another screen fills the content area.
     */
    private Fragment step() {
        Fragment wizard = home.getSupportFragmentManager().findFragmentById(R.id.content_fl);
        return wizard instanceof SVC_SellKitsFragment ? wizard.getFragmentManager().findFragmentById(R.id.content_holder) : null;
    }

    /** Taps the photo view (granting permissions when asked); the camera writes a small JPEG where the app asked and returns RESULT_OK; the upload must succeed. */
    private void takePhoto(int photoView) throws Exception {
        // Declares a camera and a resolvable capture activity, so the app's capture intent has an
        // activity to go to.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Checked before the tap, because the app only asks for permissions while they are not yet
        // granted; later calls skip the grant.
        boolean asks = home.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        click(photoView);
        if (asks) { // the user grants the camera and storage permissions the app asks for
            ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
            shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
            // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every requested
            // permission is reported as granted.
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        // Skips any other activities started for a result until it reaches the capture intent.
        ShadowActivity.IntentForResult capture;
        do capture = shadowOf(home).getNextStartedActivityForResult();
        while (capture != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        assertNotNull("no capture started", capture);
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 64 by 48 JPEG into the app's pictures directory, under the file name that ends
        // the output URI the app passed, so the app finds a decodable image where it asked for
        // one.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()));
        // Returning RESULT_OK for the capture is what starts the upload.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        // The upload is over when its loading view stops showing, and the uploaded image must then
        // be visible.
        await(() -> home.findViewById(R.id.loading_parent).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.uploaded_image).getVisibility());
    }

    private static byte[] fetch(String key) throws Exception {
        // Appends the key to the server base URL and reads the whole body; try-with-resources
        // closes the stream.
        try (InputStream in = new URL(System.getProperty("homeassure.server") + key).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The OTP as the customer reads it: the stand-in server has no SMS and shows it in its message. */
    private String awaitOtp(String phone) {
        // The phone digits go into the regex unescaped; digits have no special meaning, so the
        // pattern matches only the message for that exact number.
        Pattern otp = Pattern.compile("OTP (\\d{4}) sent to " + phone);
        String[] found = new String[1];
        await(() -> {
            for (String t : texts(home)) {
                Matcher m = otp.matcher(t);
                // matches() requires a text to be the whole message; if several texts match, the
                // last one on screen wins.
                if (m.matches()) found[0] = m.group(1);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void awaitShown(String message) {
        // Only a view whose full text equals the message counts, not one that merely contains it.
        await(() -> texts(home).contains(message));
    }

    /** Lets the snackbar on screen run out first: the support library keeps one queued behind it by a weak reference only. */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.findViewById(id).performClick();
        await(() -> true);
    }

    private void setText(int id, String value) {
        ((TextView) home.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
