/*
 * Ignores the button press and its constructor argument; any closing of the dialog is left to the
 * dialog itself.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogListener6 implements DialogInterface.OnClickListener {
    NoOpDialogListener6(PaymentLinkResponseListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
