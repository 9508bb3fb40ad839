/*
 * Takes the reply to a pack-list request made from AgentLoadClickListener, keeps its all_packs
 * array on the settings fragment as activePacks, and replaces the channel packs in the local
 * database with that array.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Response;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class AllPacksResponseListener implements Response.Listener {

    final AgentLoadClickListener owner;

    @Override
    public void onResponse(Object response)
    {
        JSONObject res = (JSONObject)response;
        synchronized (this) {
            try{
                Log.i("res",res.toString());
                // If all_packs is missing, getJSONArray throws before the database is opened, so
                // activePacks and the stored packs stay as they were.
                owner.settingsFragment.activePacks = res.getJSONArray("all_packs");

                LocalDataStore localDataStore = new LocalDataStore(owner.settingsFragment.getContext());
                localDataStore.openDatabase();
                // Clearing first means the table takes this reply's packs instead of adding them
                // to the earlier ones.
                localDataStore.clearChannelPacks();
                localDataStore.insertChannelPacks(owner.settingsFragment.activePacks);
                localDataStore.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    AllPacksResponseListener(AgentLoadClickListener owner){

        this.owner = owner;
    }
}
