/*
 * Shows at most one of two form cards, by the position picked in welcome_screen_2's profile
 * spinner; the listener holds both cards and no other state.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.view.View;
import android.widget.AdapterView;

import androidx.cardview.widget.CardView;

class ProfileSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CardView customer_layout;
    final CardView user_reg_layout;

    ProfileSpinnerListener(welcome_screen_2 welcome_screen_2,  CardView customer_layout,CardView user_reg_layout) {

        this.customer_layout = customer_layout;
        this.user_reg_layout=user_reg_layout;

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions follow the spinner labels: 0 is the prompt and hides both cards, 1 shows only
        // customer_layout, and 2 shows only user_reg_layout. Any other position leaves both cards
        // unchanged.
        if (i == 0) {
            customer_layout.setVisibility(View.GONE);
            user_reg_layout.setVisibility(View.GONE);
        }
        if (i == 1) {
            customer_layout.setVisibility(View.VISIBLE);

            user_reg_layout.setVisibility(View.GONE);
        }
        if (i == 2) {
            customer_layout.setVisibility(View.GONE);
            user_reg_layout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
