/*
 * On an error callback, passes the message to c.a.b.E.b, prints the stack trace, then shows that
 * full trace in a dialog on the activity reached through the owner's chain of parents. The dialog
 * cannot be cancelled, so only its "Okay" button, handled by CancelDialogListener2, closes it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class CollectionReportErrorDialogListener implements c.a.b.w {
    final StbRenewResponseListener owner;

    CollectionReportErrorDialogListener(StbRenewResponseListener stbRenewResponseListener) {
        this.owner = stbRenewResponseListener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            StringWriter stringWriter = new StringWriter();
            error.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            // If any link in this chain is null or the fragment has no activity, the exception is
            // swallowed and no dialog appears.
            new AlertDialog.Builder(this.owner.requestStatusResponseHandler.parent.page.parent.parent.parent.fragment.getActivity()).setTitle("Error").setMessage(stringWriter2).setCancelable(false).setPositiveButton("Okay", new CancelDialogListener2(this)).show();
        } catch (Exception unused) {
        }
    }
}
