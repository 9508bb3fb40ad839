/*
 * On an error, passes the message to c.a.b.E.b and prints the stack trace, then shows a long
 * retry-later toast on the context of the fragment held by the StbUpdateClickListener; any
 * exception while doing so is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class StbEditErrorToastListener implements c.a.b.w {
    final StbUpdateClickListener owner;

    StbEditErrorToastListener(StbUpdateClickListener stbUpdateClickListener) {
        this.owner = stbUpdateClickListener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (STB EDIT API) : ", error.getMessage());
            error.printStackTrace();
            Toast.makeText(this.owner.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }
}
