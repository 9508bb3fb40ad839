/*
 * Turns a request failure into an error dialog whose message is the error's full stack trace,
 * opened on the activity of owner.owner.fragment from PackActivationResponse. setCancelable(false)
 * leaves the "Okay" button, which uses NoOpDialogClickListener, as the only way out. Any exception
 * while building the dialog is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class ReportErrorListener2 implements c.a.b.w {
    final PackActivationResponse owner;

    ReportErrorListener2(PackActivationResponse response) {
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
            AlertDialog alertDialog = new AlertDialog.Builder(owner.owner.fragment.getActivity()).setTitle("Error")
                    .setMessage(exceptionAsString)
                    .setCancelable(false).setPositiveButton("Okay", new NoOpDialogClickListener(this)).show();
        }
        catch (Exception e){
        }
        
    }
}
