/*
 * On a failed data request, logs the message and prints the error's stack trace. A long
 * retry-later toast is shown only when the fragment reached through
 * complaintCloseClickListener.outer.holder.host still has a context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

class DataErrorListener implements c.a.b.w {
    final ComplaintCloseClickListener complaintCloseClickListener;

    DataErrorListener(ComplaintCloseClickListener complaintCloseClickListener) {
        this.complaintCloseClickListener = complaintCloseClickListener;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (data API) : ", error.getMessage());
        if (complaintCloseClickListener.outer.holder.host.getContext() != null)
            Toast.makeText(complaintCloseClickListener.outer.holder.host.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        error.printStackTrace();

    }
}
