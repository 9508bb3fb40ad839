/*
 * On a dialog button press, takes the customer JSON from the fragment tagged "ModifyPacksPage". It
 * then replaces the customer container with a BrdsSuccessFragment built from that JSON, tagged
 * "brds_success".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ModifyPacksDialogListener implements DialogInterface.OnClickListener {
    final StatusSuccessListener owner;

    ModifyPacksDialogListener(StatusSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // getFragmentManager() can return null when the host fragment is not attached.
        androidx.fragment.app.FragmentManager fm = owner.owner.owner.parent.owner.parent.listener.owner.host.fragment.getFragmentManager();
        // A null manager or a missing "ModifyPacksPage" fragment makes requireNonNull throw, and
        // nothing here catches it.
        JSONObject json = ((ModifyPacksFragment3) Objects.requireNonNull(fm != null ? fm.findFragmentByTag("ModifyPacksPage") : null)).getCustomer();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
        BrdsSuccessFragment dashboard = new BrdsSuccessFragment(json);
        fragmentTransaction.replace(R.id.main_activity_customer_fragment, dashboard, "brds_success");
        fragmentTransaction.commit();
    }
}
