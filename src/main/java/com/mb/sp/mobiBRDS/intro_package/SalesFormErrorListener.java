/*
 * Reacts to an error passed to a() for the second request. It gives the message to E.b, shows a
 * retry toast, and hides the progress bar. Both the activity and the bar are reached by two outer
 * steps, through RegisterResponseListener to RegisterClickListener.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.view.View;
import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;

class SalesFormErrorListener implements c.a.b.w {
    final RegisterResponseListener outer;
    SalesFormErrorListener(RegisterResponseListener outer) {
        this.outer = outer;
    }

    @Override
    public void a(B error) {
        E.b("Error (Register Customer) : ", error.getMessage());
        Toast.makeText(outer.outer.activity.getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        outer.outer.progressBar.setVisibility(View.GONE);

    }
}
