/*
 * Reads err_message, status and data from a reply, logs data, and saves status under the "r_code"
 * setting using ModifyPacksFragment3's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class StatusResponseLogger implements c.a.b.x {
    final ModifyPacksFragment3 fragment;

    StatusResponseLogger(ModifyPacksFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object response) {
        JSONObject json_res = (JSONObject) response;
        synchronized (this) {
            try {
                // All three getString calls run before the save. A reply missing any of these keys
                // throws first, so "r_code" is not written.
                String error_msg = json_res.getString("err_message");

                String status = json_res.getString("status");

                Log.e("msg", json_res.getString("data"));

                LocalDataStore.saveSetting(this.fragment.getContext(), "r_code", status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
