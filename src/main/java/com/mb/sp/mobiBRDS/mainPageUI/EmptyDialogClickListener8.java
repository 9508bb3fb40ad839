/*
 * Dialog click handler whose click does nothing; its DashboardErrorListener constructor argument
 * is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener8 implements DialogInterface.OnClickListener {
    EmptyDialogClickListener8(DashboardErrorListener listener) {
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
