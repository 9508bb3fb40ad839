/*
 * Fills the report table of ReportFragment2 from the "results" array of a JSON response and shows
 * a count in owner.label. An empty array gives a "No records found" toast and a count of 0.
 * Otherwise a header row is added first, followed by one row for each entry whose "id" is not the
 * text "null".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

class RecordsResponseListener2 implements c.a.b.x {
    final ReportFilterClickListener2 owner;

    RecordsResponseListener2(ReportFilterClickListener2 listener) {
        owner = listener;
    }

    @Override
    public void a(Object response) {
        JSONObject s = (JSONObject) response;
        synchronized (this) {
            try {
                Log.i("response",s.toString());
                JSONArray resultsarray = s.getJSONArray("results");
                if(resultsarray.length() == 0) {
                    Toast.makeText(owner.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    owner.label.setVisibility(View.VISIBLE);
                    owner.label.setText("0");
                }
                else{
                    ReportFragment2.addReportRow(owner.fragment, "Name", "Renewed Date", "Renewed_amnt", "Last Paid Date",true);
                    for (int i = 0; i < resultsarray.length(); i++){
                        JSONObject obj;
                        try {
                            obj = resultsarray.getJSONObject(i);
                            // Entries whose "id" is the literal string "null" are skipped. An
                            // entry that fails to read is only logged, so later entries still get
                            // their rows.
                            if(!obj.getString("id").equals("null")) {

                                ReportFragment2.addReportRow(owner.fragment, obj.getString("NAME"), obj.getString("date"), obj.getString("last_paid_amnt"), obj.getString("last_paid_time"),false);
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    owner.label.setVisibility(View.VISIBLE);
                    // The count is the full array length, including skipped and failed entries;
                    // for example, 5 results with one "null" id give 4 rows but a label of 5.
                    owner.label.setText(String.valueOf(resultsarray.length()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
