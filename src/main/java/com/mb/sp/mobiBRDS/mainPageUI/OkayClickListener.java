/*
 * Hides the devices layout of the fragment held by the test print listener; the Okay button closes
 * the dialog itself, and nothing else changes.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;
import android.view.View;

/**
 * "Okay" on the device confirmation after a test print: the device is kept, so the list of devices
 * is closed.
 */
class OkayClickListener implements DialogInterface.OnClickListener {
    final TestPrintClickListener owner;

    OkayClickListener(TestPrintClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.devicesLayout.setVisibility(View.GONE);
    }
}
