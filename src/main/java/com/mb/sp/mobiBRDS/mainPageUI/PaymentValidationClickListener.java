/*
 * Checks the amount and phone fields of a CustomerDetailsListener form and, if they pass, asks the
 * user to confirm the payment. Yes hands this listener and the clicked view to
 * TransactionConfirmListener, which builds and sends the transaction; No goes to
 * EmptyDialogClickListener2. form, detailsListener and handler all hold the same
 * CustomerDetailsListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.view.View;

class PaymentValidationClickListener
    implements android.view.View.OnClickListener
{

    PaymentValidationClickListener(CustomerDetailsListener customerdetailslistener)
    {
        this.handler = customerdetailslistener;
        form = customerdetailslistener;
        detailsListener = customerdetailslistener;
    }

    @Override
    public void onClick(View view)
    {
        // Checks run in order and stop at the first failure, so only one field shows an error: an
        // empty amount or one with a comma, then an amount that is only '.', then a phone number
        // with a comma or dot.
        if(form.amountInput.getText().toString().isEmpty() || form.amountInput.getText().toString().contains(","))
            form.amountInput.setError("Enter a valid amount");
        else
        if(form.amountInput.getText().toString().length() == 1 && form.amountInput.getText().toString().contains("."))
            form.amountInput.setError("Enter Valid Amoumt");
        else
        if(form.phoneInput.getText().toString().contains(",") || form.phoneInput.getText().toString().contains("."))
            form.phoneInput.setError("Enter a valid phone number");
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(form.context);
            String s = (new StringBuilder("Are you sure? Want to make Transaction of Rs.")).append(form.amountInput.getText().toString()).toString();
            // Non-cancelable, so the user must pick Yes or No; the message repeats the amount
            // exactly as typed.
            builder.setTitle("Confirm").setMessage(s).setCancelable(false).setPositiveButton("Yes", new TransactionConfirmListener(this, view)).setNegativeButton("No", new EmptyDialogClickListener2(this)).show();
            return;
        }
    }

    final CustomerDetailsListener form;
    final CustomerDetailsListener detailsListener;
    final CustomerDetailsListener handler;
}
