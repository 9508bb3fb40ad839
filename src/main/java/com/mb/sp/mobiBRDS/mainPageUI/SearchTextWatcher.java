/*
 * After each edit, once the owner's search bar holds at least three characters, opens the local
 * store and recomputes the owner's three pack lists from the bar text and allPacks. The store is
 * then closed and filterPacks refreshes the owner. Below three characters the lists are left as
 * they were.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.text.Editable;
import android.text.TextWatcher;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class SearchTextWatcher implements TextWatcher {
    final ModifyPacksFragment2 owner;

    SearchTextWatcher(ModifyPacksFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Search only once at least three characters are typed
        if (this.owner.searchBar.getText().toString().length() >= 3) {
            LocalDataStore new_store = new LocalDataStore(this.owner.getContext());
            new_store.openDatabase();

            // The three calls differ only in the parenthesized category list, and the bouquet list
            // combines three category names.
            this.owner.basePacks = c.a.a.a.a_2.e(this.owner.searchBar, new_store, this.owner.allPacks, "('Base Pack FTA')");
            this.owner.bouquetPacks = c.a.a.a.a_2.e(this.owner.searchBar, new_store, this.owner.allPacks, "('Broadcaster Bouquet','MSO Bouquet','Others')");
            this.owner.singleChannelPacks = c.a.a.a.a_2.e(this.owner.searchBar, new_store, this.owner.allPacks, "('Pay Channel')");
            new_store.close();

            // filterPacks receives only the owner, so it works from the fields assigned above.
            ModifyPacksFragment2.filterPacks(this.owner);
        }
    }
}
