/*
 * When the sync request fails, replaces the host's progress view with its error view and logs the
 * error message.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

class SyncErrorListener implements c.a.b.w {
    final SyncResponseListener owner;

    SyncErrorListener(SyncResponseListener handler) {
        this.owner = handler;
    }

    @Override
    public void a(c.a.b.B error) {
        // Any failure here, such as views that do not exist yet, is swallowed so this error
        // callback never throws.
        try {
            owner.host.errorView.setVisibility(View.VISIBLE);
            owner.host.progressView.setVisibility(View.GONE);
            c.a.b.E.b("NXT SYNC API ERROR : ", error.getMessage());
            error.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}
