/*
 * Opens the customer editor on click, unless the stored editPermission setting is exactly "false";
 * in that case it shows a non-cancelable error dialog instead. When allowed, it replaces the
 * content of main_activity_customer_fragment with a new EditCustomerFragment for
 * paymentCollectionFragment.customer, tagged "edit customer".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class EditCustomerClickListener implements View.OnClickListener {
    final Context context;
    final PaymentCollectionFragment paymentCollectionFragment;

    EditCustomerClickListener(PaymentCollectionFragment paymentCollectionFragment, Context context) {
        this.paymentCollectionFragment = paymentCollectionFragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "false" blocks the edit. Any other value, "False" included, lets
        // it through, and a null setting throws here.
        if (LocalDataStore.getSetting(context, "editPermission").equals("false")) {
            new AlertDialog.Builder(context)
                    .setTitle("Error")
                    .setMessage("You Don't have Permission to Edit the Customer.")
                    .setCancelable(false)
                    .setPositiveButton("Okay", new EmptyDialogClickListener22(this))
                    .show();
        } else {
            // requireNonNull throws if paymentCollectionFragment.getActivity() returns null.
            FragmentActivity supportFragmentManager = Objects.requireNonNull(paymentCollectionFragment.getActivity());
            supportFragmentManager.getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_customer_fragment, new EditCustomerFragment(paymentCollectionFragment.customer), "edit customer").commit();
        }
    }
}
