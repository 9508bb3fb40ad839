/*
 * Click handler that makes the given CardView visible; the ModifyPacksFragment passed to the
 * constructor is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardViewShowClickListener implements View.OnClickListener {

    final CardView cardView;

    CardViewShowClickListener(ModifyPacksFragment modifyPacksFragment, CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {

        cardView.setVisibility(View.VISIBLE);
    }
}
