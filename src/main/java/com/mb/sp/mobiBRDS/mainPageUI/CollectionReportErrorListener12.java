/*
 * Reports a failed request sent by StbRenewalResponseListener: it logs the error message, prints
 * the stack trace, and shows that trace in full in a non-cancellable dialog whose Okay button uses
 * ConfirmDialogListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.PrintWriter;
import java.io.StringWriter;

class CollectionReportErrorListener12 implements Response.ErrorListener {
    final StbRenewalResponseListener owner;

    CollectionReportErrorListener12(StbRenewalResponseListener stbRenewalResponseListener) {
        this.owner = stbRenewalResponseListener;
    }

    @Override
    public void onErrorResponse(VolleyError serviceError) {
        try {
            VolleyLog.d("Error (Collection Report API) : ", serviceError.getMessage());
            serviceError.printStackTrace();
            StringWriter errors = new StringWriter();
            serviceError.printStackTrace(new PrintWriter(errors));
            String stackTrace = errors.toString();
            // The dialog's activity comes from walking eleven owner links to the fragment; if that
            // activity is null or the dialog fails, the empty catch drops the error silently.
            new AlertDialog.Builder(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getActivity())
                    .setTitle("Error").setMessage(stackTrace)
                    .setCancelable(false)
                    .setPositiveButton("Okay", new ConfirmDialogListener(this)).show();
        } catch (Exception e) {
        }
    }
}
