package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * The click does nothing; the listener argument is not kept.
 */
class NoOpDialogClickListener3 implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    NoOpDialogClickListener3(PackModifyResponseListener listener) {
    }
}
