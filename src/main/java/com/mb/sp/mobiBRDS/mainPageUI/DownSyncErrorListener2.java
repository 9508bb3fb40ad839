/*
 * Error callback for a down-sync call: passes the message to c.a.b.E.b, prints the stack trace and
 * makes the given ProgressBar visible. Unlike the other error callbacks here it has no try, so an
 * exception in it is not caught locally.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.ProgressBar;

class DownSyncErrorListener2 implements c.a.b.w {
    final ProgressBar progressBar;

    DownSyncErrorListener2(DashboardFragment dashboardFragment, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Down Sync) : ", error.getMessage());
        error.printStackTrace();
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
