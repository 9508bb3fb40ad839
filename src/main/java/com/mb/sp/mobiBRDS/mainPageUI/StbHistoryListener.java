/*
 * Turns a stb_history array into list items for the report fragment. A missing array ends the
 * callback and an empty one shows a toast. Otherwise each entry's two timestamps are reformatted
 * in place and the entry becomes a StbHistoryItem. The collected items are set on the fragment's
 * recycler view through a new ComplaintListAdapter.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StbHistoryListener implements c.a.b.x {
    final StbReportFragment owner;

    @Override
    public void a(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        synchronized (this) {

            JSONArray jsonArray;
            try {
                jsonArray = jsonObject.getJSONArray("stb_history");

                Log.i("COMPLAINT response", String.valueOf(jsonArray));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                if (jsonArray.length() == 0) {
                    // The toast is shown only while getActivity returns an activity.
                    if (this.owner.getActivity() != null) {
                        Objects.requireNonNull(this.owner.getActivity());
                        Toast.makeText(this.owner.getActivity(), "No stb_details to display...", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ArrayList<StbHistoryItem> consumerComplaintItems = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); ++index) {
                        try {
                            JSONObject iterator = jsonArray.getJSONObject(index);

                            // Both timestamps are rewritten in the entry itself, from
                            // yyyy-MM-ddTHH:mm:ss.SSSZ text to a 12-hour form. A time part of
                            // 14:05:00.000 becomes 02:05 PM, followed by dd-MM-yyyy.
                            iterator.put("START_END_DATE", (new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.US)).format((Objects.requireNonNull((new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)).parse(iterator.getString("START_END_DATE"))))));
                            iterator.put("UPD_TIMESTAMP", (new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.US)).format((Objects.requireNonNull((new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)).parse(iterator.getString("UPD_TIMESTAMP"))))));

                            // All six keys must be present; a missing one sends the entry to the
                            // catch below.
                            consumerComplaintItems.add(new StbHistoryItem(iterator.getString("STB_NUMBER"), iterator.getString("VC_NUMBER"), iterator.getString("CONNECTION_TYPE"), iterator.getString("START_END_DATE"), iterator.getString("UPD_TIMESTAMP"), iterator.getString("STATUS")));

                        } catch (Exception e) {
                            // A bad entry is skipped with an e2 toast while the rest are still
                            // added, so the list may be shorter than the array.
                            e.printStackTrace();
                            if (this.owner.getActivity() != null) {
                                Objects.requireNonNull(this.owner.getActivity());
                                Toast.makeText(this.owner.getActivity(), "e2", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    ComplaintListAdapter complaintListAdapter = new ComplaintListAdapter(this.owner, consumerComplaintItems);
                    // Replaces any adapter set earlier, so each response shows only its own items.
                    this.owner.stbRecyclerView.setAdapter(complaintListAdapter);

                }
            } catch (Exception e1) {
            }

        }

    }

    StbHistoryListener(StbReportFragment rc) {
        this.owner = rc;
    }
}
