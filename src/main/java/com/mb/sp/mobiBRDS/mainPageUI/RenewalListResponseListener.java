/*
 * Fills a renewal report from a JSON reply. An empty results array shows a toast and a count of 0.
 * Otherwise it adds a header row and one row per result to the report on page.owner, then shows
 * the array length in the label.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

class RenewalListResponseListener implements c.a.b.x {


  final ReportFilterClickListener page;

  RenewalListResponseListener(ReportFilterClickListener page) {
    this.page = page;
  }

  @Override
  public void a(Object paramObject) {
    JSONObject jSONObject = (JSONObject) paramObject;
    synchronized (this) {
      try {
        Log.i("response", jSONObject.toString());
        JSONArray jSONArray = jSONObject.getJSONArray("results");
        if (jSONArray.length() == 0) {
          Toast.makeText(this.page.owner.getContext(), "No records found", Toast.LENGTH_LONG).show();
          this.page.label.setVisibility(View.VISIBLE);
          this.page.label.setText("0");
        } else {
          ReportFragment2.addReportRow(this.page.owner, "Name", "Renewed Date", "Renewed_amnt", "Last Paid Date", Boolean.valueOf(true));
          for (int i = 0; i < jSONArray.length();i++) {
            try {
              JSONObject jSONObject1 = jSONArray.getJSONObject(i);
              // Rows whose id is the text "null" are skipped but still counted, since the label
              // shows the full array length. For example, three results with one such row add two
              // rows and show 3.
              if (!jSONObject1.getString("id").equals("null"))
                ReportFragment2.addReportRow(this.page.owner, jSONObject1
                        .getString("NAME"), jSONObject1
                        .getString("date"), jSONObject1
                        .getString("last_paid_amnt"), jSONObject1
                        .getString("last_paid_time"),
                        Boolean.valueOf(false));
            } catch (Exception exception) {
              // A bad row is logged, and the loop goes on with the next one.
              exception.printStackTrace();
            }
          }
         this.page.label.setVisibility(View.VISIBLE);
         this.page.label.setText(String.valueOf(jSONArray.length()));
        }

     } catch (Exception jSONException) {
        jSONException.printStackTrace();
      }
    }
  }
}
