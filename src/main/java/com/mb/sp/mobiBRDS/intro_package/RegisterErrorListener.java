/*
 * Reacts to an error passed to a(). It gives the error's message to E.b with a tag, shows a retry
 * toast, and hides the progress bar of the RegisterClickListener it holds, leaving the form as
 * typed.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.view.View;
import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;

class RegisterErrorListener implements c.a.b.w {
    final RegisterClickListener outer;
    RegisterErrorListener(RegisterClickListener registerClickListener) {
        outer = registerClickListener;
    }

    @Override
    public void a(B error) {
        E.b("Error (Register Customer) : ", error.getMessage());
        Toast.makeText(outer.activity.getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        outer.progressBar.setVisibility(View.GONE);

    }
}
