/*
 * Drives the first two steps of the sell-kit wizard, the customer form and the product list with
 * its add, search, brand, date and confirmation dialogs, as a user would. wizard() is the fragment
 * in content_fl that holds the shared SellKitFullStep, step() is the current step fragment in
 * content_holder, and dialogs are looked up by their tags; each test first sets home through
 * logIn. Refusals appear as texts in a window, so helpers first let earlier snackbars expire and
 * then wait for the new text with settle. settle advances the main looper's clock as well as
 * running it, which real spinner selection needs, since it reports a choice only after a layout
 * pass. Network steps go to the stub server, which some tests stop to force failures.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.callbacks.NamedValue;
import com.branebex.homeassure.room_db.BranebexDatabase;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellAddCustomerFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellAddProductFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellEnterKitDetailFragment;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellKitsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Selling a kit, steps 1 and 2: the wizard, the customer, the product list and its dialogs. */
@Config(qualifiers = "w411dp-h891dp")
public class SellKitStepsOneTwoTest extends JobTestSupport {

    /**
     * The tag of the add-product dialog, used by most helpers.
     */
    private static final String PRODUCT_DIALOG = "SVC_SellAddProductDetailDialogFragment";
    /**
     * Set at the start of each test through openSell, toProducts or logIn.
     */
    private SVC_HomeActivity home;

