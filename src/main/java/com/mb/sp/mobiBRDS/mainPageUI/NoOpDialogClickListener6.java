package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * A click does nothing. The constructor argument is not kept.
 */
class NoOpDialogClickListener6 implements DialogInterface.OnClickListener {
    NoOpDialogClickListener6(ChangeBrdsStatusListener listener) {
        // No parent reference needed for no-op callback.
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
