/*
 * Handles a failed collection report call by passing the c.a.b.B's message to c.a.b.E.b, printing
 * its stack trace, and showing that trace in a non-cancelable alert. The alert's button is handled
 * by DialogDismissListener6, and any exception inside the handler is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class CollectionReportErrorDialogListener2 implements c.a.b.w {

    final PackActivationListener owner;

    CollectionReportErrorDialogListener2(PackActivationListener listener) {
        this.owner = listener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            // The trace is printed a second time into a StringWriter, so the full text can be used
            // as the dialog message.
            StringWriter writer = new StringWriter();
            error.printStackTrace(new PrintWriter(writer));
            String stackTrace = writer.toString();
            // The host activity is reached through four parent links and then the fragment. If any
            // link is null, the exception is swallowed and no dialog appears.
            new AlertDialog.Builder(owner.parent.parent.parent.parent.fragment.getActivity()).setTitle("Error").setMessage(stackTrace).setCancelable(false)
                    .setPositiveButton("Okay", new DialogDismissListener6(this)).show();
        } catch (Exception e) {
        }
    }
}
