/*
 * A dialog button listener that ignores its handler argument and does nothing when clicked.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
     CancelDialogClickListener(PackResultHandler handler) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
