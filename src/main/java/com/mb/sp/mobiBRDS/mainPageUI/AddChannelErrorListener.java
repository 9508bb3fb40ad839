/*
 * Reacts to an error passed to a(...) by handing its message to c.a.b.E.b, printing its stack
 * trace, and then putting a PaymentCollectionFragment back into the customer container, built from
 * the user info of the fragment tagged "Add_channel_brds".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class AddChannelErrorListener implements c.a.b.w {
    final PackSubmitSuccessListener successListener;

    AddChannelErrorListener(PackSubmitSuccessListener m1) {
        successListener = m1;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : " , error.getMessage());
            error.printStackTrace();
            // Return to the payment collection page
            androidx.fragment.app.FragmentManager fm = (successListener.owner.owner.fragment.getFragmentManager());
            // If no fragment has that tag, requireNonNull throws and the empty catch ends the
            // method, so no page change happens.
            JSONObject json = ((ModifyPacksFragment) Objects.requireNonNull(fm.findFragmentByTag("Add_channel_brds"))).getUserInfo();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = ((androidx.fragment.app.FragmentTransaction) fm.beginTransaction());
            PaymentCollectionFragment f = new PaymentCollectionFragment(json);
            // Any fragment in main_activity_customer_fragment is replaced, and the new page gets
            // the tag "PaymentCollectionPage".
            fragmentTransaction.replace(R.id.main_activity_customer_fragment, f, "PaymentCollectionPage");
            fragmentTransaction.commit();
        }catch (Exception e){

        }
    }
}
