/*
 * Reports a failed login call: it writes the error message to the log through E.b and shows a long
 * toast on the sign-in activity that the click listener holds.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;
import c.a.b.w;

class LoginErrorHandler implements w {
    final SignInClickListener clickHandler;

    LoginErrorHandler(SignInClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void a(B error) {
        E.b("Error (Login API) : ", error.getMessage());
        Toast.makeText(clickHandler.activity, "Request couldn't be processed. Please try after some time.",
                Toast.LENGTH_LONG).show();
    }
}