    /** A phone's spinner reports a selection after its next layout; Robolectric's would report it at once. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinners() {
        // Cleared so other test classes in the same JVM get Robolectric's immediate spinner
        // selection again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void wizardStoresTheCustomerAndRestoresItOnReturn() {
        openSell();
        View wizard = wizard().getView();
        // Jumping to the product tab before the customer is saved must be refused and must leave
        // the customer step showing.
        wizard.findViewById(R.id.add_product_tab).performClick();
        shown(R.string.u_must_complete_previous_step);
        assertTrue(step() instanceof SVC_SellAddCustomerFragment);

        fillCustomer("9876543210", "ravi@mail.com", "Karnataka", "Bengaluru", "560034");
        saveAndNext();
        settle(() -> step() instanceof SVC_SellAddProductFragment);
        // The wizard header, the action bar title and the tab backgrounds all have to switch to
        // step 2; the active tab is the only one with a background.
        assertTrue(texts(wizard).contains("Step 2 of 4"));
        assertEquals(home.getString(R.string.add_product), home.getSupportActionBar().getTitle());
        assertNotNull(wizard.findViewById(R.id.add_product_tab).getBackground());
        assertNull(wizard.findViewById(R.id.add_customer_tab).getBackground());
        // The saved customer lives in the wizard's shared SellKitFullStep, not in the step
        // fragment.
        assertEquals("Ravi Kumar", wizard().getSellKitFullStep().getCustomerData().getCustomerName());

        wizard.findViewById(R.id.add_customer_tab).performClick();
        // The pin spinner is filled only after the city is restored, so waiting for the pin text
        // means the whole form has been restored.
        settle(() -> step() instanceof SVC_SellAddCustomerFragment && texts(step().getView()).contains("560034"));
        List<String> form = texts(step().getView());
        assertTrue(form.toString(), form.containsAll(List.of("Ravi Kumar", "9876543210", "12 MG Road", "ravi@mail.com", "Karnataka", "Bengaluru")));
        // Going forward again needs no new save, because the customer is already stored.
        wizard.findViewById(R.id.add_product_tab).performClick();
        settle(() -> step() instanceof SVC_SellAddProductFragment);
    }

    @Test
    public void customerMistakesAreRefusedOneAtATimeInOrder() {
        openSell();
        View form = step().getView();
        // An empty form is refused for the name first, and each later save shows only the first
        // check that still fails.
        save(R.string.please_enter_customer_name);
        // The 5-digit contact and the domain without a dot both fail, and the placeholder entries
        // count as nothing chosen.
        fillCustomer("98765", "ravi@mail", "Select State", "Select City", "Select Pin");
        save(R.string.please_enter_contact_in_correct_format);
        type(form, R.id.contact, "9876543210");
        save(R.string.email_is_not_valid);
        // A mixed-case domain with several parts must be accepted, so the next refusal is about
        // the state.
        type(form, R.id.email, "ravi.k@Mail.Example.co.in");
        save(R.string.please_select_state);
        pick(form, R.id.state_spinner, "Tamil Nadu");
        save(R.string.please_select_city);
        pick(form, R.id.city_spinner, "Chennai");
        save(R.string.please_select_pin);
        assertTrue(step() instanceof SVC_SellAddCustomerFragment);
        // No customer is stored while any check fails.
        assertNull(wizard().getSellKitFullStep().getCustomerData());
    }

    @Test
    public void failedStateLoadShowsWhyAndLeavesTheFormFree() throws Exception {
        home = logIn("executive", "exec123", SVC_HomeActivity.class);
        StubServer.stop();
        // Room is a process-wide singleton, so an earlier test may have stored the states.
        Thread clear = new Thread(() -> BranebexDatabase.getInstance(home).stateDao().deleteAll());
        clear.start();
        clear.join();
        home.findViewById(R.id.svc_sell_kits).performClick();
        // The error text is the localized prefix followed by a colon and the failure's detail, so
        // only the prefix is matched.
        settle(() -> step() != null && texts(home).stream().anyMatch(t -> t.startsWith(home.getString(R.string.sorry_cannot_load_state_data) + ":")));
        // The loading dialog must be dismissed on failure so the form can be used.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("NormalLoadingDialog"));
    }

    @Test
    public void productsOfTwoCategoriesArePricedListedAndCheckedBeforeStepThree() throws Exception {
        toProducts();
        View list = step().getView();
        // Fridge with an invoice photo; the first price is above the catalog's and is refused.
        View fridge = startProduct("Refrigerator", "LG", "2024-03-05", "SN-1", "30000");
        // "frost" filters the catalog search down to the model picked.
        searchModel(fridge, "frost", "LG 260L Frost Free", true);
        ((RadioButton) fridge.findViewById(R.id.invoice_yes)).setChecked(true);
        takeInvoicePhoto(fridge);
        shows(window(dialog(PRODUCT_DIALOG)), home.getString(R.string.image_uploaded_successfully));
        assertEquals(View.VISIBLE, fridge.findViewById(R.id.uploaded_image).getVisibility());
        fridge.findViewById(R.id.add_btn).performClick();
        // A price of 30000 is refused by the server's price check and the dialog stays open for
        // correction.
        settle(() -> "Price too high".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(dialog(PRODUCT_DIALOG));
        type(fridge, R.id.price, "20000");
        fridge.findViewById(R.id.add_btn).performClick();
        settle(() -> dialog(PRODUCT_DIALOG) == null);
        assertEquals("Product validated successfully", ShadowToast.getTextOfLatestToast());
        // The accepted product records the id the upload returned; appended to the stub server's
        // base URL, it serves the uploaded file.
        String invoice = wizard().getSellKitFullStep().getProductList().get(0).getInvoiceImageId();
        try (InputStream in = new URL(System.getProperty("homeassure.server") + invoice).openStream()) {
            byte[] jpeg = in.readAllBytes();
            // The download must start with the two-byte JPEG signature, proving the photo bytes
            // were sent and not only a name.
            assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        }

        // Washer with a model the catalog lacks, typed over a picked row in the search dialog: pending.
        View washer = startProduct("Washing Machine", "Whirlpool", "2024-04-10", "SN-2", "15000");
        washer.findViewById(R.id.search_model_name_image).performClick();
        // Waits for the catalog rows to load before clicking the first one.
        settle(() -> dialog("SearchDialogFragment") != null && texts(dialog("SearchDialogFragment").getView()).contains("Whirlpool 7kg Semi Automatic"));
        ((RecyclerView) dialog("SearchDialogFragment").getView().findViewById(R.id.searched_list)).getChildAt(0).performClick();
        // The search dialog is still open, so searchModel does not open it again; the typed text
        // matches no row and is added as it stands, replacing the picked row.
        searchModel(washer, "Whirlpool 8kg Front Load", null, false);
        ((RadioButton) washer.findViewById(R.id.invoice_no)).setChecked(true);
        washer.findViewById(R.id.add_btn).performClick();
        settle(() -> dialog(PRODUCT_DIALOG) == null);
        assertEquals("Data sent to ops for verification", ShadowToast.getTextOfLatestToast());
        List<String> rows = texts(list);
        // Only accepted products count: 1 product, with the fridge's corrected price of 20000 as
        // coverage and 600 as the amount payable, while the washer row shows as pending.
        assertTrue(rows.toString(), rows.containsAll(List.of("Products 1", "Coverage 20000.0", "Amount Payable 600.0",
                "Product Category Refrigerator", "Model Name LG 260L Frost Free", "Purchase Date 2024-03-05", "Accepted",
                "Product Category Washing Machine", "Brand Name Whirlpool", "Model Name Whirlpool 8kg Front Load", "Pending")));

        // A pending product blocks step 3.
        save(R.string.sorry_all_product_must_be_activated);
        // Row 1 is the pending washer; its delete asks first under the "DatePickerFragment" tag.
        rowButton(1, R.id.delete_btn).performClick();
        settle(() -> dialog("DatePickerFragment") != null);
        DialogFragment confirm = dialog("DatePickerFragment");
        assertTrue(texts(confirm.getView()).contains(home.getString(R.string.are_u_sure_delete_product)));
        confirm.getView().findViewById(R.id.ok_button).performClick();
        settle(() -> !texts(list).contains("Pending"));

        View tv = startProduct("Television", "Sony", "2024-05-20", "SN-3", "40000");
        // An empty search text leaves all rows listed, so the television can be picked.
        searchModel(tv, "", "Sony Bravia 43 inch", true);
        tv.findViewById(R.id.add_btn).performClick();
        // 1800 is the fridge's 600 plus the television's premium, so the television's share is
        // 1200.
        settle(() -> dialog(PRODUCT_DIALOG) == null && texts(list).contains("Amount Payable 1800.0"));

        // Editing the fridge and pricing it again keeps it in the kit with its new premium.
        rowButton(0, R.id.edit_btn).performClick();
        // Waits until the brand appears in the dialog, meaning the edit dialog has been filled
        // from the product before the price is changed.
        settle(() -> dialog(PRODUCT_DIALOG) != null && texts(dialog(PRODUCT_DIALOG).getView()).contains("LG"));
        View edit = dialog(PRODUCT_DIALOG).getView();
        type(edit, R.id.price, "25000");
        edit.findViewById(R.id.add_btn).performClick();
        settle(() -> dialog(PRODUCT_DIALOG) == null);
        // Coverage is 25000 + 40000 = 65000, and 1950 − 1200 for the television leaves 750 as the
        // fridge's new premium, replacing its old 600 rather than adding to it.
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Products 2", "Coverage 65000.0", "Amount Payable 1950.0")));
        saveAndNext();
        settle(() -> step() instanceof SVC_SellEnterKitDetailFragment);
        // Both products are carried into step 3.
        assertEquals(2, wizard().getSellKitFullStep().getProductList().size());

        // Back on the list, Clear empties the kit itself, so it can't go on without products.
        wizard().getView().findViewById(R.id.add_product_tab).performClick();
        // Waits for the list to show both products again before clearing them.
        settle(() -> step() instanceof SVC_SellAddProductFragment && texts(step().getView()).contains("Products 2"));
        step().getView().findViewById(R.id.clear_tv).performClick();
        save(R.string.please_add_at_least_two_product);
        // Clear empties the shared product list itself, not only the displayed rows.
        assertTrue(wizard().getSellKitFullStep().getProductList().isEmpty());
    }

    @Test
    public void productMistakesTypedBrandAndTooFewCategoriesAreRefused() throws Exception {
        toProducts();
        View list = step().getView();
        list.findViewById(R.id.add_product_plus_sign).performClick();
        settle(() -> dialog(PRODUCT_DIALOG) != null
                && ((AppCompatSpinner) dialog(PRODUCT_DIALOG).getView().findViewById(R.id.product_category_spinner)).getCount() > 1);
        View d = dialog(PRODUCT_DIALOG).getView();
        // Each refused call leaves one more field wrong, so the refusals are checked in the order
        // the dialog validates them.
        refused(d, R.string.please_select_category);
        pick(d, R.id.product_category_spinner, "Television");
        refused(d, R.string.please_select_brand);
        // Choosing "Other" opens the dialog for entering a new brand.
        pick(d, R.id.brand_name_spinner, "Other");
        settle(() -> dialog("SV_SellAddNewBrandDialogFragment") != null);
        View brand = dialog("SV_SellAddNewBrandDialogFragment").getView();
        letSnackbarsExpire();
        brand.findViewById(R.id.add_brand).performClick();
        shows(window(dialog("SV_SellAddNewBrandDialogFragment")), home.getString(R.string.please_enter_brand_name_first));
        type(brand, R.id.brand_edit_text, "Onida");
        brand.findViewById(R.id.add_brand).performClick();
        settle(() -> dialog("SV_SellAddNewBrandDialogFragment") == null
                && "Onida".equals(((NamedValue) ((AppCompatSpinner) d.findViewById(R.id.brand_name_spinner)).getSelectedItem()).getName()));
        letSnackbarsExpire();
        d.findViewById(R.id.search_model_name_image).performClick();
        // A brand added by hand has no catalog, so the model search is refused and the model must
        // be typed.
        shows(window(dialog(PRODUCT_DIALOG)), home.getString(R.string.corry_u_cant_search_for_this_brand));
        refused(d, R.string.please_enter_model_name);
        type(d, R.id.search_edit_text, "Onida 32 inch");
        refused(d, R.string.please_choose_purchase_date);
        Calendar next = Calendar.getInstance();
        // Any date a year ahead is in the future whatever day the test runs.
        next.add(Calendar.YEAR, 1);
        chooseDate(d, next.get(Calendar.YEAR) + "-01-01");
        assertEquals("Sorry you can't select date in future.", ShadowToast.getTextOfLatestToast());
        // The refused future date must not be written into the field.
        assertEquals("", ((TextView) d.findViewById(R.id.purchasedate)).getText().toString());
        chooseDate(d, "2024-02-02");
        refused(d, R.string.please_enter_serial_no);
        type(d, R.id.serial_no, "SN-9");
        refused(d, R.string.please_enter_price);
        type(d, R.id.price, "0");
        // A price of 0 has its own refusal, separate from an empty price.
        refused(d, R.string.please_cehck_price);
        type(d, R.id.price, "9000");
        ((RadioButton) d.findViewById(R.id.invoice_yes)).setChecked(true);
        // Choosing to attach an invoice without uploading a photo is refused; switching to no
        // invoice lets the product in.
        refused(d, R.string.please_attach_invoice);
        ((RadioButton) d.findViewById(R.id.invoice_no)).setChecked(true);
        d.findViewById(R.id.add_btn).performClick();
        settle(() -> dialog(PRODUCT_DIALOG) == null && texts(list).contains("Brand Name Onida"));

        // One product is too few to continue.
        save(R.string.please_add_at_least_two_product);
        View tv = startProduct("Television", "Sony", "2024-05-20", "SN-3", "40000");
        searchModel(tv, "bravia", "Sony Bravia 43 inch", true);
        tv.findViewById(R.id.add_btn).performClick();
        settle(() -> dialog(PRODUCT_DIALOG) == null);
        // Two products of the same category are refused; they must span two categories.
        save(R.string.added_products_must_be_of_two_category);

        // An invoice photo that can't be uploaded offers a retry and keeps the product out.
        View fridge = startProduct("Refrigerator", "LG", "2024-05-21", "SN-4", "9000");
        searchModel(fridge, "single", "LG 190L Single Door", true);
        type(fridge, R.id.price, "30000");
        ((RadioButton) fridge.findViewById(R.id.invoice_no)).setChecked(true);
        fridge.findViewById(R.id.add_btn).performClick();
        // The server refuses 30000 first, so that refusal's message has been shown once before the
        // server is stopped.
        settle(() -> "Price too high".equals(ShadowToast.getTextOfLatestToast()));
        type(fridge, R.id.price, "9000");
        StubServer.stop();
        // a price check that can't reach the server says so, without the earlier refusal
        letSnackbarsExpire();
        fridge.findViewById(R.id.add_btn).performClick();
        shows(window(dialog(PRODUCT_DIALOG)), "Validating product failed");
        ((RadioButton) fridge.findViewById(R.id.invoice_yes)).setChecked(true);
        takeInvoicePhoto(fridge);
        // The failure is shown as a message ending in the fixed text, after a detail that varies.
        settle(() -> texts(window(dialog(PRODUCT_DIALOG))).stream().anyMatch(t -> t.endsWith(" : Image uploading failed")));
        // The retry link becomes visible after a failed upload.
        assertEquals(View.VISIBLE, fridge.findViewById(R.id.upload_tv).getVisibility());
        // The add button now asks for the upload before anything else, so the product stays out of
        // the kit.
        refused(fridge, R.string.please_upload_invoice_image_first);
    }

    // ---- driving the screens as a user would ----

    private void openSell() {
        home = logIn("executive", "exec123", SVC_HomeActivity.class);
        home.findViewById(R.id.svc_sell_kits).performClick();
        // The state spinner is filled asynchronously; more than one entry means the states have
        // loaded.
        settle(() -> step() instanceof SVC_SellAddCustomerFragment
                && ((AppCompatSpinner) step().getView().findViewById(R.id.state_spinner)).getCount() > 1);
    }

    private void toProducts() {
        openSell();
        // A valid customer, so the save moves on to the product step.
        fillCustomer("9876543210", "ravi@mail.com", "Maharashtra", "Pune", "411038");
        saveAndNext();
        settle(() -> step() instanceof SVC_SellAddProductFragment);
    }

    private void fillCustomer(String contact, String email, String state, String city, String pin) {
        View form = step().getView();
        type(form, R.id.customer_name, "Ravi Kumar");
        type(form, R.id.contact, contact);
        type(form, R.id.address, "12 MG Road");
        type(form, R.id.email, email);
        pick(form, R.id.state_spinner, state);
        pick(form, R.id.city_spinner, city);
        pick(form, R.id.pin_spinner, pin);
    }

    /** Opens the product dialog and fills all but the model and invoice. */
    private View startProduct(String category, String brand, String date, String serial, String price) {
        step().getView().findViewById(R.id.add_product_plus_sign).performClick();
        settle(() -> dialog(PRODUCT_DIALOG) != null);
        View d = dialog(PRODUCT_DIALOG).getView();
        // Each pick waits for its option to appear, so the brand list can load after the category
        // is chosen.
        pick(d, R.id.product_category_spinner, category);
        pick(d, R.id.brand_name_spinner, brand);
        chooseDate(d, date);
        type(d, R.id.serial_no, serial);
        type(d, R.id.price, price);
        return d;
    }

