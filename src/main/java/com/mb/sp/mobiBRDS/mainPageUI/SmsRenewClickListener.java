/*
 * On click, routes the customer to a renew screen when SMS integration is permitted. A stored
 * sms_integration setting of "N" shows a permission error. Otherwise the customer's status is
 * saved and one of two paths runs. When the stb, vc and stb_ID values all contain a comma, it
 * stores flag "M" and fun "modify" and opens StbDetailsFragment. Otherwise it stores flag "S" and
 * the stbId and opens ActivePacksFragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class SmsRenewClickListener implements View.OnClickListener{
    final PaymentCollectionFragment fragment;
    final Context context;


    SmsRenewClickListener(PaymentCollectionFragment i, Context c){
        fragment = i;
        context = c;
    }


    @Override
    public void onClick(View view) {
        try {
            // Only the exact value "N" blocks; any other stored value continues to the renew
            // paths.
            if (LocalDataStore.getSetting(context, "sms_integration").equals("N")){
                new AlertDialog.Builder(context)
                        .setTitle("Error")
                        .setMessage("You Don't have Permission to Perform this Operation.")
                        .setCancelable(false)
                        .setPositiveButton("Okay", new DismissNoOpClickListener(this)).show();
            }
            else {
                // Status is saved before the key lookups below. A missing stbNumber, vcNumber or
                // stb_ID then throws into the silent outer catch with status already stored and no
                // navigation.
                LocalDataStore.saveSetting(fragment.getContext(), "status", fragment.customerDetails.getString("status"));
                String stb = fragment.customerDetails.getString("stbNumber");
                String vc = fragment.customerDetails.getString("vcNumber");
                String stb_ID = fragment.customerDetails.getString("stb_ID");
                // All three must contain a comma. Example: stb "A,B", vc "C,D" and stb_ID "7" fail
                // the test and take the single path, saving stbId "7".
                if ((stb.contains(",")) && (vc.contains(",")) && stb_ID.contains(",")){
                    LocalDataStore.saveSetting(fragment.getContext(), "flag","M");
                    try {
                        LocalDataStore.saveSetting(fragment.getContext(), "fun", "modify");
                        // A detached fragment throws here after flag and fun are already saved.
                        // The inner catch prints it and no screen opens.
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = Objects.requireNonNull(fragment.
                                getActivity()).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_activity_customer_fragment, new
                                StbDetailsFragment(fragment.customer), "check_stb");
                        fragmentTransaction.commit();
                    } catch (Exception e) {
                    e.printStackTrace();
                    }
                }
                else {
                    LocalDataStore.saveSetting(fragment.getContext(), "flag","S");
                    LocalDataStore.saveSetting(fragment.getContext(), "stbId", fragment.customerDetails.getString("stb_ID"));
                    // In this path a detached fragment throws to the outer catch, which swallows
                    // it silently after flag and stbId are saved.
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = Objects.requireNonNull(fragment.
                            getActivity()).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main_activity_customer_fragment, new
                            ActivePacksFragment(fragment.customer), "renew_channel_BRDS");
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
