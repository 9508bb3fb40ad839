/*
 * Click handler that only makes the CardView given at construction visible; the pager reference
 * passed to the constructor is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardExpandListener implements View.OnClickListener {
    final CardView card;

    CardExpandListener(ActivePacksFragment pagerRef, CardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // Clicking again leaves the card visible, because nothing here ever hides it.
        this.card.setVisibility(View.VISIBLE);
    }
}
