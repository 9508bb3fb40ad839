/*
 * Dialog button listener that takes no action on click and ignores the object passed to its
 * constructor.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class CancelDialogClickListener4 implements DialogInterface.OnClickListener {

    CancelDialogClickListener4(StbStatusResponseListener stbStatusResponseListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
