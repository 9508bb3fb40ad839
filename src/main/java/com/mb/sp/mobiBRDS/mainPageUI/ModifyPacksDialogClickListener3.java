/*
 * Replaces the main customer container with a BrdsSuccessFragment tagged "brds_success", for the
 * customer held by the "ModifyPacksPage" fragment. The fragment manager comes from packFragment at
 * the end of the owner chain.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;

import java.util.Objects;

/**
 * "OK" on the renewal success dialog: shows BrdsSuccessFragment for the customer of the fragment
 * tagged "ModifyPacksPage".
 */
class ModifyPacksDialogClickListener3 implements DialogInterface.OnClickListener {
    final StbRenewSuccessListener2 owner;

    ModifyPacksDialogClickListener3(StbRenewSuccessListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.FragmentManager fragmentManager = owner.owner.owner.parent.host.parentHost.fragmentHost.packFragment.getFragmentManager();
        // Both the manager and the tagged fragment must exist: requireNonNull throws otherwise,
        // and the exception leaves this click handler uncaught.
        ModifyPacksFragment3 packsFragment = (ModifyPacksFragment3) Objects.requireNonNull(fragmentManager).findFragmentByTag("ModifyPacksPage");
        JSONObject customer = Objects.requireNonNull(packsFragment).getCustomer();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new BrdsSuccessFragment(customer), "brds_success");
        transaction.commit();
    }
}
