/*
 * Implements c.a.b.w. a logs the error message through c.a.b.E.b and prints the stack trace. It
 * then shows a non-cancelable AlertDialog titled "Error" whose message is the full stack trace,
 * with an "Okay" button handled by CancelDialogClickListener3. The dialog's activity is reached
 * through a chain of owner fields ending at a fragment. If that chain is null anywhere, or the
 * dialog cannot be shown, the exception is swallowed and no dialog appears.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class ErrorDialogListener3 implements c.a.b.w {
    final ActivatePackagesResponseListener responseListener;

    ErrorDialogListener3(ActivatePackagesResponseListener activatePackagesResponseListener) {
        responseListener = activatePackagesResponseListener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            // The trace is printed a second time into a StringWriter, so the same text can become
            // the dialog message.
            StringWriter sw = new StringWriter();
            error.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            new AlertDialog.Builder(responseListener.owner.owner.owner.owner.owner.fragment.getActivity())
                    .setTitle("Error")
                    .setMessage(exceptionAsString)
                    .setCancelable(false) // disable dismiss by tapping outside of the dialog
                    .setPositiveButton("Okay", new CancelDialogClickListener3(this))
                    .show();
        } catch (Exception e) {
            /* Ignore */
        }
    }
}
