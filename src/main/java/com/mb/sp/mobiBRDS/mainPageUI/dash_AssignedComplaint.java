/*
 * Shows the agent's assigned complaints screen. onCreateView inflates the layout, saves the
 * as_comp setting as "yes" and styles the toolbar. With a network connection it shows the progress
 * bar and posts the stored agent id to the assigned complaints endpoint, using
 * ComplaintListResponseHandler and BillHistoryErrorListener3. Without a connection it shows a
 * toast and sends nothing. The response handler is given this fragment, the inflated view and the
 * progress bar.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class dash_AssignedComplaint extends androidx.fragment.app.Fragment {

    /**
     * Set to the host activity each time the view is created.
     */
    public androidx.fragment.app.FragmentActivity activity;
    public RecyclerView recyclerView;
    public String tag;
    public String selectedItem;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.assignedcomplaintslist, container, false);


        activity = getActivity();
        // This is saved before the network check, so the flag is set even when no request is sent.
        LocalDataStore.saveSetting(getContext(), "as_comp", "yes");


        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setTitle("View Complaints");
        // Change the color of the text in the action bar title
        int color_code = androidx.core.content.ContextCompat.getColor(getContext(), R.color.white);
        toolbar.setTitleTextColor(color_code);

        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress_circular5);
        Button printComplaints = (Button) v.findViewById(R.id.printComplaintsButton);
        // requireNonNull fails here when the fragment has no context.
        if (MainActivity.isNetworkConnected(Objects.requireNonNull(getContext()))) {

            // The request goes through the app's one shared queue.
            c.a.b.v newRequestQueue = c.a.a.a.a_2.sharedQueue(getContext().getCacheDir());
            // Made visible only on the network path; the same bar is passed to the response
            // handler.
            progressBar.setVisibility(View.VISIBLE);
            JSONObject dataObject = new JSONObject();
            try {
                // The body uses the key agent_id, while the stored setting is read under agentId.
                dataObject.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(getContext()), "agentId"));

                c.a.b.F.l jsonobj = new c.a.b.F.l(Request.Method.POST, "https://api.agent-service.example/prod/getmobileassignedcomplaints", dataObject, new ComplaintListResponseHandler(this, v, progressBar), new BillHistoryErrorListener3(this));
                newRequestQueue.a(jsonobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // The view is still returned below, but no request is sent.
            Toast.makeText(getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();
            androidx.fragment.app.FragmentActivity hostActivity = getActivity();

            Objects.requireNonNull(hostActivity).getSupportFragmentManager().beginTransaction().commit();
        }

        return v;


    }
}
