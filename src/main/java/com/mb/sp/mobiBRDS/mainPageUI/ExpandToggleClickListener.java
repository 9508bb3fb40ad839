/*
 * Each tap flips the details card between GONE and VISIBLE and turns the arrow to match, so the
 * card's own visibility is the only state kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Expands or collapses the transaction details card of the payment page; the arrow beside the
 * "click here" text turns to show which way the next tap goes.
 */
class ExpandToggleClickListener implements View.OnClickListener {
    final PaymentCollectionFragment fragment;
    final TextView clickHere;
    final CardView details;
    final ImageView arrow;

    ExpandToggleClickListener(PaymentCollectionFragment fragment, TextView clickHere, CardView details, ImageView arrow) {
        this.fragment = fragment;
        this.clickHere = clickHere;
        this.details = details;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View view) {
        // Only GONE counts as collapsed; a card that is INVISIBLE is treated as open, and the tap
        // hides it.
        if (details.getVisibility() == View.GONE) {
            details.setVisibility(View.VISIBLE);
            // The arrow turns 180 degrees while the card is open and goes back to 0 when it is
            // closed.
            arrow.setRotation(180.0F);
        } else {
            details.setVisibility(View.GONE);
            arrow.setRotation(0.0F);
        }
    }
}
