/*
 * Given as the second listener of the sales-form request built in SalesFormResponseListener. It
 * logs the error message through E.b, shows a long retry toast when it can and hides the progress
 * bar. It reaches the views through SalesFormResponseListener, RegisterClickListener and
 * PurposeItemSelectedListener in turn.
 */
package com.mb.sp.mobiBRDS.login;

import android.view.View;
import android.widget.Toast;

import c.a.b.B;
import c.a.b.E;
import c.a.b.w;

class RegisterErrorListener implements w {
    final SalesFormResponseListener salesForm;

    RegisterErrorListener(SalesFormResponseListener salesForm) {
        this.salesForm = salesForm;
    }

    @Override
    public void a(B error) {
        E.b("Error (Register Customer) : ", error.getMessage());
        // With a null fragment.getActivity() only the bar is hidden.
        if (salesForm.registerClickListener.formHolder.fragment.getActivity() != null)
            Toast.makeText(salesForm.registerClickListener.formHolder.fragment.getActivity().getApplicationContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        salesForm.registerClickListener.formHolder.progressBar.setVisibility(View.GONE);
    }
}
