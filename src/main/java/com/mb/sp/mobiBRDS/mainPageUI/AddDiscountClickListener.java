/*
 * Opens a discount-entry dialog when its view is tapped, built from the open_dialog1 layout with
 * the app's Dialog style, and wires the dialog's add button to a RebateSubmitClickListener that
 * receives this listener, the balance and remarks fields and the dialog itself. The fields
 * fragment and paymentSession hold the same PaymentCollectionFragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class AddDiscountClickListener implements View.OnClickListener {
    final PaymentCollectionFragment fragment;
    final ProgressDialog progressDialog;
    final PaymentCollectionFragment paymentSession;

    AddDiscountClickListener(
            PaymentCollectionFragment fragment,
            ProgressDialog progressDialog)
    {
        this.fragment=fragment;
        this.paymentSession=fragment;
        this.progressDialog=progressDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // requireNonNull throws when the fragment has no context, and the catch below prints
            // it, so no dialog appears and no listener is attached.
            Dialog d = new Dialog(Objects.requireNonNull(fragment.getContext()), R.style.Dialog);
            d.setContentView(R.layout.open_dialog1);
            d.setTitle("Enter Discount");
            d.setCancelable(true);
            d.show();

            TextInputEditText open_bal = d.findViewById(R.id.open_b_n);
            TextInputEditText remarks = d.findViewById(R.id.remark_n);

            Button add_bal = d.findViewById(R.id.add_bal);
            add_bal.setOnClickListener(
                    new RebateSubmitClickListener(this,open_bal,d,remarks));

        } catch (Exception e) { e.printStackTrace();}
    }
}
