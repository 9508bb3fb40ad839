/*
 * On click, shows the first and third of five cards and hides the other three. The
 * ModifyPacksFragment argument is not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class ShowAlternateCardsClickListener implements View.OnClickListener {
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;
    final CardView fifthCard;

    ShowAlternateCardsClickListener(ModifyPacksFragment page, CardView first, CardView second, CardView third, CardView fourth, CardView fifth) {
        this.firstCard = first;
        this.secondCard = second;
        this.thirdCard = third;
        this.fourthCard = fourth;
        this.fifthCard = fifth;
    }

    @Override
    public void onClick(View v) {
        // Every card's visibility is set on each click, so the result does not depend on which
        // cards were showing before.
        this.firstCard.setVisibility(View.VISIBLE);
        this.secondCard.setVisibility(View.GONE);
        this.thirdCard.setVisibility(View.VISIBLE);
        this.fourthCard.setVisibility(View.GONE);
        this.fifthCard.setVisibility(View.GONE);
    }
}
