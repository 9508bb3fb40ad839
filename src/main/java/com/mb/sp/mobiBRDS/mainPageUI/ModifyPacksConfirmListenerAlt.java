/*
 * Looks up the fragment tagged "ModifyPacksPage" through the fragment manager of the fragment at
 * the end of the owner chain. It takes that fragment's customer and replaces the main customer
 * container with a BrdsSuccessFragment tagged "brds_success".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

/**
 * OK of the "STB Renewed Successfully." dialog: opens the BRDS success page for the customer of the
 * ModifyPacksPage fragment.
 */
class ModifyPacksConfirmListenerAlt implements DialogInterface.OnClickListener {
    final RenewStbResponseListener owner;

    ModifyPacksConfirmListenerAlt(RenewStbResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.FragmentManager fragmentManager = owner.owner.owner.owner.owner.owner.owner.fragment.getFragmentManager();
        // A null manager or a missing tag both give null here, and requireNonNull then throws;
        // nothing in this method catches it.
        ModifyPacksFragment3 packsFragment = (ModifyPacksFragment3) (fragmentManager != null ? fragmentManager.findFragmentByTag("ModifyPacksPage") : null);
        JSONObject customer = Objects.requireNonNull(packsFragment).getCustomer();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new BrdsSuccessFragment(customer), "brds_success");
        transaction.commit();
    }
}
