/*
 * Dialog button listener that does nothing itself. An AlertDialog still closes on its own after
 * the button press.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogListener4 implements DialogInterface.OnClickListener {
    NoOpDialogListener4(BarcodeClickListener2 listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
