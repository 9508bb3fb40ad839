package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the daily report table from the "report" array with a running total and a row count. An
 * empty array shows a toast and zero totals instead.
 */
class ReportResponseListener implements c.a.b.x {
    final DailyReportFragment owner;
    final TextView totalView;
    final Button button;


    ReportResponseListener(DailyReportFragment owner, TextView totalView, Button button) {
        this.owner = owner;
        this.totalView = totalView;
        this.button = button;
    }


    @Override
    public void a(Object result) {
        JSONObject response = (JSONObject) result;
        synchronized (this) {
            try {
                JSONArray reportData = response.getJSONArray("report");
                if (reportData.length() != 0) {
                    // The header row is added once, before the data rows.
                    DailyReportFragment.addReportRow(owner, "Sl.No.", "Cust ID", "Customer Name", "Amount", true);
                    Double total=0.0;
                    for (int i = 0; i < reportData.length(); i++) {


                        try {
                            JSONObject dataObject = reportData.getJSONObject(i);
                            // collectedAmount must be a numeric string. A row that fails to parse
                            // gets no table row and adds nothing to the total, yet is still
                            // counted in the number shown at the end.
                            total = total.doubleValue() + Double.valueOf(dataObject.getString("collectedAmount")).doubleValue();

                            DailyReportFragment.addReportRow(owner, String.valueOf(i + 1), dataObject.getString("customerId"), dataObject.getString("customerName"), dataObject.getString("collectedAmount"), false);
                            // The total goes through float before formatting. For example, 150.5 +
                            // 49.5 shows "₹ 200.00".
                            totalView.setText(String.format(Locale.ENGLISH, "\u20b9 %.2f", Float.parseFloat(String.valueOf(total))));
                            button.setClickable(true);
                            // These are set again on every good row, so the button and the saved
                            // report are set once any row succeeds.
                            owner.requestJson.put("report", reportData);
                            owner.requestJson.put("reportType", "daily");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    owner.notText.setText(String.valueOf(reportData.length()));
                }
                else {
                    try {
                        Toast.makeText(owner.m(), "No records found", 1).show();
                        totalView.setText(String.format(Locale.ENGLISH,"\u20b9 %.2f",Float.parseFloat("0.00")));
                        owner.notText.setText("0");
                    }catch (Exception ignored) {
                         }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
