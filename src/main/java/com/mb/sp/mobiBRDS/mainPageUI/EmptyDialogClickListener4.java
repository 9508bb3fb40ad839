/*
 * A button listener with an empty body; the StatusResponseListener argument is not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * "Okay" on the error dialog of a status reply: the dialog only closes.
 */
class EmptyDialogClickListener4 implements DialogInterface.OnClickListener {

    EmptyDialogClickListener4(StatusResponseListener statusResponseListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
