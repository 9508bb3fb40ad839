/*
 * Reached through EditCustomerSuccessListener. onClick follows six owner links to a fragment and
 * uses that fragment's manager to look up the renew page, read its customer data and swap the main
 * customer container's content.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Opens the payment collection page built from the renew channel page's customer data, under the
 * tag "PaymentCollectionPage".
 */
class PaymentPageClickListener implements DialogInterface.OnClickListener {
    final EditCustomerSuccessListener listener;

    PaymentPageClickListener(EditCustomerSuccessListener l) {
        listener = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each of the six owner links must be non-null, or this line throws NullPointerException.
        androidx.fragment.app.FragmentManager fragmentManager = listener.owner.owner.owner.owner.owner.owner.getFragmentManager();
        ActivePacksFragment renewFragment = (ActivePacksFragment) (fragmentManager != null ? fragmentManager.findFragmentByTag("renew_channel_BRDS") : null);
        // With no manager, or with no fragment under that tag, requireNonNull throws and no
        // transaction is started.
        JSONObject provisioningResponse = Objects.requireNonNull(renewFragment).getCustomerData();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        PaymentCollectionFragment pcf = new PaymentCollectionFragment(provisioningResponse);
        // replace removes the fragments currently in that container before adding pcf. Because
        // addToBackStack is not called, pressing back does not bring them back.
        transaction.replace(R.id.main_activity_customer_fragment, pcf, "PaymentCollectionPage");
        transaction.commit();
    }
}
