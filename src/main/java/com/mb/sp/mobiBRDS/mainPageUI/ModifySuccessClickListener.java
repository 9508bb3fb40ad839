/*
 * On a dialog button click, replaces the main_activity_customer_fragment container with a
 * BrdsSuccessFragment built from the customer JSON of the fragment tagged ModifyPacksPage, tagging
 * the new one brds_success.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ModifySuccessClickListener implements DialogInterface.OnClickListener {
    final StbRenewResponseListener owner;

    ModifySuccessClickListener(StbRenewResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.FragmentManager manager = owner.requestStatusResponseHandler.outer.outer.outer.outer.outer.fragment.getFragmentManager();
        // With no FragmentManager or no fragment under that tag, requireNonNull throws
        // NullPointerException and no transaction starts.
        ModifyPacksFragment modifyPacksPage = (ModifyPacksFragment) Objects.requireNonNull(manager).findFragmentByTag("ModifyPacksPage");
        JSONObject customerJson = Objects.requireNonNull(modifyPacksPage).getCustomer();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.main_activity_customer_fragment, new BrdsSuccessFragment(customerJson), "brds_success");
        // commit() schedules the replace instead of running it at once.
        transaction.commit();

    }
}
