/*
 * On click, calls MainActivity.showCustomerLayout, then replaces the content of the
 * main_activity_customer_fragment container with a new PaymentFragment tagged "pay1".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class PayNowClickListener implements View.OnClickListener {
    final HomeFragment owner;

    PayNowClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The layout call runs first, so it still happens when a detached fragment makes
        // requireNonNull throw below and no transaction follows.
        MainActivity.showCustomerLayout();
        androidx.fragment.app.FragmentActivity activity = this.owner.getActivity();
        Objects.requireNonNull(activity);
        androidx.fragment.app.FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.main_activity_customer_fragment, new PaymentFragment(), "pay1");
        beginTransaction.commit();
    }
}
