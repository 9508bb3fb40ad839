/*
 * Logs a failed collection-report request, then replaces the customer fragment container with a
 * PaymentCollectionFragment. That fragment is built from the customer info held by the fragment
 * tagged "ModifyPacksPage". The fragment manager is reached through the chain
 * fragment.outer.parent.caller.fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class CollectionReportErrorListener4 implements c.a.b.w{
    final PackUpdateResponseListener fragment;
    CollectionReportErrorListener4(PackUpdateResponseListener i){
        fragment = i;
    }

    @Override
    public void a(c.a.b.B serviceError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", serviceError.getMessage());
            serviceError.printStackTrace();
        androidx.fragment.app.FragmentManager fragmentManager = fragment.outer.parent.caller.fragment.getFragmentManager();
        // The cast assumes the tagged fragment is a DeletePacksFragment. A missing fragment fails
        // requireNonNull and a different type fails the cast; in both cases the empty catch leaves
        // the screen unchanged.
        DeletePacksFragment page = (DeletePacksFragment) fragmentManager
                .findFragmentByTag("ModifyPacksPage");
        JSONObject customerDetails =  Objects.requireNonNull(page)
                .getCustomerInfo();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(customerDetails), "PaymentCollectionPage");
        fragmentTransaction.commit();
        } catch (Exception ignored) {
        }
    }
}
