/*
 * Screen shown when login finds the company inactive. It reads the cust_name and amount_pending
 * extras put by LoginResponseHandler and fills three text views with a greeting, a due-fee
 * sentence and the bare amount. The pay button goes to PaymentRequestClickListener. Back press
 * asks first through a dialog whose Okay is handled by PaymentDialogExitListener.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.a_2;

import com.mb.sp.mobiBRDS.R;

public class inactive_payment extends AppCompatActivity {
    String customerName;
    String amountPending;
    TextView customerNameView, dueAmountView, amountDueView;

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so it closes only by its buttons; "No" has a null listener
        // and only dismisses it.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit ? ")
                .setCancelable(false).setPositiveButton("Okay", new PaymentDialogExitListener(this))
                .setNegativeButton("No", null).show();
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.fragment_inactive_payment);
        customerNameView = findViewById(R.id.cust_name);
        dueAmountView = findViewById(R.id.due_amt);
        amountDueView = findViewById(R.id.amount_due);
        Bundle extras = getIntent().getExtras();
        // Without extras, customerName and amountPending stay null when the views are filled
        // below.
        if (extras != null) {
            customerName = extras.getString("cust_name");
            amountPending = extras.getString("amount_pending");
        }
        customerNameView.setText(a_2.d("Hello,").append(customerName).toString());
        dueAmountView.setText(a_2.d("Your Subscription fee of Rs. ").append(amountPending).append(" is due.").toString());
        // The third view shows the pending amount with no surrounding text.
        amountDueView.setText(amountPending);
        Button clickToPay = findViewById(R.id.click_to_pay1);
        clickToPay.setOnClickListener(new PaymentRequestClickListener(this));
    }
}
