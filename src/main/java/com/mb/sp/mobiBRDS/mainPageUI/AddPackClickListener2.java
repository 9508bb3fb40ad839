/*
 * Click handler that adds one pack to the owning fragment and records it locally. It appends an
 * entry holding the pack id to the fragment's packs array, writes the same id with status "ADD"
 * through LocalDataStore, then asks the fragment to reload its packs.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class AddPackClickListener2 implements View.OnClickListener {
  final ModifyPacksFragment ownerFragment;
  final String packId;

  AddPackClickListener2(ModifyPacksFragment fragment, String packId) {
    this.packId = packId;
    this.ownerFragment = fragment;
  }

  @Override
  public void onClick(View view) {
    try {
      JSONObject val = new JSONObject();
      val.put("packId",packId);
      // Index length() puts the entry at the end; for example, a three-entry array gets it at
      // index 3.
      ownerFragment.packs.put(ownerFragment.packs.length(),val);

      JSONObject ap = new JSONObject();
      ap.put("packId",packId);
      ap.put("status","ADD");
      LocalDataStore localDataStore = new LocalDataStore(ownerFragment.getContext());
      // The store is opened before the update and read, and closed only after both have run.
      localDataStore.openDatabase();
      localDataStore.updateStbPack(ap);
      JSONArray t = localDataStore.getActiveStbPacks();
      int c = localDataStore.countActivePacks();
      Log.e("int c", t.toString());
      localDataStore.close();

      // Skipped when any earlier step throws, because control passes to the catch instead.
      ownerFragment.reloadPacks(ownerFragment);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
