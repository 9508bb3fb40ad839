/*
 * Fills the report table of a DailyReportFragment from a response that holds a report array. An
 * empty array shows a no-records toast and zero totals. Otherwise a header row and one row per
 * entry are added through addReportRow, and the collected amounts are summed into the title. The
 * array and a monthly report type are also stored in the fragment's requestJson.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class CollectionReportResponseListener2 implements c.a.b.x {
    final ReportClickListener owner;

    CollectionReportResponseListener2(ReportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final JSONObject response = (JSONObject) obj;
        synchronized (this) {
            try {
                Log.i("response", response.toString());
                JSONArray finalRep = response.getJSONArray("report");
                // For an empty report the title shows "₹ 0.00" and the count text is "0", but the
                // export button is still made visible.
                if (finalRep.length() == 0) {
                    Toast.makeText(owner.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    owner.titleView.setText(String.format(Locale.ENGLISH, "₹ %.2f", 0.0f));
                    owner.fragment.notText.setText("0");
                    owner.exportButton.setVisibility(View.VISIBLE);

                } else {
                    Double tot = 0.0;
                    {


                        int serial;
                        // The header row is added once, with true as the last argument, before the
                        // per-entry rows, which pass false.
                        DailyReportFragment.addReportRow(owner.fragment, "Sl.No.", "Cust ID", "Customer Name", "Amount", true);
                        for (serial = 0; serial < finalRep.length(); serial++) {
                            try {
                                JSONObject ele = finalRep.getJSONObject(serial);
                                // collectedAmount arrives as a string and is parsed as a Double. A
                                // non-numeric value throws inside the inner try, so that row is
                                // skipped and the loop continues.
                                tot = tot + Double.valueOf(ele.getString("collectedAmount"));

                                DailyReportFragment.addReportRow(owner.fragment, String.valueOf(serial + 1), ele.getString("customerId"), ele.getString("customerName"), ele.getString("collectedAmount"), false);

                                // The title is refreshed on every row with the running total,
                                // formatted to two places after a Float conversion; for amounts
                                // 100.5 and 49.5 it ends as "₹ 150.00".
                                owner.titleView.setText(String.format(Locale.ENGLISH, "₹ %.2f", Float.parseFloat(String.valueOf(tot))));
                                owner.backButton.setClickable(true);
                                owner.exportButton.setVisibility(View.VISIBLE);

                                // The same array and type are put on every iteration, so the
                                // stored values are identical whichever iteration runs last.
                                owner.fragment.requestJson.put("report", finalRep);
                                owner.fragment.requestJson.put("reportType", "monthly");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // After the loop, serial equals finalRep.length(), so the count shows
                        // every entry, including rows skipped by the inner catch.
                        owner.fragment.notText.setText(String.valueOf(serial));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
}
