/*
 * One tab button of a four-card page. The cards are passed in once and each click sets fixed
 * visibilities, so repeated taps always give the same result.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Shows the first card (the active packs) and hides the other three. The fragment argument is
 * not kept.
 */
class CardVisibilityClickListener implements View.OnClickListener {
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;

    CardVisibilityClickListener(ModifyPacksFragment2 modifyPacksFragment2, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
    }

    @Override
    public void onClick(View view) {
        firstCard.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden cards take no space and the first card moves
        // up in the layout.
        secondCard.setVisibility(View.GONE);
        thirdCard.setVisibility(View.GONE);
        fourthCard.setVisibility(View.GONE);
    }
}
