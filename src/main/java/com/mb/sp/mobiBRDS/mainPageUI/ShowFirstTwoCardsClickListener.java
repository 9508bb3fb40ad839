/*
 * On click, shows the first two of five cards and hides the remaining three. The
 * ModifyPacksFragment argument is not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class ShowFirstTwoCardsClickListener implements View.OnClickListener {

    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;
    final CardView fifthCard;

    ShowFirstTwoCardsClickListener(ModifyPacksFragment page, CardView first, CardView second, CardView third, CardView fourth, CardView fifth) {
        this.firstCard = first;
        this.secondCard = second;
        this.thirdCard = third;
        this.fourthCard = fourth;
        this.fifthCard = fifth;
    }

    @Override
    public void onClick(View v) {
        // Every card is set on each click, so repeated clicks always leave exactly the first two
        // visible.
        this.firstCard.setVisibility(View.VISIBLE);
        this.secondCard.setVisibility(View.VISIBLE);
        this.thirdCard.setVisibility(View.GONE);
        this.fourthCard.setVisibility(View.GONE);
        this.fifthCard.setVisibility(View.GONE);
    }
}
