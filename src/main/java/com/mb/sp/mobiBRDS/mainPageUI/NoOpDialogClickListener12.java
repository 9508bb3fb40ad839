/*
 * Receives a dialog button press and does nothing with it; the HomeFragment argument is not
 * stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

class NoOpDialogClickListener12 implements DialogInterface.OnClickListener {
    NoOpDialogClickListener12(HomeFragment homeFragment) {
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
