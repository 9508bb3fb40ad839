/*
 * Finishes the renewal flow: it reads the customer from the live ModifyPacksPage fragment and
 * swaps the customer container to the success page.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;

import java.util.Objects;

/**
 * "OK" on the STB renewed dialog: shows BrdsSuccessFragment for the customer of the fragment
 * tagged "ModifyPacksPage".
 */
class StbRenewedDialogListener implements DialogInterface.OnClickListener {
    final StbRenewResponseListener2 owner;

    StbRenewedDialogListener(StbRenewResponseListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment manager comes from the fragment at the end of the owner chain. A detached
        // fragment yields null, which the next line rejects.
        androidx.fragment.app.FragmentManager fragmentManager = owner.owner.owner.listener.parent.parent.parent.parent.parent.fragment.getFragmentManager();
        // A missing ModifyPacksPage throws from the click handler, since nothing here catches it.
        // A different fragment under that tag fails the cast.
        ModifyPacksFragment3 packsFragment = (ModifyPacksFragment3) Objects.requireNonNull(fragmentManager).findFragmentByTag("ModifyPacksPage");
        JSONObject customer = Objects.requireNonNull(packsFragment).getCustomer();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The container's current fragment is replaced, and the success page is tagged
        // "brds_success".
        transaction.replace(R.id.main_activity_customer_fragment, new BrdsSuccessFragment(customer), "brds_success");
        // commit is asynchronous, so the page switch happens after this method returns.
        transaction.commit();
    }
}
