/*
 * Handles a JSON reply for ModifyPacksFragment4 by logging its err_message and saving its status
 * value as the r_code setting.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Response;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class ErrorMessageResponseListener implements Response.Listener {

    final ModifyPacksFragment4 owner;
    ErrorMessageResponseListener(ModifyPacksFragment4 owner){

        this.owner = owner;
    }

    @Override
    public void onResponse(Object response)
    {
        JSONObject msg = (JSONObject)response;
        synchronized (this) {
            try {
                // Both keys are read before anything is saved, so a reply missing either key
                // throws and leaves the stored r_code unchanged.
                String errorMessage = msg.getString("err_message");
                String rCode = msg.getString("status");
                Log.e("msg", errorMessage);
                LocalDataStore.saveSetting(owner.getContext(), "r_code", rCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
