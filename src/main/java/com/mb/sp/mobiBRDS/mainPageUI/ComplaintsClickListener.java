/*
 * On click, replaces whatever occupies the main_activity_customer_fragment container with a
 * CustomerComplaintFragment for the owning fragment's customer, tagged "ComplaintsPage".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class ComplaintsClickListener implements View.OnClickListener {
    final PaymentCollectionFragment owner;

    ComplaintsClickListener(PaymentCollectionFragment paymentCollectionFragment) {
        this.owner = paymentCollectionFragment;
    }

    @Override
    public void onClick(View view) {
        androidx.fragment.app.FragmentActivity activity = this.owner.getActivity();
        // If the fragment is detached, this throws NullPointerException before any transaction
        // starts.
        Objects.requireNonNull(activity);
        androidx.fragment.app.FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.main_activity_customer_fragment, new CustomerComplaintFragment(this.owner.customer), "ComplaintsPage");
        // commit schedules the replacement rather than running it at once.
        beginTransaction.commit();
    }
}
