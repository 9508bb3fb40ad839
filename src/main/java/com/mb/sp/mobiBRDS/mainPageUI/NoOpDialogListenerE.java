/*
 * Ignores the button press and the owner argument; any dismissal is left to the dialog itself.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogListenerE implements DialogInterface.OnClickListener {
    NoOpDialogListenerE(PaymentLinkResponseListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
