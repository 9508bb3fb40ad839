/*
 * Handles a dialog button by replacing the customer fragment container with a
 * PaymentCollectionFragment for the same customer, reaching that customer through the response
 * listener's host fragment. The button index is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class PaymentCollectionClickListener implements DialogInterface.OnClickListener {
    final SyncResponseListener responseListener;

    PaymentCollectionClickListener(SyncResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = this.responseListener.host.fragment.getActivity();
        // Throws NullPointerException if the fragment is no longer attached to an activity.
        Objects.requireNonNull(activity);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(this.responseListener.host.fragment.customer), "PaymentCollectionPage");
        // No addToBackStack call is made, so Back does not bring the replaced fragment back
        // through this transaction.
        transaction.commit();
    }
}
