/*
 * Button handler for the error dialog of StatusAlertResponseListener; its click does nothing, and
 * the owner argument is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogListener5 implements DialogInterface.OnClickListener {
    NoOpDialogListener5(StatusAlertResponseListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
