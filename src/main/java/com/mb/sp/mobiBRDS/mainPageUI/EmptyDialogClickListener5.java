/*
 * Dialog click listener that ignores its constructor argument and does nothing when clicked.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener5 implements DialogInterface.OnClickListener {
    EmptyDialogClickListener5(EditStbResponseListener editStbResponseListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
