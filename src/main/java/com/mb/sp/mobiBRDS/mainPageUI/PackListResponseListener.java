/*
 * Rebuilds a modify-packs page's state after a response by reading only the local store; the
 * response itself is just logged. It sets the owner's pack list, pack ids, filtered packs, added
 * ids, active packs and three category lists. It then renders four layout sections with addPacks.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.LinearLayout;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class PackListResponseListener implements c.a.b.x {

    final ModifyPacksFragment4 owner;

    PackListResponseListener(ModifyPacksFragment4 fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        // The lock is this listener instance, so it only serializes calls made on the same
        // listener.
        synchronized (this) {
            try {
                Log.i("res", jsonResponse.toString());
                LocalDataStore dataStore = new LocalDataStore(this.owner.getContext());
                dataStore.openDatabase();
                this.owner.packList = dataStore.getActiveStbPacks();
                this.owner.packs = dataStore.getStbPacks(this.owner.packList);
                Log.e("asdsdsdsd", this.owner.packs.toString());
                this.owner.filteredPacks = dataStore.getStbPackList();
                // Each filtered pack adds its packId string to the owner's addedPackIds.
                for (int i = 0; i < this.owner.filteredPacks.length(); i++) {
                    String packId = this.owner.filteredPacks.getJSONObject(i).getString("packId");
                    this.owner.addedPackIds.add(packId);
                }
                LocalDataStore.getSetting(this.owner.getContext(), "r_code");
                this.owner.activePacks = dataStore.getChannelPacksByIds(this.owner.packs);
                // The second argument is a parenthesized, quoted list of pack types for
                // getPacksNotIn. It splits the packs into base FTA, bouquet/others and pay-channel
                // groups.
                this.owner.basePacks = dataStore.getPacksNotIn(this.owner.packs, "('Base Pack FTA')");
                this.owner.bouquetPacks = dataStore.getPacksNotIn(this.owner.packs, "('Broadcaster Bouquet','MSO Bouquet','Others')");
                this.owner.payChannelPacks = dataStore.getPacksNotIn(this.owner.packs, "('Pay Channel')");
                // The store is closed before rendering, so addPacks works only from the arrays
                // already loaded.
                dataStore.close();
                // Only the active-pack section passes TRUE; the base, bouquet and single-channel
                // sections all pass FALSE.
                this.owner.addPacks(this.owner.activePacks, this.owner.activePacksLayout, Boolean.TRUE);
                JSONArray basePacks = this.owner.basePacks;
                LinearLayout basePacksLayout = this.owner.basePacksLayout;
                Boolean inactive = Boolean.FALSE;
                this.owner.addPacks(basePacks, basePacksLayout, inactive);
                this.owner.addPacks(this.owner.bouquetPacks, this.owner.bouquetPacksLayout, inactive);
                this.owner.addPacks(this.owner.payChannelPacks, this.owner.singleChannelsLayout, inactive);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
