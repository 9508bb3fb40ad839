/*
 * Dialog button listener that receives a ComplaintUpdateClickListener but keeps no reference to
 * it, and whose click handler is empty.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    ConfirmDialogClickListener(ComplaintUpdateClickListener complaintUpdateClickListener){

    }
    public void onClick(DialogInterface dialog, int which) {

    }
}
