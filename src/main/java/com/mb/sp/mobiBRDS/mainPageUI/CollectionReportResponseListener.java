/*
 * Renders the collection report reply. An empty report array shows "No records found" and zeroes
 * the total and the count. Otherwise it adds a header row, then one row per record through
 * DailyReportFragment.addReportRow. It keeps a running sum of collectedAmount, shown as a rupee
 * total, enables the submit button and stores the array in the owner's requestJson as a monthly
 * report. The final row count goes to notText.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class CollectionReportResponseListener implements c.a.b.x
{
    final FilterCollectionReportClickListener reportFragment;

    @Override
    public void a(Object result)
    {
        JSONObject resp = (JSONObject)result;
        synchronized (this)
        {
            try
            {
                JSONArray reportArray = resp.getJSONArray("report");
                // An empty array still resets the total to "₹ 0.00" and the count to "0", so
                // figures from an earlier query are overwritten.
                if (reportArray.length() == 0)
                {
                    Toast.makeText(this.reportFragment.owner.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    TextView totalView = this.reportFragment.statusView;
                    Locale locale = Locale.ENGLISH;
                    Object[] formatArgs = new Object[1];
                    formatArgs[0] = Float.valueOf(Float.parseFloat("0.00"));
                    totalView.setText(String.format(locale, "₹ %.2f", formatArgs));
                    this.reportFragment.owner.notText.setText("0");
                }
                else
                {
                    Double total = Double.valueOf(0.0D);
                    DailyReportFragment.addReportRow(this.reportFragment.owner, "Sl.No.", "CustID", "Customer Name", "Amount", Boolean.valueOf(true));
                    int j;
                    for (j = 0; j < reportArray.length(); j++)
                        try
                        {
                            JSONObject o = reportArray.getJSONObject(j);
                            // collectedAmount arrives as a string and is parsed with
                            // Double.valueOf. A non-numeric value throws NumberFormatException,
                            // which is caught for that row alone, so the record is skipped. For
                            // example, amounts "100", "x" and "50.5" give a total of 150.5 with
                            // two rows shown.
                            total = Double.valueOf(total.doubleValue() + Double.valueOf(o.getString("collectedAmount")).doubleValue());
                            DailyReportFragment.addReportRow(this.reportFragment.owner, String.valueOf(j + 1), o.getString("customerId"), o.getString("customerName"), o.getString("collectedAmount"), Boolean.valueOf(false));
                            TextView totalView = this.reportFragment.statusView;
                            Locale locale = Locale.ENGLISH;
                            Object[] formatArgs = new Object[1];
                            // The double total is turned into a float through its string form
                            // before formatting, so 150.5 shows as "₹ 150.50".
                            formatArgs[0] = Float.valueOf(Float.parseFloat(String.valueOf(total)));
                            totalView.setText(String.format(locale, "₹ %.2f", formatArgs));
                            this.reportFragment.submitButton.setClickable(true);
                            // requestJson is rewritten with the same whole array after every
                            // successful row, so it ends up holding every record, including rows
                            // that failed to parse.
                            this.reportFragment.owner.requestJson.put("report", reportArray);
                            this.reportFragment.owner.requestJson.put("reportType", "monthly");
                        }
                        catch (Exception rowException)
                        {
                            rowException.printStackTrace();
                        }
                    // After the loop j equals reportArray.length(), so the count shown includes
                    // rows that failed to parse.
                    this.reportFragment.owner.notText.setText(String.valueOf(j));
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    CollectionReportResponseListener(FilterCollectionReportClickListener reportFragment)
    {
        this.reportFragment = reportFragment;
    }
}
