/*
 * Logs each reply and nothing else; the ReceiptResponseHandler argument is ignored, and a null
 * reply logs as null.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class ResponseLogListener implements Response.Listener {
    ResponseLogListener(ReceiptResponseHandler receiptResponseHandler) {
    }

    @Override
    public void onResponse(Object o) {
        Log.i("details after response", String.valueOf((JSONObject) o));
    }
}
