/*
 * Turns a request failure into an error dialog whose message is the error's full stack trace,
 * opened on the activity reached through the owner chain of ModifyPacksResponse.
 * setCancelable(false) leaves the "Okay" button, which uses NoOpDialogListener, as the only way
 * out. Any exception while building the dialog is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class ReportErrorDialogListener implements c.a.b.w {
    final ModifyPacksResponse owner;

    ReportErrorDialogListener(ModifyPacksResponse response) {
        owner = response;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            StringWriter sw = new StringWriter();
            error.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            AlertDialog alertDialog = new AlertDialog.Builder(owner.owner.listener.parent.owner.fragment.getActivity()).setTitle("Error")
                    .setMessage(exceptionAsString)
                    .setCancelable(false).setPositiveButton("Okay", new NoOpDialogListener(this)).show();
        }
        catch (Exception e){
        }
    }
}
