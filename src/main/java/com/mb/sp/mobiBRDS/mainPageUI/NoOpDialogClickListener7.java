/*
 * Dialog button handler with an empty onClick, so the button only dismisses the dialog; the
 * constructor argument is discarded.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener7 implements DialogInterface.OnClickListener {

    NoOpDialogClickListener7(TransactionConfirmClickListener transactionConfirmClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
