/*
 * Dialog button listener that dismisses the dialog it belongs to. The EditStbClickListener passed
 * in is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class DialogDismissListener5 implements DialogInterface.OnClickListener {
    DialogDismissListener5(EditStbClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
