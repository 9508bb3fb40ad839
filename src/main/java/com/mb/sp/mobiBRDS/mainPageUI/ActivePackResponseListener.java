/*
 * Rebuilds a DeletePacksFragment's pack data from the response's "active_pac" array. It refills
 * the local active, selected and total tables on one database handle and fills the fragment's pack
 * list, both price labels and the filtered list from it. It then closes the handle, draws the
 * filtered rows into activePacksLayout and shows the submit button. The whole update runs
 * synchronized on this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mb.sp.mobiBRDS.JavaClass.LocalDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

class ActivePackResponseListener implements c.a.b.x {
    private final DeletePacksFragment owner;
    private final Button button;

    @SuppressLint("DefaultLocale")
    @Override
    public void a(Object response) {
        final JSONObject res = (JSONObject) response;
        synchronized (this) {
            try {
                Log.i("res", res.toString());
                // Read before anything is cleared, so a response without "active_pac" changes nothing.
                JSONArray activePacks = res.getJSONArray("active_pac");
                LocalDatabase db3 = new LocalDatabase(owner.getContext());
                db3.openDatabase();
                db3.clearActivePacks();
                db3.insertActivePacks(activePacks);
                // packList is read back from the database after the insert, and the selected-pack
                // and total tables below are rebuilt from it, so these steps must stay in this
                // order.
                owner.packList = db3.getActivePacks();
                db3.getCalDays();
                db3.clearSelectedPacks();
                db3.insertSelectedPacks(owner.packList);
                db3.clearPackTotals();
                db3.updatePackTotals(owner.packList);
                Double totalPackPrice = db3.getTotalPackPrice(owner.packList);
                // "%.2f" gives two decimals in the default locale, so a total of 149.5 shows as
                // "149.50".
                owner.packPriceText.setText(String.format("%.2f", totalPackPrice));
                Double totalLcoPackPrice = db3.getTotalLcoPackPrice(owner.packList);
                owner.lcoPackPriceText.setText(String.format("%.2f", totalLcoPackPrice));
                owner.filteredPacks = db3.getFilteredPacks(owner.packList);
                db3.close();
                owner.addPackRows(owner.filteredPacks, owner.activePacksLayout, true);
                button.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any failure ends the update at that step, and later labels, rows and the button
                // are left as they were.
                e.printStackTrace();
            }
        }
    }

    ActivePackResponseListener(DeletePacksFragment owner, Button submitPack) {

        this.owner = owner;
        button = submitPack;
    }
}
