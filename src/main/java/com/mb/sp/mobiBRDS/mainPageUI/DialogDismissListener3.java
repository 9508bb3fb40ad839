/*
 * Dialog button handler whose onClick does nothing, so the button only closes the dialog. The
 * constructor argument is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener {

    DialogDismissListener3(ComplaintDetailClickListener2 holder) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
