/*
 * Volley error callback for PackageMasterClickListener's request that only logs the error; the
 * user sees no message, and exceptions while logging are swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class PackErrorListener implements Response.ErrorListener {

    PackErrorListener(PackageMasterClickListener packageMasterClickListener){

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
