/*
 * Passes the result of a pack status change on to the change-brds-status endpoint. The body
 * carries the stored STB ID, the agent ID from the owner chain, the response's status and message,
 * and the pack's type and code from packInfo. StbRenewSuccessListener2 and
 * ReportErrorLoggingListener, both built around this listener, handle what comes back.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusChangeResponseListener6 implements c.a.b.x {
    final PackActivationResponseListener owner;
    final JSONObject packInfo;
    final JSONArray packArray;
    /**
     *
     * @param o <br/>
     *  The response that is fetched from the API call.
     */
    @Override
    public void a(Object o) {
        final JSONObject response = (JSONObject) o;
        synchronized (this) {
            try {
                // Both fields are read first. If either is missing, the exception is caught below
                // and no report is sent.
                String message = response.getString("err_message");
                String code = response.getString("status");
                Log.e("re_res", response.toString());
                JSONObject jsonObject2 = new JSONObject();
                // If the stored stbId is null, put removes the key and the body goes out without
                // stb_id.
                jsonObject2.put("stb_id", LocalDataStore.getSetting(owner.owner.owner.owner.owner.fragment.getContext(), "stbId"));
                jsonObject2.put("agent_id", owner.owner.agentId);
                // The keys are renamed on the way out: the response's status is sent as r_code,
                // and its err_message is sent as status.
                jsonObject2.put("r_code", code);
                // A packInfo without pkgtype or pkgcode aborts here, and nothing is sent.
                jsonObject2.put("pkgtype", packInfo.getString("pkgtype"));
                jsonObject2.put("pkgcode", packInfo.getString("pkgcode"));
                jsonObject2.put("status", message);
                Log.e("re_request", jsonObject2.toString());
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(owner.owner.owner.owner.owner.fragment.getContext()).getCacheDir());
                // The request goes through the app's one shared queue.
                c.a.b.t jsonObjectRequest4 = new c.a.b.F.l(Request.Method.POST, "https://service-one.example/prod/change-brds-status", jsonObject2, new StbRenewSuccessListener2(StatusChangeResponseListener6.this), new ReportErrorLoggingListener(StatusChangeResponseListener6.this));
                c.a.b.g defaultRetryPolicy = new c.a.b.g(60_000, 0, 1.0F);
                jsonObjectRequest4.C(defaultRetryPolicy);
                requestQueue.a(jsonObjectRequest4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    StatusChangeResponseListener6(PackActivationResponseListener packActivationResponseListener, JSONObject receiverJSONObject2, JSONArray packChannelJson) {
        owner=packActivationResponseListener;
        packInfo=receiverJSONObject2;
        packArray=packChannelJson;
    }
}
