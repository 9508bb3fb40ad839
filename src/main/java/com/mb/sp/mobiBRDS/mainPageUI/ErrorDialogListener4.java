/*
 * Logs a failed request's message and stack trace, then shows that full stack trace text in a
 * non-cancelable "Error" alert built on the activity reached through the listener chain.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class ErrorDialogListener4 implements c.a.b.w {
    final PackActivationResponseListener parent;

    ErrorDialogListener4(PackActivationResponseListener stbDetailsFragment) {
        this.parent = stbDetailsFragment;
    }

    @Override
    public void a(c.a.b.B volleyError) {
        try {
                c.a.b.E.b("Error (Collection Report API) : ", volleyError.getMessage());
                volleyError.printStackTrace();
                StringWriter errors = new StringWriter();
                // Printing into a StringWriter turns the whole stack trace into a string, which
                // becomes the dialog message.
                volleyError.printStackTrace(new PrintWriter(errors));
                String i = errors.toString();

                AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(this.parent.page.parent.parent.parent.fragment.getActivity());
                alertDialogBuilder3.setTitle("Error").setMessage(i).setCancelable(false).setPositiveButton("Okay", new NoOpDialogClickListener17(this)).show();
        } catch (Exception e) {
            // a failure while showing the error is ignored
        }
    }
}
