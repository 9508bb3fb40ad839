/*
 * On a dialog click, finds the ModifyPacksFragment tagged "Add_channel_brds" through the fragment
 * manager four owners up. It takes that fragment's getUserInfo result and replaces the main
 * customer container with a PaymentCollectionFragment built from it, tagged
 * "PaymentCollectionPage". Then it shows a success toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ChannelDialogClickListener implements DialogInterface.OnClickListener {
    final ActivatePackagesResponseListener2 owner;

    ChannelDialogClickListener(ActivatePackagesResponseListener2 i) {
        owner = i;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        androidx.fragment.app.FragmentManager fragmentManager = owner.owner.owner.owner.fragment.getFragmentManager();
        // requireNonNull throws when no fragment carries that tag, so neither the transaction nor
        // the toast happens.
        ModifyPacksFragment packsFragment = (ModifyPacksFragment) ((ModifyPacksFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("Add_channel_brds")));
        JSONObject brdsPaymentRequest=packsFragment.getUserInfo();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        androidx.fragment.app.Fragment currentFragment = new PaymentCollectionFragment(brdsPaymentRequest);
        transaction.replace(R.id.main_activity_customer_fragment, currentFragment, "PaymentCollectionPage");
        transaction.commit();
        Toast.makeText(owner.owner.owner.owner.fragment.getContext(),"Your Request was Successfully Submitted...",Toast.LENGTH_LONG).show();

    }
}
