/*
 * Given as the second listener of the first registration request built in RegisterClickListener.
 * The error message goes to E.b with a label, a long retry toast appears when the fragment has an
 * activity, and the progress bar is hidden. It reaches the views one step more directly than
 * RegisterErrorListener, through registerClickListener.formHolder.
 */
package com.mb.sp.mobiBRDS.login;

import android.view.View;
import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;
import c.a.b.w;

class RegistrationErrorListener implements w {
    final RegisterClickListener registerClickListener;

    RegistrationErrorListener(RegisterClickListener registerClickListener) {
        this.registerClickListener = registerClickListener;
    }

    @Override
    public void a(B error) {
        E.b("Error (Register Customer) : ", error.getMessage());
        // With a null fragment.getActivity() only the bar is hidden.
        if (registerClickListener.formHolder.fragment.getActivity() != null)
            Toast.makeText(registerClickListener.formHolder.fragment.getActivity().getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        registerClickListener.formHolder.progressBar.setVisibility(View.GONE);
    }
}
