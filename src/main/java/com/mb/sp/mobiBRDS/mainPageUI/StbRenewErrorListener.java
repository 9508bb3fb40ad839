/*
 * Reports a failed request by logging it and showing its full stack trace as the message of a
 * non-cancelable error dialog. The second constructor stores the owner of a
 * StbStatusResponseListener, so both kinds of caller end up with a StbRenewCallback. The dialog's
 * activity is reached through a five-level parent chain from that callback, and any exception
 * while building or showing the dialog is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class StbRenewErrorListener implements c.a.b.w {
    final StbRenewCallback callback;

    StbRenewErrorListener(StbRenewCallback callback) {
        this.callback = callback;
    }

    StbRenewErrorListener(StbStatusResponseListener statusListener) {
        this(statusListener.owner);
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            // The stack trace is written into a StringWriter so the whole trace text can be used
            // as the dialog message.
            StringWriter sw = new StringWriter();
            error.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            new AlertDialog.Builder(callback.owner.parent.parent.parent.parent.parent.fragment.getActivity())
                    .setTitle("Error")
                    .setMessage(exceptionAsString)
                    .setCancelable(false)
                    .setPositiveButton("Okay", new EmptyDialogClickListener10(this))
                    .show();
        } catch (Exception e){}

    }
}
