/*
 * Runs when a dialog button is pressed. It looks up the fragment tagged "ModifyPacksPage", reads
 * its customer JSON, and replaces the customer container with a new BrdsSuccessFragment built from
 * that data.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class BrdsSuccessDialogListener implements DialogInterface.OnClickListener {
    final StbRenewResponseListener3 owner;

    BrdsSuccessDialogListener(StbRenewResponseListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.FragmentManager supportFragmentManager = owner.source.owner.parent.parent.parent.parent.fragment.getFragmentManager();
        ModifyPacksFragment3 fragment = (ModifyPacksFragment3) (supportFragmentManager != null ? supportFragmentManager.findFragmentByTag("ModifyPacksPage") : null);
        // This throws when the fragment manager is null or no fragment carries the tag, so
        // beginTransaction below never runs on a null manager.
        Objects.requireNonNull(fragment);
        JSONObject customerData = fragment.getCustomer();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_activity_customer_fragment, new BrdsSuccessFragment(customerData), "brds_success");
        fragmentTransaction.commit();
    }
}
