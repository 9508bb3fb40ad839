/*
 * Dialog button handler whose click does nothing beyond the dialog's own dismissal; the
 * ModifyPacksFragment4 argument is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class CancelDialogDismissListener implements DialogInterface.OnClickListener {
    CancelDialogDismissListener(ModifyPacksFragment4 owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
