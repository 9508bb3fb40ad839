/*
 * On a click, makes the first two of four cards visible and sets the other two to GONE, so the
 * hidden cards also give up their layout space.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardVisibilityClickListener7 implements View.OnClickListener {
    final CardView cardFour;
    final CardView cardOne;
    final CardView cardThree;
    final CardView cardTwo;

    CardVisibilityClickListener7(AddPacksFragment fragment, CardView cardOne, CardView cardTwo, CardView cardThree, CardView cardFour) {
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
    }

    @Override
    public void onClick(View view) {
        // The same four states are set on every click, so repeated clicks leave the same result.
        this.cardOne.setVisibility(View.VISIBLE);
        this.cardTwo.setVisibility(View.VISIBLE);
        this.cardThree.setVisibility(View.GONE);
        this.cardFour.setVisibility(View.GONE);
    }
}
