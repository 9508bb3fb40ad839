/*
 * On a click, shows the first and second CardView and hides the third and fourth; the cards are
 * fixed at construction and the ModifyPacksFragment2 argument is not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardVisibilityClickListener3
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // 0 is View.VISIBLE and 8 is View.GONE, so the third and fourth cards give up their layout
        // space instead of leaving blank gaps.
        first_card.setVisibility(0);
        second_card.setVisibility(0);
        third_card.setVisibility(8);
        four_card.setVisibility(8);
    }

    final CardView first_card;
    final CardView four_card;
    final CardView second_card;
    final CardView third_card;

    CardVisibilityClickListener3(ModifyPacksFragment2 modifypacksfragment2, CardView cardview, CardView cardview1, CardView cardview2, CardView cardview3)
    {
        first_card = cardview;
        second_card = cardview1;
        third_card = cardview2;
        four_card = cardview3;
    }
}
