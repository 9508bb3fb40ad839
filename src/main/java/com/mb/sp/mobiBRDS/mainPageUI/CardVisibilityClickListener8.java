/*
 * On click, shows the first card and sets the other four to GONE, so they take no layout space;
 * the owner argument is accepted but not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardVisibilityClickListener8 implements View.OnClickListener {
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;
    final CardView fifthCard;

    CardVisibilityClickListener8(ModifyPacksFragment4 owner, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard, CardView fifthCard) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
    }

    @Override
    public void onClick(View v) {
        // Every click sets all five visibilities, so the outcome is the same whatever state the
        // cards were in before.
        firstCard.setVisibility(View.VISIBLE);
        secondCard.setVisibility(View.GONE);
        thirdCard.setVisibility(View.GONE);
        fourthCard.setVisibility(View.GONE);
        fifthCard.setVisibility(View.GONE);
    }
}