    /** Searches the models, filters by the typed text, then picks the one row or adds the typed text. */
    private void searchModel(View d, String typed, String model, boolean pickRow) {
        // Opens the search only if it is not already open, so a caller can pick a row and then
        // type over it in one session.
        if (dialog("SearchDialogFragment") == null) d.findViewById(R.id.search_model_name_image).performClick();
        settle(() -> dialog("SearchDialogFragment") != null);
        View search = dialog("SearchDialogFragment").getView();
        type(search, R.id.search_text, typed);
        RecyclerView found = search.findViewById(R.id.searched_list);
        if (pickRow) {
            settle(() -> texts(found).contains(model));
            // The row clicked is the child whose text matches the model; rows and texts come in
            // the same order.
            found.getChildAt(texts(found).indexOf(model)).performClick();
        } else {
            // No rows left means the typed text matches nothing in the catalog.
            settle(() -> found.getChildCount() == 0);
        }
        search.findViewById(R.id.add_item).performClick();
        settle(() -> dialog("SearchDialogFragment") == null);
        // With no model given, the field must hold the typed text as added.
        assertEquals(model == null ? typed : model, ((TextView) d.findViewById(R.id.search_edit_text)).getText().toString());
    }

    private void chooseDate(View d, String date) {
        d.findViewById(R.id.date_chooser_image).performClick();
        settle(() -> dialog("DatePickerFragment") != null);
        DatePickerDialog picker = (DatePickerDialog) dialog("DatePickerFragment").getDialog();
        String[] ymd = date.split("-");
        // Months are zero-based in the picker, so "2024-03-05" becomes updateDate(2024, 2, 5).
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker must be gone before the next field is filled.
        settle(() -> dialog("DatePickerFragment") == null);
    }

