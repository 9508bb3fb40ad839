/*
 * Keeps the add-packs page in step with the pack type spinner: every selection stores the chosen
 * label, and the first three positions switch the page to one matching card and button pair.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

/**
 * Pack type spinner of the add-packs page. Positions 0, 1 and 2 ("Base Packs", "Bouquet Packs",
 * "Pay Channels") show the card and button of that type and hide the other two pairs. The chosen
 * text is saved under "pack_pos".
 */
class PackTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final AddPacksFragment fragment;
    final CardView baseCard;
    final CardView bouquetCard;
    final CardView singleCard;
    final Button baseButton;
    final Button bouquetButton;
    final Button singleButton;

    PackTypeSelectedListener(AddPacksFragment fragment, CardView baseCard, CardView bouquetCard, CardView singleCard,
                             Button baseButton, Button bouquetButton, Button singleButton) {
        this.fragment = fragment;
        this.baseCard = baseCard;
        this.bouquetCard = bouquetCard;
        this.singleCard = singleCard;
        this.baseButton = baseButton;
        this.bouquetButton = bouquetButton;
        this.singleButton = singleButton;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The label is saved before the range check, so every selection is stored, even one past
        // position 2. The item must be a String, or the cast throws.
        LocalDataStore.saveSetting(fragment.getContext(), "pack_pos", (String) adapterView.getItemAtPosition(position));
        // Positions past 2 have no card pair, so the cards and buttons stay as they were.
        if (position > 2) {
            return;
        }
        // Exactly one pair ends up visible. For example, position 1 shows the bouquet card and
        // button and sets the other four to GONE, so they take no layout space.
        baseCard.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        bouquetCard.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        singleCard.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        baseButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        bouquetButton.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        singleButton.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
