/*
 * Dismisses the dialog whatever button was pressed; the constructor's owner argument is not used.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
    DismissDialogListener3(StbEditClickListener2 owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
