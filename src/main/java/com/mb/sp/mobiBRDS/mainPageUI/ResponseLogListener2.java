/*
 * Casts the response callback's object to JSONObject and writes it to the error log under the tag
 * res; nothing else is done with it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import org.json.JSONObject;

class ResponseLogListener2 implements c.a.b.x {
    ResponseLogListener2(StatusUpdateResponseListener listener) {
    }

    @Override
    public void a(Object res) {
        JSONObject response = (JSONObject) res;

        synchronized (this) {

            try {
                Log.e("res", response.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
