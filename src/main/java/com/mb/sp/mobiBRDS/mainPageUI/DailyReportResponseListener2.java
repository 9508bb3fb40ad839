/*
 * Fills the daily report from the response's report array. An empty array shows a no-records toast
 * with a zero total and a count of 0. Otherwise DailyReportFragment.addReportRow adds a header row
 * and one numbered row per record, while a running sum of collectedAmount is shown as a rupee
 * total. The array and the report type daily are stored in the report fragment's requestJson, and
 * the export button is made clickable. Work is synchronized on this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class DailyReportResponseListener2 implements c.a.b.x {
    final DailyReportClickListener owner;

    DailyReportResponseListener2(DailyReportClickListener owner)
    {
        this.owner=owner;
    }

    @Override
    public void a(Object response) {
        JSONObject response1= (JSONObject) response;
        synchronized (this)
        {
            try
            {
                JSONArray array = response1.getJSONArray("report");
                if (array.length() == 0) {
                    try {
                        Toast.makeText(owner.reportFragment.
                                getContext(), "No records found", Toast.LENGTH_LONG).show();
                        // The zero total goes through the same rupee format as a real one, so it
                        // shows as ₹ 0.00.
                        String val = "0.00";
                        String totalValText = "\u20B9 %.2f";
                        String totalAmount = String.format(Locale.ENGLISH, totalValText,
                                Float.parseFloat(val));
                        owner.totalText.setText(totalAmount);
                        owner.reportFragment.notText.setText("0");
                        owner.totalLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {}
                }
                else
                {
                    DailyReportFragment.addReportRow(owner.reportFragment,
                            "Sl.No.", "Cust ID", "Customer Name", "Amount",
                            true);
                    JSONObject jsonObject;
                    // Amounts are summed as Double but formatted through Float. For example,
                    // records of 100.50 and 49.25 show a total of ₹ 149.75.
                    Double amountSum = 0D;
                    int i;
                    for (i = 0; i < array.length(); i++)
                    {
                        try
                        {
                            jsonObject = array.getJSONObject(i);
                            // A collectedAmount that is not a number throws before its row is
                            // added, so that record is skipped but later records are still
                            // processed.
                            amountSum += Double.valueOf(jsonObject.getString("collectedAmount"));
                            DailyReportFragment.addReportRow(owner.reportFragment,
                                    String.valueOf(i + 1),jsonObject.getString("customerId"),
                                    jsonObject.getString("customerName"),
                                    jsonObject.getString("collectedAmount"),
                                    false);
                            // The total, export button and requestJson are updated after every
                            // row, so the last row that succeeds leaves the final values.
                            String totalValText = "\u20B9 %.2f";
                            String totalAmount = String.format(Locale.ENGLISH, totalValText,
                                    Float.parseFloat(String.valueOf(amountSum)));
                            owner.totalText.setText(totalAmount);
                            owner.exportButton.setClickable(true);
                            owner.totalLayout.setVisibility(View.VISIBLE);
                            owner.reportFragment.requestJson.put("report", array);
                            owner.reportFragment.requestJson.put("reportType", "daily");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // After the loop i equals the array length, so the count shown includes any
                    // records whose row failed.
                    String notText = String.valueOf(i);
                    owner.reportFragment.notText.setText(notText);
                }
            }
            catch (Exception e) {e.printStackTrace();}
        }
    }
}
