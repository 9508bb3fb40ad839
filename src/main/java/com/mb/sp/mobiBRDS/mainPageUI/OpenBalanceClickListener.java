/*
 * Opens the opening-balance dialog for a PaymentCollectionFragment: it sets the open_dialog
 * layout, finds the amount field, the remark field and the add button, and connects that button to
 * an AddBalanceClickListener. That listener is given this instance, which gives it the fragment
 * and the shared progress dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class OpenBalanceClickListener implements View.OnClickListener {

    /**
     * Shared with AddBalanceClickListener, which shows it while the balance request is pending.
     */
    final ProgressDialog progressDialog;

    final PaymentCollectionFragment fragment;
    final PaymentCollectionFragment paymentFragment;

    OpenBalanceClickListener(PaymentCollectionFragment fragment, ProgressDialog progressDialog){

        this.fragment = fragment;
        this.paymentFragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(View view)
    {
        try {
            final Dialog dialog = new Dialog(Objects.requireNonNull(fragment.getContext()), R.style.Dialog);
            dialog.setContentView(R.layout.open_dialog);
            dialog.setTitle("Enter Opening Balance");
            dialog.setCancelable(true);
            // setContentView has already created the views, so they can be looked up after show;
            // each click builds a fresh dialog with empty fields.
            dialog.show();

            final TextInputEditText amountField = dialog.findViewById(R.id.open_b_n);
            final TextInputEditText remarkField = dialog.findViewById(R.id.remark_n);

            Button addButton = dialog.findViewById(R.id.add_bal);
            // A new listener is bound to this particular dialog on every click, so the add button
            // closes only its own dialog.
            addButton.setOnClickListener(new AddBalanceClickListener(this, amountField, dialog, remarkField));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
