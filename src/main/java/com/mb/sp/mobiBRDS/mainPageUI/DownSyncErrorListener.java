/*
 * Handles a failed down sync from the settings screen. It logs the failure, swaps the progress bar
 * back for the sync icon and label, and opens a status dialog showing the failure message.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

/**
 * Failure of the down sync started from the settings screen: logs it, puts the sync icon and text
 * back in place of the progress bar and shows the sync status dialog with the failure.
 */
class DownSyncErrorListener implements c.a.b.w {
    final AgentRequestClickListener owner;

    DownSyncErrorListener(AgentRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        // Logging is outside the try, so it runs even when the UI steps below fail.
        c.a.b.E.b("Error (Down Sync) : ", error.getMessage());
        try {
            owner.progressBar.setVisibility(View.GONE);
            owner.imgView.setVisibility(View.VISIBLE);
            owner.txtView.setVisibility(View.VISIBLE);

            final Dialog dialog = new Dialog(owner.settingsFragment.getContext(), R.style.Dialog);
            dialog.setContentView(R.layout.status);
            dialog.setTitle("Sync Status");
            dialog.setCancelable(true);
            // Lookups on the dialog work only after setContentView, and both views come from
            // R.layout.status.
            TextView message = (TextView) dialog.findViewById(R.id.comp_id);
            Button dismiss = (Button) dialog.findViewById(R.id.dis);
            message.setText("Request couldn't be processed. Please try after some time.");
            dialog.show();
            // The dismiss listener is set after show, which still works because the button is the
            // same view object.
            dismiss.setOnClickListener(new DismissDialogClickListener2(this, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
