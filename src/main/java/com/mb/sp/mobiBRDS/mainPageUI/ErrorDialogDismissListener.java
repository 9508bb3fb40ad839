/*
 * Gives an error dialog an Okay button whose tap does nothing, so the dialog's own dismissal is
 * the only effect.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * "Okay" button of the error dialog that shows a failed pack request; the dialog just closes.
 */
class ErrorDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * The listener argument is ignored and no state is held.
     */
    ErrorDialogDismissListener(ReportErrorDialogListener2 listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
