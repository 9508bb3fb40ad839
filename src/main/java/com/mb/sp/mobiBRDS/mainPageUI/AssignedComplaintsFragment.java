/*
 * Shows the assigned-complaints screen: it inflates the layout, titles the toolbar and marks the
 * as_comp setting yes. When the device is online it posts the stored agent id so
 * ComplaintsResponseListener2 can fill the view, with failures going to BillHistoryErrorListener2.
 * Offline, only a toast is shown.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignedComplaintsFragment extends Fragment {
    /**
     * Set to the host activity on each onCreateView; null until then.
     */
    public FragmentActivity hostActivity;
    public String selectedItem;

    public RecyclerView recyclerView;

    public AssignedComplaintsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assignedcomplaintslist, container, false);
        this.hostActivity = this.getActivity();
        // ComplaintUpdateClickListener writes no to this same key when an update is sent.
        LocalDataStore.saveSetting(getContext(), "as_comp", "yes");
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("View Complaints");
        toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));


        ProgressBar progressBar = view.findViewById(R.id.progress_circular5);
        Button printComplaintsButton = view.findViewById(R.id.printComplaintsButton);


        // requireNonNull throws NullPointerException if getContext() returns null. When isNetworkConnected
        // is false, no request is sent and the inflated view is still returned.
        if (MainActivity.isNetworkConnected(Objects.requireNonNull(this.getContext()))) {
            // The request goes through the app's one shared queue.
            RequestQueue requestQueue = c.a.a.a.a_2.sharedQueue(this.getContext().getCacheDir());
            // Shown before params are built, so if the put below throws the bar stays visible and
            // no request is queued.
            progressBar.setVisibility(View.VISIBLE);
            JSONObject params = new JSONObject();

            try {
                params.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(this.getContext()), "agentId"));
                // The agent id is the JSON body. The view and
                // progress bar are handed to ComplaintsResponseListener2.
                Request request = new c.a.b.F.l(Request.Method.POST, "https://api-one.example/prod/getmobileassignedcomplaints", params, new ComplaintsResponseListener2(this, view, progressBar), new BillHistoryErrorListener2(this));
                requestQueue.add(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();
            // This commits a transaction with no operations in it, so the current screen stays as
            // it is.
            Objects.requireNonNull(this.getActivity()).getSupportFragmentManager().beginTransaction().commit();
        }

        // The view is returned on every path, before any reply arrives, because the request
        // completes asynchronously.
        return view;
    }
}
