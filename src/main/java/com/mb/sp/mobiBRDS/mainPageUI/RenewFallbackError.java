/*
 * Error callback that records the error and then sends the user back to payment collection. The
 * new page is built from the customer data of the ActivePacksFragment tagged renew_channel_BRDS
 * and replaces the main customer container.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class RenewFallbackError implements c.a.b.w {
    final ModifyPackClickListener owner;

    @Override
    public void a(c.a.b.B anError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", anError.getMessage());
            anError.printStackTrace();
            androidx.fragment.app.FragmentManager fm = owner.fragment.getFragmentManager();
            // If no fragment carries this tag, or the fragment manager is null, the exception is
            // swallowed and the current page stays.
            ActivePacksFragment existing = (ActivePacksFragment) fm.findFragmentByTag("renew_channel_BRDS");
            Objects.requireNonNull(existing);
            JSONObject customerData = existing.getCustomerData();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            PaymentCollectionFragment paymentFragment = new PaymentCollectionFragment(customerData);
            transaction.replace(R.id.main_activity_customer_fragment, paymentFragment, "PaymentCollectionPage");
            // Committing after the activity has saved its state throws IllegalStateException,
            // which is swallowed like every other failure here.
            transaction.commit();
        } catch (Exception ignored) {
        }
    }

    RenewFallbackError(ModifyPackClickListener owner) {
        this.owner = owner;
    }
}
