/*
 * Click handler that appends a {packId} object to the fragment's packsData array and then has
 * ModifyPacksFragment reload its pack list.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import org.json.JSONObject;

class PackRemoveClickListener2 implements View.OnClickListener {

    final ModifyPacksFragment fragment;
    final String packId;

    PackRemoveClickListener2(ModifyPacksFragment fragment, String packId){

        this.fragment = fragment;
        this.packId = packId;
    }

    @Override
    public void onClick(View view)
    {
        try {
            JSONObject packInfo = new JSONObject();
            packInfo.put("packId", packId);

            // Putting at index length() appends: with three entries the new one goes to index 3,
            // and a pack tapped twice is added twice.
            fragment.packsData.put(fragment.packsData.length(), packInfo);
            ModifyPacksFragment.reloadPacks(fragment);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
