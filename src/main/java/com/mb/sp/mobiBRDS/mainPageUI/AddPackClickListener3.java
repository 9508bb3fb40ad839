/*
 * When the add button is tapped, appends {packId} at the end of the fragment's packList and passes
 * {packId, status "ADD"} to LocalDataStore.updateStbPack. It then reads the active packs for the
 * log, closes the store and calls DeletePacksFragment.refreshPacks so the screen reflects the
 * change.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class AddPackClickListener3 implements View.OnClickListener {
    final String packId;
    final DeletePacksFragment cartFragment;

    AddPackClickListener3(DeletePacksFragment d, String packId) {
        cartFragment = d;
        this.packId = packId;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject z = new JSONObject();
            z.put("packId", packId);
            cartFragment.packList.put(cartFragment.packList.length(), z);
            JSONObject o = new JSONObject();
            o.put("packId", packId);
            o.put("status", "ADD");
            LocalDataStore ds = new LocalDataStore(cartFragment.getContext());
            // openDatabase must run before the store calls below, and close comes after them. An
            // exception in between skips close, the log and the refresh, and is only printed.
            ds.openDatabase();
            ds.updateStbPack(o);
            JSONArray sts = ds.getActiveStbPacks();
            ds.countActivePacks();
            Log.e("int c", sts.toString());
            ds.close();
            DeletePacksFragment.refreshPacks(cartFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
