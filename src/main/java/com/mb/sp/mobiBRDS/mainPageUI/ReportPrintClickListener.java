/*
 * On click, prints the report held in the expiry report fragment's reportParams as plain text
 * through MainActivity.printerThread. The text goes out in several print calls. First comes a
 * header with the operator name, a title chosen by reportType and the current time, then one call
 * per report row. A footer follows, with a total for daily and monthly reports, the agent name and
 * a closing line. Lines end in CRLF and rulers are 32 dashes. Any exception stops printing at that
 * point, after the earlier parts have already been sent.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class ReportPrintClickListener implements View.OnClickListener {
    final ExpiryReportFragment reportFragment;

    ReportPrintClickListener(ExpiryReportFragment expiryReportFragment) {
        this.reportFragment = expiryReportFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            Context context = this.reportFragment.getContext();
            // A fragment without a context throws here, the catch below prints the exception, and
            // nothing is printed.
            Objects.requireNonNull(context);
            stringBuilder.append(MainActivity.centerText(LocalDataStore.getSetting(context, "operatorName"), true));
            stringBuilder.append("\r\n");
                for (int i = 0; i < 32; i++) {
                    stringBuilder.append("-");
                }
                stringBuilder.append("\r\n");
                // reportType is matched ignoring case. A value other than expiry, daily or monthly
                // prints no title, a blank line per row and no total.
                if (this.reportFragment.reportParams.getString("reportType").equalsIgnoreCase("expiry")) {
                    stringBuilder.append(MainActivity.centerText("Expiry Report", false));
                    stringBuilder.append("\r\n");
                } else if (this.reportFragment.reportParams.getString("reportType").equalsIgnoreCase("daily")) {
                    stringBuilder.append(MainActivity.centerText("Daily Report", false));
                    stringBuilder.append("\r\n");
                } else if (this.reportFragment.reportParams.getString("reportType").equalsIgnoreCase("monthly")) {
                    stringBuilder.append(MainActivity.centerText("Monthly Report", false));
                    stringBuilder.append("\r\n");
                }
                // Time in 12-hour form with an AM/PM marker, followed by day-month-year, formatted
                // in the device's default locale.
                stringBuilder.append(MainActivity.centerText(new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault()).format(new Date()), false));
                stringBuilder.append("\r\n");
                for (int i2 = 0; i2 < 32; i2++) {
                    stringBuilder.append("-");
                }
                stringBuilder.append("\r\n");
                // The header is sent on its own, so it prints even if a later row fails.
                MainActivity.printerThread.printText(stringBuilder.toString());
                // capacity() is at least length(), and delete clamps the end to length(), so this
                // empties the buffer for reuse.
                stringBuilder.delete(0, stringBuilder.capacity());
                // A missing report array throws here, after the header has already been printed.
                JSONArray jSONArray = this.reportFragment.reportParams.getJSONArray("report");
                float totalAmount = 0.0f;
                for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                    JSONObject jsonObject = jSONArray.getJSONObject(i3);
                    new SimpleDateFormat("yyyy-MM-dd");
                    new SimpleDateFormat("dd-MM-yyyy");
                    // PRE_END_DATE is read only for expiry rows; daily and monthly rows need not
                    // carry it.
                    if (this.reportFragment.reportParams.getString("reportType").equalsIgnoreCase("expiry")) {
                        String preEndDate = jsonObject.getString("PRE_END_DATE");
                        // Expiry rows put COUNT on the left and PRE_END_DATE on the right, and add
                        // nothing to the total.
                        stringBuilder.append(MainActivity.padBetween(jsonObject.getString("COUNT"), preEndDate));
                    } else if (this.reportFragment.reportParams.getString("reportType").equalsIgnoreCase("daily")) {
                        // Collected amounts print with two decimals, so "120.5" prints as
                        // "120.50", and the same value is added to the running total. A
                        // non-numeric amount throws and stops the printout partway through the
                        // list.
                        stringBuilder.append(MainActivity.padBetween(jsonObject.getString("customerName"), String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(jsonObject.getString("collectedAmount")))));
                        totalAmount += Float.parseFloat(jsonObject.getString("collectedAmount"));
                    } else if (this.reportFragment.reportParams.getString("reportType").equalsIgnoreCase("monthly")) {
                        stringBuilder.append(MainActivity.padBetween(jsonObject.getString("customerName"), String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(jsonObject.getString("collectedAmount")))));
                        totalAmount += Float.parseFloat(jsonObject.getString("collectedAmount"));
                    }
                    stringBuilder.append("\r\n");
                    // Each row is sent as its own print call, then the buffer is emptied.
                    MainActivity.printerThread.printText(stringBuilder.toString());
                    stringBuilder.delete(0, stringBuilder.capacity());
                }
                // Only daily and monthly reports get a total: rows of 120.5 and 79.5 print Total
                // 200.00. The sum is kept as a float, so long lists can drift in the second
                // decimal.
                if (this.reportFragment.reportParams.getString("reportType").equalsIgnoreCase("daily") || this.reportFragment.reportParams.getString("reportType").equalsIgnoreCase("monthly")) {
                    for (int i4 = 0; i4 < 32; i4++) {
                        stringBuilder.append("-");
                    }
                    stringBuilder.append("\r\n");
                    stringBuilder.append(MainActivity.padBetween("Total", String.format(Locale.ENGLISH, "%.2f", Float.valueOf(totalAmount))));
                    stringBuilder.append("\r\n");
                }
                for (int i5 = 0; i5 < 32; i5++) {
                    stringBuilder.append("-");
                }
                stringBuilder.append("\r\n");
                Context context1 = this.reportFragment.getContext();
                Objects.requireNonNull(context1);
                // The agent name comes from stored settings and is padded to the right of the
                // label.
                stringBuilder.append(MainActivity.padBetween("Generated By : ", LocalDataStore.getSetting(context1, "agentName")));
                stringBuilder.append("\r\n");
                for (int i6 = 0; i6 < 32; i6++) {
                    stringBuilder.append("-");
                }
                stringBuilder.append("\r\n");
                stringBuilder.append(MainActivity.centerText("Thank You", false));
                // Three line breaks follow the closing line, and the whole footer goes out in one
                // final call.
                stringBuilder.append("\r\n\r\n\r\n");
                Log.i("print", stringBuilder.toString());
                MainActivity.printerThread.printText(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
