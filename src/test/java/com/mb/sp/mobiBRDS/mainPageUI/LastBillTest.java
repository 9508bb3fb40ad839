/*
 * Tests reprinting the customer's last bill. A 200 collection is made and its receipt printed, and
 * the printout's length is kept as an offset. Then the support-number and custom-message settings
 * are set and the page is opened again. The last-bill card's printout is read from that offset and
 * compared with the newest transaction from the fake server's bill history.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer's last bill, fetched from getmobilelastbill, is printed again. */
@RunWith(RobolectricTestRunner.class)
public class LastBillTest extends CustomerPage {

    @Test
    public void reprintsTheLastBill() throws Exception {
        pairPrinter();
        open("ravi", "ravi@123", "1001");
        assertEquals("Amount Received : ₹ 200.00", message(collect("200")));
        idleUntil(() -> printed().contains("Thank You"));
        // Offset into the printer output, so the checks below only see the second printout.
        int receipt = printed().length();
        LocalDataStore.saveSetting(app, "supportNumberPreference", "true");
        LocalDataStore.saveSetting(app, "customMessagePreference", "Pay before the 25th");

        open("ravi", "ravi@123", "1001");
        view(R.id.printlastbill).performClick();
        // "Thank You" also ends the first receipt, so the search starts past it.
        idleUntil(() -> printed().substring(receipt).contains("Thank You"));
        String bill = printed().substring(receipt);
        // The newest transaction in the bill history is the 200 collection just made, and its id
        // is the receipt number.
        String id = new JSONObject(servers.fetch("/prod/getcustomerbillhistory", "{\"customerId\":\"1001\"}"))
                .getJSONArray("customerTranList").getJSONObject(0).getString("transactionId");
        assertTrue(bill, bill.contains("\r\n           Last Bill            \r\n"));
        assertTrue(bill, bill.contains("\r\nReceipt No    : " + id + "\r\n"));
        assertTrue(bill, bill.contains("\r\nAmount Paid :             200.00\r\n"));
        // 375.82 − 200 = 175.82. "Due Amount :" plus 14 spaces plus "175.82" fills the
        // 32-character line.
        assertTrue(bill, bill.contains("\r\nDue Amount :              175.82\r\n"));
        // This line and the custom message appear because of the two settings saved before the
        // reprint.
        assertTrue(bill, bill.contains("\r\nSupport Number : 9876500000\r\n"));
        assertTrue(bill, bill.contains("\r\nPay before the 25th\r\n"));
    }
}
