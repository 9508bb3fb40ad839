/*
 * Acts on the pack-update reply according to its p_out_mssg_flg value, compared ignoring case. S
 * shows a success toast and swaps in a PaymentAfterModifyFragment2 built from the customer held by
 * the fragment tagged Add_channel; E shows an error toast, refreshes the dashboard entry and
 * restores the default layout. Any other flag does nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class PackDetailsResponseListener3 implements Response.Listener {
    final AddChannelClickListener2 owner;

    PackDetailsResponseListener3(AddChannelClickListener2 addChannelClickListener2) {
        this.owner = addChannelClickListener2;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject pDetails = (JSONObject) o;
        Log.i("packdetails API", String.valueOf(pDetails));

        try {
            // A reply without the flag throws JSONException, printed by the catch with nothing
            // shown.
            if (pDetails.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                Toast.makeText(Objects.requireNonNull(this.owner.owner.fragment.getActivity()).getApplicationContext(), "Packs updated.", Toast.LENGTH_LONG).show();
                FragmentManager fragmentManager = this.owner.owner.fragment.getFragmentManager();
                // If no fragment has the Add_channel tag, requireNonNull below throws and the
                // catch prints it, so the success toast has shown but no screen change happens.
                ModifyPacksFragment2 modifyPacksFragment2 = (ModifyPacksFragment2) fragmentManager.findFragmentByTag("Add_channel");
                JSONObject customer = Objects.requireNonNull(modifyPacksFragment2).getCustomer();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                PaymentAfterModifyFragment2 paymentAfterModifyFragment = new PaymentAfterModifyFragment2(customer);
                // The new fragment replaces whatever occupies the customer container and can later
                // be found by the PaymentCollectionPage tag.
                fragmentTransaction.replace(R.id.main_activity_customer_fragment, paymentAfterModifyFragment, "PaymentCollectionPage");
                fragmentTransaction.commit();
            } else if (pDetails.getString("p_out_mssg_flg").equalsIgnoreCase("E")) {
                Toast.makeText(Objects.requireNonNull(this.owner.owner.fragment.getActivity()).getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                DashboardFragment.refreshCustomerEntry(this.owner.owner.fragment.customer);
                MainActivity.showDefaultLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
