/*
 * A dialog button listener with an empty onClick; the constructor discards the click listener it
 * is given.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class ConfirmDialogListener2 implements DialogInterface.OnClickListener {
    ConfirmDialogListener2(PackPurchaseClickListener listener) {
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
