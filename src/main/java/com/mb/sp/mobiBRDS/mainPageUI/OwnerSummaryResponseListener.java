package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the monthly report table with the "Owner Summary" reply: one row per collection, the total
 * and the count; the rows are kept in the fragment's requestJson for printing.
 */
class OwnerSummaryResponseListener implements c.a.b.x {
    final ReportClickListener owner;

    OwnerSummaryResponseListener(ReportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final JSONObject response = (JSONObject) obj;
        synchronized (this) {
            try {
                Log.i("response", response.toString());
                JSONArray report = response.getJSONArray("report");
                if (report.length() == 0) {
                    Toast.makeText(owner.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    owner.titleView.setText(String.format(Locale.ENGLISH, "₹ %.2f", 0.0f));
                    owner.fragment.notText.setText("0");
                    owner.backButton.setClickable(true);
                    owner.exportButton.setVisibility(View.VISIBLE);
                } else {
                    double total = 0.0;
                    int serial;
                    DailyReportFragment.addReportRow(owner.fragment, "Sl.No.", "Cust ID", "Customer Name", "Amount", true);
                    for (serial = 0; serial < report.length(); serial++) {
                        try {
                            JSONObject row = report.getJSONObject(serial);
                            total = total + Double.parseDouble(row.getString("collectedAmount"));
                            DailyReportFragment.addReportRow(owner.fragment, String.valueOf(serial + 1), row.getString("customerId"), row.getString("customerName"), row.getString("collectedAmount"), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    owner.titleView.setText(String.format(Locale.ENGLISH, "₹ %.2f", (float) total));
                    owner.fragment.notText.setText(String.valueOf(serial));
                    owner.fragment.requestJson.put("report", report);
                    owner.fragment.requestJson.put("reportType", "monthly");
                    owner.backButton.setClickable(true);
                    owner.exportButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
