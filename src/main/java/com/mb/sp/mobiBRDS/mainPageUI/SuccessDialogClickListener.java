/*
 * Dialog button handler that swaps the main customer container to BrdsSuccessFragment. The
 * customer passed to it comes from the ModifyPacksFragment3 tagged "ModifyPacksPage".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class SuccessDialogClickListener implements DialogInterface.OnClickListener {
    final RenewSuccessListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment is reached through ten outer references from the parent listener.
        androidx.fragment.app.FragmentManager fm = this.parent.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragment.getFragmentManager();

        ModifyPacksFragment3 recent = (ModifyPacksFragment3) (fm != null ? fm.findFragmentByTag("ModifyPacksPage") : null);
        // A null manager or a missing tagged fragment makes requireNonNull throw, and since
        // nothing here catches it, the exception leaves onClick.
        Objects.requireNonNull(recent);
        JSONObject customer = recent.getCustomer();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        BrdsSuccessFragment success = new BrdsSuccessFragment(customer);
        transaction.replace(R.id.main_activity_customer_fragment, success, "brds_success");
        transaction.commit();
    }

    SuccessDialogClickListener(RenewSuccessListener parent) {
        this.parent = parent;
    }
}
