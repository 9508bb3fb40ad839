/*
 * Handles a failed request for ModifyPacksFragment3 by logging the error message and showing a
 * generic try-later toast; any exception raised while doing so is printed, not rethrown.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class RequestErrorToastListener implements Response.ErrorListener {
    final ModifyPacksFragment3 fragment;

    RequestErrorToastListener(ModifyPacksFragment3 modifyPacksFragment3) {
        this.fragment = modifyPacksFragment3;
    }

    @Override
    public void onErrorResponse(VolleyError serviceError) {
        try {
            VolleyLog.d("Error (Collection Report API) : ", serviceError.getMessage());
            // The wording is the same for every error type, so the cause appears only in the log.
            Toast.makeText(this.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
