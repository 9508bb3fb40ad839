/*
 * Handles failures of ActivePacksFragment's active-packs request. The a method passes a label and
 * the error message to c.a.b.E.b, then shows a long retry toast in the fragment's context. Any
 * exception is printed, not thrown.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class CollectionReportToastErrorListener implements c.a.b.w {
    final ActivePacksFragment fragment;

    CollectionReportToastErrorListener(ActivePacksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            Toast.makeText(this.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
