/*
 * Reacts to a spinner selection in ModifyPacksFragment2 by recording the chosen text and switching
 * which card and button pair is visible. It writes the selected item to owner.searchText and
 * stores it under "pack_pos". Position 0 shows only the second card and button, and position 1
 * shows only the third pair. The first pair is hidden in both cases.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

 class PackSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    final ModifyPacksFragment2 owner;
    /**
     * firstCard and firstButton are hidden by both handled positions, and nothing in this listener
     * makes them visible.
     */
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;

     PackSpinnerListener2(ModifyPacksFragment2 fragment, CardView firstCard,
                                 CardView secondCard, CardView thirdCard,
                                 Button firstButton, Button secondButton,
                                 Button thirdButton) {
       owner = fragment;
       this.firstCard = firstCard;
       this. secondCard = secondCard;
       this.thirdCard = thirdCard;
       this.firstButton = firstButton;
       this.secondButton = secondButton;
       this.thirdButton = thirdButton;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The cast assumes the adapter holds Strings; any other item type throws
        // ClassCastException before anything is stored.
        owner.searchText = ((String) adapterView.getItemAtPosition(position));
        LocalDataStore.saveSetting(owner.getContext(), "pack_pos", owner.searchText);
        Log.v("item",(String) adapterView.getItemAtPosition(position));
        Log.i("spinneritem", String.valueOf(owner.searchText));

        //Take Action based on spinner value
        if(position == 0){
            firstCard.setVisibility(View.GONE);
            secondCard.setVisibility(View.VISIBLE);
            thirdCard.setVisibility(View.GONE);

            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.GONE);
        }
        // Positions above 1 match neither branch, so the visibility set by the previous selection
        // stays as it was.
        if(position == 1){
            firstCard.setVisibility(View.GONE);
            secondCard.setVisibility(View.GONE);
            thirdCard.setVisibility(View.VISIBLE);

            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the selection is cleared, searchText, the stored "pack_pos" and all visibility stay
     * unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
