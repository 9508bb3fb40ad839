/*
 * On an error, passes the message to c.a.b.E.b, prints the stack trace and shows a long toast
 * asking the user to retry later, using the activity reached through the owner chain.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class StbEditErrorListener implements c.a.b.w {
    final StbEditResponseListener owner;

    StbEditErrorListener(StbEditResponseListener stbEditResponseListener) {
        this.owner = stbEditResponseListener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (STB EDIT API) : ", error.getMessage());
            error.printStackTrace();
            // A null link or missing activity anywhere in this chain is swallowed, so no toast
            // appears.
            Toast.makeText(this.owner.fragment.owner.owner.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception unused) {
        }
    }
}
