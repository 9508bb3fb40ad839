/*
 * Appends a plain-text block for each transaction in the source's packs array to a shared
 * StringBuilder. Each block has ID, time, type and payment mode lines, then the collected and
 * balance amounts with the rupee sign removed, then a rule of 32 dashes. Three CRLF line breaks
 * close the text even after a caught exception.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.mb.sp.mobiBRDS.MainActivity;

import org.json.JSONObject;

class TransactionReportBuilder implements Runnable {
    final PaymentHistoryShareClickListener source;
    final StringBuilder output;

    TransactionReportBuilder(PaymentHistoryShareClickListener o, StringBuilder builder) {
        source = o;
        output = builder;
    }

    @Override
    public synchronized void run() {
        try {
            for (int index = 0; index < source.packs.length(); index++) {

                JSONObject currentPack = source.packs.getJSONObject(index);

                output.append(MainActivity.wrapWithIndent("T_ID : ", currentPack.getString("transactionId")));
                output.append("\r\n");
                output.append(MainActivity.wrapWithIndent("T_Time : ", currentPack.getString("transactionTime")));
                output.append("\r\n");
                output.append(MainActivity.wrapWithIndent("T_Type : ", currentPack.getString("transactionType")));
                output.append("\r\n");

                output.append(MainActivity.wrapWithIndent("Payment Mode : ", currentPack.getString("modeOfPayment")));
                output.append("\r\n");

                // Amounts lose their ₹ sign before padding, so ₹120.00 is passed on as 120.00.
                output.append(MainActivity.padBetween("Transaction Amount : ", currentPack.getString("collectedAmount").replace("₹", "")));
                output.append("\r\n");

                output.append(MainActivity.padBetween("Balance Amount : ", currentPack.getString("balanceAmount").replace("₹", "")));

                output.append("\r\n");

                for (int factor = 0; factor < 32; ++factor) {
                    output.append("-");
                }
            }
        } catch (Exception e) {
            // A missing key stops the loop part way through a block. The partial text stays in the
            // builder and the closing breaks are still added.
            e.printStackTrace();
        }

        output.append("\r\n\r\n\r\n");
    }
}
