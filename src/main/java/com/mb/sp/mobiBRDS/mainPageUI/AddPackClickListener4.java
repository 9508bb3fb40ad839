/*
 * On click, adds a pack object {"packId": val} to the fragment's allPacks array and then calls
 * AddPacksFragment.refreshPacks.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import org.json.JSONObject;

class AddPackClickListener4 implements View.OnClickListener {
    final AddPacksFragment fragment;
    final String val;

    AddPackClickListener4(AddPacksFragment addPacksFragment, String val) {
        fragment = addPacksFragment;
        this.val = val;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject packJson = new JSONObject();
            packJson.put("packId",val);
            // Putting at index length() appends at the end; nothing checks for duplicates, so two
            // clicks add the same packId twice.
            fragment.allPacks.put(fragment.allPacks.length(),packJson);
            AddPacksFragment.refreshPacks(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
