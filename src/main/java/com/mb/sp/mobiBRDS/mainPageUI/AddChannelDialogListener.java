/*
 * Dialog button listener that keeps nothing from the AddChannelFragment it is given and does
 * nothing when clicked.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class AddChannelDialogListener implements DialogInterface.OnClickListener {

    AddChannelDialogListener(AddChannelFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
