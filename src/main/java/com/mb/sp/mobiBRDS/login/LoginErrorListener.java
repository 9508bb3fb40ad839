/*
 * Receives the failure callback of the login request, logs the error message through E.b and shows
 * a try-later toast using the click listener's context.
 */
package com.mb.sp.mobiBRDS.login;

import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;
import c.a.b.w;

class LoginErrorListener implements w {

    final LoginClickListener loginClickListener;

    LoginErrorListener(LoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void a(B error) {
        E.b("Error (Login API) : ", error.getMessage());
        Toast.makeText(loginClickListener.context, "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}
