/*
 * Gives the dashboard's message-error alert an Okay button that leaves everything as it was: no
 * state change and no navigation follow the tap.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.DialogInterface;

/**
 * "Okay" on the error alert raised while checking the dashboard's server message. The alert
 * closes itself; the handler argument is not kept.
 */
class MessageErrorDialogClickListener implements DialogInterface.OnClickListener {
    MessageErrorDialogClickListener(DashboardResponseHandler owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
