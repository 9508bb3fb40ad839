/*
 * Passes the message to c.a.b.E.b and prints the trace. It then finds the "ModifyPacksPage"
 * fragment through the manager of owner.parent.owner.host.fragment and opens a
 * PaymentCollectionFragment for its customer, tagged "PaymentCollectionPage".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Error callback of the pending SMS actions request after a pack change: logs it, then opens the
 * payment page for the customer of the ModifyPacksPage fragment.
 */
class PackDetailsErrorListener implements c.a.b.w {
    final PackDetailsResponseListener2 owner;

    PackDetailsErrorListener(PackDetailsResponseListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            androidx.fragment.app.FragmentManager manager = owner.parent.owner.host.fragment.getFragmentManager();
            ModifyPacksFragment3 fragment = (ModifyPacksFragment3) manager.findFragmentByTag("ModifyPacksPage");
            // A missing page throws here and the catch swallows it, so the user stays on the
            // current page with no message.
            Objects.requireNonNull(fragment);
            JSONObject customer = fragment.getCustomer();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(customer), "PaymentCollectionPage");
            transaction.commit();
        } catch (Exception ignored) {
        }
    }
}
