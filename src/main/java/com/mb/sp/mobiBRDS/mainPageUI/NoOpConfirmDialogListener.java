/*
 * A dialog click handler whose onClick does nothing. It ignores its SaltResponseListener argument
 * and keeps no state.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpConfirmDialogListener implements DialogInterface.OnClickListener {
    NoOpConfirmDialogListener(SaltResponseListener saltResponseListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
