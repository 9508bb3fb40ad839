/*
 * Takes a status-change response, builds a follow-up JSON report from it and POSTs that report.
 * The report combines the stored stbId setting, an empty agent_id, the response's status as r_code
 * and its err_message as status. It also carries pkgtype and pkgcode from the packInfo given at
 * construction. Success goes to RequestSubmitSuccessListener and failure to
 * CollectionReportErrorListener10.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class BrdsStatusChangeResponseListener implements c.a.b.x {

    final ActivatePackagesResponseListener owner;
    final JSONObject packInfo;

    BrdsStatusChangeResponseListener(ActivatePackagesResponseListener owner, JSONObject packInfo) {
        this.owner = owner;
        this.packInfo = packInfo;
    }

    @Override
    public void a(Object response) {
        JSONObject serverResponse = (JSONObject) response;
        synchronized (this) {
            try {
                // Both keys must be present, because getString throws otherwise. The outer catch
                // then prints the error, and nothing is sent.
                final String mssg = serverResponse.getString("err_message");
                final String rCode = serverResponse.getString("status");

                Log.e("re_res", serverResponse.toString());
                JSONObject statusUpdate = new JSONObject();
                // The context is reached through the chain of owner and host fields back to the
                // originating fragment.
                statusUpdate.put("stb_id", LocalDataStore.getSetting(owner.owner.owner.host.owner.host.fragment.getContext(), "stbId"));
                statusUpdate.put("agent_id", "");
                statusUpdate.put("r_code", rCode);
                statusUpdate.put("pkgtype", packInfo.getString("pkgtype"));
                statusUpdate.put("pkgcode", packInfo.getString("pkgcode"));
                statusUpdate.put("status", mssg);
                Log.e("re_request", statusUpdate.toString());
                // requireNonNull makes a missing context fail here, before the request is built,
                // and the catch prints it.
                File cacheDir = Objects.requireNonNull(owner.owner.owner.host.owner.host.fragment.getContext()).getCacheDir();
                // The request goes through the app's one shared queue.
                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                c.a.b.t request = new c.a.b.F.l(Request.Method.POST, "https://status-api.example/prod/change-status", statusUpdate, new RequestSubmitSuccessListener(this), new CollectionReportErrorListener10(this));
                request.C(new c.a.b.g(50000, 1, 1f));
                queue.a(request);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
