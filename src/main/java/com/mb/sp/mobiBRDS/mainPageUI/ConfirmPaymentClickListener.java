/*
 * Validates the amount and mobile fields of CustomerDetailsListener2 before a payment. If they
 * pass, it asks for confirmation in a non-cancelable dialog whose Yes button hands the clicked
 * view to CollectPaymentClickListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.view.View;

class ConfirmPaymentClickListener implements View.OnClickListener {

    final CustomerDetailsListener2 owner;
    final CustomerDetailsListener2 currentMonth;
    /**
     * All four fields point to the same listener.
     */
    final CustomerDetailsListener2 caller, listener;

    ConfirmPaymentClickListener(CustomerDetailsListener2 customerDetailsListener2) {
        this.caller = this.listener = customerDetailsListener2;
        this.owner = customerDetailsListener2;
        this.currentMonth = customerDetailsListener2;
    }

    @Override
    public void onClick(final View view) {

        // This rejects an empty amount or one with a comma, such as "1,000".
        if (owner.collectAmountField.getText().toString().isEmpty() ||
                owner.collectAmountField.getText().toString().contains(",")) {
            owner.collectAmountField.setError("Enter a valid amount");
        } else if (owner.collectAmountField.getText().toString().length() == 1 && owner.collectAmountField.getText().toString().contains(".")) {

            // A lone "." passes the first check, so it is caught here; "5." and ".5" are allowed
            // through.
            owner.collectAmountField.setError("Enter Valid Amoumt");
        } else if (owner.mobileField.getText().toString().contains(",") ||
                owner.mobileField.getText().toString().contains(".")) {
            // The phone number is rejected only for a comma or a dot, and an empty number gets
            // past this check.
            owner.mobileField.setError("Enter a valid phone number");
        } else {

            // The amount is shown exactly as typed; for example, "250" gives "...Transaction of
            // Rs.250".
            String message = "Are you sure? Want to make Transaction of Rs." + owner.collectAmountField.getText().toString();
            new AlertDialog.Builder(owner.context).setTitle("Confirm").setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Yes", new CollectPaymentClickListener(this, view))
                    .setNegativeButton("No", new NoOpDialogListener2(this)).show();

        }

    }
}
