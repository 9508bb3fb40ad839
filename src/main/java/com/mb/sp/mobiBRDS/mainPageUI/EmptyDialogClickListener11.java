/*
 * A dialog click handler with no action; pressing the button changes no state.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener11 implements DialogInterface.OnClickListener {
    EmptyDialogClickListener11(StatusAlertResponseListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
