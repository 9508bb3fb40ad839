/*
 * Handles the collection report reply in one of two modes, chosen by the constructor used. With a
 * ReportClickListener it writes to that listener's fragment and views and saves the report as
 * "monthly". With a DailyReportFragment it writes to that fragment, the given total view and
 * button, and saves it as "daily". In both modes each entry adds its collectedAmount to a Double
 * total, adds a table row below a header, and stores the whole array in requestJson. An empty
 * array shows a "No records found" toast and a zero total.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the report reply into numbered rows, shows a running total in titleView and puts the row
 * count in notText. Built by DailyReportFragment, it fills the daily report table instead.
 */
class ReportResponseListener implements c.a.b.x {
    /**
     * Exactly one of listener and owner is non-null, depending on the constructor; a() tests owner
     * to pick the path.
     */
    final ReportClickListener listener;
    final DailyReportFragment owner;
    final TextView totalView;
    final Button button;

    ReportResponseListener(ReportClickListener listener) {
        this.listener = listener;
        this.owner = null;
        this.totalView = null;
        this.button = null;
    }

    ReportResponseListener(DailyReportFragment owner, TextView totalView, Button button) {
        this.listener = null;
        this.owner = owner;
        this.totalView = totalView;
        this.button = button;
    }

    @Override
    public void a(Object response) {
        if (owner != null) {
            dailyReport(response);
            return;
        }
        JSONObject res = (JSONObject) response;
        synchronized (this) {
            try {
                Log.i("response", res.toString());
                JSONArray report = res.getJSONArray("report");
                // For an empty report, the total shows zero, the count is "0" and the export
                // button still becomes visible.
                if (report.length() == 0) {
                    Toast.makeText(listener.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    listener.titleView.setText(String.format(Locale.ENGLISH, "\u20b9 %.2f", Float.parseFloat("0.00")));
                    listener.exportButton.setVisibility(View.VISIBLE);
                    listener.fragment.notText.setText("0");

                } else {
                    Double totalAmount = 0.0;
                    DailyReportFragment.addReportRow(listener.fragment, "Sl.No.", "Cust ID", "Customer Name", "Amount", true);
                    int i;
                    // i is declared outside the loop, so after it ends i equals report.length()
                    // and becomes the row count.
                    for (i = 0; i < report.length(); i++) {
                        try {
                            JSONObject obj = report.getJSONObject(i);
                            // The amount is added before the row is built, so an entry missing
                            // customerName still counts toward totalAmount but gets no table row.
                            // A non-numeric amount throws before either step, and the inner catch
                            // skips only that entry.
                            totalAmount += Double.valueOf(obj.getString("collectedAmount"));
                            DailyReportFragment.addReportRow(listener.fragment, String.valueOf(i+1), obj.getString("customerId"),
                                    obj.getString("customerName"), obj.getString("collectedAmount"), false);
                            // The Double total goes through String.valueOf and Float.parseFloat
                            // before %.2f. With amounts "150.5" and "200", the title reads 150.50
                            // after the first row and 350.50 after the second.
                            listener.titleView.setText(String.format(Locale.ENGLISH, "\u20b9 %.2f", Float.parseFloat(String.valueOf(totalAmount))));
                            listener.exportButton.setVisibility(View.VISIBLE);
                            listener.backButton.setClickable(true);
                            // The same array and report type are put on every iteration.
                            listener.fragment.requestJson.put("report", report);
                            listener.fragment.requestJson.put("reportType", "monthly");
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    // Rows whose inner catch fired are still counted here.
                    listener.fragment.notText.setText(String.valueOf(i));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /** The daily report table (DailyReportFragment): rows, a running total and the row count. */
    void dailyReport(Object result) {
        JSONObject response = (JSONObject) result;
        synchronized (this) {
            try {
                JSONArray reportData = response.getJSONArray("report");
                if (reportData.length() != 0) {
                    DailyReportFragment.addReportRow(owner, "Sl.No.", "Cust ID", "Customer Name", "Amount", true);
                    Double total=0.0;
                    for (int i = 0; i < reportData.length(); i++) {


                        try {
                            JSONObject dataObject = reportData.getJSONObject(i);
                            // The daily path sums the same way as the monthly one.
                            total = total.doubleValue() + Double.valueOf(dataObject.getString("collectedAmount")).doubleValue();

                            DailyReportFragment.addReportRow(owner, String.valueOf(i + 1), dataObject.getString("customerId"), dataObject.getString("customerName"), dataObject.getString("collectedAmount"), false);
                            totalView.setText(String.format(Locale.ENGLISH, "\u20b9 %.2f", Float.parseFloat(String.valueOf(total))));
                            // The button becomes clickable only once some entry parses fully; if
                            // every entry fails, it is left as it was.
                            button.setClickable(true);
                            owner.requestJson.put("report", reportData);
                            owner.requestJson.put("reportType", "daily");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    // Uses the array length, so entries that threw are still counted.
                    owner.notText.setText(String.valueOf(reportData.length()));
                }
                else {
                    // Unlike the monthly path, the empty case leaves the button untouched; if the
                    // toast or either setText throws, the exception is swallowed and the remaining
                    // updates are skipped.
                    try {
                        Toast.makeText(owner.getContext(), "No records found", Toast.LENGTH_LONG).show();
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
