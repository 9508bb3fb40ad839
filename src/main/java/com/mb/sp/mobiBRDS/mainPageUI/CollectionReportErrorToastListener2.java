/*
 * Keeps the DeletePacksFragment so that a can show a long retry toast in that fragment's context
 * after passing the error message to c.a.b.E.b. The incoming error's own stack trace is never
 * printed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportErrorToastListener2 implements c.a.b.w {
    final DeletePacksFragment fragment;

    CollectionReportErrorToastListener2(DeletePacksFragment deletePacksFragment) {
        this.fragment = deletePacksFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            // Only failures of this block print a stack trace.
            Toast.makeText(this.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
