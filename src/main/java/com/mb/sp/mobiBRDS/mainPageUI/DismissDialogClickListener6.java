/*
 * Dialog button handler that only dismisses its own dialog. The constructor argument is not
 * stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class DismissDialogClickListener6 implements DialogInterface.OnClickListener {
    DismissDialogClickListener6(DeactivateClickListener listener) {


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}
