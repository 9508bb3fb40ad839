/*
 * On click, shows the first two of four cards and sets the other two to GONE, so only that pair
 * remains and takes up layout space. The AddPacksFragment argument is not stored; the cards are
 * used in the order the constructor receives them.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardVisibilityAltClickListener implements View.OnClickListener {
    final CardView firstCard;
    final CardView fourthCard;
    final CardView secondCard;
    final CardView thirdCard;

    CardVisibilityAltClickListener(AddPacksFragment AddPacksFragment, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4) {
        this.firstCard = cardView;
        this.secondCard = cardView2;
        this.thirdCard = cardView3;
        this.fourthCard = cardView4;
    }

    @Override
    public void onClick(View view) {
        // Visibility is set on all four cards every time, so the result is the same whatever state
        // the cards were in before.
        this.firstCard.setVisibility(View.VISIBLE);
        this.secondCard.setVisibility(View.VISIBLE);
        this.thirdCard.setVisibility(View.GONE);
        this.fourthCard.setVisibility(View.GONE);
    }
}
