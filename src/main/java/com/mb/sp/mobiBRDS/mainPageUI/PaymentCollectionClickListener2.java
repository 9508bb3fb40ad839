/*
 * Dialog button handler that replaces the main customer area with a payment collection page for
 * the customer currently held by the renewal channel fragment. It walks the
 * requestSubmitListener's owner chain up to the activity's fragment manager, finds the fragment
 * tagged "renew_channel_BRDS", takes its customer data and commits a replace transaction with a
 * new PaymentCollectionFragment built from that data.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class PaymentCollectionClickListener2 implements DialogInterface.OnClickListener {
    final RequestSubmitListener requestSubmitListener;

    PaymentCollectionClickListener2(RequestSubmitListener requestSubmitListener) {
        this.requestSubmitListener = requestSubmitListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        androidx.fragment.app.FragmentManager supportFragmentManager = this.requestSubmitListener.owner.host.owner.activity.getFragmentManager();
        ActivePacksFragment channelFragments = (ActivePacksFragment) (supportFragmentManager != null ? supportFragmentManager.findFragmentByTag("renew_channel_BRDS") : null);
        // If the manager was null or nothing carries that tag, this throws NullPointerException,
        // so no transaction is started.
        Objects.requireNonNull(channelFragments);
        JSONObject h = channelFragments.getCustomerData();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes whatever fragment currently sits in main_activity_customer_fragment, and
        // the new page is registered under the tag PaymentCollectionPage.
        transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(h), "PaymentCollectionPage");
        transaction.commit();
    }
}
