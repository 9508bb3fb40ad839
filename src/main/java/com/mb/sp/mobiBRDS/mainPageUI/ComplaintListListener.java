/*
 * Handles the STB list reply for EditStbFragment. a casts the incoming object to JSONObject,
 * stores its stbList array on the fragment, and then either shows a toast when the array is empty
 * or builds the recycler list. The list comes from STB rows in the local store, which are seeded
 * from the reply only when the store holds none. Results land in the fragment's fields and in
 * EditStbFragment's static cachedList and adapter.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class ComplaintListListener implements c.a.b.x {
    final EditStbFragment fragment;
    /**
     * The view whose transactionHistoryRecyclerView receives the list.
     */
    final View view;

    ComplaintListListener(EditStbFragment f, View v) {
        fragment = f;
        view = v;
    }

    @Override
    public void a(Object o) {
        // The cast sits outside the try, so a non-JSONObject argument throws ClassCastException to
        // the caller.
        JSONObject response = (JSONObject) o;
        synchronized (this) {
            try {
                // A missing stbList key throws JSONException. It is caught below, and the recycler
                // is left as it was.
                fragment.dataArray = response.getJSONArray("stbList");
                Log.i("COMPLAINT response", String.valueOf(fragment.dataArray));
                if (fragment.dataArray.length() == 0) {
                    Toast.makeText(fragment.getContext(), "No Complaints to display...", Toast.LENGTH_LONG).show();

                    Objects.requireNonNull(fragment.getActivity()).getSupportFragmentManager().beginTransaction().commit();

                } else {
                    LocalDataStore localDataStore = new LocalDataStore(fragment.getContext());
                    localDataStore.openDatabase();
                    fragment.responseArray = localDataStore.getStbs();
                    // Seeding runs only on an empty store. For example, with 3 stored rows and 5
                    // in the reply, the 3 stored rows are shown.
                    if (fragment.responseArray.length() == 0) {
                        localDataStore.insertStbs(fragment.dataArray);
                        fragment.responseArray = localDataStore.getStbs();
                    }
                    Log.i("jsonArray2", fragment.responseArray.toString());

                    // Layout manager to position the items
                    EditStbFragment.cachedList = new ArrayList<>();
                    fragment.recyclerView = (RecyclerView) view.findViewById(R.id.transactionHistoryRecyclerView);
                    fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));

                    // Build the list items from the stored STB rows
                    LoadCachedData(fragment.responseArray, EditStbFragment.cachedList);

                    // Adapter to supply visible items
                    EditStbFragment.adapter = new StbListAdapter(fragment, EditStbFragment.cachedList);

                    // The adapter is set only after cachedList has been filled, so the adapter
                    // starts with every readable row.
                    fragment.recyclerView.setAdapter(EditStbFragment.adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Adds one item per stored STB row; a row that cannot be read is skipped
    private void LoadCachedData(JSONArray responseArray, ArrayList<CustomerItem> cachedList) {
        // getString throws on any of the seven keys that is missing, so one absent field skips
        // that whole row, and the toast appears once for each skipped row.
        for (int i = 0; i < fragment.responseArray.length(); i++) {
            try {
                JSONObject json = fragment.responseArray.getJSONObject(i);
                cachedList.add(new CustomerItem(json.getString("STB_ID"), json.getString("STB_NUMBER"), json.getString("VC_NUMBER"), json.getString("SERVICE_STATUS"), json.getString("PRE_START_DATE"), json.getString("PRE_END_DATE"), json.getString("TOTAL")));

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(fragment.getContext(), "e2", Toast.LENGTH_LONG).show();
            }
        }
    }
}
