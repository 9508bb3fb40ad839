/*
 * Reports a failed collection upload to the user and resets the screen.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import com.mb.sp.mobiBRDS.MainActivity;

/**
 * Error callback of the collection upload: logs the failure, tells the user in a dialog and goes
 * back to the default layout, as the reply handler does when it fails.
 */
class DataApiErrorDialog implements c.a.b.w {
    final PaymentClickListener owner;

    DataApiErrorDialog(PaymentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.B error) {
        try {
            c.a.b.E.b("Error (data API) : ", error.getMessage());
            error.printStackTrace();
            // The dialog uses the context of the owner's holder. A null button listener still
            // closes the dialog when Okay is pressed.
            new AlertDialog.Builder(owner.holder.context)
                    .setTitle("Error")
                    .setMessage("Request couldn't be processed. Please try after some time.")
                    .setCancelable(false)
                    .setPositiveButton("Okay", null).show();
            // The default layout is restored only if building and showing the dialog did not
            // throw, because both steps share the same try.
            MainActivity.showDefaultLayout();
        } catch (Exception ignored) {
        }
    }
}
