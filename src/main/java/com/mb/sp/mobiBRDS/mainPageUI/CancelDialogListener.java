/*
 * Implements DialogInterface.OnClickListener with an empty onClick, so its button does nothing
 * beyond the dialog's own handling.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener(StbEditClickListener stbEditClickListener) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
