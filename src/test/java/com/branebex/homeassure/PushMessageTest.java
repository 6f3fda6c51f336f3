/*
 * Sells a kit up to two pending products, then delivers push messages through the app's Firebase
 * messaging service and its FCMPayloadHandlerService, and checks the notification, the toast, the
 * product rows and the is_used flag stored for each payload. Each payload's uniquekey is a
 * product's unique id taken from the wizard's shared product list, which is how a decision finds
 * its product. push creates the payload service once and reuses it for every later message in the
 * test. Database reads go through used on another thread, and the product rows through assertRow,
 * which scrolls them into view first.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.callbacks.NamedValue;
import com.branebex.homeassure.fcm.BranebexFirebaseMessagingService;
import com.branebex.homeassure.fcm.FCMPayloadHandlerService;
import com.branebex.homeassure.pojos.sellkitspojos.Product;
import com.branebex.homeassure.room_db.BranebexDatabase;
import com.branebex.homeassure.svc_home_activity_root.fragments.SVC_SellKitsFragment;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Push messages about products the price check left pending, delivered through the messaging stand-in. */
@Config(qualifiers = "w360dp-h760dp")
public class PushMessageTest extends JobTestSupport {

    /**
     * Set by sellTwoPendingProducts; every later helper reads its fragments and views from it.
     */
    private SVC_HomeActivity home;
    /**
     * Created on the first push and kept, so each later message is a new start command on the same
     * service instance.
     */
    private ServiceController<FCMPayloadHandlerService> payloadService;

    @Test
    public void decisionsOnPendingProductsReachTheProductList() {
        List<Product> products = sellTwoPendingProducts();
        // The first product added is the fridge and the second the television, in the order
        // sellTwoPendingProducts adds them.
        String fridge = products.get(0).getUniqueId(), tv = products.get(1).getUniqueId();

        // A result of 1 accepts the fridge with the catalog model, price, premium and coverage
        // given in the payload.
        push("{\"uniquekey\":\"" + fridge + "\",\"result\":1,\"bid\":7,\"bname\":\"LG\",\"pid\":13,\"pname\":\"LG 190L Single Door\","
                + "\"pprice\":15000,\"ppremium\":450,\"pcoverage\":15000,\"reason\":\"Verified by ops\"}", null);
        // Android keeps the notification the messaging service posted, so the first one in the
        // manager is this decision.
        Notification shown = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Product LG 190L Single Door  accepted", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("homeassure_default_channel", shown.getChannelId());
        await(() -> "A product was just updated".equals(ShadowToast.getTextOfLatestToast()));
        // Once accepted, the fridge alone counts: 1 product, its pcoverage of 15000 as coverage
        // and its ppremium of 450 as the amount payable.
        assertTrue(texts(home).containsAll(Arrays.asList("Products 1", "Coverage 15000.0", "Amount Payable 450.0")));
        assertRow(0, "Model Name LG 190L Single Door", "Accepted", "Verified by ops");

        // The seller steps back to the customer form; the second decision arrives, as a notification body.
        home.findViewById(R.id.add_customer_tab).performClick();
        await(() -> home.findViewById(R.id.customer_name) != null);
        // Reset so a toast from the first decision cannot satisfy the check that no toast follows
        // the second.
        ShadowToast.reset();
        // This message has no data map, only a notification body, and result 2 rejects the
        // television.
        push(null, "{\"uniquekey\":\"" + tv + "\",\"result\":2,\"msg\":\"Sony Home 40 is not covered\",\"reason\":\"Model not covered\"}");
        // Waits until the row exists with is_used 0 (used returns -1 while no row exists): the
        // payload is stored, but it is not applied while the customer step is showing.
        await(() -> used(tv) == 0);
        assertNull(ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.add_product_tab).performClick();
        // Going back to the product step applies the stored decision, which brings the toast.
        await(() -> "A product was just updated".equals(ShadowToast.getTextOfLatestToast()));
        assertRow(1, "Model Name Sony Home 40", "Rejected", "Model not covered");
        // The rejected television does not add to the count, which stays at the fridge's 1.
        assertTrue(texts(home).contains("Products 1"));
        // By now both stored payloads are marked used.
        await(() -> used(fridge) == 1 && used(tv) == 1);
    }

