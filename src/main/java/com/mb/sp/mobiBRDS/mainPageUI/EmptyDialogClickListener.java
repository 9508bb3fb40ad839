/*
 * A listener that does nothing, passed as the Okay handler; the dialog's own dismissal does the
 * work.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * "Okay" button of the error dialog: it does nothing itself, and the dialog closes on its own.
 * The listener argument is not kept.
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    EmptyDialogClickListener(ErrorDialogListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
