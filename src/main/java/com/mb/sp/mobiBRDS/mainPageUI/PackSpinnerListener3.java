/*
 * Reacts to a pack spinner selection in ModifyPacksFragment. The selected item's text is stored as
 * the fragment's lastQuery and saved as the pack_pos setting. The position then decides which one
 * of three card-and-button pairs stays visible among the eight views given at construction.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class PackSpinnerListener3 implements AdapterView.OnItemSelectedListener {
    final ModifyPacksFragment fragment;
    final CardView cardBase;
    final CardView cardOne;
    final CardView cardTwo;
    final CardView cardZero;
    final Button buttonBase;
    final Button buttonOne;
    final Button buttonZero;
    final Button buttonTwo;

    PackSpinnerListener3(ModifyPacksFragment fragment, CardView cardBase, CardView cardOne, CardView cardTwo, CardView cardZero, Button buttonBase, Button buttonOne, Button buttonZero, Button buttonTwo) {
        this.fragment = fragment;
        this.cardBase = cardBase;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardZero = cardZero;
        this.buttonBase = buttonBase;
        this.buttonOne = buttonOne;
        this.buttonZero = buttonZero;
        this.buttonTwo = buttonTwo;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the spinner's items are Strings; any other item type throws
        // ClassCastException here, before anything is saved.
        fragment.lastQuery = (String) parent.getItemAtPosition(position);
        // pack_pos receives the item text rather than the numeric position.
        LocalDataStore.saveSetting(fragment.getContext(), "pack_pos", fragment.lastQuery);
        Log.v("item", (String) parent.getItemAtPosition(position));
        Log.i("spinneritem", String.valueOf(fragment.lastQuery));
        // Positions 0, 1 and 2 each set all eight views.
        // Positions above 2 change nothing. Every handled position hides cardBase and buttonBase.
        if (position == 0) {
            // Position 0 leaves only cardZero and buttonZero visible; the three checks are
            // separate ifs, but only one can match a given position.
            cardBase.setVisibility(View.GONE);
            cardOne.setVisibility(View.GONE);
            cardTwo.setVisibility(View.GONE);
            cardZero.setVisibility(View.VISIBLE);
            buttonBase.setVisibility(View.GONE);
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.GONE);
            buttonZero.setVisibility(View.VISIBLE);
        }
        if (position == 1) {
            // Position 1 leaves only cardOne and buttonOne visible.
            cardBase.setVisibility(View.GONE);
            cardOne.setVisibility(View.VISIBLE);
            cardTwo.setVisibility(View.GONE);
            cardZero.setVisibility(View.GONE);
            buttonBase.setVisibility(View.GONE);
            buttonOne.setVisibility(View.VISIBLE);
            buttonTwo.setVisibility(View.GONE);
            buttonZero.setVisibility(View.GONE);
        }
        if (position == 2) {
            // Position 2 leaves only cardTwo and buttonTwo visible.
            cardBase.setVisibility(View.GONE);
            cardOne.setVisibility(View.GONE);
            cardTwo.setVisibility(View.VISIBLE);
            cardZero.setVisibility(View.GONE);
            buttonBase.setVisibility(View.GONE);
            buttonOne.setVisibility(View.GONE);
            buttonTwo.setVisibility(View.VISIBLE);
            buttonZero.setVisibility(View.GONE);
        }


    }

    /**
     * Clearing the selection leaves lastQuery, the saved setting and the views as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
