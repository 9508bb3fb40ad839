/*
 * On a dialog click, replaces the fragment tagged renew_channel_BRDS with a
 * PaymentCollectionFragment built from that fragment's customer data. The fragment manager comes
 * from the host reached by following owner and host links from the SubmitRequestResponseListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class RenewChannelClickListener2 implements DialogInterface.OnClickListener {
    final SubmitRequestResponseListener owner;

    RenewChannelClickListener2(SubmitRequestResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.FragmentManager fm = owner.owner.host.owner.host.owner.host.getFragmentManager();
        // If the manager is null or no fragment has the tag, requireNonNull throws; nothing
        // catches it here, and no transaction is started.
        ActivePacksFragment currentFragment = (ActivePacksFragment) (fm != null ? fm.findFragmentByTag("renew_channel_BRDS") : null);
        Objects.requireNonNull(currentFragment);
        JSONObject customerData = currentFragment.getCustomerData();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
        PaymentCollectionFragment fragment = new PaymentCollectionFragment(customerData);
        fragmentTransaction.replace(R.id.main_activity_customer_fragment, fragment, "PaymentCollectionPage");
        fragmentTransaction.commit();
    }
}
