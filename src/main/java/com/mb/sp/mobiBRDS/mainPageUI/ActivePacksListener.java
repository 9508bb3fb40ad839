/*
 * Fills the pack-modification screen from a response. It reads the active pack array into the
 * fragment and records each pack id. It then queries the local store for the active packs and for
 * three category groups, builds a row section for each of the four lists, and reveals the two
 * buttons. The store is opened before the queries and closed before any rows are built. Every step
 * sits inside one try, so a failure there leaves the buttons at their prior visibility.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class ActivePacksListener implements c.a.b.x {

    final ModifyPacksFragment2 fragment;
    final Button primaryButton;
    final Button secondaryButton;

    @Override
    public void a(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        // Locks on this listener only, so repeated callbacks on the same instance run one at a
        // time.
        synchronized (this) {
            try {
                Log.i("res", jsonObject.toString());
                LocalDataStore ls = new LocalDataStore(fragment.getContext());
                ls.openDatabase();
                fragment.allPacks = jsonObject.getJSONArray("active_pac");
                fragment.allPacksCopy = jsonObject.getJSONArray("active_pac");

                String packId;
                // Every entry must carry a packId string. getString throws on a missing key, which
                // ends the handler before any rows appear.
                for (int channelId = 0; channelId < fragment.allPacksCopy.length(); ++channelId) {
                    JSONObject iterator = fragment.allPacksCopy.getJSONObject(channelId);
                    packId = iterator.getString("packId");
                    fragment.addedPackIds.add(packId);
                }

                fragment.activePacks = ls.getChannelPacksByIds(fragment.allPacks);
                Objects.requireNonNull(fragment);
                fragment.basePacks = ls.getPacksNotIn(fragment.allPacks, "('Base Pack FTA')");
                fragment.bouquetPacks = ls.getPacksNotIn(fragment.allPacks, "('Broadcaster Bouquet','MSO Bouquet','Others')");
                fragment.singleChannelPacks = ls.getPacksNotIn(fragment.allPacks, "('Pay Channel')");
                Log.i("ssss", fragment.activePacks.toString());
                ls.close();

                fragment.addPackRows(fragment.activePacks, fragment.activePacksLayout, true);
                fragment.addPackRows(fragment.basePacks, fragment.basePacksLayout, false);
                fragment.addPackRows(fragment.bouquetPacks, fragment.bouquetPacksLayout, false);
                fragment.addPackRows(fragment.singleChannelPacks, fragment.singleChannelsLayout, false);

                this.primaryButton.setVisibility(View.VISIBLE);
                this.secondaryButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    ActivePacksListener(ModifyPacksFragment2 z, Button button, Button button1) {
        this.fragment = z;
        this.primaryButton = button;
        this.secondaryButton = button1;
    }
}
