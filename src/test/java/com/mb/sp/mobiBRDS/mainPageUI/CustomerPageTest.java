/*
 * Robolectric tests that drive a customer's payment page (a PaymentCollectionFragment in
 * MainActivity's customer container) by tapping that customer's row after signing in. They compare
 * the page's fields with the fake server's customer JSON and check that a back-office change
 * reaches the local database and the shared customer list. They also check where each card leads,
 * and what the agent's flags and a missing network hide. The activity, the fake servers and the
 * waiting and row-tapping helpers are inherited from CustomerPage. openPage keeps one signed-in
 * activity for the whole test.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A customer's page, opened from its row of the list: its figures, the server's fresh data, what the flags and the offline state hide, and where each card leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CustomerPageTest extends CustomerPage {

    /** Taps the customer's row of the list (signing in the first time) and waits for its page. */
    private View openPage(String customerId) {
        // Every single-argument call signs in as the technician "ravi".
        return openPage("ravi", customerId);
    }

    private View openPage(String user, String customerId) {
        // Signs in only on the first call of a test, with the password built as user + "@123".
        // Once main is set, the user argument is ignored, so a test can't switch agents midway.
        main = main != null ? main : signInToHome(user, user + "@123");
        // Records whatever the container holds now, so the wait below can tell the newly opened
        // page from the one left on screen.
        Fragment before = tapRow(customerId);
        // Without the `!= before` check, reopening right after a previous page would return the
        // old page at once. The view must also exist before it can be searched.
        idleUntil(() -> shown() != before && shown() instanceof PaymentCollectionFragment && shown().getView() != null);
        return shown().getView();
    }

    private Fragment shown() {
        // Returns null until something has been placed in the customer container.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment);
    }

    private static String text(View page, int id) {
        // Only works for views that are TextViews. Any other view throws ClassCastException.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTheCustomerAndStoresTheServersFreshData() throws Exception {
        View page = openPage("1001");
        assertEquals("Anil Sharma", text(page, R.id.customerNameTextView));
        assertEquals("101", text(page, R.id.customerIDTextView));
        assertEquals("VC200001", text(page, R.id.vcIdTextView));
        assertEquals("STB100001", text(page, R.id.stbIdTextView));
        // Rebuilds the expected end date from the server's ISO timestamp. The 'Z' is matched as a
        // literal, so the time is read in the JVM's default zone rather than as UTC.
        String end = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .parse(new org.json.JSONObject(servers.customerJson("1001")).getString("endDate")));
        // The page shows the month by full name, formatted with the default locale, so the
        // expected string is built the same way.
        assertEquals(new SimpleDateFormat("dd-MMMM-yyyy").format(new SimpleDateFormat("dd-MM-yyyy").parse(end)), text(page, R.id.customerEndDate));
        // Pending and total amounts carry the rupee sign and two decimals. The editable collect
        // amount below has no sign.
        assertEquals("\u20B9 200.00", text(page, R.id.customerPendingAmount));
        assertEquals("\u20B9 375.82", text(page, R.id.customerTotalPayableAmount));
        assertEquals("375.82", text(page, R.id.customerCollectAmount));
        assertEquals("9845000001", text(page, R.id.customerMobileNumber));
        // ravi is a technician (mobile read-only) with amount lock "N" (amount read-only); the operator gives discounts
        assertFalse(page.findViewById(R.id.customerMobileNumber).isFocusable());
        assertFalse(page.findViewById(R.id.customerCollectAmount).isFocusable());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cardLayout4).getVisibility());

        // "Details" expands the bill breakdown and folds it again
        View details = page.findViewById(R.id.tran_details);
        assertEquals(View.GONE, details.getVisibility());
        // The same click toggles the breakdown: visible after one click, gone again after the
        // second.
        page.findViewById(R.id.click_here).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        page.findViewById(R.id.click_here).performClick();
        assertEquals(View.GONE, details.getVisibility());

        // What changed at the back office meanwhile comes with the page's own fetch into the stored row and the list
        servers.fetch("/prod/mobile-edit-customer-info", "{\"customer_id\":\"1002\",\"customer_phone\":\"9845099999\"}");
        // Back to the list first, because openPage taps a list row.
        main.onBackPressed();
        openPage("1002");
        LocalDataStore store = new LocalDataStore(main);
        // The page's refresh runs in the background, so the stored row is polled. The database is
        // opened and closed on every poll, and any lookup or JSON failure becomes an
        // AssertionError that ends the test.
        idleUntil(() -> {
            store.openDatabase();
            try {
                return store.getCustomerById("1002").getJSONObject(0).getString("phone").equals("9845099999");
            } catch (Exception e) {
                throw new AssertionError(e);
            } finally {
                store.close();
            }
        });
        idleUntil(() -> {
            // DashboardFragment.customerList is a static list shared with the list screen. The
            // edited customer must be found there with the new phone, and a missing customer keeps
            // the wait going.
            for (CustomerRecord r : DashboardFragment.customerList) if (r.customerId.equals("1002")) return r.phone.equals("9845099999");
            return false;
        });
    }

    @Test
    public void eachCardLeadsToItsScreen() {
        // Each entry pairs a card with what it must produce: a fragment class, the date picker,
        // the toast for an empty history, or a text that must be one view's whole text in a new
        // dialog. The 375.82 in the confirmation equals the total payable shown on the page.
        Object[][] cards = {
                {R.id.printVisitedSlip, PaymentAfterModifyFragment.class}, {R.id.customerComplaintsButton, CustomerComplaintFragment.class},
                {R.id.customerModifyPacks, ModifyPacksFragment3.class}, {R.id.edit, EditCustomerFragment.class},
                {R.id.barcode_click, BarcodeScanFragment.class}, {R.id.add_ch, PacksFragment.class}, {R.id.r_ch, ActivePacksFragment.class},
                {R.id.collectionButton, "Are you sure? Want to make Transaction of Rs.375.82"}, {R.id.edit_stb, "VC200001"},
                {R.id.edit_open_bal, "Add"}, {R.id.add_dis, "Add"}, {R.id.stb_click, "Retrack sent to smart card VC200001"},
                {R.id.import_sync, "Packs imported"}, {R.id.startdate, DatePickerDialog.class},
                {R.id.customerTransactionsDetails, "No Transaction to display..."}, {R.id.send_link, "Payment link sent to the customer"}};
        for (Object[] card : cards) {
            // The page is reopened for every card, because a card may replace it with another
            // screen.
            View page = openPage("1001");
            Dialog before = ShadowDialog.getLatestDialog();
            page.findViewById((Integer) card[0]).performClick();
            Object to = card[1];
            // Fragment targets replace the page in the same container, so the wait is on the
            // container's content.
            if (to instanceof Class && Fragment.class.isAssignableFrom((Class<?>) to)) {
                idleUntil(() -> ((Class<?>) to).isInstance(shown()));
            } else if (to == DatePickerDialog.class) {
                // The date picker is shown synchronously by the click, so it is asserted without
                // waiting.
                assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
            } else if (to.equals("No Transaction to display...")) {
                // With no transactions the history card shows only a toast, not a dialog.
                idleUntil(() -> to.equals(ShadowToast.getTextOfLatestToast()));
            } else {
                // The brackets make this an exact match of one view's text: "[Add]" matches a
                // button reading "Add" but not one reading "Add more". The `!= before` check keeps
                // an older dialog from passing.
                idleUntil(() -> ShadowDialog.getLatestDialog() != before && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("[" + to + "]"));
            }
            // Closes whatever dialog was opened and drains the main looper, so the next card
            // starts on an uncovered page.
            if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void agentFlagsAndTheOfflineStateHideWhatTheyHide() {
        // meena: no technician, amount lock "Y": mobile and amount can be typed in
        View page = openPage("meena", "1005");
        assertTrue(page.findViewById(R.id.customerMobileNumber).isFocusable());
        assertTrue(page.findViewById(R.id.customerCollectAmount).isFocusable());
        assertEquals(View.VISIBLE, page.findViewById(R.id.collectionButton).getVisibility());

        // Removing the active network makes the device look offline. The page is then opened again
        // so it is built under that state.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page = openPage("meena", "1005");
        for (int id : new int[]{R.id.collectionButton, R.id.customerTransactionsDetails, R.id.customerComplaintsButton, R.id.customerModifyPacks,
                R.id.printlastbill, R.id.printVisitedSlip, R.id.edit})
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        // The retrack card is the one shown here to stay visible while offline.
        assertEquals(View.VISIBLE, page.findViewById(R.id.stb_click).getVisibility());
    }

    /**
     * Collects the text of every non-empty TextView, buttons included, depth first with a parent
     * before its children. Each text is wrapped in brackets, so a dialog titled "Add" with an "OK"
     * button gives "[Add][OK]".
     */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append("[").append(((TextView) v).getText()).append("]");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
