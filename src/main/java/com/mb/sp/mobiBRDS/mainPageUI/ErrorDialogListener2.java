/*
 * On a failed pack activation request, logs the message, prints the trace and shows the full stack
 * trace text in an alert. The alert cannot be cancelled, is closed through
 * DismissDialogClickListener3, and opens on the activity reached through the status listener
 * chain.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class ErrorDialogListener2 implements c.a.b.w {
    final PackageActivationResponseListener packageActivationResponseListener;


    ErrorDialogListener2(PackageActivationResponseListener packageActivationResponseListener) {


        this.packageActivationResponseListener = packageActivationResponseListener;


    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());

            error.printStackTrace();
            // StringWriter plus PrintWriter turn the trace into the text used as the dialog's
            // message.
            StringWriter sw = new StringWriter();
            error.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            // If any link in this chain or the activity is null, the exception is swallowed and no
            // dialog appears.
            new AlertDialog.Builder(packageActivationResponseListener.statusListener.owner.owner.owner.page.parent.parent.parent.fragment.getActivity())
                    .setTitle("Error")
                    .setMessage(exceptionAsString)
                    .setCancelable(false)
                    .setPositiveButton("Okay", new DismissDialogClickListener3(this))
                    .show();

        } catch (Exception ignored) {
        }
    }


}
