/*
 * Stores the area and agent lists from the JSONObject given to a, then opens MainActivity. The
 * arrays are kept on the First_sync_activity reached through parent.parent, alongside the packs
 * and customers stored by the earlier listeners. The area and agent tables are cleared before
 * insertion, so each run replaces their rows rather than adding to them.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import org.json.JSONObject;

class AreaAgentResponseListener implements c.a.b.x {
    final PacksResponseListener parent;
    @Override
    public
    void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            Log.i("res",jsonObject.toString());
            // getJSONArray throws JSONException when a key is missing. The catch then skips
            // everything below, so the tables keep their old rows and MainActivity is not opened.
            parent.parent.activity.areas = jsonObject.getJSONArray("all_areas");
            parent.parent.activity.agents = jsonObject.getJSONArray("all_agents");

            LocalDataStore localDataStore = new LocalDataStore(parent.parent.activity);
            localDataStore.openDatabase();
            localDataStore.clearAreas();
            localDataStore.clearAgents();
            if (parent.parent.activity.areas != null) {
                localDataStore.insertAreas(parent.parent.activity.areas);
                //inserting all agents
                localDataStore.insertAgents(parent.parent.activity.agents);
            } else {
                Log.i("empty", "empty");
            }
            localDataStore.close();
            parent.parent.progressBar.setVisibility(View.GONE);
            parent.parent.activity.startActivity(new Intent(parent.parent.activity, MainActivity.class));
            parent.parent.activity.finish();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }



    }
    AreaAgentResponseListener(PacksResponseListener parent1)
    {
        parent = parent1;
    }
}
