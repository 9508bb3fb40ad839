/*
 * Handles a failed collection report request for ExpiryReportFragment by logging the message and
 * stack trace and then toasting on the fragment's context. Exceptions are swallowed silently.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorToastListener implements c.a.b.w {

    final ExpiryReportFragment owner;

    CollectionReportErrorToastListener(ExpiryReportFragment expiryReportFragment) {
        this.owner = expiryReportFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            Toast.makeText(owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }
}
