/*
 * Error callback that hands the error message to c.a.b.E.b and shows a retry toast only while the
 * host fragment still has a context. It then prints the stack trace.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class DataApiErrorListener implements c.a.b.w {

    final ComplaintUpdateClickListener owner;

    DataApiErrorListener(ComplaintUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {

        c.a.b.E.b("Error (data API) : ", error.getMessage());
        if (owner.owner.holder.host.getContext() != null)
            Toast.makeText(owner.owner.holder.host.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
