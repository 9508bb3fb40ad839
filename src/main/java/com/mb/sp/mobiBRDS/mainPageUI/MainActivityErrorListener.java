/*
 * Volley error callback for OperatorPackListener's request: it logs the error and switches
 * MainActivity back to its default layout through a static call.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.mb.sp.mobiBRDS.MainActivity;

class MainActivityErrorListener implements Response.ErrorListener {

    MainActivityErrorListener(OperatorPackListener operatorPackListener){

    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Exceptions here are swallowed, so a failed layout switch cannot escape the error
        // callback.
        try {
            VolleyLog.d("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            MainActivity.showDefaultLayout();
        }catch (Exception e){

        }
    }
}
