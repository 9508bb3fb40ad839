/*
 * Takes the status and err_message of a response and sends them in a follow-up request to the
 * change-brds-status endpoint. The request body also holds the stored STB id and the pack type and
 * code from packDetails. The reply goes to RequestSubmitListener and failures go to
 * CollectionReportErrorListener2, both bound to this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusChangeResponseListener implements c.a.b.x {
    final JSONObject packDetails;
    final JSONArray packArray;

    final PackActivationResponse owner;
    /**
     * owner and host point to the same PackActivationResponse.
     */
    final PackActivationResponse host;

    StatusChangeResponseListener(PackActivationResponse _parent, JSONObject d, JSONArray pa) {
        this.host = _parent;
        owner = _parent;
        packDetails = d;
        packArray = pa;
    }

    @Override
    public void a(Object resp) {
        JSONObject response = (JSONObject) resp;
        synchronized (this) {
            try {
                // Both keys are required; a missing one throws, the catch prints the trace and no
                // request is queued.
                String statusReason = response.getString("err_message");
                String statusCode = response.getString("status");

                Log.e("re_res", response.toString());

                JSONObject subdata = new JSONObject();
                subdata.put("stb_id", LocalDataStore.getSetting(owner.parent.fragment.getContext(), "stbId"));
                subdata.put("agent_id", "");
                // The response's status is sent as r_code and its err_message as status.
                subdata.put("r_code", statusCode);
                subdata.put("pkgtype", packDetails.getString("pkgtype"));
                subdata.put("pkgcode", packDetails.getString("pkgcode"));
                subdata.put("status", statusReason);

                Log.e("re_request", subdata.toString());

                Context _ctx = owner.parent.fragment.getContext();
                // A fragment without a context yields null here, which requireNonNull turns into
                // an exception that the catch prints.
                File cache = Objects.requireNonNull(_ctx).getCacheDir();
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cache);

                String url = "https://gateway.example/prod/change-brds-status";
                c.a.b.t statusChangeRequest = new c.a.b.F.l(Request.Method.POST, url, subdata, new RequestSubmitListener(this), new CollectionReportErrorListener2(this));
                statusChangeRequest.C(new c.a.b.g(50000,
                        1,
                        1.0F));
                requestQueue.a(statusChangeRequest);
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    }
}
