/*
 * Volley error callback for the status update posted by StbStatusResponseListener2; it only logs
 * the error, shows nothing to the user, and swallows any exception.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class StbStatusErrorListener implements Response.ErrorListener {

    StbStatusErrorListener(StbStatusResponseListener2 stbStatusResponseListener2){

    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        try {
            VolleyLog.d("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
        }catch (Exception e){

        }
    }
}
