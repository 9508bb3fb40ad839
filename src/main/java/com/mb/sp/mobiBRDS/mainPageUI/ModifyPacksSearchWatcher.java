/*
 * Filters the pack lists as the user types in the fragment's search field. Once the field holds at
 * least three characters, it opens LocalDataStore's database and rebuilds basePacks, bouquetPacks
 * and payChannelPacks from fragment.packs, one category list each. It then closes the database and
 * calls filterPacks to apply the new lists.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class ModifyPacksSearchWatcher implements TextWatcher {
    final ModifyPacksFragment4 fragment;

    ModifyPacksSearchWatcher(ModifyPacksFragment4 modifyPacksFragment4) {
        this.fragment = modifyPacksFragment4;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("before", charSequence.toString());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("TextChanged", charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This reads the search field itself rather than the editable passed in; input shorter
        // than three characters leaves the previous lists unchanged.
        if (fragment.searchEditText.getText().toString().length()>=3){
            LocalDataStore dbm;
            dbm = new LocalDataStore(fragment.getContext());
            dbm.openDatabase();
            LocalDataStore.getSetting(fragment.getContext(), "r_code");
            // The three calls differ only in the category string they pass.
            fragment.basePacks = c.a.a.a.a_2.e(fragment.searchEditText, dbm,
                    fragment.packs, "('Base Pack FTA')");
            fragment.bouquetPacks = c.a.a.a.a_2.e(fragment.searchEditText, dbm,
                    fragment.packs, "('Broadcaster Bouquet','MSO Bouquet','Others')");
            fragment.payChannelPacks = c.a.a.a.a_2.e(fragment.searchEditText, dbm,
                    fragment.packs, "('Pay Channel')");
            dbm.close();
            ModifyPacksFragment4.filterPacks(fragment);
        }
    }
}
