/*
 * Dialog click listener with an empty body; the PackModifyClickListener2 given to it is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class PlaceholderDialogClickListener implements DialogInterface.OnClickListener {

    PlaceholderDialogClickListener(PackModifyClickListener2 packModifyClickListener2) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
