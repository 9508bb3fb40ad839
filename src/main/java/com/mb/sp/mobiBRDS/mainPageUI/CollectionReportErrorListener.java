/*
 * Handles a failed collection report request for a ReportFilterClickListener: it passes a label
 * and the error's message to c.a.b.E.b, prints the stack trace, and shows a long retry toast in
 * the owner's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorListener implements c.a.b.w {
    /**
     * Supplies the owner whose context the toast needs; set once in the constructor.
     */
    final ReportFilterClickListener localReportClickListener;
    CollectionReportErrorListener(ReportFilterClickListener localReportClickListener2) {
        this.localReportClickListener = localReportClickListener2;
    }

    @Override
    public void a(c.a.b.B apiServiceError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", apiServiceError.getMessage());
            apiServiceError.printStackTrace();
            // Any failure while showing the toast is swallowed.
            Toast.makeText(this.localReportClickListener.owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }
}
