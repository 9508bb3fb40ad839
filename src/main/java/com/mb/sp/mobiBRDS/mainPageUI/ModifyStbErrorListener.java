/*
 * Passes the failure's message to c.a.b.E.b and prints its stack trace. It then writes the trace
 * into a string and shows it as the text of an error dialog on the activity of the fragment
 * reached through owner.owner.owner.host.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs a failed pack activation and shows its stack trace in a dialog that closes only through
 * "Okay".
 */
class ModifyStbErrorListener implements c.a.b.w {
    final OtherPacksResponseListener owner;

    ModifyStbErrorListener(OtherPacksResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            StringWriter sw = new StringWriter();
            error.printStackTrace(new PrintWriter(sw));
            // Any exception while building or showing the dialog is swallowed, so this callback
            // never throws.
            new AlertDialog.Builder(owner.owner.owner.host.fragment.getActivity()).setTitle("Error").setMessage(sw.toString()).setCancelable(false).setPositiveButton("Okay", new NoOpDialogListenerC(this)).show();
        } catch (Exception ignored) {
        }
    }
}
