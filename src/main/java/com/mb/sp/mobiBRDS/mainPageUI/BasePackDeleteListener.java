/*
 * Deletes one pack when its control is clicked: the first packList entry with a matching packId is
 * removed, a CANCEL record for that id goes to deleteStbPack, and DeletePacksFragment.refreshPacks
 * redraws the owner. An r_code setting of "5" lets any pack through. Otherwise a pack whose type
 * is "Base Pack FTA" is refused with a toast and nothing changes. Both deleting branches run the
 * same steps.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class BasePackDeleteListener implements View.OnClickListener {
    private final String packId;
    private final String packType;
    private final DeletePacksFragment owner;

    BasePackDeleteListener(DeletePacksFragment owner, String packId, String packType) {
        this.owner = owner;
        this.packId = packId;
        this.packType = packType;
    }

    public void onClick(View view) {
        try {
            // Example: with r_code "3", a "Base Pack FTA" pack only shows the toast; with r_code
            // "5", the same pack is deleted.
            if (LocalDataStore.getSetting(owner.getContext(), "r_code").equals("5")) {
                int index = 0;
                while (index < owner.packList.length()) {
                    JSONObject jsonObject = owner.packList.getJSONObject(index);
                    Log.e("base_pack", jsonObject.toString());
                    // The break right after remove means the shifted indexes are never walked; a
                    // second entry with the same id stays in the list.
                    if (jsonObject.getString("packId").equals(packId)) {
                        owner.packList.remove(index);
                        break;
                    }
                    index++;
                }
                JSONObject dltObj = new JSONObject();
                dltObj.put("packId", packId);
                dltObj.put("status", "CANCEL");
                LocalDataStore db = new LocalDataStore(owner.getContext());
                db.openDatabase();
                db.deleteStbPack(dltObj);
                // The active list and count are only logged or discarded here, and the database is
                // closed before refreshPacks runs.
                JSONArray array = db.getActiveStbPacks();
                db.countActivePacks();
                Log.e("int c", array.toString());
                db.close();
                DeletePacksFragment.refreshPacks(owner);
            } else if (packType.equals("Base Pack FTA")) {
                Toast.makeText(owner.getContext(), "Active STB Basic Pack Cannot be Deleted", Toast.LENGTH_LONG).show();
            } else {
                int index = 0;
                while (index < owner.packList.length()) {
                    JSONObject jsonObject = owner.packList.getJSONObject(index);
                    Log.e("base_pack", jsonObject.toString());
                    if (jsonObject.getString("packId").equals(packId)) {
                        owner.packList.remove(index);
                        break;
                    }
                    index++;
                }
                JSONObject dltObj = new JSONObject();
                dltObj.put("packId", packId);
                dltObj.put("status", "CANCEL");
                LocalDataStore db = new LocalDataStore(owner.getContext());
                db.openDatabase();
                db.deleteStbPack(dltObj);
                JSONArray array = db.getActiveStbPacks();
                db.countActivePacks();
                Log.e("int c", array.toString());
                db.close();
                DeletePacksFragment.refreshPacks(owner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
