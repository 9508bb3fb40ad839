/*
 * Tests that the discount and opening-balance cards send their amounts, and that the customer is
 * then fetched again. Both cards open a dialog with the same amount field, remark field and add
 * button, which enter fills and submits. After a change the total payable is checked in three
 * places: the fake server, the page's customerDetails JSON and the local database. The page, its
 * dialogs and the servers come from CustomerPage.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A discount and an opening balance: sent from the customer page, then the customer is fetched again. */
@RunWith(RobolectricTestRunner.class)
public class DiscountAndOpeningBalanceTest extends CustomerPage {

    /** Clicks the card, fills its dialog and clicks the dialog's add button. */
    private void enter(int card, String amount, String remark) {
        view(card).performClick();
        // Assumes the card's click shows its dialog synchronously, so the latest dialog is the
        // form.
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.open_b_n)).setText(amount);
        ((TextView) form.findViewById(R.id.remark_n)).setText(remark);
        form.findViewById(R.id.add_bal).performClick();
    }

    private String total() throws Exception {
        // Customer 1001's total as the fake back office holds it now.
        return new JSONObject(servers.customerJson("1001")).getString("totalPayableAmount");
    }

    private String storedTotal() throws Exception {
        // Opens and closes the database on every call, so it can be read between steps without
        // holding it open.
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        String total = store.getCustomerById("1001").getJSONObject(0).getString("totalPayableAmount");
        store.close();
        return total;
    }

    @Test
    public void givesADiscount() throws Exception {
        open("ravi", "ravi@123", "1001");
        assertEquals(View.VISIBLE, view(R.id.cardLayout4).getVisibility());
        // Kept so the wait below needs a new alert, not one left over from opening the page.
        AlertDialog before = dialog();
        enter(R.id.add_dis, "50", "loyal customer");
        idleUntil(() -> dialog() != before && "Discount Done".equals(message(dialog())));
        // 375.82 before, minus the 50 discount, gives 325.82.
        assertEquals("325.82", total());
        assertEquals("325.82", page.customerDetails.getString("totalPayableAmount"));
        assertEquals("325.82", storedTotal());
        // the "Please Wait" dialog is closed
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void addsAnOpeningBalance() throws Exception {
        open("ravi", "ravi@123", "1001");
        enter(R.id.edit_open_bal, "300", "old dues");
        // 375.82 plus the 300 opening balance gives 675.82. The previous pending amount rises from
        // 200 to 500.
        idleUntil(() -> "675.82".equals(page.customerDetails.optString("totalPayableAmount")));
        assertEquals("675.82", total());
        assertEquals("500", page.customerDetails.getString("previousPendingAmount"));
        assertEquals("675.82", storedTotal());
    }

    @Test
    public void theDialogsRefuseAnEmptyAmountAndSendNothingBelowTwo() throws Exception {
        open("ravi", "ravi@123", "1001");
        enter(R.id.add_dis, "", "");
        // An empty amount is refused on the spot with a toast, so no wait is needed.
        assertEquals("Balance Required", ShadowToast.getTextOfLatestToast());
        enter(R.id.edit_open_bal, "", "");
        assertEquals("Opening Balance Required", ShadowToast.getTextOfLatestToast());
        // These amounts of "1", "1" and "12.5" must leave the server's total unchanged at 375.82.
        enter(R.id.add_dis, "1", "");
        enter(R.id.edit_open_bal, "1", "");
        enter(R.id.edit_open_bal, "12.5", "");
        // The sleep, then an idleUntil whose condition already holds, give any request these
        // entries started time to finish and post its result before the total is read.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals("375.82", total());
        // and no "Please Wait" dialog is left open
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }
}
