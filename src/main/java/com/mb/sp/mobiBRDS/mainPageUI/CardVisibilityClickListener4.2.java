package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Shows the first two cards and removes the other two. The fragment argument is not kept.
 */
class CardVisibilityClickListener4 implements View.OnClickListener {
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;

    CardVisibilityClickListener4(AddPacksFragment addPacksFragment, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard){
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
    }
    @Override
    public void onClick(View view) {
        firstCard.setVisibility(View.VISIBLE);
        secondCard.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden cards take up no space.
        thirdCard.setVisibility(View.GONE);
        fourthCard.setVisibility(View.GONE);
    }
}
