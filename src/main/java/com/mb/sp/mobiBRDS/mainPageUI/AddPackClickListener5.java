/*
 * On a click, appends an entry holding only packId to the fragment's packs array, then records the
 * same pack with status ADD in the local store and asks the fragment to rebuild its pack lists.
 * Any failure is printed and the remaining steps are skipped.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class AddPackClickListener5 implements View.OnClickListener {
    final ModifyPacksFragment4 fragment;
    final String packId;

    AddPackClickListener5(ModifyPacksFragment4 fragment, String packId) {
        this.fragment = fragment;
        this.packId = packId;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject pack = new JSONObject();
            pack.put("packId", this.packId);
            JSONArray packs = this.fragment.packs;
            JSONArray currentPacks = this.fragment.packs;
            // Putting at index length() appends, so the new entry lands after every existing pack.
            packs.put(currentPacks.length(), pack);
            // A second object is built so the entry already placed in the array keeps only packId
            // and gets no status.
            pack = new JSONObject();
            pack.put("packId", this.packId);
            pack.put("status", "ADD");
            LocalDataStore dataStore = new LocalDataStore(this.fragment.getContext());
            dataStore.openDatabase();
            dataStore.updateStbPack(pack);
            dataStore.close();
            ModifyPacksFragment4.refreshPackLists(this.fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
