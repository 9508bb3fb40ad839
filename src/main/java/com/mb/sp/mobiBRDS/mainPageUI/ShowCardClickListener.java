/*
 * Click handler that makes the first of its five cards visible and sets the other four to GONE.
 * GONE, unlike INVISIBLE, removes the hidden cards from layout, so they leave no empty space. The
 * ModifyPacksFragment argument is accepted but not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class ShowCardClickListener implements View.OnClickListener {
    private final CardView firstCard;
    private final CardView secondCard;
    private final CardView thirdCard;
    private final CardView fourthCard;
    private final CardView fifthCard;

    ShowCardClickListener(ModifyPacksFragment modifyPacksFragment, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourth, CardView fifthCard) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourth;
        this.fifthCard=fifthCard;
    }

    @Override
    public void onClick(View v) {
        firstCard.setVisibility(View.VISIBLE);
        secondCard.setVisibility(View.GONE);
        thirdCard.setVisibility(View.GONE);
        fourthCard.setVisibility(View.GONE);
        fifthCard.setVisibility(View.GONE);
    }
}
