/*
 * A dialog button listener that takes a ChangeBrdsStatusResponse, keeps nothing, and does nothing
 * when clicked.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {
    EmptyDialogClickListener3(ChangeBrdsStatusResponse response) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
