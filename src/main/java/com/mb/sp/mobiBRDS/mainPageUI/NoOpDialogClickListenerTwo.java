/*
 * onClick is empty, so the button only dismisses the dialog, which AlertDialog buttons do by
 * default.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListenerTwo implements DialogInterface.OnClickListener {
    NoOpDialogClickListenerTwo(EditStbResponseListener2 l) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
