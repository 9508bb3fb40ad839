/*
 * Tests the customer's payment history, its printed form and the set-top box activation history.
 * Four transactions for customer 1001 are first posted straight to the fake back office. The page
 * is then opened, its history list is read row by row, the history is printed to the paired
 * printer, and the box list is read. Page access, the printer and the servers come from
 * CustomerPage.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer's payment history, printing it, and the box activation history. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends CustomerPage {

    /** The text of one view of each row of the list. */
    private static List<String> column(RecyclerView list, int id) {
        // Creates and binds a holder for every adapter position rather than reading the
        // RecyclerView's children. This way, rows that are not laid out are read too.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // The id must name a TextView in the row layout.
            texts.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsAndPrintsThePaymentHistoryAndShowsTheBoxHistory() throws Exception {
        // Pairs the printer so printed() receives the printer's output.
        pairPrinter();
        // another agent's device and the back office recorded these for customer 1001
        servers.fetch("/prod/service2_mobile_add_rebate_amount", "{\"cust_num\":\"1001\",\"add_amount\":\"300\",\"dml_type\":\"add\","
                + "\"transaction_id\":\"OB9120100000011101\",\"remark\":\"old dues\",\"agentId\":\"11\"}");
        // The 100 comes through collection-sync and is listed below as "Mobile Collection". The 50
        // through appupsync is listed as "Collection".
        servers.fetch("/prod/collection-sync", "{\"customerId\":\"1001\",\"collectedAmount\":\"100\",\"paymentMode\":1,"
                + "\"transactionId\":\"9120100000111101\",\"agentID\":\"11\",\"remarks\":\"\"}");
        servers.fetch("/prod/appupsync", "{\"deviceVerify\":{\"agentId\":\"11\"},\"collectBillList\":[{\"customerId\":\"1001\","
                + "\"transactionId\":\"9120100000211101\",\"amountCollected\":\"50\",\"paymentMode\":\"2\"}]}");
        servers.fetch("/prod/mobile_add_rebate_amount", "{\"cust_num\":\"1001\",\"rebate_amount\":\"25\",\"dml_type\":\"rebate\","
                + "\"transaction_id\":\"OB9120100000311101\",\"remark\":\"loyal\",\"agentId\":\"11\"}");
        open("ravi", "ravi@123", "1001");

        view(R.id.customerTransactionsDetails).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TransactionHistoryPage") != null
                && ((RecyclerView) view(R.id.transactionHistoryRecyclerView)).getAdapter() != null);
        RecyclerView list = view(R.id.transactionHistoryRecyclerView);
        // Newest first, the reverse of the order the transactions were posted.
        assertEquals(List.of("Rebate", "Collection", "Mobile Collection", "Opening"), column(list, R.id.transactionTypeTextView));
        assertEquals(List.of("(-) ₹ 25.00", "₹ 50.00", "₹ 100.00", "₹ 300.00"), column(list, R.id.transactionAmountTextView));
        // Each balance is the total after that transaction. The 300 opening takes 375.82 to
        // 675.82. Then 675.82 − 100 = 575.82, − 50 = 525.82, and − 25 for the rebate = 500.82.
        assertEquals(List.of("₹ 500.82", "₹ 525.82", "₹ 575.82", "₹ 675.82"), column(list, R.id.balanceAmountTextView));
        assertEquals("loyal", column(list, R.id.remark).get(0));

        View print = view(R.id.printTransactionsButton);
        assertEquals(View.VISIBLE, print.getVisibility());
        print.performClick();
        // Waits for the opening-balance id, the last row of the list, so the whole history has
        // been printed before it is read.
        idleUntil(() -> printed().contains("T_ID : OB9120100000011101"));
        String history = printed();
        // Lines end in "\r\n" and are 32 characters wide. The title is padded to centre it.
        assertTrue(history, history.contains("\r\n        Payment History         \r\n"));
        assertTrue(history, history.contains("\r\nCustomer Name : Anil Sharma\r\n"));
        // Amounts are right-aligned to column 32, so "Transaction Amount :" plus 7 spaces plus
        // "50.00" makes 32. The paymentMode "2" sent through appupsync prints as "Cheque".
        assertTrue(history, history.contains("\r\nT_Type : Collection\r\nPayment Mode : Cheque\r\n"
                + "Transaction Amount :       50.00\r\nBalance Amount :          525.82\r\n"));

        view(R.id.activation_history).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("stb") != null
                && ((RecyclerView) view(R.id.stb_recyclerView)).getAdapter() != null);
        RecyclerView boxes = view(R.id.stb_recyclerView);
        // The box rows reuse the customer-row view ids, holding the box number, card number, type
        // and status.
        assertEquals(List.of("STB100001"), column(boxes, R.id.customerNameTextView));
        assertEquals(List.of("VC200001"), column(boxes, R.id.customerIDTextView));
        assertEquals(List.of("NEW"), column(boxes, R.id.customerAddressTextView));
        assertEquals(List.of("Active"), column(boxes, R.id.complaintstatus));
    }
}
