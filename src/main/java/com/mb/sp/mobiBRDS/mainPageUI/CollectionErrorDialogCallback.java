/*
 * Handles a failure passed to a by sending its message, with a label, to c.a.b.E.b. It then prints
 * the stack trace both to the standard output and into a string, and shows that full trace in an
 * Error dialog that cannot be cancelled; its Okay button uses ErrorDialogOkListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class CollectionErrorDialogCallback implements c.a.b.w {
    final RenewStbResponseListener owner;

    CollectionErrorDialogCallback(RenewStbResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            error.printStackTrace(printWriter);
            String trace = writer.toString();
            // The activity is reached through a chain of owner and parent references. If any link
            // is null, the exception is swallowed and no dialog appears.
            androidx.fragment.app.FragmentActivity activity = this.owner.owner.owner.page.parent.parent.parent.fragment.getActivity();
            (new AlertDialog.Builder(activity)).setTitle("Error").setMessage(trace).setCancelable(false).setPositiveButton("Okay", new ErrorDialogOkListener(this)).show();
        } catch (Exception e) {
        }

    }
}
