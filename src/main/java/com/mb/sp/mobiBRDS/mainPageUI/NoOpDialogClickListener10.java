/*
 * Button handler whose click does nothing; closing is left to the dialog, and the constructor
 * argument is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener10 implements DialogInterface.OnClickListener {
    NoOpDialogClickListener10(StbEditResponseListener stbEditResponseListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
