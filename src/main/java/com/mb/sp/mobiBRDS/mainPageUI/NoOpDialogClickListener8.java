/*
 * Dialog click listener that does nothing; the ChangeStatusResponseListener2 passed in is neither
 * stored nor used.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener8 implements DialogInterface.OnClickListener {

    NoOpDialogClickListener8(ChangeStatusResponseListener2 changeStatusResponseListener5) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
