/*
 * Runs when the daily report request fails.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

/**
 * Error callback of the daily collection report request: logs the failure and shows a long toast.
 * Any failure while reporting is swallowed.
 */
class DailyReportErrorListener implements c.a.b.w {
    final DailyReportFragment host;

    DailyReportErrorListener(DailyReportFragment host) {
        this.host = host;
    }

    @Override
    public void a(c.a.b.B volleyError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", volleyError.getMessage());
            volleyError.printStackTrace();
            // If the fragment has been detached, getContext() returns null. Any exception the
            // toast then raises is caught and ignored.
            Toast.makeText(host.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }
}
