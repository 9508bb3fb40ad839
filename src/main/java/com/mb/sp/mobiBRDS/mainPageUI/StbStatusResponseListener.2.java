package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the STB status reply for one pack. Status "0" posts a status change for that pack; any
 * other status is shown in a dialog.
 */
class StbStatusResponseListener implements c.a.b.x {
    final PackActivationResponse response;
    final JSONObject packJson;
    final JSONArray packArray;

    StbStatusResponseListener(PackActivationResponse response, JSONObject packJson, JSONArray packArray){
        this.response = response;
        this.packJson = packJson;
        this.packArray = packArray;
    }

    @Override
    public void a(Object response) {
        JSONObject response_ = (JSONObject)response;
        synchronized (this) {

            try {
                Log.e("re_res", response_.toString());
                String rcode = response_.getString("status");
                // Only the string "0" passes. getString also turns a numeric 0 in the JSON into
                // "0".
                if(rcode.equals("0")) {
                    JSONObject statusChangeRequest = new JSONObject();
                    statusChangeRequest.put("stb_id", LocalDataStore.getSetting(this.response.host.fragment.m(), "stbId"));
                    // agent_id is always sent empty.
                    statusChangeRequest.put("agent_id", "");
                    // This branch runs only when rcode is "0", so r_code is always "0" here.
                    statusChangeRequest.put("r_code", rcode);
                    statusChangeRequest.put("pkgtype", packJson.getString("pkgtype"));
                    statusChangeRequest.put("pkgcode", packJson.getString("pkgcode"));
                    statusChangeRequest.put("id", packJson.getString("id"));
                    // The server's err_message is sent as the new status. If it is absent,
                    // getString throws and the whole change request is skipped.
                    statusChangeRequest.put("status", response_.getString("err_message"));
                    Log.e("re_request", statusChangeRequest.toString());
                    c.a.b.t mJsonObjectRequest = new c.a.b.F.l(1,
                            "https://api.example/prod/change-brds-status", statusChangeRequest,
                            new StbStatusSuccessResponseListener(this, statusChangeRequest), new CollectionReportErrorListener23(this));
                    // This is set on this request only, with 50000, 5 and 1f. The pack request
                    // uses 60 * 1000, 0 and 1f instead.
                    mJsonObjectRequest.C(new c.a.b.g(50000, 5, 1f));
                    // The request goes on the host's shared requestQueue instead of a new one.
                    this.response.host.requestQueue.a(mJsonObjectRequest);

                } else {
                    // Because the dialog is not cancellable, back presses and outside touches
                    // don't close it; only "Okay" does.
                    new AlertDialog.Builder(this.response.host.fragment.i())
                            .setTitle("Error")
                            .setMessage(response_.getString("status"))
                            .setCancelable(false)
                            .setPositiveButton("Okay", new CancelDialogClickListener4(this))
                            .show();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
