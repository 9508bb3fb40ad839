/*
 * Positive-button handler for the exit dialog MainActivity shows when back matches no known
 * screen; it shows a short closing toast, then finishes the activity.
 */
package com.mb.sp.mobiBRDS;

import android.content.DialogInterface;
import android.widget.Toast;

class MainExitFallbackListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainExitFallbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.getApplicationContext(), "The application is closing...", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
