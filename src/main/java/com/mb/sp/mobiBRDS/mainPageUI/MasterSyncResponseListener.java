/*
 * Handles the master-data sync response for an AgentLoadClickListener. It stores the "all_areas"
 * and "all_agents" arrays on the settings fragment and replaces the local area and agent tables
 * with them. It then swaps the click listener's progress bar back to its image and text and shows
 * a status dialog that its button closes through DialogDismissClickListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDatabase;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;

class MasterSyncResponseListener implements c.a.b.x {
    private final AgentLoadClickListener parent;

    MasterSyncResponseListener(AgentLoadClickListener w) {
        parent = w;
    }

    @Override
    public void a(Object response) {
        final JSONObject res = (JSONObject) response;
        try {
            Log.i("res", res.toString());
            // A missing key throws before either table is cleared, which leaves areas and agents
            // untouched and the progress bar still showing.
            parent.settingsFragment.allAreas = res.getJSONArray("all_areas");
            parent.settingsFragment.allAgents = res.getJSONArray("all_agents");
            LocalDatabase masterDb = new LocalDatabase(parent.settingsFragment.getContext());
            masterDb.openDatabase();
            // Both tables are cleared before the check, and both are refilled together only when
            // areas are present.
            masterDb.clearAreas();
            masterDb.clearAgents();
            if (parent.settingsFragment.allAreas != null) {
                masterDb.insertAreas(parent.settingsFragment.allAreas);
                masterDb.insertAgents(parent.settingsFragment.allAgents);
            } else {
                Log.i("empty", "empty");
            }
            masterDb.close();
            parent.progressBar.setVisibility(View.GONE);
            parent.imageView.setVisibility(View.VISIBLE);
            parent.textView.setVisibility(View.VISIBLE);

            final Dialog dialog = new Dialog(parent.settingsFragment.getContext(), R.style.Dialog);
            dialog.setContentView(R.layout.status);
            dialog.setTitle("Sync Master Data Status");
            dialog.setCancelable(true);
            TextView statusText = dialog.findViewById(R.id.comp_id);
            Button ok = dialog.findViewById(R.id.dis);
            statusText.setText("Sync Master");
            dialog.show();
            ok.setOnClickListener(new DialogDismissClickListener(this,dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
