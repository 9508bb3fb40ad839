/*
 * Handles an STB status-change response. When status is "0", it POSTs stb_id, the status, the
 * original request's pkgtype, pkgcode and id, and the response's err_message to the BRDS status
 * service on the owner's shared queue. Any other status is shown in an error alert. owner and host
 * are the same PackActivationResponse.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StbStatusChangeListener implements c.a.b.x {
    final PackActivationResponse owner;
    final JSONObject originalRequest;
    final JSONArray packs;
    final PackActivationResponse host;

    @Override
    public void a(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        synchronized (this) {
            try {
                Log.e("re_res", jsonResponse.toString());
                String status = jsonResponse.getString("status");
                // Only the exact text "0" follows the reporting path; every other status value
                // goes to the alert.
                if (status.equals("0")) {
                    // Report the result back to the status service
                    JSONObject request = new JSONObject();
                    request.put("stb_id", LocalDataStore.getSetting(owner.parent.fragment.getContext(), "stbId"));
                    Objects.requireNonNull(owner);
                    // agent_id is always sent empty, and r_code always carries the "0" just
                    // matched.
                    request.put("agent_id", "");
                    request.put("r_code", status);
                    // A missing pkgtype, pkgcode or id makes getString throw, so the catch prints
                    // the trace and no status request is sent.
                    request.put("pkgtype", originalRequest.getString("pkgtype"));
                    request.put("pkgcode", originalRequest.getString("pkgcode"));
                    request.put("id", originalRequest.getString("id"));
                    // The outgoing status field holds the response's err_message, not its status.
                    request.put("status", jsonResponse.getString("err_message"));
                    Log.e("re_request", request.toString());
                    c.a.b.t statusRequest = new c.a.b.F.l(Request.Method.POST,
                            "https://api.example/prod/change-brds-status",
                            request, new OtherPacksResponseListener(this, request), new CollectionReportErrorLogger22(this));
                    statusRequest.C(new c.a.b.g(50000, 5, 1.0F));
                    // The request goes through the parent's shared requestQueue rather than a new
                    // one.
                    owner.parent.requestQueue.a(statusRequest);
                } else {
                    // The alert message is the raw status value returned by the service.
                    new AlertDialog.Builder(owner.parent.fragment.getActivity()).setTitle("Error").setMessage(jsonResponse.getString("status"))
                            .setCancelable(false).setPositiveButton("Okay", new EmptyDialogClickListener13(this)).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    StbStatusChangeListener(PackActivationResponse packActivationResponse, JSONObject request, JSONArray packArray) {
        this.host = packActivationResponse;
        owner = packActivationResponse;
        originalRequest = request;
        packs = packArray;
    }
}
