/*
 * Handles "Okay" on the no-permission dialog with no code of its own, so the AlertDialog's usual
 * dismissal on a button press is the only effect.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * "Okay" on the no-permission dialog: the dialog only closes.
 */
class PermissionDeniedDialogListener implements DialogInterface.OnClickListener {

    /**
     * The argument is not kept.
     */
    PermissionDeniedDialogListener(StbEditClickListener stbEditClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
