/*
 * Handles the reply to a package status request. Status "0" triggers a follow-up POST to the
 * change-brds-status endpoint built from requestData. Any other status shows the reply's
 * err_message in an error dialog. The context, agent id and request queue are reached through
 * parent.owner and its nested owners.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class RequestStatusResponseHandler implements c.a.b.x {
    final PackActivationResponseListener parent;
    final JSONObject requestData;
    final JSONArray itemList;
    /**
     * Holds the same reference as parent.
     */
    final PackActivationResponseListener outer;

    RequestStatusResponseHandler(PackActivationResponseListener parent, JSONObject requestData, JSONArray itemList) {
        this.outer = parent;
        this.parent = parent;
        this.requestData = requestData;
        this.itemList = itemList;
    }

    @Override
    public void a(Object response) {
        JSONObject json_res = (JSONObject) response;
        synchronized (this) {
            try {
                Log.e("re_res", json_res.toString());

                String status = json_res.getString("status");

                if (status.equals("0")) {
                    JSONObject json_re = new JSONObject();

                    // r_code carries the status, which is always "0" on this path. The status
                    // field carries the err_message text, not the status code.
                    json_re.put("stb_id", LocalDataStore.getSetting(parent.owner.parent.host.owner.fragment.getContext(), "stbId"));
                    json_re.put("agent_id", parent.owner.agentId);
                    json_re.put("r_code", status);
                    json_re.put("pkgtype", this.requestData.getString("pkgtype"));
                    json_re.put("pkgcode", this.requestData.getString("pkgcode"));
                    json_re.put("id", this.requestData.getString("id"));
                    json_re.put("status", json_res.getString("err_message"));

                    Log.e("re_request", json_re.toString());

                    // The reply goes to StbRenewResponseListener, which also gets json_re.
                    // Failures go to CollectionReportErrorHandler5.
                    c.a.b.t re_request = new c.a.b.F.l(Request.Method.POST, "https://status.api.example/prod/change-brds-status", json_re, new StbRenewResponseListener(this, json_re), new CollectionReportErrorHandler5(this));
                    re_request.C(new c.a.b.g(60000, 0, 1.0f));
                    parent.owner.parent.host.owner.requestQueue.a(re_request);
                } else {
                    // Any status other than "0" ends up here. The dialog can't be cancelled, so
                    // its button with ResetDialogClickListener2 closes it.
                    android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(parent.owner.parent.host.owner.fragment.getActivity());
                    alert.setTitle("Error").setMessage(json_res.getString("err_message")).setCancelable(false).setPositiveButton("Okay", new ResetDialogClickListener2(this));
                    alert.show();
                }
            } catch (Exception e) {
                // A missing "status" or "err_message", or a missing requestData key, is only
                // printed, so neither the follow-up request nor the dialog happens.
                e.printStackTrace();
            }
        }
    }
}
