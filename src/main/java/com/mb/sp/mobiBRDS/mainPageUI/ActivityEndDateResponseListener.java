/*
 * Handles the reply after a box renewal by storing one of its fields in the app settings under the
 * owner fragment's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

/**
 * Reply of the box's existing package list after a renewal: the box's SMS state ("status") is
 * stored as setting "r_code" and the message is logged. A reply missing either key stores nothing.
 */
class ActivityEndDateResponseListener implements c.a.b.x {
    final StbRenewalFragment owner;

    ActivityEndDateResponseListener(StbRenewalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject reply = (JSONObject) response;
        // The lock is on this listener object, so it only orders calls that reach this same
        // instance.
        synchronized (this) {
            try {
                // Both keys are read before anything is saved, so a reply without err_message
                // leaves r_code as it was even when status is present.
                String errorMessage = reply.getString("err_message");
                String rCode = reply.getString("status");
                // err_message is only logged here; it is never stored.
                Log.e("msg", errorMessage);
                LocalDataStore.saveSetting(owner.fragment.getContext(), "r_code", rCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
