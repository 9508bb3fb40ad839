/*
 * Handles the JSON reply that lists a customer's active packs. It stores the active_pac array on
 * the ModifyPacksFragment and appends each packId to selectedPackIds. It then queries
 * LocalDataStore for the active packs and for four further pack groups keyed on those ids. Finally
 * it fills five layouts with pack rows and reveals the button. All of this runs inside one
 * synchronized block.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class ActivePacksResponseListener implements c.a.b.x {
  final ModifyPacksFragment page;

  final Button button;

  ActivePacksResponseListener(ModifyPacksFragment page, Button button) {
    this.page = page;
    this.button = button;
  }

  @Override
  public void a(Object paramObject) {

    JSONObject jSONObject = (JSONObject) paramObject;
    synchronized (this) {
      try {
        Log.i("res", jSONObject.toString());
        LocalDataStore localDataStore = new LocalDataStore(this.page.getContext());
        localDataStore.openDatabase();
        // packsData and packsCache are read from the same key. packsData feeds the store queries
        // below, and packsCache drives the id loop. A reply without active_pac throws here, before
        // anything is shown.
        this.page.packsData = jSONObject.getJSONArray("active_pac");
        this.page.packsCache = jSONObject.getJSONArray("active_pac");
        for (int i = 0; i < this.page.packsCache.length(); i++) {
          JSONObject jSONObject1 = this.page.packsCache.getJSONObject(i);
          String str = jSONObject1.getString("packId");
          // Ids are appended, so each reply adds to whatever selectedPackIds already holds.
          this.page.selectedPackIds.add(str);
        }
        this.page.activePacks = localDataStore.getChannelPacksByIds(this.page.packsData);
        Objects.requireNonNull(this.page);
        this.page.singleChannelPacks = localDataStore.getPacksNotInType(this.page.packsData, "('Base Pack FTA')");
        this.page.basePacks = localDataStore.getPacksNotIn(this.page.packsData, "('Base Pack FTA')");
        this.page.bouquetPacks = localDataStore.getPacksNotIn(this.page.packsData, "('Broadcaster Bouquet','MSO Bouquet','Others')");
        this.page.payChannelPacks = localDataStore.getPacksNotIn(this.page.packsData, "('Pay Channel')");
        Log.i("ssss", this.page.activePacks.toString());
        // The store is closed only on this path. An exception above skips both the close and the
        // row building.
        localDataStore.close();

        this.page.addPackRows(this.page.activePacks, this.page.activePacksLayout, Boolean.valueOf(true));
        this.page.addPackRows(this.page.basePacks, this.page.basePacksLayout, Boolean.valueOf(false));
        this.page.addPackRows(this.page.bouquetPacks, this.page.bouquetPacksLayout, Boolean.valueOf(false));
        this.page.addPackRows(this.page.payChannelPacks, this.page.singleChannelsLayout, Boolean.valueOf(false));
        this.page.addPackRows(this.page.singleChannelPacks, this.page.singleChannels1Layout, Boolean.valueOf(false));
        // The button is shown only after every group is added, so a failed parse leaves it as it
        // was.
        this.button.setVisibility(View.VISIBLE);


      } catch (Exception jSONException) {
        jSONException.printStackTrace();
      }

    }
  }

 
}
