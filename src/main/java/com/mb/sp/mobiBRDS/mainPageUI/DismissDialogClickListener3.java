/*
 * A click listener with an empty body: any button click already dismisses the dialog, so onClick
 * has nothing left to do.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * "Okay" button of the error dialog: it does nothing itself, and the dialog closes on its own.
 * The listener argument is not kept.
 */
class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
    DismissDialogClickListener3(ErrorDialogListener2 listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
