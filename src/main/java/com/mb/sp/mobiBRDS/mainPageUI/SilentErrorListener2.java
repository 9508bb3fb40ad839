/*
 * Volley error callback for StbActionClickListener's request that logs the error and shows nothing
 * to the user; any exception while logging is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class SilentErrorListener2 implements Response.ErrorListener {

    SilentErrorListener2(StbActionClickListener stbActionClickListener){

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
