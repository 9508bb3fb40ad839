/*
 * Validates the payment form on click and asks for confirmation. The amount must be non-empty,
 * contain no comma and not be a lone "."; the phone field must contain no comma or dot. The first
 * failing check sets an error on its field and stops. When all checks pass, a non-cancelable
 * dialog shows the amount, with PaymentClickListener (given this holder and the clicked view) on
 * Yes and NoOpDialogClickListener7 on No.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

class PaymentDialogHolder implements TransactionConfirmClickListener
{
    final PaymentCollectionFragment parent;
    final EditText amountField;
    final EditText phoneField;
    final Context context;
    final Button submitButton;
    final ProgressBar progressBar;
    final TextView statusText;
    final Spinner typeSpinner;
    final int selectedIndex;
    final Calendar calendar;
    final EditText dateField;
    /**
     * fragment, paymentFragment and parent all refer to the same PaymentCollectionFragment, and
     * mobileNumberInput is the same EditText as phoneField.
     */
    final PaymentCollectionFragment fragment, paymentFragment;
    final EditText mobileNumberInput;

    PaymentDialogHolder(PaymentCollectionFragment parent, EditText amountField, EditText phoneField, Context context, Button submitButton, ProgressBar progressBar, TextView statusText, Spinner typeSpinner, int selectedIndex, Calendar calendar, EditText dateField)
    {
        this.mobileNumberInput = phoneField;
        this.fragment = this.paymentFragment = parent;
        this.parent = parent;
        this.amountField = amountField;
        this.phoneField = phoneField;
        this.context = context;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.typeSpinner = typeSpinner;
        this.selectedIndex = selectedIndex;
        this.calendar = calendar;
        this.dateField = dateField;
    }

    @Override
    public void onClick(View view)
    {
        // Checks run in order: "1,000" fails the first check, "." fails the second, and "1.5"
        // passes both. The phone field may be left empty.
        if ((this.amountField.getText().toString().isEmpty()) || (this.amountField.getText().toString().contains(",")))
            this.amountField.setError("Enter a valid amount");
        else if ((this.amountField.getText().toString().length() == 1) && (this.amountField.getText().toString().contains(".")))
            this.amountField.setError("Enter Valid Amoumt");
        else if ((this.phoneField.getText().toString().contains(",")) || (this.phoneField.getText().toString().contains(".")))
            this.phoneField.setError("Enter a valid phone number");
        else
        {
            String str = "Are you sure? Want to make Transaction of Rs."+this.amountField.getText().toString();
            new AlertDialog.Builder(this.context).setTitle("Confirm").setMessage(str).setCancelable(false).setPositiveButton("Yes", new PaymentClickListener(this,view)).setNegativeButton("No", new NoOpDialogClickListener7(this)).show();
        }
    }
}
