/*
 * Rebuilds the local active-pack tables, the ModifyPacksFragment's two price totals and its pack
 * rows whenever a receives a JSONObject. When the stored "fetch" setting is "Y", clearStbPacks and
 * insertStbPacks first replace the STB pack rows with the response's "active_pac" array, and the
 * temp-active table is refilled too. Otherwise the STB packs already stored are reused and the
 * response is only logged. Both branches write "NP" to fetch, so later calls take the second
 * branch until something stores "Y" again.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class ActivePacksResponseListener3 implements c.a.b.x {


    /* Accessible Class Passed In */
    final Button activeButton;
    final Button applyButton;
    final ModifyPacksFragment fragment;


    ActivePacksResponseListener3(ModifyPacksFragment fragment, Button activeButton, Button applyButton) {
        this.fragment = fragment;
        this.activeButton = activeButton;
        this.applyButton = applyButton;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void a(Object response) {

        // The cast sits outside the try block, so a response that is not a JSONObject throws
        // ClassCastException out of this method instead of being swallowed.
        JSONObject res = (JSONObject) response;
        LocalDataStore ds = null;
        // The lock is this listener instance, so it serialises calls on the same object only.
        synchronized (this) {
            try {
                final String fetch = LocalDataStore.getSetting(fragment.getContext(), "fetch");
                if (fetch.equals("Y")) {
                    Log.i("res", res.toString());
                    // "active_pac" is read first: a response without it throws here, so the
                    // stored packs and "fetch" stay as they were and neither button is touched.
                    JSONArray jsonArray = res.getJSONArray("active_pac");
                    // fetch becomes "NP" before any database work, so if a later step throws, the
                    // next call still ignores the response data.
                    LocalDataStore.saveSetting(fragment.getContext(), "fetch", "NP");
                    ds = new LocalDataStore(fragment.getContext());
                    ds.openDatabase();
                    ds.clearStbPacks();
                    ds.insertStbPacks(jsonArray);
                    // packs is read back from the freshly inserted STB rows. Every later step
                    // takes it as input, including the active and temp-active copies.
                    fragment.packs = ds.getActiveStbPacks();
                    ds.getChannelPacks();
                    ds.clearActivePacks();
                    ds.insertActivePacks(fragment.packs);
                    ds.clearTempActivePacks();
                    ds.insertTempActivePacks(fragment.packs);
                    // Both totals are shown with two decimals in the default locale, e.g. 249.5
                    // becomes "249.50".
                    Double packPrice = ds.sumPackTotalPrice(fragment.packs);
                    Double service_tax = ds.sumServiceTax(fragment.packs);
                    fragment.packPriceView.setText(String.format("%.2f", packPrice));
                    fragment.lcoPackPriceView.setText(String.format("%.2f", service_tax));
                    fragment.activePacks = ds.getChannelPacksByIds(fragment.packs);
                    ds.getPacksNotIn(fragment.packs, "('Base Pack FTA')");
                    // The store is closed before rows are drawn, because addPackRows only needs
                    // the arrays already read.
                    ds.close();
                    fragment.addPackRows(fragment.activePacks, fragment.activePacksLayout, true);
                    activeButton.setVisibility(View.VISIBLE);


                } else {
                    System.out.println("No API CALL");
                    Log.i("res", res.toString());
                    LocalDataStore.saveSetting(fragment.getContext(), "fetch", "NP");
                    ds = new LocalDataStore(fragment.getContext());
                    ds.openDatabase();
                    fragment.packs = ds.getActiveStbPacks();
                    ds.getChannelPacks();
                    ds.clearActivePacks();
                    ds.insertActivePacks(fragment.packs);
                    Double packPrice = ds.sumPackTotalPrice(fragment.packs);
                    Double service_tax = ds.sumServiceTax(fragment.packs);
                    fragment.packPriceView.setText(String.format("%.2f", packPrice));
                    fragment.lcoPackPriceView.setText(String.format("%.2f", service_tax));
                    fragment.activePacks = ds.getChannelPacksByIds(fragment.packs);
                    ds.getPacksNotIn(fragment.packs, "('Base Pack FTA')");
                    ds.getPacksNotIn(fragment.packs, "('Broadcaster Bouquet','MSO Bouquet','Others')");
                    ds.getPacksNotIn(fragment.packs, "('Pay Channel')");
                    ds.close();
                    fragment.addPackRows(fragment.activePacks, fragment.activePacksLayout, true);
                    activeButton.setVisibility(View.VISIBLE);
                }


                // Reached only if the chosen branch ran without throwing. Any exception skips this
                // line, and applyButton keeps its previous visibility.
                applyButton.setVisibility(View.VISIBLE);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
