/*
 * Error side of the opening balance request issued by AddBalanceClickListener. It reaches the
 * progress dialog and the fragment through that listener's owner.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler of the opening balance request: it logs the error, closes the progress dialog and
 * shows a long toast. Any failure inside is swallowed.
 */
class AddBalanceErrorListener implements Response.ErrorListener {
    final AddBalanceClickListener owner;

    AddBalanceErrorListener(AddBalanceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            c.a.b.E.b("Error (Collection Report API) : ", error.getMessage());
            // The dismiss comes first and shares one try with the toast; if it throws, the toast
            // is skipped and the user sees no message.
            owner.owner.progressDialog.dismiss();
            Toast.makeText(owner.owner.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
