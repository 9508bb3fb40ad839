/*
 * A dialog click handler whose onClick does nothing. It ignores its PackModifyResponseListener
 * argument and keeps no state.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener16 implements DialogInterface.OnClickListener {
    NoOpDialogClickListener16(PackModifyResponseListener packModifyResponseListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
