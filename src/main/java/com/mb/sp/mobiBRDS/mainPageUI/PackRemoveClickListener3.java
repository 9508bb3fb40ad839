/*
 * Removes the first pack whose packId equals the stored id from the owner's packsData array, then
 * has ModifyPacksFragment rebuild the list through reloadPacks.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import org.json.JSONObject;

class PackRemoveClickListener3 implements View.OnClickListener {
    final ModifyPacksFragment owner;
    final String packId;

    PackRemoveClickListener3(ModifyPacksFragment owner, String packId) {
        this.owner = owner;
        this.packId = packId;
    }

    @Override
    public void onClick(View v) {
        try {
            int i = 0;
            while (i < owner.packsData.length()) {
                JSONObject existingPack = owner.packsData.getJSONObject(i);
                // The comparison is exact and case-sensitive; when no pack matches, nothing is
                // removed but reloadPacks still runs.
                if (existingPack.getString("packId").equals(packId)) {
                    owner.packsData.remove(i);
                    break;
                }
                i++;
            }
            ModifyPacksFragment.reloadPacks(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
