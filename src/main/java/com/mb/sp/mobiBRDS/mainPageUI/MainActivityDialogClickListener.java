/*
 * Button handler that calls the static MainActivity.showDefaultLayout whichever button is pressed;
 * the VisitedRecordListener argument is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

import com.mb.sp.mobiBRDS.MainActivity;

class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    MainActivityDialogClickListener(VisitedRecordListener visitedRecordListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.showDefaultLayout();
    }
}
