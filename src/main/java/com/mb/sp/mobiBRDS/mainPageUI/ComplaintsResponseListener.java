/*
 * Fills the STB list screen from a response holding a stbList array. An empty array shows a
 * message and commits an empty fragment transaction. Otherwise the fragment's RecyclerView is
 * found in the given view and given a vertical list layout. Each row is turned into a SetupBox in
 * owner.items, and the list is then bound to a StbDetailAdapter.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class ComplaintsResponseListener implements c.a.b.x {
    final StbDetailsFragment owner;
    final View view;

    ComplaintsResponseListener(StbDetailsFragment handler, View v) {
        owner = handler;
        view = v;
    }

    @Override
    public void a(Object resp) {
        JSONObject response = (JSONObject) resp;
        synchronized (this) {
            try {
                // A missing stbList key throws here, and the outer catch drops the whole response
                // without any message.
                JSONArray stbArray = response.getJSONArray("stbList");
                Log.i("COMPLAINT response", String.valueOf(stbArray));
                if (stbArray.length() == 0) {
                    Toast.makeText(owner.getContext(), "No Complaints to display...", Toast.LENGTH_LONG).show();
                    Objects.requireNonNull(owner.getActivity()).getSupportFragmentManager().beginTransaction().commit();
                } else {

                    owner.recyclerView = view.findViewById(R.id.transactionHistoryRecyclerView);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(owner.getContext());
                    owner.recyclerView.setLayoutManager(mLayoutManager);

                    for (int i = 0; i < stbArray.length(); i++) {
                        // A bad row, such as a missing key or a non-numeric amount, is skipped
                        // with a toast while the other rows still load.
                        try {
                            JSONObject row = stbArray.getJSONObject(i);

                            // The amount shown is monthly plus tax, both parsed from strings:
                            // "100" and "18" give 118.0, passed on as "118.0".
                            float t = Float.parseFloat(row.getString("monthly")) + Float.parseFloat(row.getString("tax"));

                            // Rows are appended to the list the fragment already holds; nothing
                            // here clears it first.
                            owner.items.add(new SetupBox(row.getString("STB_ID"), row.getString("STB_NUMBER"), row.getString("VC_NUMBER"),
                                    row.getString("SERVICE_STATUS"), row.getString("PRE_START_DATE"), row.getString("PRE_END_DATE"), String.valueOf(t)));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Toast.makeText(owner.getContext(), "e2", Toast.LENGTH_LONG).show();
                        }
                    }

                    StbDetailAdapter mAdapter = new StbDetailAdapter(owner, owner.items);
                    owner.recyclerView.setAdapter(mAdapter);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
