/*
 * Reacts to selections in the pack-type spinner. The selected item's text is stored as the owner's
 * pendingFilter and as the pack_pos setting, and the position is stored as packTypeSelection. For
 * positions 0 to 2 it shows the matching card and button and hides the others. It then calls
 * ModifyPacksFragment4.refreshPackLists so the lists follow the new choice. The fourth card and
 * button are hidden by each of those three positions and shown by none.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class PackageSpinnerItemListener implements AdapterView.OnItemSelectedListener {
    final ModifyPacksFragment4 owner;
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;
    final CardView fourthCard;
    final Button fourthButton;

    /**
     * The cards and buttons are kept in parameter order; the first three of each pair with
     * positions 0, 1 and 2.
     */
    PackageSpinnerItemListener(ModifyPacksFragment4 owner, CardView firstCard, CardView secondCard,
                               CardView thirdCard, Button firstButton, Button secondButton,
                               Button thirdButton, CardView fourthCard, Button fourthButton) {
        this.owner = owner;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthCard = fourthCard;
        this.fourthButton = fourthButton;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i2, long j2) {
        ModifyPacksFragment4 modifyPacksFragment = this.owner;
        // The adapter items must be Strings; any other item type throws ClassCastException here.
        modifyPacksFragment.pendingFilter = (String) adapterView.getItemAtPosition(i2);
        LocalDataStore.saveSetting(modifyPacksFragment.getContext(), "pack_pos", modifyPacksFragment.pendingFilter);
        Log.v("item", (String) adapterView.getItemAtPosition(i2));
        Log.i("spinneritem", String.valueOf(modifyPacksFragment.pendingFilter));
        // The position is kept as text; for example, selecting the third item stores "2".
        modifyPacksFragment.packTypeSelection = String.valueOf(i2);
        // The three checks are independent. For a position of 3 or more, no visibility changes,
        // but the settings above are still saved and the refresh below still runs.
        if (i2 == 0) {
            this.firstCard.setVisibility(View.VISIBLE);
            this.secondCard.setVisibility(View.GONE);
            this.thirdCard.setVisibility(View.GONE);
            this.firstButton.setVisibility(View.VISIBLE);
            this.secondButton.setVisibility(View.GONE);
            this.thirdButton.setVisibility(View.GONE);
            this.fourthCard.setVisibility(View.GONE);
            this.fourthButton.setVisibility(View.GONE);
        }
        if (i2 == 1) {
            this.firstCard.setVisibility(View.GONE);
            this.secondCard.setVisibility(View.VISIBLE);
            this.thirdCard.setVisibility(View.GONE);
            this.firstButton.setVisibility(View.GONE);
            this.secondButton.setVisibility(View.VISIBLE);
            this.thirdButton.setVisibility(View.GONE);
            this.fourthCard.setVisibility(View.GONE);
            this.fourthButton.setVisibility(View.GONE);
        }
        if (i2 == 2) {
            this.firstCard.setVisibility(View.GONE);
            this.secondCard.setVisibility(View.GONE);
            this.thirdCard.setVisibility(View.VISIBLE);
            this.firstButton.setVisibility(View.GONE);
            this.secondButton.setVisibility(View.GONE);
            this.thirdButton.setVisibility(View.VISIBLE);
            this.fourthCard.setVisibility(View.GONE);
            this.fourthButton.setVisibility(View.GONE);
        }
        // Runs after every selection, whether or not a visibility branch matched.
        ModifyPacksFragment4.refreshPackLists(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
