/*
 * Prints a payment history slip for the customer held by BillHistoryResponseListener's fragment.
 * The slip has the operator name, rule lines, a title, the current time, and the customer ID and
 * name, and it goes to MainActivity.printerThread. The same StringBuilder is then handed to
 * TransactionReportBuilder on a new thread, which is joined, and the builder's content is printed
 * again.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;

class PaymentHistoryShareClickListener implements View.OnClickListener {

    final JSONArray packs;
    final BillHistoryResponseListener owner;

    PaymentHistoryShareClickListener(BillHistoryResponseListener billHistoryResponseListener, JSONArray packs) {
        this.owner = billHistoryResponseListener;
        this.packs = packs;
    }

    @Override
    public void onClick(View v) {
        try {
            StringBuilder sb = new StringBuilder();
            Context context = owner.fragment.getContext();
            // A fragment without a context throws here, and the catch logs it so nothing prints.
            Objects.requireNonNull(context);
            sb.append(MainActivity.centerText(LocalDataStore.getSetting(context, "operatorName"), true)).append("\r\n");
            int i1;
            // Each rule line is 32 dashes, followed by CRLF except for the last one.
            for (i1 = 0; i1 < 32; ++i1)
                sb.append("-");
            sb.append("\r\n");
            sb.append(MainActivity.centerText("Payment History", false)).append("\r\n");
            // The stamp is the hour with AM/PM marker, then day-month-year, in the device's
            // default locale.
            sb.append(MainActivity.centerText(new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault()).format(new Date()), false)).append("\r\n");
            for (i1 = 0; i1 < 32; i1++)
                sb.append("-");
            sb.append("\r\n");
            // getString throws if customerData lacks the key, so nothing is printed.
            sb.append(MainActivity.wrapWithIndent("Customer ID   : ", owner.fragment.customerData.getString("managedCustomerId"))).append("\r\n");
            sb.append(MainActivity.wrapWithIndent("Customer Name : ", owner.fragment.customerData.getString("customerName"))).append("\r\n");
            for (i1 = 0; i1 < 32; i1++)
                sb.append("-");
            MainActivity.printerThread.printText(sb.toString());
            // join makes the click thread wait for TransactionReportBuilder to return before the
            // second print.
            Thread t1 = new Thread(new TransactionReportBuilder(this, sb));
            t1.start();
            t1.join();
            // sb is not cleared after the first print, so this prints the header again together
            // with anything the builder added.
            MainActivity.printerThread.printText(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
