/*
 * On click, appends an object holding this listener's pack id to the owner's allPacks array and
 * asks ModifyPacksFragment2 to reload the owner's packs.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import org.json.JSONObject;

class PackIdClickListener implements View.OnClickListener{
    final ModifyPacksFragment2 owner;
    final String packId;


    PackIdClickListener(ModifyPacksFragment2 i, String id){
        owner = i;
        packId = id;
    }


    @Override
    public void onClick(View view) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("packId",packId);
            // Putting at index length() appends to the end. Nothing checks for an existing entry,
            // so repeated clicks add duplicates.
            owner.allPacks.put(owner.allPacks.length(),obj);
            ModifyPacksFragment2.reloadPacks(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
