/*
 * On click, replaces the customer container with a PaymentAfterModifyFragment for the fragment's
 * customer, tagged "new_payment".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class NewPaymentClickListener implements View.OnClickListener {
    final PaymentCollectionFragment fragment;

    NewPaymentClickListener(PaymentCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireNonNull throws NullPointerException at once if fragment.getActivity() returns null.
        androidx.fragment.app.FragmentTransaction fm = ((androidx.fragment.app.FragmentActivity) Objects.requireNonNull(this.fragment.getActivity())).getSupportFragmentManager().beginTransaction();
        PaymentAfterModifyFragment f = new PaymentAfterModifyFragment(fragment.customer);
        fm.replace(R.id.main_activity_customer_fragment, f, "new_payment");
        // commit() schedules the change instead of applying it at once, and it throws
        // IllegalStateException once the activity has saved its state.
        fm.commit();
    }
}
