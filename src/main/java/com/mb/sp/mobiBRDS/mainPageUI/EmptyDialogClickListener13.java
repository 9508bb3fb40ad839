/*
 * Dialog click listener with an empty onClick, so its button does nothing beyond the dialog's own
 * handling.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener13 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    EmptyDialogClickListener13(StbStatusChangeListener stbStatusChangeListener) {
    }
}
