package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Sends the status from an STB status response back to the status-change endpoint, together with
 * this package's type and code.
 */
class StbStatusResponseListener implements c.a.b.x {
    final StbRenewCallback owner;
    final JSONObject packageDetails;

    StbStatusResponseListener(StbRenewCallback owner, JSONObject packageDetails) {
        this.owner = owner;
        this.packageDetails = packageDetails;
    }

    @Override
    public void a(Object response) {
        JSONObject json = (JSONObject) response;
        synchronized (this) {
            try {
                // Both keys must be present; if either is missing, nothing is sent.
                String errMsg = json.getString("err_message");
                String rCode = json.getString("status");
                Log.e("re_res", json.toString());
                JSONObject reqJsonObj = new JSONObject();
                // stb_id comes from the saved "stbId" setting, not from packageDetails.
                reqJsonObj.put("stb_id", LocalDataStore.getSetting(this.owner.parent.parent.parent.parent.parent.parent.fragment.m(), "stbId"));
                reqJsonObj.put("agent_id", this.owner.parent.parent.parent.agentId);
                // The keys cross over: the response "status" goes out as "r_code", and
                // "err_message" goes out as "status".
                reqJsonObj.put("r_code", rCode);
                reqJsonObj.put("pkgtype", packageDetails.getString("pkgtype"));
                reqJsonObj.put("pkgcode", packageDetails.getString("pkgcode"));
                reqJsonObj.put("status", errMsg);
                Log.e("re_request", reqJsonObj.toString());

                Context context = this.owner.parent.parent.parent.parent.parent.parent.fragment.m();
                Objects.requireNonNull(context);
                File cacheDir = context.getCacheDir();
                // A new queue, cached in the app cache directory, is built and started for every
                // response.
                c.a.b.v queue = new c.a.b.v(new c.a.b.F.g(cacheDir, 0), new c.a.b.F.b_2(new c.a.b.F.k()));
                queue.c();
                c.a.b.t jsonPostRequest = new c.a.b.F.l(1, "https://service.example/prod/change-brds-status",
                        reqJsonObj,
                        new StbRenewResponseListener2(this), new StbRenewErrorListener(this));
                jsonPostRequest.C(new c.a.b.g(
                        60000,
                        0,
                        1.0F));
                queue.a(jsonPostRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
