/*
 * On an error, passes its message to c.a.b.E.b and prints its stack trace. It then shows a
 * non-cancelable alert titled Error whose body is the full stack trace text, with one Okay button
 * handled by EmptyDialogClickListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

class ErrorDialogListener implements c.a.b.w {
    final ActivatePackageResponseListener ownerFragment;

    ErrorDialogListener(ActivatePackageResponseListener activatePackageResponseListener) {
        this.ownerFragment = activatePackageResponseListener;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            // The trace is printed a second time into a StringWriter so its text can become the
            // dialog message.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            String stack_trace = stringWriter.toString();
            // The activity is reached through a chain of owner fields back to a fragment; if any
            // link or getActivity() is null, the exception is swallowed and no dialog appears.
            new AlertDialog.Builder(ownerFragment.owner.owner.outer.packActivationListener.parent.parent.parent.parent.fragment.getActivity()).setTitle("Error").setMessage(stack_trace).setCancelable(false).setPositiveButton("Okay", new EmptyDialogClickListener(this)).show();
        } catch (Exception ignored) {
        }
    }
}
