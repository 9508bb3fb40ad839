package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the complaint list from a response holding a "complaints" array. The progress bar is
 * hidden only after an adapter is set.
 */
class ComplaintsResponseListener2 implements c.a.b.x {


    final AssignedComplaintsFragment fragment;
    final View view;
    final ProgressBar progressBar;


    ComplaintsResponseListener2(final AssignedComplaintsFragment i, final View v, final ProgressBar p){
        fragment = i;
        view = v;
        progressBar = p;
    }


    @Override
    public void a(Object response) {
        JSONObject responses = (JSONObject) response;

        // The lock is on this listener instance, so it only orders calls made to this same
        // listener.
        synchronized (this) {




        JSONArray complaint = null;
        try {

            // get JSONArray from the JSON object
            complaint = responses.getJSONArray("complaints");
            Log.i("COMPLAINT response", String.valueOf(complaint));
            // How may related items are present in JSON array
            if (complaint.length() == 0) {
                Toast.makeText(fragment.getContext(),"No Complaints to display...",
                        Toast.LENGTH_LONG).show();
                Objects.requireNonNull(fragment.getActivity()).getSupportFragmentManager().beginTransaction().commit();
                return;
            }

            // get the recycler view id using its id,
            // Will be used to
            // display a list of items
            fragment.recyclerView
                    = view
                    .findViewById(R.id.complaintList_recyclerView);

            // layout for the recycler view
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(fragment.getContext());

            // set layout for the items in the
            // recycler view grid calling setLayoutManager
            fragment.recyclerView.setLayoutManager(layoutManager);

            // List to store the items
            ArrayList<ComplaintItem> itemList
                    = new ArrayList<>();


            // Adding the items in the list using the
            // loop and the ComplaintItem class

            for (int i = 0; i < complaint.length(); i++) {

                //adding the complaint class objects to the list
                try {

                    // Each entry is handled on its own. A missing field or an unparsable COMP_DATE
                    // drops only that entry, and the loop goes on.
                    JSONObject complaints = complaint.getJSONObject(i);
                    // Both formats are pinned to Locale.US so the am/pm marker and digits do not
                    // follow the device language.
                    SimpleDateFormat fromUser = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy",Locale.US);
                    // 'Z' is a quoted literal here, so the stamp is parsed in the device's default
                    // time zone.
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.US);


                    Date date = null;
                    date = myFormat.parse(complaints.getString("COMP_DATE"));
                    Objects.requireNonNull(date);
                    // The reformatted date is written back into the entry before the item is
                    // built, so the item gets the display form.
                    complaints.put("COMP_DATE",fromUser.format(date));
                    itemList.add(new ComplaintItem(
                            complaints.getString("NAME"),
                            complaints.getString("CUSTOMER_ID"),
                            complaints.getString("ADDRESS"),
                            complaints.getString("COMP_STATUS"),
                            complaints.getString("COMP_DATE"),
                            complaints.getString("COMP_ID"),
                            complaints.getString("CMP_TYPE"),
                            complaints.getString("CMP_DETAIL")));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), "e2", Toast.LENGTH_LONG).show();
                }

            }

            // add the item list to the
            // custom adapter and pass
            // that adapter to the recycler view

            ComplaintListAdapter2 listAdapter = new ComplaintListAdapter2(fragment, itemList);
            // Only entries that parsed reach the adapter. If every entry failed, an empty list is
            // shown and the bar is still hidden.
            fragment.recyclerView.setAdapter(listAdapter);
            progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A missing "complaints" key lands here, leaving the progress bar visible.
            e.printStackTrace();
        }

            }
    }
}
