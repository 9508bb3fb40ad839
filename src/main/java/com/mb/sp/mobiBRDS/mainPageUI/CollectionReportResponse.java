/*
 * Turns the monthly report array into table rows in DailyReportFragment, summing collectedAmount
 * along the way. It also stores the array and its type in the fragment's requestJson for later
 * printing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to the first monthly collection report request: fills the report table with numbered rows,
 * shows the running total and the row count, and keeps the report for printing.
 */
class CollectionReportResponse implements c.a.b.x {
    final DailyReportFragment owner;
    final TextView totalView;
    final Button printButton;

    CollectionReportResponse(DailyReportFragment owner, TextView totalView, Button printButton) {
        this.owner = owner;
        this.totalView = totalView;
        this.printButton = printButton;
    }

    @Override
    public void a(Object result) {
        JSONObject response = (JSONObject) result;
        synchronized (this) {
            try {
                Log.i("response", response.toString());
                JSONArray report = response.getJSONArray("report");
                if (report.length() == 0) {
                    Toast.makeText(owner.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    // Parsing the text "0.00" gives 0, so the total reads as the rupee sign
                    // followed by 0.00.
                    totalView.setText(String.format(Locale.ENGLISH, "\u20b9 %.2f", Float.parseFloat("0.00")));
                    owner.notText.setText("0");
                } else {
                    Double total = 0.0;
                    // The header row is added once, before any data row, with the flag true; data
                    // rows pass false.
                    DailyReportFragment.addReportRow(owner, "Sl.No.", "Cust ID", "Customer Name", "Amount", true);
                    for (int i = 0; i < report.length(); i++) {
                        // Each row has its own try, so a bad row is skipped and the loop goes on.
                        // Its number is still used, so if row 2 lacks customerName the table shows
                        // rows 1 and 3.
                        try {
                            JSONObject row = report.getJSONObject(i);
                            // The amount is added before the row is drawn, so a row that fails on
                            // a later field still counts toward the total.
                            total += Double.valueOf(row.getString("collectedAmount"));
                            DailyReportFragment.addReportRow(owner, String.valueOf(i + 1), row.getString("customerId"),
                                    row.getString("customerName"), row.getString("collectedAmount"), false);
                            // The total is refreshed after every row. For example, amounts 100.5
                            // and 49.5 show 100.50 and then 150.00.
                            totalView.setText(String.format(Locale.ENGLISH, "\u20b9 %.2f", Float.parseFloat(String.valueOf(total))));
                            printButton.setClickable(true);
                            // The same whole array is written again on every row, so the stored
                            // report is the full response even when some rows fail to draw.
                            owner.requestJson.put("report", report);
                            owner.requestJson.put("reportType", "monthly");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The count is the array length, which includes rows that failed to draw.
                    owner.notText.setText(String.valueOf(report.length()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
