/*
 * Reports a failed register-customer request. The a method passes the error message to c.a.b.E.b
 * and to Log.e, the latter with the error itself so its stack trace is logged. It then shows a
 * long retry toast through the activity reached from the DeletePacksClickListener it holds.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

class RegisterCustomerErrorListener implements c.a.b.w {
    final DeletePacksClickListener listener;

    RegisterCustomerErrorListener(DeletePacksClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Register Customer) : ", error.getMessage());
        String tag = "TAG";
        Log.e(tag, error.getMessage(), error);
        // The host is reached through listener.owner.parent.fragment. If that lookup yields null,
        // no toast is shown.
        FragmentActivity activity = listener.owner.parent.fragment.getActivity();
        if (activity != null)
            Toast.makeText(activity.getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}
