/*
 * A DialogInterface.OnClickListener whose onClick is empty, so its button adds nothing to the
 * dialog's own handling.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    CloseDialogListener(ComplaintUpdateClickListener complaintUpdateClickListener) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
