/*
 * Cancels one pack of a ModifyPacksFragment4 host. A click removes the matching entry from
 * host.packs, marks that pack CANCEL in LocalDataStore, and then has the host rebuild its lists
 * through refreshPackLists.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class CancelPackClickListener implements View.OnClickListener {
    final ModifyPacksFragment4 host;
    final String packId;


    CancelPackClickListener(ModifyPacksFragment4 host, String packId) {
        this.host = host;
        this.packId = packId;
    }

    @Override
    public void onClick(View v) {

        try{
            // Linear scan by packId that removes only the first match; if nothing matches, the
            // database update still runs.
            for(int i=0;i<host.packs.length();i++)
            {
                JSONObject pack = host.packs.getJSONObject(i);
                if(pack.getString("packId").equals(packId))
                {
                    host.packs.remove(i);
                    break;
                }
            }
            JSONObject request = new JSONObject();
            request.put("packId",packId);
            request.put("status","CANCEL");
            LocalDataStore localDataStore = new LocalDataStore(host.getContext());
            localDataStore.openDatabase();
            // updateStbPack receives a request that holds only the packId and the status CANCEL.
            localDataStore.updateStbPack(request);

            // Active packs are read back and logged after the update. Any exception in these steps
            // is only printed, and the refreshPackLists call is then skipped.
            JSONArray activePacks = localDataStore.getActivePacks();
            localDataStore.countActivePacks();

            Log.e("int c",activePacks.toString());
             ModifyPacksFragment4.refreshPackLists(host);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
