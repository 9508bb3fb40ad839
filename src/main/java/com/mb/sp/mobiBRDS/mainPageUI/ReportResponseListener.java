package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the report reply into numbered rows, shows a running total in titleView and puts the row
 * count in notText.
 */
class ReportResponseListener implements c.a.b.x {
    final ReportClickListener listener;

    ReportResponseListener(ReportClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object response) {
        JSONObject res = (JSONObject) response;
        synchronized (this) {
            try {
                Log.i("response", res.toString());
                JSONArray report = res.getJSONArray("report");
                // An empty report shows "₹ 0.00" and a count of "0", and the export button is
                // still made visible.
                if (report.length() == 0) {
                    Toast.makeText(listener.fragment.m(), "No records found", Toast.LENGTH_LONG).show();
                    listener.titleView.setText(String.format(Locale.ENGLISH, "\u20b9 %.2f", Float.parseFloat("0.00")));
                    listener.exportButton.setVisibility(View.VISIBLE);
                    listener.fragment.notText.setText("0");

                } else {
                    // A malformed collectedAmount throws into the inner catch, which skips that
                    // row's total and its display. The loop still counts the row, though. For
                    // example, three rows with one bad amount give notText "3" and a total of the
                    // other two.
                    Double totalAmount = 0.0;
                    DailyReportFragment.addReportRow(listener.fragment, "Sl.No.", "Cust ID", "Customer Name", "Amount", true);
                    int i;
                    for (i = 0; i < report.length(); i++) {
                        try {
                            JSONObject obj = report.getJSONObject(i);
                            totalAmount += Double.valueOf(obj.getString("collectedAmount"));
                            DailyReportFragment.addReportRow(listener.fragment, String.valueOf(i+1), obj.getString("customerId"),
                                    obj.getString("customerName"), obj.getString("collectedAmount"), false);
                            // The total is shown through a float with two decimals, so 150.5 +
                            // 49.5 is shown as "₹ 200.00".
                            listener.titleView.setText(String.format(Locale.ENGLISH, "\u20b9 %.2f", Float.parseFloat(String.valueOf(totalAmount))));
                            listener.exportButton.setVisibility(View.VISIBLE);
                            listener.backButton.setClickable(true);
                            // These puts run on every row with the same values, so the last write
                            // wins.
                            listener.fragment.requestJson.put("report", report);
                            listener.fragment.requestJson.put("reportType", "monthly");
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    // After the loop, i equals report.length().
                    listener.fragment.notText.setText(String.valueOf(i));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