    /** Robolectric has no camera: a camera app is registered, and it writes a real JPEG where the app asked. */
    private void takeInvoicePhoto(View d) throws Exception {
        // Clears earlier snackbars so the upload's own message can be found.
        letSnackbarsExpire();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        // Registering an activity for the capture intent lets the app find a camera app to start.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        d.findViewById(R.id.upload_images).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        // The app names its output file in EXTRA_OUTPUT; only the file name is taken from it.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written into the app's external Pictures directory under that name, so the
        // app finds it there when the result arrives.
        try (OutputStream out = new FileOutputStream(new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            // A 64×48 black image is enough to produce real JPEG bytes for the upload.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // RESULT_OK with no data, because the photo has already been written to the output file.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    private void refused(View d, int message) {
        letSnackbarsExpire();
        d.findViewById(R.id.add_btn).performClick();
        // The refusal shows inside the dialog's window, not the activity's.
        shows(window(dialog(PRODUCT_DIALOG)), home.getString(message));
    }

    private View rowButton(int row, int id) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // is scrolled to the top.
        return ((RecyclerView) step().getView().findViewById(R.id.added_product_rcv)).getChildAt(row).findViewById(id);
    }

    private SVC_SellKitsFragment wizard() {
        return (SVC_SellKitsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_fl);
    }

    private Fragment step() {
        // Whatever step fragment the wizard is showing; null before the wizard is opened.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_holder);
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View window(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    private void pick(View root, int spinnerId, String name) {
        AppCompatSpinner spinner = root.findViewById(spinnerId);
        // Waits until the option exists before selecting it, because spinner data loads
        // asynchronously.
        settle(() -> index(spinner, name) >= 0);
        spinner.setSelection(index(spinner, name));
        // Real spinner selection reports only after layout, so the selected item is awaited, not
        // assumed.
        settle(() -> name.equals(((NamedValue) spinner.getSelectedItem()).getName()));
    }

    /** The last match: the server's brands hold an "Other" too, and the app adds its own at the end. */
    private static int index(AppCompatSpinner spinner, String name) {
        // Searching from the end returns the app's own "Other" entry, which it adds at the end,
        // rather than the server's.
        for (int i = spinner.getCount() - 1; i >= 0; i--) {
            if (name.equals(((NamedValue) spinner.getItemAtPosition(i)).getName())) return i;
        }
        return -1;
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private void saveAndNext() {
        step().getView().findViewById(R.id.save_next).performClick();
    }

    /**
     * A save that is expected to fail; the refusal's text is awaited in the activity window.
     */
    private void save(int refusal) {
        letSnackbarsExpire();
        saveAndNext();
        shown(refusal);
    }

    private void shown(int message) {
        shows(home.getWindow().getDecorView(), home.getString(message));
    }

    private void shows(View root, String text) {
        settle(() -> texts(root).contains(text));
    }

    /**
     * The support library keeps a snackbar waiting behind a shown one by a weak reference only, so
     * the JVM's frequent collections can drop it: the shown one is let run out first.
     */
    private static void letSnackbarsExpire() {
        // Four seconds of looper time let a shown snackbar run out before the next one is wanted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Like await, but lets the clock run too, so layout passes, spinner callbacks and animations happen. */
    private void settle(BooleanSupplier condition) {
        for (int tries = 0; ; tries++) {
            // Each pass advances the looper's clock by 50 ms, so delayed posts such as layout,
            // spinner callbacks and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            // After about 1500 passes, about 75 seconds of looper time and at least 15 seconds of
            // real time, the test fails and lists the texts on screen.
            if (tries > 1500) throw new AssertionError("timed out: " + texts(home));
            // A 10 ms real pause lets background threads, such as network calls to the stub
            // server, make progress between passes.
            LockSupport.parkNanos(10_000_000);
        }
    }
}
