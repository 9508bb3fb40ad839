/*
 * Dialog button listener whose click does nothing, so pressing the button only closes the dialog;
 * both constructors ignore their argument.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    NoOpDialogClickListener(ReportErrorListener2 ec) {
    }

    NoOpDialogClickListener(PackSelectionResponseHandler handler) {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
