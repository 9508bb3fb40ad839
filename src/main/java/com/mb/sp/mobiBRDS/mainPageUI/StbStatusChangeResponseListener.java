/*
 * Turns the reply passed to a into a status-change request. It copies "err_message" as status and
 * "status" as r_code, adds the stored stbId, the owner's agentId and the pkgtype and pkgcode from
 * details, then posts the request with StbRenewResponseListener3 and CollectionReportErrorLogger10
 * as handlers. Missing keys or a detached fragment throw and are only printed, so nothing is sent.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StbStatusChangeResponseListener implements c.a.b.x {
    final PackActivationListener owner;
    /**
     * Must contain pkgtype and pkgcode, or a throws before anything is queued.
     */
    final JSONObject details;
    final JSONArray channelArray;

    StbStatusChangeResponseListener(PackActivationListener packActivationListener, JSONObject details, JSONArray channelArray) {
        this.owner = packActivationListener;
        this.details = details;
        this.channelArray = channelArray;
    }

    @Override
    public void a(Object object) {
        JSONObject refresh_response = (JSONObject) object;
        synchronized (this) {
            try {
                // Both keys are required. Their values move to differently named request fields:
                // err_message becomes status and status becomes r_code.
                String errMessage = refresh_response.getString("err_message");
                String statusCode = refresh_response.getString("status");
                Log.e("re_res", refresh_response.toString());
                JSONObject statusRequest = new JSONObject();
                // Reads the "stbId" setting, which BrdsSyncResponseListener stores in its
                // single-STB branch.
                statusRequest.put("stb_id", LocalDataStore.getSetting(this.owner.owner.host.parentHost.fragmentHost.packFragment.getContext(), "stbId"));
                statusRequest.put("agent_id", this.owner.owner.agentId);
                statusRequest.put("r_code", statusCode);
                statusRequest.put("pkgtype", this.details.getString("pkgtype"));
                statusRequest.put("pkgcode", this.details.getString("pkgcode"));
                statusRequest.put("status", errMessage);
                Log.e("re_request", statusRequest.toString());
                Context context = this.owner.owner.host.parentHost.fragmentHost.packFragment.getContext();
                // A detached fragment has no context, so the request is dropped here through the
                // catch.
                Objects.requireNonNull(context);
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(context.getCacheDir());
                c.a.b.t jsonPostRequest =
                        new c.a.b.F.l(Request.Method.POST, "https://brds-api.example/prod/cableguy2-change-brds-status", statusRequest, new StbRenewResponseListener3(this), new CollectionReportErrorLogger10(this));
                jsonPostRequest.C(new c.a.b.g(60000, 0, 1.0f));
                requestQueue.a(jsonPostRequest);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
