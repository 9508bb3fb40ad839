/*
 * Re-runs the pack search on the owning ModifyPacksFragment whenever the search bar text changes,
 * filling four pack lists from LocalDataStore and then asking the fragment to redraw them through
 * filterPacks. Only afterTextChanged does any work; the other two TextWatcher callbacks are empty.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.text.Editable;
import android.text.TextWatcher;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class AmountFilterTextWatcher implements TextWatcher {

    final ModifyPacksFragment owner;

    AmountFilterTextWatcher(ModifyPacksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Searches only when the query has three or more characters, so typing "ab" leaves the
        // previous lists in place; the text is read from owner.searchBar rather than from s.
        if (owner.searchBar.getText().toString().length() >= 3) {
            LocalDataStore mainDatabase = new LocalDataStore(owner.getContext());
            mainDatabase.openDatabase();
            // Single-channel packs are every pack not of type 'Base Pack FTA', while the next
            // three queries select by type sets written in parentheses. The database is closed
            // before filterPacks reads the new lists.
            owner.singleChannelPacks = mainDatabase.searchPacksNotType(owner.packsData, "('Base Pack FTA')", owner.searchBar.getText().toString());
            owner.basePacks = mainDatabase.searchPacksByType(owner.packsData, "('Base Pack FTA')", owner.searchBar.getText().toString());
            owner.bouquetPacks = mainDatabase.searchPacksByType(owner.packsData, "('Broadcaster Bouquet','MSO Bouquet','Others')", owner.searchBar.getText().toString());
            owner.payChannelPacks = mainDatabase.searchPacksByType(owner.packsData, "('Pay Channel')", owner.searchBar.getText().toString());
            mainDatabase.close();
            ModifyPacksFragment.filterPacks(owner);
        }
    }
}
