/*
 * Handles an error callback from the collection report call. It passes a labelled message to
 * c.a.b.E.b, prints the stack trace and shows a long retry-later toast on the area summary
 * fragment's context. Any exception inside is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorListener17 implements c.a.b.w {
    final AreaSummaryFragment areaSummaryFragment;

    CollectionReportErrorListener17(AreaSummaryFragment fragment) {
        areaSummaryFragment = fragment;
    }

    @Override
    public void a(c.a.b.B serviceError) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", serviceError.getMessage());
            serviceError.printStackTrace();
            Toast.makeText(areaSummaryFragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {

        }
    }
}
