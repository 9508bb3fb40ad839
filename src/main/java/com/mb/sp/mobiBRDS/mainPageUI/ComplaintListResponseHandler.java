/*
 * Takes a JSONObject response, reads its "complaints" array and shows it in the fragment's
 * recycler view through ComplaintListAdapter3, after rewriting each COMP_DATE into a readable
 * form. An empty array ends with a toast and returns before the list or progress bar are touched.
 * The handler keeps the view that contains the recycler view, and the progress bar it hides once
 * the adapter is set.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ComplaintListResponseHandler implements c.a.b.x {
  final View view;
  final ProgressBar progressBar;
  final dash_AssignedComplaint complaintFragment;

  ComplaintListResponseHandler(
      dash_AssignedComplaint complaintFragment, View view, ProgressBar progressBar) {
    this.complaintFragment = complaintFragment;
    this.view = view;
    this.progressBar = progressBar;
  }

  @Override
  public void a(Object response) {
    final JSONObject object = (JSONObject) response;
    // Calls on the same handler instance run one at a time.
    synchronized (this) {
      JSONArray complaints;
      try {
        complaints = object.getJSONArray("complaints");
        Log.i("COMPLAINT response", complaints.toString());

        if (complaints.length() == 0) {
          Toast.makeText(complaintFragment.getContext(), "No Complaints to display...", Toast.LENGTH_LONG)
              .show();

          androidx.fragment.app.FragmentActivity cm = complaintFragment.getActivity();
          // Throws NullPointerException when the fragment has no activity, and the JSONException
          // catch below does not catch it.
          Objects.requireNonNull(cm);

          cm.getSupportFragmentManager().beginTransaction().commit();
          return;
        }

        // The recycler view is looked up in the held view and stored on the fragment for later
        // use.
        complaintFragment.recyclerView = view.findViewById(R.id.complaintList_recyclerView);

        final LinearLayoutManager customerLayoutManager = new LinearLayoutManager(complaintFragment.getContext());
        complaintFragment.recyclerView.setLayoutManager(customerLayoutManager);
        final ArrayList<ComplaintRecord> complaintList = new ArrayList<>();
        for (int i = 0; i < complaints.length(); i++) {
          try {
            final JSONObject singleComplaint = (JSONObject) complaints.getJSONObject(i);
            // A time of 13:05 becomes "01:05 PM" followed by day-month-year, and the new text
            // overwrites COMP_DATE in the same JSON object.
            final SimpleDateFormat targetDF = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.US);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            Date d = df.parse(singleComplaint.getString("COMP_DATE"));
            String s = targetDF.format(d);
            singleComplaint.put("COMP_DATE", s);
            complaintList.add(new ComplaintRecord( singleComplaint.getString("NAME"),
                    singleComplaint.getString("CUSTOMER_ID"),
                    singleComplaint.getString("ADDRESS"),
                    singleComplaint.getString("COMP_STATUS"),
                    singleComplaint.getString("COMP_DATE"),
                    singleComplaint.getString("COMP_ID"),
                    singleComplaint.getString("CMP_TYPE"),
                    singleComplaint.getString("CMP_DETAIL")

            ));
          } catch (Exception e) {
            // A missing key or an unparsable date drops only this complaint and shows the "e2"
            // toast, and the loop goes on.
            e.printStackTrace();
            Toast.makeText(complaintFragment.getContext(), "e2", Toast.LENGTH_LONG).show();
          }
        }

        final ComplaintListAdapter3 customerListAdapter = new ComplaintListAdapter3(complaintFragment, complaintList);
        complaintFragment.recyclerView.setAdapter(customerListAdapter);

        // Hidden only on this path; the empty-list and exception paths leave the progress bar as
        // it was.
        progressBar.setVisibility(View.GONE);


      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
