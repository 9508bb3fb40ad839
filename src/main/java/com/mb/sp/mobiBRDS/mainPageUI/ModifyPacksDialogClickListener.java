/*
 * On a dialog button press, reaches a fragment manager through a chain of owner references. It
 * takes the customer data from the fragment tagged ModifyPacksPage and replaces the customer
 * container with a BrdsSuccessFragment tagged brds_success.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ModifyPacksDialogClickListener implements DialogInterface.OnClickListener {
    final StbRenewSuccessListener owner;

    ModifyPacksDialogClickListener(StbRenewSuccessListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.FragmentManager manager = owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getFragmentManager();
        ModifyPacksFragment modifyPacksFragment = (ModifyPacksFragment)(manager != null ? manager.findFragmentByTag("ModifyPacksPage") : null);


        // A null manager also gives a null fragment, so this throws before beginTransaction is
        // reached.
        Objects.requireNonNull(modifyPacksFragment);
        JSONObject activePacks = ((ModifyPacksFragment) modifyPacksFragment).getCustomerData();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new BrdsSuccessFragment(activePacks), "brds_success");
        transaction.commit();

    }
}
