/*
 * On a dialog button press, looks up the fragment tagged renew_channel_BRDS through the owner
 * chain's fragment manager. It then swaps the customer container to a PaymentCollectionFragment
 * built from that fragment's customer data.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class RenewChannelClickListener implements DialogInterface.OnClickListener {
    final RequestSubmitSuccessListener owner;

    RenewChannelClickListener(RequestSubmitSuccessListener ob) {
        owner = ob;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.FragmentManager manager = owner.owner.owner.owner.owner.owner.owner.owner.owner.getFragmentManager();
        ActivePacksFragment activePacksFragment = (ActivePacksFragment)(manager != null ? manager.findFragmentByTag("renew_channel_BRDS") : null);


        // Throws when the tag is not found or the manager is null, since either case leaves a null
        // fragment.
        Objects.requireNonNull(activePacksFragment);
        JSONObject activePacks = ((ActivePacksFragment) activePacksFragment).getCustomerData();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(activePacks), "PaymentCollectionPage");
        transaction.commit();

    }
}
