/*
 * Handles the dashboard's JSON reply. It replaces the stored customers with the reply's results,
 * records the current time as the sync time, hides the progress bar and navigates along the
 * dashboard's self action. Any exception is printed and stops the remaining steps.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class DashboardResponseListener implements c.a.b.x {
    /**
     * Source of the context used to open the local store.
     */
    final DashboardFragment fragment;
    final ProgressBar progressBar;
    final View view;

    @Override
    public void a(Object object) {
        JSONObject response = (JSONObject) object;
        Log.i("Response", response.toString());
        try {
            com.mb.sp.mobiBRDS.JavaClass.LocalDataStore localDataStore = new com.mb.sp.mobiBRDS.JavaClass.LocalDataStore(this.fragment.getContext());
            localDataStore.openDatabase();
            // "results" is read before the stored customers are cleared, so a reply without it
            // leaves them as they are; the progress bar stays visible, as after a network error.
            JSONArray results = response.getJSONArray("results");
            localDataStore.clearCustomers();
            localDataStore.insertCustomers(results);
            JSONObject sync = new JSONObject();
            // length() counts the object's keys, so an empty object means no earlier sync and
            // leads to insertSync; any key leads to updateSyncDuration.
            JSONObject prevTime = localDataStore.getSyncDuration();
            Log.i("previous_time", prevTime.toString());

            // The date and time of day are stored, for example "18-12-2026 14:05".
            String newTime = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date());
            JSONObject syncTime = new JSONObject();
            syncTime.put("ID", "1");
            syncTime.put("duration", newTime);

            if(prevTime.length() == 0)
                localDataStore.insertSync(syncTime);
            else
                localDataStore.updateSyncDuration(syncTime);

            localDataStore.close();
            // 8 is View.GONE; this line is reached only when every earlier step has succeeded.
            this.progressBar.setVisibility(8);
            // Navigates from this.view with the action_navigation_dashboard_self action, passing
            // no arguments or options.
            androidx.navigation.Navigation.findNavController(this.view).navigate(R.id.action_navigation_dashboard_self, null, null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    DashboardResponseListener(DashboardFragment fragment, ProgressBar progressBar, View view) {
        this.fragment = fragment;
        this.progressBar=progressBar;
        this.view = view;
    }
}
