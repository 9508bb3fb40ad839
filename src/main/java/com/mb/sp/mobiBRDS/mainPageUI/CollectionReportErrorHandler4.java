/*
 * Handles a failed request by logging its message under a Collection Report API label, printing
 * its stack trace and showing a long retry toast on the customer fragment's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorHandler4 implements c.a.b.w {
    final CustomerInfoFragment host;

    CollectionReportErrorHandler4(CustomerInfoFragment host) {
        this.host = host;
    }

    @Override
    public void a(final c.a.b.B volleyError) {
        // Any exception raised while reporting is swallowed, so it stays inside this callback.
        try {
            c.a.b.E.b("Error (Collection Report API) : ", volleyError.getMessage());
            volleyError.printStackTrace();
            Toast.makeText(host.getContext(), "Request couldn't be processed. " +
                    "Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (final Exception ignored) {
        }

    }
}
