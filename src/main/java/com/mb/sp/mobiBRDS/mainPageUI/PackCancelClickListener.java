/*
 * Cancels one pack shown in ModifyPacksFragment. It removes the first entry whose packId matches
 * from owner.packs, records a CANCEL entry through deleteStbPack in the local database, logs the
 * active packs and calls reloadPacks. When the stored r_code setting is "5", any pack can be
 * cancelled. Otherwise a pack named "Base Pack FTA" is refused with a toast and left in place.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class PackCancelClickListener implements View.OnClickListener {

    final String packId;
    final String packName;
    final ModifyPacksFragment owner;

    PackCancelClickListener(ModifyPacksFragment modifyPacksFragment, String packId, String packName) {
        this.owner = modifyPacksFragment;
        this.packId = packId;
        this.packName = packName;
    }

    @Override
    public void onClick(View v) {
        try {

            String DTH_BOX_TYPE = LocalDataStore.getSetting(owner.getContext(), "r_code");
            // The "5" branch skips the base pack name check; the two branches are otherwise the
            // same steps.
            if (DTH_BOX_TYPE.equals("5")) {
                // Only the first match is removed, and the break also stops the loop from reading
                // past the entry that shifts into index i1.
                for (int i1 = 0; i1 < owner.packs.length(); i1 += 1) {
                    JSONObject BaseObj = owner.packs.getJSONObject(i1);
                    Log.e("base_pack", BaseObj.toString());
                    // getString throws if an entry has no packId, which aborts the cancel before
                    // the database is touched.
                    if (BaseObj.getString("packId").equals(packId)) {

                        owner.packs.remove(i1);
                        break;
                    }
                }
                JSONObject packageData = new JSONObject();
                packageData.put("packId", packId);
                packageData.put("status", "CANCEL");
                LocalDataStore db = new LocalDataStore(owner.getContext());
                db.openDatabase();
                // The record holds only packId and status CANCEL; the pack name is not stored.
                db.deleteStbPack(packageData);
                JSONArray s = db.getActiveStbPacks();
                db.countActivePacks();
                Log.e("int c", s.toString());
                db.close();

                // This is called only after the database is closed.
                ModifyPacksFragment.reloadPacks(owner);
            } else {
                // The check matches on the exact pack name, not on packId.
                if(packName.equals("Base Pack FTA")){
                    Toast.makeText(owner.getContext(), "Active STB Basic Pack Cannot be Deleted", Toast.LENGTH_LONG).show();
                }else{
                    for (int i1 = 0; i1 < owner.packs.length(); i1 += 1) {
                        JSONObject BaseObj = owner.packs.getJSONObject(i1);
                        Log.e("base_pack", BaseObj.toString());
                        if (BaseObj.getString("packId").equals(packId)) {

                            owner.packs.remove(i1);
                            break;
                        }
                    }
                    JSONObject packageData = new JSONObject();
                    packageData.put("packId", packId);
                    packageData.put("status", "CANCEL");
                    LocalDataStore db = new LocalDataStore(owner.getContext());
                    db.openDatabase();
                    db.deleteStbPack(packageData);
                    JSONArray s = db.getActiveStbPacks();
                    db.countActivePacks();
                    Log.e("int c", s.toString());
                    db.close();

                    ModifyPacksFragment.reloadPacks(owner);
                }
            }
        } catch (Exception e) {
            // Any exception stops the remaining steps, and a pack already removed from owner.packs
            // stays removed.
            e.printStackTrace();
        }

    }
}
