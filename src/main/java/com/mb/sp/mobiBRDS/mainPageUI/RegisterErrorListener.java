/*
 * On a failed customer registration, passes the message to c.a.b.E.b and logs the error with its
 * stack trace. It then shows a long toast asking the user to retry later, using the fragment
 * reached through registerFragment.outer.outer.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

class RegisterErrorListener implements c.a.b.w {
    final PackModifyClickListener registerFragment;
    RegisterErrorListener(PackModifyClickListener registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public void a(c.a.b.B error) {
        c.a.b.E.b("Error (Register Customer) : ", error.getMessage());
        Log.e("TAG", error.getMessage(), error);
        // No toast is shown once getActivity() returns null.
        if (registerFragment.outer.outer.fragment.getActivity() != null)
            Toast.makeText(registerFragment.outer.outer.fragment.getActivity().getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}
