/*
 * Volley error callback for the collection report request from ReportClickListener: it logs the
 * error and shows a toast, on the report fragment's context, asking the user to try again later.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class CollectionReportErrorListener25 implements Response.ErrorListener {

    final ReportClickListener owner;

    CollectionReportErrorListener25(ReportClickListener owner){

        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Any exception thrown while logging or showing the toast is swallowed.
        try {
            VolleyLog.d("Error (Collection Report API) : ", error.getMessage());
            error.printStackTrace();
            Toast.makeText(owner.fragment.getContext(), "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
        }catch (Exception e){

        }
    }
}
