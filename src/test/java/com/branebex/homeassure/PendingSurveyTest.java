/*
 * Drives the surveyor's pending-kits screens end to end. Kits are first sold on the server through
 * JobTestSupport. The test then logs in as the surveyor, opens the pending tab and works the
 * product listing and survey dialogs by clicking views. The camera is faked by registering capture
 * intents and writing files where the app asked. The tests cover a full survey that takes a kit
 * off the pending list, the checks that block incomplete surveys, discarding a survey, and the
 * errors shown when the kit was already verified, when uploads fail with the server down, and when
 * loading fails. Results are read from on-screen texts, toasts, adapter items and kit status
 * fetched from the server.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branebex.homeassure.activities.Surveyor_HomeActivity;
import com.branebex.homeassure.custom_view.QuestionAnswerLayout;
import com.branebex.homeassure.pojos.SVR_KitDetailsItem;
import com.branebex.homeassure.svr_home_activity_root.svr_pending_verified.svr_pending.SVRPendingProductListingDetailsAdapter;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

public class PendingSurveyTest extends JobTestSupport {

    /**
     * Used only to fetch uploaded media back from the server.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Written as the recorded video, then compared with what the server returns for its upload.
     */
    private static final byte[] VIDEO = "a short clip".getBytes();
    /**
     * Set by openPendingTab. Most helpers read it.
     */
    private Surveyor_HomeActivity home;
    /**
     * Becomes true after the first permission grant, so later captures in the same test skip the
     * grant step.
     */
    private boolean granted;

    @Test
    public void surveyingEachProductOfAKitVerifiesItAndTakesItOffThePendingList() throws Exception {
        // Two kits are sold so the pending list starts with two rows. Only the first kit's id is
        // kept.
        int kit = sellKitOnServer("Ravi Kumar", "9876543210", "HA-1001", false, 12, 22);
        sellKitOnServer("Sunita Desai", "9123456780", "HA-1002", false, 31, 41);
        openPendingTab();
        // On failure, the message lists every text on screen.
        assertEquals(texts(home).toString(), 2, kitRows().getAdapter().getItemCount());
        DialogFragment listing = openKit("Ravi Kumar");
        List<String> shown = texts(row(productRows(listing), 0));
        shown.addAll(texts(row(productRows(listing), 1)));
        // Texts from both product rows are pooled, so each name needs to appear in only one row.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Refrigerator", "LG", "LG 260L Frost Free", "Washing Machine", "Samsung", "Pending", "Start Survey")));

        answer(listing, 0, true);
        assertTrue(texts(row(productRows(listing), 0)).containsAll(Arrays.asList("Complete", "View")));
        // Question 2 holds the video's reference id after upload. Fetching it must return the same
        // bytes.
        assertEquals(new String(VIDEO), media(items(listing).get(0).getQuestions().get(2).getAnsweredValue()));
        // Rejecting the second product gives one accepted and one rejected product in the
        // submission.
        answer(listing, 1, false);
        listing.getView().findViewById(R.id.submit_tv).performClick();
        // The listing dialog closes once the submission succeeds.
        await(() -> !listing.isAdded());
        assertEquals(home.getString(R.string.all_survey_completed_successfully), ShadowToast.getTextOfLatestToast());
        // The list reloads asynchronously, so this waits for one remaining row.
        await(() -> kitRows().getAdapter().getItemCount() == 1);
        assertTrue(texts(row(kitRows(), 0)).contains("Sunita Desai"));
        assertEquals(10, kitStatus(kit)); // partially activated: one product accepted, one rejected
    }

    @Test
    public void aSurveyIsSubmittedOnlyWhenEveryQuestionAndEveryProductIsAnswered() throws Exception {
        int kit = sellKitOnServer("Ravi Kumar", "9876543210", "HA-1001", false, 12, 22);
        openPendingTab();
        DialogFragment listing = openKit("Ravi Kumar");
        DialogFragment survey = startSurvey(listing, 0);
        // Submitting with nothing answered is refused, with the message shown in the survey
        // dialog.
        survey.getView().findViewById(R.id.submit_tv).performClick();
        await(() -> shows(survey, home.getString(R.string.sorry_u_cant_submit_without_complete)));
        List<QuestionAnswerLayout> rows = questionRows(survey);
        capture(rows.get(2), MediaStore.ACTION_VIDEO_CAPTURE, VIDEO);
        capture(rows.get(1), MediaStore.ACTION_IMAGE_CAPTURE, null);
        SVR_KitDetailsItem item = items(listing).get(0);
        // Uploads finish asynchronously, so this waits until both media questions report answered.
        await(() -> item.getQuestions().get(1).isAnswered() && item.getQuestions().get(2).isAnswered());
        survey.getView().findViewById(R.id.submit_tv).performClick();
        // With every question answered but no acceptance choice made, a different refusal appears.
        await(() -> shows(survey, "Sorry u can't submit without choosing, Does the customer accept this product for cover?"));
        survey.getView().findViewById(R.id.acceptance_checkbox_accept).performClick();
        survey.getView().findViewById(R.id.submit_tv).performClick();
        // A complete survey closes its dialog.
        await(() -> !survey.isAdded());

        listing.getView().findViewById(R.id.submit_tv).performClick();
        // The second product is still unsurveyed, so the listing refuses to submit.
        await(() -> shows(listing, home.getString(R.string.you_must_complete_all_product_survey)));
        assertEquals(8, kitStatus(kit));
        listing.getView().findViewById(R.id.cancel_tv).performClick();
        // The discard confirmation is looked up by the fragment tag the app gives it.
        DialogFragment confirm = dialog("DatePickerFragment");
        await(() -> shows(confirm, home.getString(R.string.are_u_sure_want_to_discard_this_survey)));
        confirm.getView().findViewById(R.id.ok_button).performClick();
        // Confirming the discard closes the listing.
        await(() -> !listing.isAdded());
    }

    @Test
    public void failedSubmissionsUploadsAndLoadsAreShown() throws Exception {
        int kit = sellKitOnServer("Ravi Kumar", "9876543210", "HA-1001", false, 12, 22);
        openPendingTab();
        DialogFragment listing = openKit("Ravi Kumar");
        answer(listing, 0, true);
        answer(listing, 1, true);
        // The kit becomes verified on the server while the app still shows it pending.
        surveyKitOnServer(kit, true, false); // another surveyor is first
        listing.getView().findViewById(R.id.submit_tv).performClick();
        await(() -> shows(listing, "Kit " + kit + " is already verified"));
        // The listing stays open after a refused submission.
        assertTrue(listing.isAdded());

        // With the server gone, a new recording fails to upload and leaves a retry link, which sends it again.
        StubServer.stop();
        DialogFragment survey = startSurvey(listing, 0);
        // Taken before the capture so the same view can be checked after each upload attempt.
        View retry = questionRows(survey).get(2).findViewById(R.id.upload_tv_parent);
        capture(questionRows(survey).get(2), MediaStore.ACTION_VIDEO_CAPTURE, VIDEO);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("Video uploading failed"));
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Reset so the next wait sees only a toast raised by the retry.
        ShadowToast.reset();
        retry.performClick();
        // The link hides as soon as it is clicked, before the new attempt ends.
        assertEquals(View.GONE, retry.getVisibility());
        // The retry fails too with the server down, bringing back a toast and the link.
        await(() -> ShadowToast.getTextOfLatestToast() != null && retry.getVisibility() == View.VISIBLE);

        // A new home activity with the server still stopped, so opening the second tab fails to
        // load kits.
        Surveyor_HomeActivity again = Robolectric.buildActivity(Surveyor_HomeActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.navigation)).getChildAt(0)).getChildAt(1).performClick();
        await(() -> texts(again).contains("Sorry pending kits data loading failed"));
    }

    // ---- the surveyor's screens ----

    private void openPendingTab() {
        home = logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        // The navigation view's first child holds the tab items. Index 1 is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.navigation)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // Needs home's package manager, so it runs after login.
        installCamera();
        // Waits until the kit list has laid out at least one row.
        await(() -> kitRows() != null && kitRows().getChildCount() > 0);
    }

    private RecyclerView kitRows() {
        return home.findViewById(R.id.sold_kits_rcv);
    }

    private DialogFragment openKit(String customer) {
        for (int i = 0; i < kitRows().getAdapter().getItemCount(); i++) {
            // Every row showing the customer is clicked. The loop does not stop at the first
            // match.
            if (texts(row(kitRows(), i)).contains(customer)) row(kitRows(), i).performClick();
        }
        DialogFragment listing = dialog("SVC_SoldKitsProductsDetailsDialogFragment");
        // Products load asynchronously after the dialog opens.
        await(() -> productRows(listing).getChildCount() > 0);
        return listing;
    }

    /** The list's row at that position, scrolled to as a person would. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the row. findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private DialogFragment dialog(String tag) {
        // Fragment transactions run asynchronously, so the dialog may not be registered yet.
        await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerView productRows(DialogFragment listing) {
        return listing.getView().findViewById(R.id.sold_item_product_details_rcv);
    }

    private static List<SVR_KitDetailsItem> items(DialogFragment listing) {
        // Cast to reach the adapter's items, the objects whose questions record the answers.
        return ((SVRPendingProductListingDetailsAdapter) productRows(listing).getAdapter()).getItems();
    }

    private DialogFragment startSurvey(DialogFragment listing, int product) {
        // The row's survey button opens the survey dialog for that product.
        row(productRows(listing), product).findViewById(R.id.view_or_survey_tv).performClick();
        DialogFragment survey = dialog("SVRSurveyDialog");
        // The dialog's view exists only after its view has been created.
        await(() -> survey.getView() != null);
        return survey;
    }

    /** Answers every question of the product, accepting or rejecting it (the box ticked only when accepted), and submits. */
    private void answer(DialogFragment listing, int product, boolean accept) throws IOException {
        DialogFragment survey = startSurvey(listing, product);
        List<QuestionAnswerLayout> rows = questionRows(survey);
        if (accept) rows.get(0).findViewById(R.id.check_box).performClick();
        capture(rows.get(2), MediaStore.ACTION_VIDEO_CAPTURE, VIDEO);
        capture(rows.get(1), MediaStore.ACTION_IMAGE_CAPTURE, null);
        SVR_KitDetailsItem item = items(listing).get(product);
        await(() -> item.getQuestions().get(1).isAnswered() && item.getQuestions().get(2).isAnswered());
        // The acceptance choice is made only after both media answers are in.
        survey.getView().findViewById(accept ? R.id.acceptance_checkbox_accept : R.id.acceptance_checkbox_reject).performClick();
        survey.getView().findViewById(R.id.submit_tv).performClick();
        await(() -> !survey.isAdded());
    }

    private static boolean shows(DialogFragment dialog, String text) {
        // A dialog has its own window, so texts are collected from it rather than from the
        // activity.
        return texts(dialog.getDialog().getWindow().getDecorView()).contains(text);
    }

    private static List<QuestionAnswerLayout> questionRows(DialogFragment survey) {
        List<QuestionAnswerLayout> rows = new ArrayList<>();
        ViewGroup container = survey.getView().findViewById(R.id.view_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only QuestionAnswerLayout children are kept, in order, so index 1 is the photo
            // question and 2 the video one.
            if (container.getChildAt(i) instanceof QuestionAnswerLayout) rows.add((QuestionAnswerLayout) container.getChildAt(i));
        }
        return rows;
    }

    // ---- the camera, as Android hands it back ----

    private void installCamera() {
        PackageManager pm = home.getPackageManager();
        // Reports a camera present on the device.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.camera";
            info.activityInfo.name = "com.example.camera.Capture";
            // Registers a handler for both capture actions so their intents resolve to an
            // activity.
            shadowOf(pm).addResolveInfoForIntent(new Intent(action), info);
        }
    }

    /**
     * Taps the question's camera icon (granting the permission the first time it is asked for);
     * the camera app writes its file where the app asked and returns RESULT_OK. Null bytes make a
     * small photo.
     */
    private void capture(QuestionAnswerLayout row, String action, byte[] bytes) throws IOException {
        row.findViewById(R.id.upload_images).performClick();
        // The permission request raised by the click, or null if none was made.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        if (!granted && asked != null) {
            granted = true;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // Each 0 is PackageManager.PERMISSION_GRANTED, one entry for each of the two requested
            // permissions.
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        while (started != null && started.getAction().endsWith("REQUEST_PERMISSIONS")) started = shadowOf(home).getNextStartedActivity();
        assertNotNull("no capture started", started);
        assertEquals(action, started.getAction());
        Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app must already have created the file under its external Pictures folder, named by
        // the output URI's last segment.
        File path = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        assertTrue(path.exists());
        try (OutputStream file = new FileOutputStream(path)) {
            if (bytes == null) {
                // Null bytes give a 64×48 bitmap compressed to JPEG at quality 90.
                Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                photo.eraseColor(0xff3366cc);
                photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
            } else {
                file.write(bytes);
            }
        }
        // RESULT_OK arrives with an empty Intent, so the app must read the file from the path it
        // chose.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, new Intent());
    }

    // ---- the stand-in server ----

    /** The uploaded file as the server hands it out at GET /<referenceid>. */
    private static String media(String referenceId) throws IOException {
        // The reference id is appended directly to the base URL.
        Request request = new Request.Builder().url(System.getProperty("homeassure.server") + referenceId).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static int kitStatus(int kit) throws IOException {
        // Status comes from the surveyor's kits list on the server.
        for (JsonElement k : serverCall(serverToken("surveyor", "survey123"), "kits", null).getAsJsonObject("data").getAsJsonArray("results")) {
            if (k.getAsJsonObject().get("id").getAsInt() == kit) return k.getAsJsonObject().get("status").getAsInt();
        }
        // -1 when the kit is not in the list.
        return -1;
    }
}
