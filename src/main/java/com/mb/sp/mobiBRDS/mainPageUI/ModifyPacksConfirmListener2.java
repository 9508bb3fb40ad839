/*
 * On a dialog click, follows the owner chain to a fragment manager and takes the customer from the
 * fragment tagged ModifyPacksPage. It then replaces the main customer container with a
 * BrdsSuccessFragment tagged brds_success.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ModifyPacksConfirmListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        androidx.fragment.app.FragmentManager fragmentManager = parent.owner.page.owner.owner.outer.packActivationListener.parent.parent.parent.parent.fragment.getFragmentManager();
        // A null manager or missing tag gives null, and requireNonNull below then throws before
        // any replace. A fragment of another type under that tag throws ClassCastException.
        ModifyPacksFragment3 fragment = (ModifyPacksFragment3) (fragmentManager != null ? fragmentManager.findFragmentByTag("ModifyPacksPage") : null);
        JSONObject customer = Objects.requireNonNull(fragment).getCustomer();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        androidx.fragment.app.Fragment newFragment2 = new BrdsSuccessFragment(customer);
        fragmentTransaction.replace(R.id.main_activity_customer_fragment, newFragment2, "brds_success");
        // commit() schedules the replacement on the main thread rather than running it
        // immediately.
        fragmentTransaction.commit();
    }

    ModifyPacksConfirmListener2(RenewSuccessListener2 renewSuccessListener) {
        parent = renewSuccessListener;
    }

    final RenewSuccessListener2 parent;
}
