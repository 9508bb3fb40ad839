/*
 * Handles a failed collection report request for ModifyPacksFragment2 by logging the error message
 * and showing a long toast on the fragment's context. Any exception is printed rather than
 * rethrown.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class ReportErrorToastListener implements c.a.b.w {

    final ModifyPacksFragment2 owner;

    ReportErrorToastListener(ModifyPacksFragment2 modifyPacksFragment) {
        this.owner = modifyPacksFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            Toast.makeText(owner.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
