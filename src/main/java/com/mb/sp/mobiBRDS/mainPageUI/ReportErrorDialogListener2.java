/*
 * Reacts to an error by handing its message to c.a.b.E.b and printing its stack trace. It then
 * shows the stack trace text in an alert titled "Error" that cannot be cancelled, with an Okay
 * button handled by ErrorDialogDismissListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class ReportErrorDialogListener2 implements c.a.b.w {
    final PackActivationResponseListener2 owner;

    ReportErrorDialogListener2(PackActivationResponseListener2 requestListener) {
        owner = requestListener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : " , error.getMessage());

            error.printStackTrace();
            // Show the full stack trace to the user
            StringWriter sw = new StringWriter();
            error.printStackTrace(new PrintWriter(sw));
            String result = sw.toString();
            // If the fragment is detached, getActivity() returns null, building the dialog fails
            // inside the try, and no alert is shown.
            new AlertDialog.Builder(owner.parent.parent.parent.fragment.getActivity())
                    .setTitle("Error")
                    .setMessage(result)
                    .setCancelable(false)
                    .setPositiveButton("Okay", new ErrorDialogDismissListener(this)).show();

        }catch (Exception e){

        }
    }
}
