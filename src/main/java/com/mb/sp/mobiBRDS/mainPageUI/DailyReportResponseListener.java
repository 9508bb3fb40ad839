/*
 * Turns a daily collection report into table rows on DailyReportFragment: first a header row, then
 * one numbered row per entry with customer id, name and amount. A running sum of collectedAmount
 * is shown as the total. For a non-empty report, the report array and reportType "daily" are also
 * stored in the fragment's requestJson, and the export button becomes clickable. An empty report
 * shows a toast instead, with a zero total and a zero count.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class DailyReportResponseListener implements c.a.b.x {
    final DailyReportClickListener clickListener;

    DailyReportResponseListener(DailyReportClickListener dailyReportClickListener) {
        clickListener = dailyReportClickListener;
    }

    @Override
    public void a(Object response) {
        final JSONObject serverResponse = (JSONObject) response;
        synchronized (this) {
            int i = 0;
            try {
                // A reply without a "report" array throws here and goes to the outer catch, so
                // nothing on screen changes.
                JSONArray reportArray = serverResponse.getJSONArray("report");
                if (reportArray.length() != 0) {
                    Double total = 0.0;
                    DailyReportFragment.addReportRow(clickListener.fragment, "Sl.No.", "Cust ID", "Customer Name", "Amount", true);
                    for (i = 0; i < reportArray.length(); i++) {
                        try {
                            JSONObject temp = reportArray.getJSONObject(i);
                            // Example: amounts "100" and "250.5" give total 350.5, shown as "₹
                            // 350.50". If an amount is not numeric, Double.valueOf throws and the
                            // inner catch skips that row, but the loop goes on with the next
                            // entry.
                            total = total + Double.valueOf(temp.getString("collectedAmount"));
                            DailyReportFragment.addReportRow(clickListener.fragment, String.valueOf(i + 1), temp.getString("customerId"), temp.getString("customerName"), temp.getString("collectedAmount"), false);
                            // The Double total goes through a String into a float before
                            // formatting, so it is rounded to float precision first.
                            clickListener.totalText.setText(String.format(Locale.ENGLISH, "₹ %.2f", Float.parseFloat(String.valueOf(total))));
                            clickListener.totalLayout.setVisibility(View.VISIBLE);
                            clickListener.exportButton.setClickable(true);
                            clickListener.fragment.requestJson.put("report", reportArray);
                            clickListener.fragment.requestJson.put("reportType", "daily");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // After the loop, i equals reportArray.length(), so the count shown includes
                    // any entries that were skipped.
                    clickListener.fragment.notText.setText(String.valueOf(i));
                } else {
                    try {

                        Toast.makeText(clickListener.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                        clickListener.totalText.setText(String.format(Locale.ENGLISH,"₹ %.2f", Float.parseFloat("0.00")));
                        clickListener.fragment.notText.setText("0");
                        clickListener.totalLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
