/*
 * On click, makes the first two of five cards visible and the other three GONE. This is the same
 * split FirstTabClickListener applies, so either listener leaves the cards in one state.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class SecondTabClickListener implements View.OnClickListener {
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;
    final CardView fifthCard;

    @Override
    public void onClick(View view) {
        firstCard.setVisibility(View.VISIBLE);
        secondCard.setVisibility(View.VISIBLE);
        thirdCard.setVisibility(View.GONE);
        fourthCard.setVisibility(View.GONE);
        fifthCard.setVisibility(View.GONE);
    }

    /**
     * The first two card arguments are the ones this listener shows, and the remaining three are
     * hidden.
     */
    SecondTabClickListener(ModifyPacksFragment4 modifyPacksFragment4, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5) {
        firstCard = cardView;
        secondCard = cardView2;
        thirdCard = cardView3;
        fourthCard = cardView4;
        fifthCard = cardView5;
    }
}
