/*
 * Makes the given card view visible on each click; the PacksFragment argument is accepted but
 * never stored or used.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardVisibilityClickListener5 implements View.OnClickListener {
    final CardView cardView;

    CardVisibilityClickListener5(PacksFragment packsFragment, CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        cardView.setVisibility(View.VISIBLE);
    }
}
