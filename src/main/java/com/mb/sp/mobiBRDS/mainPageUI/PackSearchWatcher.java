/*
 * After each text change, opens LocalDataStore and rebuilds AddPacksFragment's base, bouquet and
 * pay-channel lists from its searchEditText and allPacks, using the same type lists as
 * ModifyPacksFragment. It then closes the database and calls AddPacksFragment.applySearchFilter to
 * redraw.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.text.Editable;
import android.text.TextWatcher;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class PackSearchWatcher implements TextWatcher {
    final AddPacksFragment packFragment;

    PackSearchWatcher(AddPacksFragment addPacksFragment) {
        this.packFragment = addPacksFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LocalDataStore dataBaseHelper = new LocalDataStore(packFragment.getContext());
        dataBaseHelper.openDatabase();
        // The three lists are written into the fragment's fields before applySearchFilter runs, so
        // that method must read them from there.
        packFragment.basePacks = c.a.a.a.a_2.e(packFragment.searchEditText, dataBaseHelper, packFragment.allPacks, "('Base Pack FTA')");
        packFragment.bouquetPacks = c.a.a.a.a_2.e(packFragment.searchEditText, dataBaseHelper, packFragment.allPacks, "('Broadcaster Bouquet','MSO Bouquet','Others')");
        packFragment.payChannels = c.a.a.a.a_2.e(packFragment.searchEditText, dataBaseHelper, packFragment.allPacks, "('Pay Channel')");
        dataBaseHelper.close();
        // Runs after close, so applySearchFilter works only from the lists just stored.
        AddPacksFragment.applySearchFilter(packFragment);
    }
}
