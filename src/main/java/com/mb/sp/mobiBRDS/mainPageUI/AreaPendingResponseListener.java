/*
 * Turns a JSON reply holding a "results" array of areas into report rows on the owning
 * AreaSummaryFragment and shows running totals. For each element it adds "pending" into
 * owner.startX and "cust_count" into owner.startY, adds a row through addReportRow, then writes
 * both totals to the two TextViews given at construction. An empty array gives a toast instead. A
 * failure inside one element skips only that row; any other failure is printed and leaves the
 * views as they were.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

class AreaPendingResponseListener implements c.a.b.x {
    final AreaSummaryFragment owner;
    final TextView totalPendingView;
    final TextView totalCountView;

    AreaPendingResponseListener(AreaSummaryFragment areaSummaryFragment, TextView textView, TextView textView2) {
        this.owner = areaSummaryFragment;
        this.totalPendingView = textView;
        this.totalCountView = textView2;
    }

    @Override
    public void a(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        synchronized (this) {
            try {
                Log.e("response", jSONObject.toString());
                try {
                    JSONArray jSONArray = jSONObject.getJSONArray("results");
                    if (jSONArray.length() != 0) {
                        // The header row is added once, and only when at least one result exists.
                        AreaSummaryFragment.addReportRow(owner, "AREA", "Customer Count", "Pending Amount", true);
                        for (int i = 0; i < jSONArray.length(); i++) {
                            try {
                                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                                AreaSummaryFragment areaSummaryFragment = owner;
                                // Totals build on whatever startX and startY already hold, and
                                // this method never resets them. If "pending" parses but
                                // "cust_count" then fails, the pending amount stays counted while
                                // no row is added for that element.
                                areaSummaryFragment.startX += Float.parseFloat(jSONObject2.getString("pending"));
                                AreaSummaryFragment areaSummaryFragment2 = owner;
                                areaSummaryFragment2.startY += Float.parseFloat(jSONObject2.getString("cust_count"));

                                AreaSummaryFragment.addReportRow(owner, jSONObject2.getString("AREA"), jSONObject2.getString("cust_count"), jSONObject2.getString("pending"), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Example: pending "100.5" and "50" with counts "3" and "2", starting from
                        // zero, leave startX at 150.5, shown as "150.5".
                        this.totalPendingView.setText(String.valueOf(owner.startX));

                        // The cast drops any fraction of the float total, so a count sum of 5.0
                        // shows "5".
                        int i2 = (int) owner.startY;
                        this.totalCountView.setText(String.valueOf(i2));

                    } else {
                        try {
                            Toast.makeText(owner.getContext(), "No records found", Toast.LENGTH_LONG).show();
                            // Only the pending total is set to "0" here; the count view keeps its
                            // earlier text.
                            this.totalPendingView.setText("0");
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
