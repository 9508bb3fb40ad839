/*
 * Handles a JSON reply for the PacksFragment host. It rewrites the local STB-pack rows from the
 * reply's array and reloads host.packs from the store. It then copies host.packs into the
 * active-pack table, shows two sums built from host.packs, and lays out the channel packs matched
 * to those packs.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class ActivePackageResponseListener implements c.a.b.x
{
    final PacksFragment host;

    @Override
    @SuppressLint("DefaultLocale")
    public void a(Object o)
    {

        JSONObject response = (JSONObject) o;
        // Locking on this only orders calls made on the same listener instance.
        synchronized(this)
        {
            try
            {
                Log.i("res", response.toString());

                // The array is read first, so a response without "active_pac" changes nothing.
                JSONArray activePacks = response.getJSONArray("active_pac");
                // The "fetch" flag is written next, so it stays set even if the steps below fail.
                LocalDataStore.saveSetting(this.host.getContext(), "fetch", "NP");
                LocalDataStore store = new LocalDataStore(this.host.getContext());
                store.openDatabase();
                store.clearStbPacks();
                store.insertStbPacks(activePacks);
                // host.packs must be filled here because the active-pack insert, both sums and the
                // channel-pack lookup below all read it.
                host.packs = store.getActiveStbPacks();
                store.getChannelPacks();
                store.clearActivePacks();
                store.insertActivePacks(this.host.packs);
                Double price = store.sumPackTotalPrice(this.host.packs);
                // The format uses the device's default locale and two decimals, so a sum of 250.5
                // shows as 250.50, or as 250,50 in a comma locale.
                host.packPriceView.setText(String.format("%.2f", price));
                Double tax = store.sumServiceTax(host.packs);

                host.lcoPriceView.setText(String.format("%.2f", tax));
                // otherPacks holds the channel packs matched to host.packs, and addPacks lays them
                // out below.
                host.otherPacks = store.getChannelPacksByIds(this.host.packs);
                store.close();
                // This runs only after every database step has succeeded and close has been
                // called. Any earlier exception skips the layout and is only printed.
                PacksFragment.addPacks(host, this.host.otherPacks, host.activePacksLayout, Boolean.TRUE);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    ActivePackageResponseListener(PacksFragment fragment)
    {
        this.host = fragment;
    }
}
