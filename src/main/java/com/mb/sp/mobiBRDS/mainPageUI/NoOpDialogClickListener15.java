/*
 * Dialog click handler whose constructor and onClick both do nothing, so what happens to the
 * dialog is left to the dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener15 implements DialogInterface.OnClickListener{
    NoOpDialogClickListener15(PackModifyResponseListener packModifyResponseListener) {
        //no op
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
