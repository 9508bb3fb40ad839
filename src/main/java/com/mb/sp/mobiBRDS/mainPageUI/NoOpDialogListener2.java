/*
 * Dialog button handler with an empty onClick; the owner passed in is never stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    NoOpDialogListener2(ConfirmPaymentClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
