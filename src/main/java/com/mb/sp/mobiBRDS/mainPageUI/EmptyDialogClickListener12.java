/*
 * A dialog click listener that does nothing when pressed; the EditStbResponseListener3 it receives
 * is not kept.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class EmptyDialogClickListener12 implements DialogInterface.OnClickListener {
    EmptyDialogClickListener12(EditStbResponseListener3 owner) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