    @Test
    public void payloadsThatCannotBeStoredOrMatchedChangeNothing() {
        // Only the fridge's id is needed; the keys below are built from it.
        String fridge = sellTwoPendingProducts().get(0).getUniqueId();
        ShadowToast.reset();
        // No unique key: Room refuses the row, and the failed insert is not handed on as an empty payload.
        push("{\"result\":1,\"pname\":\"LG 190L Single Door\"}", null);
        // A key that is no product in this kit is stored and handed on, but applies to nothing.
        push("{\"uniquekey\":\"" + fridge + "x\",\"result\":1,\"pname\":\"LG 190L Single Door\",\"pcoverage\":9000}", null);
        // Waits for the mismatched key's payload to be stored and marked used, even though it
        // matches no product.
        await(() -> used(fridge + "x") == 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The list keeps the typed model and its pending state, and no product is counted.
        assertRow(0, "Model Name LG Cool 215L", "Pending");
        assertTrue(texts(home).contains("Products 0"));
    }

    /** Logs in, fills the customer step and adds two products with typed models, which the price check leaves pending. */
    private List<Product> sellTwoPendingProducts() {
        // logIn comes from the shared test support and hands back the started home activity.
        home = logIn("executive", "exec123", SVC_HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.svc_sell_kits);
        // Waits for more than one state entry, so the list has been loaded and holds more than its
        // first row.
        await(() -> home.findViewById(R.id.state_spinner) != null && ((AdapterView<?>) home.findViewById(R.id.state_spinner)).getCount() > 1);
        ((TextView) home.findViewById(R.id.customer_name)).setText("Ravi Kumar");
        ((TextView) home.findViewById(R.id.contact)).setText("9876512345");
        ((TextView) home.findViewById(R.id.address)).setText("12 MG Road");
        ((TextView) home.findViewById(R.id.email)).setText("ravi@mail.com");
        pick(home.findViewById(R.id.state_spinner), "Karnataka");
        pick(home.findViewById(R.id.city_spinner), "Bengaluru");
        pick(home.findViewById(R.id.pin_spinner), "560001");
        home.findViewById(R.id.save_next).performClick();
        // The plus sign exists only once the product step is shown, which means the customer step
        // was accepted.
        await(() -> home.findViewById(R.id.add_product_plus_sign) != null);
        addPendingProduct("Refrigerator", "LG", "LG Cool 215L");
        addPendingProduct("Television", "Sony", "Sony Home 40");
        // The check covers row 0; both products must show as pending before any push arrives.
        assertRow(0, "Pending");
        // Returns the wizard's own product list, whose unique ids the pushes use as keys.
        return ((SVC_SellKitsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_fl)).getSellKitFullStep().getProductList();
    }

    private void addPendingProduct(String category, String brand, String model) {
        home.findViewById(R.id.add_product_plus_sign).performClick();
        // The dialog fragment is added and then inflated, so both its presence and its view are
        // awaited.
        await(() -> dialog() != null && dialog().getView() != null);
        View d = dialog().getView();
        // The category and brand spinners fill asynchronously; more than one entry means their
        // data has arrived.
        await(() -> ((AdapterView<?>) d.findViewById(R.id.product_category_spinner)).getCount() > 1
                && ((AdapterView<?>) d.findViewById(R.id.brand_name_spinner)).getCount() > 1);
        pick(d.findViewById(R.id.product_category_spinner), category);
        pick(d.findViewById(R.id.brand_name_spinner), brand);
        ((TextView) d.findViewById(R.id.search_edit_text)).setText(model);
        d.findViewById(R.id.date_chooser_image).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("DatePickerFragment") != null);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DatePickerFragment")).getDialog();
        // The month argument is zero-based, so 0 sets 15 January 2024.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ((TextView) d.findViewById(R.id.purchasedate)).length() > 0);
        ((TextView) d.findViewById(R.id.serial_no)).setText("SN-" + model.hashCode());
        ((TextView) d.findViewById(R.id.price)).setText("15000");
        // invoice_no is the radio choice for having no invoice, so no photo is needed.
        d.findViewById(R.id.invoice_no).performClick();
        d.findViewById(R.id.add_btn).performClick();
        await(() -> dialog() == null);
        // This toast is the app's sign that the product was added as pending rather than accepted.
        assertEquals("Data sent to ops for verification", ShadowToast.getTextOfLatestToast());
    }

    /** Hands a message to the app's messaging service, then runs the service start it asks for, as Android would. */
    private void push(String data, String notificationBody) {
        BranebexFirebaseMessagingService messaging = Robolectric.buildService(BranebexFirebaseMessagingService.class).create().get();
        // The id is made unique per message with the nano clock; a null data argument delivers a
        // message with no data map, as the second test push needs.
        FirebaseMessagingService.deliverMessage(messaging, "msg-" + System.nanoTime(),
                data == null ? null : Collections.singletonMap("payload", data), notificationBody);
        // The payload service is built once; afterwards only its start command is repeated.
        if (payloadService == null) payloadService = Robolectric.buildService(FCMPayloadHandlerService.class).create();
        // Takes the intent that the messaging service started and hands it to the payload service
        // with start id 1, the way Android would deliver the start.
        payloadService.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
        try {
            Thread.sleep(300); // the insert runs on an io thread; its result then waits on the main looper
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Only lets await do whatever it runs before checking, since the condition is always true.
        await(() -> true);
    }

    /** is_used of the payload stored for the key, or -1 when none is; read off the main thread as Room requires. */
    private static int used(String key) {
        // Runs on the common fork-join pool and blocks until the value is back, so the test thread
        // is never the one querying Room.
        return CompletableFuture.supplyAsync(() -> {
            try (Cursor row = BranebexDatabase.getInstance(RuntimeEnvironment.getApplication())
                    .query("SELECT is_used FROM fcm_payload WHERE uniquekey = ?", new Object[]{key})) {
                // An absent row gives -1, which lets tests tell "not stored" from "stored but not
                // used" (0).
                return row.moveToFirst() ? row.getInt(0) : -1;
            }
        }).join();
    }

    private DialogFragment dialog() {
        // The add-product dialog is found by its tag; null means it has closed.
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SVC_SellAddProductDetailDialogFragment");
    }

    /** Checks the texts of the product row at the position, scrolled into view. */
    private void assertRow(int position, String... shown) {
        RecyclerView list = home.findViewById(R.id.added_product_rcv);
        // A RecyclerView only creates holders for rows on screen, so the row is scrolled to and
        // its holder awaited.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        List<String> row = texts(list.findViewHolderForAdapterPosition(position).itemView);
        // containsAll lets the caller name only the texts that matter, in any order.
        assertTrue(row.toString(), row.containsAll(Arrays.asList(shown)));
    }

    private static void pick(View spinner, String name) {
        AdapterView<?> s = (AdapterView<?>) spinner;
        for (int i = 0; i < s.getCount(); i++) {
            // Items are matched by NamedValue name; the first match is taken.
            if (((NamedValue) s.getItemAtPosition(i)).getName().equals(name)) {
                s.setSelection(i);
                await(() -> true);
                return;
            }
        }
        // Failing loudly here tells a missing option apart from a later assertion failing on the
        // wrong selection.
        throw new AssertionError(name + " not offered");
    }
}
