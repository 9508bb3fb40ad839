/*
 * Dialog button handler that swaps the customer fragment area for a BrdsSuccessFragment, built
 * from the customer held by the fragment tagged "ModifyPacksPage".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ModifyPacksSuccessListener implements DialogInterface.OnClickListener {
    final StbRenewalResponseListener ownerFragment;

    ModifyPacksSuccessListener(StbRenewalResponseListener fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment manager is reached through ten owner links starting from the listener
        // passed in.
        androidx.fragment.app.FragmentManager fragmentManager = ownerFragment.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getFragmentManager();
        ModifyPacksFragment modifyPacksFragment = (ModifyPacksFragment) (fragmentManager != null ? fragmentManager.findFragmentByTag("ModifyPacksPage") : null);
        // Throws when the fragment manager is null or no fragment carries that tag, so no
        // transaction is started.
        Objects.requireNonNull(modifyPacksFragment);
        JSONObject customerData = ((ModifyPacksFragment) modifyPacksFragment).getCustomer();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.main_activity_customer_fragment, new BrdsSuccessFragment(customerData), "brds_success");
        fragmentTransaction.commit();
    }
}
