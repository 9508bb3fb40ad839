/*
 * Dialog button handler that calls finish on the inactive_payment activity, ignoring which button
 * was pressed.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.content.DialogInterface;

class PaymentDialogExitListener implements DialogInterface.OnClickListener {
    final inactive_payment activity;

    PaymentDialogExitListener(inactive_payment paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
