package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * A dialog button needs no action: pressing it closes the dialog by itself.
 */
class NoOpDialogClickListener17 implements DialogInterface.OnClickListener {
    NoOpDialogClickListener17(ErrorDialogListener4 owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
