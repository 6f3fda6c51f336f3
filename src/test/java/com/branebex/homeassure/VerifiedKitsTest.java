/*
 * Drives the surveyor's verified-kits screen against the in-process stub server. Each test logs in
 * as the surveyor and opens the list, then checks one of these: row text, the sort and duration
 * spinners, the search box, the product dialog, or the failure message shown when the server is
 * stopped first. The @Before hook runs before any screen opens and keeps the id returned by
 * sellKitOnServer, which the survey test later searches for. openVerifiedKits must run before
 * rows(boolean), pick or search, since they read the home and list fields it sets.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.branebex.homeassure.activities.Surveyor_HomeActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Meera Iyer (surveyor) verified the seed's four kits: Farah Khan's today (activated), Gopal Nair's
 * 20 days ago (partly activated), Irene DSouza's 100 days ago (rejected) and Jatin Mehta's 400 days
 * ago (activated). Ravi Kumar's kit, a fridge with its invoice and a washer, is sold today.
 */
public class VerifiedKitsTest extends JobTestSupport {

    /**
     * Set by openVerifiedKits; null until a test calls it.
     */
    Surveyor_HomeActivity home;
    RecyclerView list;
    int raviKit;

    @Before
    public void sellRaviAKit() throws Exception {
        raviKit = sellKitOnServer("Ravi Kumar", "9000000001", "HA-1001", true, 12, 22);
    }

    private void openVerifiedKits(boolean serverUp) {
        home = logIn("surveyor", "survey123", Surveyor_HomeActivity.class);
        // Stopping after login but before the click lets login succeed while the list load fails,
        // so the last wait looks for the error text instead of rows.
        if (!serverUp) StubServer.stop();
        home.findViewById(R.id.verified_kits).performClick();
        // Until the click takes effect, findViewById gives null for the list, so its appearance is
        // awaited before it is read.
        await(() -> home.findViewById(R.id.sold_kits_rcv) != null);
        list = home.findViewById(R.id.sold_kits_rcv);
        // Each test starts only once data has arrived or, with the server down, once the failure
        // text is on screen.
        await(() -> serverUp ? list.getAdapter().getItemCount() > 0 : texts(home).contains("Sorry verified kits data loading failed"));
    }

    /** Each row of a list as it binds it, whether scrolled into view or not. */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Creating and binding a fresh holder per position through the adapter also reads rows
            // that have no attached child on screen; these holders are never added to the list.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** Each listed kit's text; only the customer name unless full. */
    private List<String> rows(boolean full) {
        List<String> out = new ArrayList<>();
        // Full text joins every text of the row with spaces, giving lines such as "Products 2
        // <date> Customer Name Farah Khan ... Status Activated".
        for (View row : rows(list)) out.add(full ? String.join(" ", texts(row)) : ((TextView) row.findViewById(R.id.c_name_value)).getText().toString());
        return out;
    }

    private void pick(int spinner, int position) {
        ((Spinner) home.findViewById(spinner)).setSelection(position);
        await(() -> true);
    }

    private void search(String text) {
        ((TextView) home.findViewById(R.id.svc_search_edit_text)).setText(text);
        home.findViewById(R.id.svc_search_image).performClick();
        await(() -> true);
    }

