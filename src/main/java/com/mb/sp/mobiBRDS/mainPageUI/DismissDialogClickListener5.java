/*
 * Dialog button listener built from a PackModifyClickListener2; neither its constructor nor its
 * click handler does any work.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class DismissDialogClickListener5 implements DialogInterface.OnClickListener {
    DismissDialogClickListener5(PackModifyClickListener2 packModifyClickListener){

    }
    public void onClick(DialogInterface dialog, int which) {

    }
}
