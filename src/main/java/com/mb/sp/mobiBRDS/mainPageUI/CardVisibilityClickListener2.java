/*
 * On a click, makes the first and second cards visible and hides the third and fourth with GONE,
 * so those two also give up their layout space. Visibility is set, not toggled, so repeated clicks
 * give the same result.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardVisibilityClickListener2 implements View.OnClickListener {

    final CardView firstCard;
    final CardView secondCard;
    final CardView thirdCard;
    final CardView fourthCard;

    CardVisibilityClickListener2(ModifyPacksFragment2 modifyPacksFragment2, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard) {


        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;


    }

    @Override
    public void onClick(View view) {
        firstCard.setVisibility(View.VISIBLE);
        secondCard.setVisibility(View.VISIBLE);
        thirdCard.setVisibility(View.GONE);
        fourthCard.setVisibility(View.GONE);
    }
}