    @Test
    public void verifiedKitsAreListedWithTheirOutcomesSortedAndFiltered() {
        openVerifiedKits(true);
        // Default order puts the oldest sale first: 400, 100, 20, then 0 days ago. Dates are built
        // from LocalDate.now() because the server dates seed kits by their days-ago count when it
        // starts, so the strings hold on any day.
        assertEquals(Arrays.asList(
                "Products 2 " + LocalDate.now().minusDays(400) + " Customer Name Jatin Mehta Contact 9845045678 Address 21 Park Lane Kit Serial 1004 Status Activated",
                "Products 2 " + LocalDate.now().minusDays(100) + " Customer Name Irene DSouza Contact 9845034567 Address 9 Hill Street Kit Serial 1003 Status Rejected",
                "Products 2 " + LocalDate.now().minusDays(20) + " Customer Name Gopal Nair Contact 9845023456 Address 4 Lake View Kit Serial 1002 Status Partially Activated",
                "Products 2 " + LocalDate.now() + " Customer Name Farah Khan Contact 9845012345 Address 12 MG Road Kit Serial 1001 Status Activated"), rows(true));
        // Sort option 1 gives newest first: 0, 20, 100, 400 days.
        pick(R.id.spinner_sort, 1);
        assertEquals(Arrays.asList("Farah Khan", "Gopal Nair", "Irene DSouza", "Jatin Mehta"), rows(false));
        // Sort option 2 orders by status, Rejected, Partially Activated, then Activated, with the
        // two Activated kits kept newest first.
        pick(R.id.spinner_sort, 2);
        assertEquals(Arrays.asList("Irene DSouza", "Gopal Nair", "Farah Khan", "Jatin Mehta"), rows(false));
        // Duration 1 keeps only today's kit. Duration 2 also keeps Gopal's at 20 days but drops
        // Irene's at 100, so its window lies between those ages; the sort-2 order stays.
        pick(R.id.spinner_duration, 1);
        assertEquals(Arrays.asList("Farah Khan"), rows(false));
        pick(R.id.spinner_duration, 2);
        assertEquals(Arrays.asList("Gopal Nair", "Farah Khan"), rows(false));
        pick(R.id.spinner_filter, 1);
        // Lower-case "nair" still finds Gopal Nair, so this filter's match ignores case.
        search("nair");
        assertEquals(Arrays.asList("Gopal Nair"), rows(false));
    }

    @Test
    public void searchingWithoutAFilterOptionOrTextWarnsAndShowsTheWholeList() {
        openVerifiedKits(true);
        // No filter option is chosen yet, so searching warns and all four rows remain.
        search("Khan");
        assertTrue(texts(home).toString(), texts(home).contains(home.getString(R.string.please_select_valid_filter_option)));
        assertEquals(4, rows(false).size());
        pick(R.id.spinner_filter, 1);
        // With an option chosen but empty text, the other warning shows and the list again keeps
        // all four.
        search("");
        assertTrue(texts(home).toString(), texts(home).contains(home.getString(R.string.please_enter_filter)));
        assertEquals(4, rows(false).size());
    }

    @Test
    public void aKitSurveyedTodayShowsItsProducts() throws Exception {
        // With these arguments the kit ends Partially Activated, as the status assertion below
        // checks.
        surveyKitOnServer(raviKit, true, false);
        openVerifiedKits(true);
        // Filter option 3 takes the kit id as the search text and matches only Ravi's kit.
        pick(R.id.spinner_filter, 3);
        search("" + raviKit);
        assertEquals(Arrays.asList("Ravi Kumar"), rows(false));
        assertTrue(rows(true).get(0).endsWith("Status Partially Activated"));
        // Only one kit is listed, so the first attached child is Ravi's row.
        list.getChildAt(0).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("SVR_SoldKitsProductsDetailsDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SVR_SoldKitsProductsDetailsDialogFragment");
        RecyclerView products = dialog.getView().findViewById(R.id.sold_item_product_details_rcv);
        // The dialog's product list fills after the dialog opens, so its two items are awaited.
        await(() -> products.getAdapter().getItemCount() == 2);
        List<String> shown = texts(dialog.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Customer Name Ravi Kumar", "Contact 9000000001", "Total Products 2")));
        List<View> rows = rows(products);
        // Only the fridge was sold with an invoice, so only its row ends with the Invoice label;
        // prices show as floats, e.g. 28000.0.
        assertEquals(Arrays.asList("Product 1", "Product Category", "Refrigerator", "Serial No.", "SN-12", "Brand Name", "LG", "Model Name",
                "LG 260L Frost Free", "Purchase Date", "2024-03-05", "Price", "28000.0", "Invoice"), texts(rows.get(0)));
        assertEquals(Arrays.asList("Product 2", "Product Category", "Washing Machine", "Serial No.", "SN-22", "Brand Name", "Samsung", "Model Name",
                "Samsung 6.5kg Top Load", "Purchase Date", "2024-03-05", "Price", "18000.0"), texts(rows.get(1)));
    }

    @Test
    public void aFailedLoadShowsItsMessage() {
        openVerifiedKits(false);
        // After the failure message appears, the adapter still holds no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
