/*
 * Drives the executive's sold-kits screen through Robolectric against StubServer: row content,
 * sorting, date and text filters, the products dialog, a failed load and an expired session. Most
 * tests begin with openSoldKits, which sets the home and list fields that the other helpers read.
 * The spinners and the search box are driven through pick and search. rows and names then read the
 * adapter back as one string per kit.
 */
package com.branebex.homeassure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.branebex.homeassure.activities.LoginActivity;
import com.branebex.homeassure.activities.SVC_HomeActivity;
import com.branebex.homeassure.pojos.KitsSummaryItem;
import com.branebex.homeassure.preferences.AppPreferences;
import com.branebex.homeassure.svc_home_activity_root.adapters.SVC_SoldKitsRcvAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

public class SoldKitsTest extends JobTestSupport {

    SVC_HomeActivity home;
    RecyclerView list;

    /** Logs the executive in and opens the Sold kits tab, with the stand-in server up or down. */
    void openSoldKits(String user, String password, boolean serverUp) {
        home = logIn(user, password, SVC_HomeActivity.class);
        // Stopping only after logIn lets the login succeed, so only the sold-kits request fails.
        if (!serverUp) StubServer.stop();
        home.findViewById(R.id.svc_sold_kits).performClick();
        await(() -> home.findViewById(R.id.sold_kits_rcv) != null);
        list = home.findViewById(R.id.sold_kits_rcv);
        // With the server up, the wait ends on the first loaded row. With it down, it ends on the
        // failure message, because the list then stays empty.
        await(() -> serverUp ? list.getAdapter().getItemCount() > 0 : texts(home).contains("Sorry loading sold kits data failed"));
    }

    /** Each row's text, whether scrolled into view or not. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder per position, bound directly, reads every item whichever rows the
            // RecyclerView has laid out. View type 1 is passed for all of them.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
            list.getAdapter().bindViewHolder(holder, i);
            out.add(String.join(" ", texts(holder.itemView)));
        }
        return out;
    }

    /** The listed kits' customers, in order. */
    List<String> names() {
        List<String> out = new ArrayList<>();
        // The greedy pattern keeps what lies between 'Customer Name ' and ' Contact', so 'x
        // Customer Name A B Contact 1' gives 'A B'. A row lacking either marker comes back whole.
        for (String row : rows(list)) out.add(row.replaceAll(".*Customer Name (.*) Contact.*", "$1"));
        return out;
    }

    void pick(int spinner, int position) {
        ((Spinner) home.findViewById(spinner)).setSelection(position);
        // The condition is already true, so this wait only gives the selection's listener a turn
        // before the caller reads the list.
        await(() -> true);
    }

    void search(String text) {
        ((TextView) home.findViewById(R.id.svc_search_edit_text)).setText(text);
        // Setting the text alone does not filter. The icon's click applies whichever option
        // spinner_filter holds.
        home.findViewById(R.id.svc_search_image).performClick();
        await(() -> true);
    }

