/*
 * Reacts to a failed bill history request on the STB details screen by handing the error message
 * to c.a.b.E.b and showing a retry toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BillHistoryErrorListener implements Response.ErrorListener {
    final StbDetailsFragment host;

    BillHistoryErrorListener(StbDetailsFragment la) {
        this.host = la;
    }

    public void onErrorResponse(VolleyError error) {
        c.a.b.E.b("Error (Bill History API) : ", error.getMessage());
        // The toast is skipped once the fragment has been detached and has no context.
        if (host.getContext() != null)
            Toast.makeText(host.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
    }
}
