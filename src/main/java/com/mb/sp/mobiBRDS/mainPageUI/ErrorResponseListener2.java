/*
 * Response listener for DeletePacksFragment. It reads err_message and status from the response,
 * logs the message, and stores the status string under the setting key r_code.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class ErrorResponseListener2 implements c.a.b.x {
    /**
     *
     * @param o <br/>
     *  The response that is fetched from the API call.
     */
    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        synchronized (this) {
            try {
                // Both keys are read before anything is saved. If either is missing, the
                // JSONException is caught and the stored r_code keeps its old value.
                String message = response.getString("err_message");
                String code = response.getString("status");
                Log.e("msg", message);
                LocalDataStore.saveSetting(owner.getContext(), "r_code", code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ErrorResponseListener2(DeletePacksFragment deletePacksFragment) {
        owner = deletePacksFragment;
    }

    final DeletePacksFragment owner;
}
