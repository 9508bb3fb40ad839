/*
 * Builds a change-status body from the reply's status and err_message, the STB and agent ids in
 * settings, and packJson's pack type and code. It posts that body to the change-status endpoint
 * with StbRenewSuccessListener and CollectionReportQuietErrorListener attached.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Handles one response by building a change-status request from it and from packJson, then posting
 * that request on the app's one shared queue.
 */
class ChangeStatusResponseListener implements c.a.b.x {
    private final JSONObject packJson;
    final StbRenewalResponseListener owner;

    ChangeStatusResponseListener(StbRenewalResponseListener owner, JSONObject packJson) {
        this.owner = owner;
        this.packJson = packJson;
    }

    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        synchronized (this) {
            try {
                // Both keys must be present or getString throws and nothing is sent. They swap
                // roles below: status becomes r_code and err_message becomes status, so a reply
                // with status "A" and err_message "ok" yields r_code "A" and status "ok".
                String err_message = response.getString("err_message");
                String status=response.getString("status");
                Log.e("re_res", response.toString());
                JSONObject obj = new JSONObject();
                // walk up the enclosing listeners to the hosting fragment
                obj.put("stb_id", LocalDataStore.getSetting(owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getContext(), "stbId"));
                obj.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getContext()), "agentId"));
                obj.put("r_code",status);
                // packJson must carry pkgtype and pkgcode, or the catch ends the call with nothing
                // queued.
                obj.put("pkgtype", packJson.getString("pkgtype"));
                obj.put("pkgcode", packJson.getString("pkgcode"));
                obj.put("status",err_message);

                Log.e("re_request", obj.toString());
                File cacheDir = Objects.requireNonNull(owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getContext()).getCacheDir();
                // The request goes through the app's one shared queue.
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);

                c.a.b.t stbPostRequest2 = new c.a.b.F.l(Request.Method.POST,
                        "https://api.example/prod/change-status",
                        obj, new StbRenewSuccessListener(this),
                        new CollectionReportQuietErrorListener(this));
                stbPostRequest2.C(new c.a.b.g(60000
                        , 0, 1.0f));
                requestQueue.a(stbPostRequest2);



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
