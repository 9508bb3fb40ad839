/*
 * Reads err_message and status from a JSON response, logs the message, and saves the status as the
 * r_code setting under the owning PacksFragment's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class ErrorResponseListener implements c.a.b.x {
    final PacksFragment owner;

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        synchronized (this) {
            try {
                // A missing err_message or status key throws before saveSetting, so r_code keeps
                // its earlier value; the exception is only printed.
                String rError = response.getString("err_message");
                String rCode = response.getString("status");
                Log.e("msg", rError);
                LocalDataStore.saveSetting(owner.getContext(), "r_code", rCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ErrorResponseListener(PacksFragment owner) {
        this.owner = owner;
    }
}
