/*
 * Handles a status reply during pack activation. When status is "0", it reports the result to the
 * server in a body built from the stored stbId setting, the agent id, the pkgtype, pkgcode and id
 * of the pack in data, and the reply's err_message as status, with StbRenewCallback and
 * SilentErrorListener as callbacks. Any other status opens an error dialog that cannot be
 * cancelled and shows err_message. The fragment and request queue are reached five owner levels
 * up.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusChangeResponseListener4 implements Response.Listener {

    final PackActivationListener owner;
    final JSONObject data;
    final JSONArray packData;
    final PackActivationListener outer, parent;
    final JSONArray packs;

    @Override
    public void onResponse(Object response)
    {
        JSONObject responseData = (JSONObject)response;
        synchronized (this) {
            try {
                Log.e("re_res", responseData.toString());
                // status is compared as text; getString also turns a numeric 0 in the JSON into
                // "0".
                String responseCode = responseData.getString("status");

                if (responseCode.equals("0")) {
                    JSONObject requestData = new JSONObject();
                    requestData.put("stb_id", LocalDataStore.getSetting(owner.owner.owner.owner.owner.fragment.getContext(), "stbId"));
                    requestData.put("agent_id", owner.owner.agentId);
                    // This is always "0", because this branch runs only for that status.
                    requestData.put("r_code", responseCode);
                    // data must contain pkgtype, pkgcode and id; a missing key throws, is caught
                    // below, and no report is sent.
                    requestData.put("pkgtype", data.getString("pkgtype"));
                    requestData.put("pkgcode", data.getString("pkgcode"));
                    requestData.put("id", data.getString("id"));
                    requestData.put("status", responseData.getString("err_message"));
                    Log.e("re_request", requestData.toString());
                    c.a.b.F.l request = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/service2-change-brds-status", requestData, new StbRenewCallback(this, requestData), new SilentErrorListener(this));
                    // DefaultRetryPolicy(60000, 0, 1) allows a single attempt with a 60 s timeout
                    // and no retry, so a slow reply never causes the status change to be posted
                    // twice.
                    request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
                    owner.owner.owner.owner.owner.requestQueue.a(request);
                } else {
                    // setCancelable(false) keeps the dialog open until Okay is pressed, which is
                    // handled by DismissDialogListener2.
                    new AlertDialog.Builder(owner.owner.owner.owner.owner.fragment.getActivity()).setTitle("Error").setMessage(responseData.getString("err_message")).setCancelable(false).setPositiveButton("Okay", new DismissDialogListener2(this)).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    StatusChangeResponseListener4(PackActivationListener owner, JSONObject data, JSONArray packData){
        this.packs = packData;
        this.outer = this.parent = owner;

        this.owner = owner;
        this.data = data;
        this.packData = packData;
    }
}
