/*
 * On any click, shows the first two of the five cards passed to the constructor and sets the other
 * three to GONE, so they take no layout space. The ModifyPacksFragment4 argument is not kept, and
 * every card must be non-null because onClick uses them without checks.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class FirstPanelClickListener implements View.OnClickListener {
    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;
    final CardView fifthCard;

    FirstPanelClickListener(ModifyPacksFragment4 modifyPacksFragment4, CardView card, CardView card2, CardView card3, CardView card4, CardView card5) {
        this.firstCard = card;
        this.secondCard = card2;
        this.thirdCard = card3;
        this.fourthCard = card4;
        this.fifthCard = card5;
    }

    @Override
    public void onClick(View view) {
        this.firstCard.setVisibility(View.VISIBLE);
        this.secondCard.setVisibility(View.VISIBLE);
        this.thirdCard.setVisibility(View.GONE);
        this.fourthCard.setVisibility(View.GONE);
        this.fifthCard.setVisibility(View.GONE);
    }
}
