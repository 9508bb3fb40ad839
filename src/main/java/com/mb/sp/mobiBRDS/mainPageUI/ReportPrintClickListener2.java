/*
 * Prints the report held in DailyReportFragment.requestJson through MainActivity.printerThread, as
 * text with CRLF line ends and 32-dash rule lines. A header with the operator name, the report
 * title and the current time is sent first. Then one chunk is sent per report row, and the footer
 * goes last. reportType, compared without regard to case, picks the row layout and whether totals
 * are printed. Any exception stops printing at that point, so the header and some rows may already
 * have been sent.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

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

class ReportPrintClickListener2 implements View.OnClickListener {
    final DailyReportFragment dailyReportFragment;

    ReportPrintClickListener2(DailyReportFragment fragment) {
        dailyReportFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            StringBuilder stringBuilder;
            SimpleDateFormat simpleDateFormat;
            JSONObject jsonObject;
            // count ends as the last row index plus one, which is the number of rows; it stays 0
            // for an empty report array.
            int count;
            float total;
            String reportFormat;
            stringBuilder = new StringBuilder();
            // requireNonNull throws if getContext() returns null; the catch below then drops the whole
            // print.
            stringBuilder.append(MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(dailyReportFragment.getContext()), "operatorName"), true));
            stringBuilder.append("\r\n");
            // Each rule line in this report is 32 dashes wide.
            for (int i = 0; i < 32; i++) {
                stringBuilder.append("-");
            }
            stringBuilder.append("\r\n");
            // A reportType other than expiry, daily or monthly gets no title line, but the rest of
            // the header still prints.
            if (dailyReportFragment.requestJson.getString("reportType").equalsIgnoreCase("expiry")) {
                stringBuilder.append(MainActivity.centerText("Expiry Report", false));
                stringBuilder.append("\r\n");
            } else if (dailyReportFragment.requestJson.getString("reportType").equalsIgnoreCase("daily")) {
                stringBuilder.append(MainActivity.centerText("Daily Report", false));
                stringBuilder.append("\r\n");
            } else if (dailyReportFragment.requestJson.getString("reportType").equalsIgnoreCase("monthly")) {
                stringBuilder.append(MainActivity.centerText("Monthly Report", false));
                stringBuilder.append("\r\n");
            }
            // hh is the 12-hour clock with a leading zero and aaa adds the AM/PM marker; both
            // follow the device's default locale.
            simpleDateFormat = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault());
            reportFormat = simpleDateFormat.format(new Date());
            stringBuilder.append(MainActivity.centerText(reportFormat, false));
            stringBuilder.append("\r\n");
            for (int i = 0; i < 32; i++) {
                stringBuilder.append("-");
            }
            stringBuilder.append("\r\n");
            // The header is sent as its own chunk before any row is built.
            MainActivity.printerThread.printText(stringBuilder.toString());
            // capacity() is never below length(), and delete clamps its end to the length, so this
            // empties the builder for the next chunk.
            stringBuilder.delete(0, stringBuilder.capacity());
            // If the report key is missing, getJSONArray throws after the header has already been
            // printed.
            JSONArray jsonArray = dailyReportFragment.requestJson.getJSONArray("report");
            total = 0.0F;
            count = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                count = i + 1;
                // An expiry row puts count on the left and endDate on the right, reformatted to
                // dd-MM-yyyy. An endDate that doesn't match the parse pattern throws
                // ParseException and ends the print.
                if (dailyReportFragment.requestJson.getString("reportType").equalsIgnoreCase("expiry")) {
                    String temp = jsonObject.getString("count");
                    simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    Date date = Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).parse(jsonArray.getJSONObject(i).getString("endDate")));
                    stringBuilder.append(MainActivity.padBetween(temp, simpleDateFormat.format(date)));
                } else if (dailyReportFragment.requestJson.getString("reportType").equalsIgnoreCase("daily")) {
                    stringBuilder.append("Cust ID: " + jsonArray.getJSONObject(i).getString("customerId"));
                    stringBuilder.append("\r\n");
                    // A collectedAmount that isn't a number makes parseFloat throw
                    // NumberFormatException, which stops the print at this row.
                    stringBuilder.append(MainActivity.padBetween("Name: " + jsonArray.getJSONObject(i).getString("customerName"), String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(jsonArray.getJSONObject(i).getString("collectedAmount")))));
                    total += Float.parseFloat(jsonArray.getJSONObject(i).getString("collectedAmount"));
                } else if (dailyReportFragment.requestJson.getString("reportType").equalsIgnoreCase("monthly")) {
                    stringBuilder.append("Cust ID: " + jsonArray.getJSONObject(i).getString("customerId"));
                    stringBuilder.append("\r\n");
                    stringBuilder.append(MainActivity.padBetween("Name: " + jsonArray.getJSONObject(i).getString("customerName"), String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(jsonArray.getJSONObject(i).getString("collectedAmount")))));
                    total += Float.parseFloat(jsonArray.getJSONObject(i).getString("collectedAmount"));
                }
                // With an unrecognised reportType, each row still sends a chunk that holds only
                // this line end.
                stringBuilder.append("\r\n");
                Log.i("Monthly", stringBuilder.toString());
                MainActivity.printerThread.printText(stringBuilder.toString());
                stringBuilder.delete(0, stringBuilder.capacity());
            }
            // Only daily and monthly reports get Total and Transaction lines. For example, two
            // rows of 100 and 50.25 print Total 150.25 and Transaction 2, while expiry goes
            // straight to the footer.
            if (dailyReportFragment.requestJson.getString("reportType").equalsIgnoreCase("daily") ||
                    dailyReportFragment.requestJson.getString("reportType").equalsIgnoreCase("monthly")) {
                for (int i = 0; i < 32; i++) {
                    stringBuilder.append("-");
                }
                stringBuilder.append("\r\n");
                stringBuilder.append(MainActivity.padBetween("Total", String.format(Locale.ENGLISH, "%.2f", total)));
                stringBuilder.append("\r\n");
                stringBuilder.append(MainActivity.padBetween("Transaction", String.valueOf(count)));
                stringBuilder.append("\r\n");
            }
            for (int i = 0; i < 32; i++) {
                stringBuilder.append("-");
            }
            stringBuilder.append("\r\n");
            // If the context is null here, this throws after all rows have been sent, so the
            // footer is never printed.
            stringBuilder.append(MainActivity.padBetween("Generated By : ", LocalDataStore.getSetting(Objects.requireNonNull(dailyReportFragment.getContext()), "agentName")));
            stringBuilder.append("\r\n");
            for (int i = 0; i < 32; i++) {
                stringBuilder.append("-");
            }
            stringBuilder.append("\r\n");
            stringBuilder.append(MainActivity.centerText("Thank You", false));
            // Three line ends follow Thank You, leaving blank lines after the last text.
            stringBuilder.append("\r\n\r\n\r\n");

            MainActivity.printerThread.printText(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
