/*
 * Reports a failed request for the daily report screen: logs the message with a Collection Report
 * API label, prints the stack trace and shows a long retry toast on the host's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorListener13 implements c.a.b.w {
    final DailyReportFragment host;

    CollectionReportErrorListener13(DailyReportFragment host) {
        this.host = host;
    }

    @Override
    public void a(final c.a.b.B volleyError) {
        // Exceptions from any of these steps are swallowed here.
        try {
            c.a.b.E.b("Error (Collection Report API) : ", volleyError.getMessage());
            volleyError.printStackTrace();
            Toast.makeText(host.getContext(), "Request couldn't be processed. " +
                    "Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (final Exception ignored) {
        }
    }
}
