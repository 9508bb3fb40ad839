/*
 * Handles a failed collection upload by telling the user the transaction failed and then restoring
 * the default layout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mb.sp.mobiBRDS.MainActivity;

/**
 * Failure of the collection upload: logs the error, tells the user the transaction failed and
 * restores the default layout.
 */
class EditCustomerErrorListener implements Response.ErrorListener {
    final TransactionConfirmListener owner;

    EditCustomerErrorListener(TransactionConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError serviceerror) {
        com.android.volley.VolleyLog.d("Error (Edit Customer API) : ", serviceerror.getMessage());
        // The toast and the dialog need the activity, so both are skipped once the fragment is
        // detached. The default layout below is restored either way.
        if (owner.owner.form.fragment.getActivity() != null) {
            Toast.makeText(owner.owner.form.fragment.getActivity(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
            // The only button is a negative one labelled Yes with no listener. It just closes the
            // dialog, which cannot be cancelled any other way.
            new AlertDialog.Builder(owner.owner.form.fragment.getActivity()).setTitle("Transaction Status").setMessage("Your Recent Transaction Failed").setCancelable(false).setNegativeButton("Yes", null).show();
        }
        MainActivity.showDefaultLayout();
    }
}
