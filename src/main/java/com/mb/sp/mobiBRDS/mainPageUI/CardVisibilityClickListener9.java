/*
 * Each click sets a fixed visibility for five cards, keeping the first two and collapsing the
 * rest. The outcome does not depend on which cards were shown before.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Shows the first two cards (the base packs and the active packs) and hides the other three, like
 * the other pack-type buttons of ModifyPacksFragment4. The fragment argument is not kept.
 */
class CardVisibilityClickListener9 implements View.OnClickListener {
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;
    final CardView fifthCard;

    CardVisibilityClickListener9(ModifyPacksFragment4 owner, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard, CardView fifthCard) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
    }

    @Override
    public void onClick(View v) {
        firstCard.setVisibility(View.VISIBLE);
        secondCard.setVisibility(View.VISIBLE);
        // GONE removes these three cards from the layout, so the two visible cards take up the
        // space; INVISIBLE would keep the gaps.
        thirdCard.setVisibility(View.GONE);
        fourthCard.setVisibility(View.GONE);
        fifthCard.setVisibility(View.GONE);
    }
}