    /** Vikram Shah (executive2) has sold the seed's four kits, from 400 days ago to today. */
    @Test
    public void soldKitsAreListedSortedAndFilteredByDateAndText() {
        openSoldKits("executive2", "exec456", true);
        // Unsorted, the kits come oldest first: 400, 100 and 20 days ago, then today.
        assertEquals(Arrays.asList("Products 2 " + LocalDate.now().minusDays(400) + " Customer Name Jatin Mehta Contact 9845045678 Address 21 Park Lane Kit Serial 1004 Status Activated",
                "Products 2 " + LocalDate.now().minusDays(100) + " Customer Name Irene DSouza Contact 9845034567 Address 9 Hill Street Kit Serial 1003 Status Rejected",
                "Products 2 " + LocalDate.now().minusDays(20) + " Customer Name Gopal Nair Contact 9845023456 Address 4 Lake View Kit Serial 1002 Status Partially Activated",
                "Products 2 " + LocalDate.now() + " Customer Name Farah Khan Contact 9845012345 Address 12 MG Road Kit Serial 1001 Status Activated"), rows(list));
        pick(R.id.spinner_sort, 1);
        // Sort position 1 puts the newest kit first.
        assertEquals(Arrays.asList("Farah Khan", "Gopal Nair", "Irene DSouza", "Jatin Mehta"), names());
        pick(R.id.spinner_sort, 2);
        // Sort position 2 orders by status: rejected, then partially activated, then activated.
        // The two activated kits stay newest first, as the previous sort left them.
        assertEquals(Arrays.asList("Irene DSouza", "Gopal Nair", "Farah Khan", "Jatin Mehta"), names());
        // kits without a purchase date go after the dated ones, which keep their order
        List<KitsSummaryItem> kits = new ArrayList<>();
        // kits.size() gives each item a distinct first argument, 0 to 4. The null dates sit
        // between dated ones, so the test checks where they land.
        for (String date : new String[]{"2024-03-01", null, "2024-01-01", null, "2024-02-01"}) kits.add(new KitsSummaryItem(kits.size(), 1, date, 1, null));
        Collections.sort(kits, new SVC_SoldKitsRcvAdapter.KitsSortComparator(1));
        List<String> dates = new ArrayList<>();
        for (KitsSummaryItem kit : kits) dates.add(kit.getPurchasedate());
        assertEquals(Arrays.asList("2024-01-01", "2024-02-01", "2024-03-01", null, null), dates);
        pick(R.id.spinner_duration, 1);
        // Duration position 1 keeps only today's kit. Position 2 also admits the kit from 20 days
        // ago, still in status order.
        assertEquals(Arrays.asList("Farah Khan"), names());
        pick(R.id.spinner_duration, 2);
        assertEquals(Arrays.asList("Gopal Nair", "Farah Khan"), names());

        // Position 0 restores the full period, so each search below sees all four kits.
        pick(R.id.spinner_duration, 0);
        pick(R.id.spinner_filter, 1);
        // Filter 1 searches customer names and matches despite the different case. Filter 2
        // searches contact numbers by substring. Filter 3 searches kit serials.
        search("KHAN");
        assertEquals(Arrays.asList("Farah Khan"), names());
        pick(R.id.spinner_filter, 2);
        search("023");
        assertEquals(Arrays.asList("Gopal Nair"), names());
        pick(R.id.spinner_filter, 3);
        search("1003");
        assertEquals(Arrays.asList("Irene DSouza"), names());
    }

    @Test
    public void searchingWithoutAFilterOptionOrTextWarnsAndShowsTheWholeList() {
        openSoldKits("executive2", "exec456", true);
        search("Khan");
        assertTrue(texts(home).toString(), texts(home).contains(home.getString(R.string.please_select_valid_filter_option)));
        // After the warning, all four kits remain listed.
        assertEquals(4, list.getAdapter().getItemCount());
        pick(R.id.spinner_filter, 1);
        search("");
        assertTrue(texts(home).toString(), texts(home).contains(home.getString(R.string.please_enter_filter)));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aSoldKitShowsItsProductsWithTheirNames() throws Exception {
        sellKitOnServer("Ravi Kumar", "9000000001", "HA-1001", true, 12, 31);
        openSoldKits("executive", "exec123", true);
        list.getChildAt(0).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("SVC_SoldKitsProductsDetailsDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SVC_SoldKitsProductsDetailsDialogFragment");
        RecyclerView products = dialog.getView().findViewById(R.id.sold_item_product_details_rcv);
        // The dialog loads its products separately, so the wait is on its own adapter, not on the
        // kit list.
        await(() -> products.getAdapter().getItemCount() > 0);
        assertTrue(texts(dialog.getView()).toString(), texts(dialog.getView()).containsAll(Arrays.asList("Customer Name Ravi Kumar", "Contact 9000000001", "Total Products 2")));
        // only the fridge has an invoice photo
        assertEquals(Arrays.asList("Product 1 Product Category Refrigerator Serial No. SN-12 Brand Name LG Model Name LG 260L Frost Free Purchase Date 2024-03-05 Price 28000.0 Invoice",
                "Product 2 Product Category Television Serial No. SN-31 Brand Name Sony Model Name Sony Bravia 43 inch Purchase Date 2024-03-05 Price 45000.0"), rows(products));
    }

    @Test
    public void aFailedLoadShowsItsMessage() {
        openSoldKits("executive2", "exec456", false);
        // A failed load leaves the list empty and removes the loading dialog.
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("NormalLoadingDialog"));
    }

    @Test
    public void anExpiredSessionReturnsToLogin() throws Exception {
        home = logIn("executive2", "exec456", SVC_HomeActivity.class);
        // Logging out on the server invalidates the token the app still holds, so the next
        // sold-kits request is refused.
        serverCall(new AppPreferences(RuntimeEnvironment.getApplication()).getUserToken(), "logout", jsonBody("{}"));
        home.findViewById(R.id.svc_sold_kits).performClick();
        await(home::isFinishing);
        assertEquals("Sorry your session has been expired, please login again", ShadowToast.getTextOfLatestToast());
        next(home, LoginActivity.class);
    }
}
