/*
 * On a dialog click, walks the owner chain to the fragment and finds the ModifyPacksFragment3
 * tagged "ModifyPacksPage". It takes that fragment's getCustomer result and replaces the main
 * customer container with a BrdsSuccessFragment built from it, tagged "brds_success".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ModifyPacksDialogClickListener2 implements DialogInterface.OnClickListener {
    final StbRenewCallback owner;

    ModifyPacksDialogClickListener2(StbRenewCallback o) {
        owner = o;
    }

    public void onClick(DialogInterface ds, int which) {
        androidx.fragment.app.FragmentManager fragmentManager2 = owner.owner.outer.outer.outer.outer.outer.fragment.getFragmentManager();
        // A null manager gives a null fragment, which requireNonNull rejects before
        // fragmentManager2.beginTransaction() is reached.
        ModifyPacksFragment3 packsFragment = (ModifyPacksFragment3) (fragmentManager2 != null ? fragmentManager2.findFragmentByTag("ModifyPacksPage") : null);
        Objects.requireNonNull(packsFragment);
        // The cast throws a ClassCastException if getCustomer returns anything other than a
        // JSONObject, and nothing in this method catches it.
        JSONObject brdsPaymentRequest=(JSONObject) packsFragment.getCustomer();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager2.beginTransaction();
        androidx.fragment.app.Fragment currentFragment = new BrdsSuccessFragment(brdsPaymentRequest);
        transaction.replace(R.id.main_activity_customer_fragment, currentFragment, "brds_success");
        transaction.commit();


    }
}
