/*
 * Fills the report on ReportFragment2 from a records response. The "results" array becomes a
 * header row and then one row per record, each added through ReportFragment2.addReportRow, and
 * countView shows how many results came back. An empty array shows a "No records found" toast and
 * a count of 0 instead of any rows.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class RecordsResponseListener implements Response.Listener {
    final ReportFragment2 host;
    final TextView countView;

    RecordsResponseListener(ReportFragment2 i, TextView textView) {
        host = i;
        countView = textView;
    }

    public void onResponse(Object response) {
        JSONObject responseObj = (JSONObject) response;
        // Locking on this listener makes two responses delivered to the same instance build their
        // rows one after the other.
        synchronized(this) {
            try {
                Log.i("response", responseObj.toString());
                // A response without "results" throws to the outer catch, so no rows are added and
                // the count stays unchanged.
                JSONArray resultsArray = responseObj.getJSONArray("results");
                int resultsCount = resultsArray.length();
                if (resultsCount == 0) {
                    Toast.makeText(host.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    countView.setVisibility(View.VISIBLE);
                    countView.setText("0");
                } else {
                    Boolean isHeaderRow = true;
                    // The header row is added only when there is at least one result.
                    ReportFragment2.addReportRow(host, "Name", "Renewed Date", "Renewed_amnt", "Last Paid Date", isHeaderRow);

                    for (int idx = 0; idx < resultsArray.length(); ++idx) {
                        try {
                            JSONObject customer = resultsArray.getJSONObject(idx);
                            // Records whose id is the literal string "null" are skipped, and any
                            // record missing one of the five keys is skipped by its own catch, so
                            // one bad record does not stop the rest.
                            if (customer.getString("id").equals("null")) {
                                continue;
                            }
                            Boolean isHeaderRow2 = false;
                            ReportFragment2.addReportRow(host, customer.getString("NAME"), customer.getString("date"), customer.getString("last_paid_amnt"), customer.getString("last_paid_time"), isHeaderRow2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        countView.setVisibility(View.VISIBLE);
                        // The count is the full array length, so skipped records are still
                        // counted; for example, 5 results with one "null" id add 4 data rows but
                        // show 5.
                        countView.setText(String.valueOf(resultsArray.length()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
