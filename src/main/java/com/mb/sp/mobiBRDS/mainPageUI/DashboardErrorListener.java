/*
 * Handles a failed agent-summary request for HomeFragment by logging it and showing the whole
 * stack trace as text in a dialog that cannot be cancelled.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs a failed agent-summary request and shows its stack trace in a dialog that closes only
 * through "Okay".
 */
class DashboardErrorListener implements c.a.b.w {
    final HomeFragment fragment;

    DashboardErrorListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            // The trace is printed a second time into a StringWriter so that its text can become
            // the dialog message.
            StringWriter sw = new StringWriter();
            error.printStackTrace(new PrintWriter(sw));
            // Any exception from building or showing the dialog, for example with a detached
            // fragment, is swallowed by the catch.
            new AlertDialog.Builder(fragment.getActivity()).setTitle("Error").setMessage(sw.toString()).setCancelable(false).setPositiveButton("Okay", new EmptyDialogClickListener8(this)).show();
        } catch (Exception ignored) {
        }
    }
}
