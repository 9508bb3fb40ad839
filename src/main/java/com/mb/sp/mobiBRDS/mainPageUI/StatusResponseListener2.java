/*
 * Handles a JSON response carrying status and err_message. When status is "0" it builds a new
 * change-status body from the stbId setting, an empty agent_id, that status as r_code, the
 * pkgtype, pkgcode and id of the earlier request, and the response's err_message as status. It
 * posts that body through owner.host.callback.packPage.requestQueue, with
 * ActivatePackagesResponseListener and CollectionReportErrorLogger3 as handlers. Any other status
 * shows a non-cancelable Error dialog whose message is the status value.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class StatusResponseListener2 implements c.a.b.x {
    /**
     * Body of the earlier request; only its pkgtype, pkgcode and id are reused, so the follow-up
     * names the same pack.
     */
    final JSONObject requestJson;
    final ActivatePackageResponseHandler owner;

    @Override
    public void a(Object response) {
        JSONObject data = (JSONObject) response;

        synchronized (this) {

            try {
                Log.e("re_res", data.toString());
                // status is compared as a string, and only exactly "0" takes the posting branch; a
                // missing key throws to the catch and neither branch runs.
                String r_code = data.getString("status");

                if (r_code.equals("0")) {

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("stb_id", LocalDataStore.getSetting(owner.host.callback.packPage.fragment.getContext(), "stbId"));
                    Objects.requireNonNull(owner.host.callback);
                    jsonObject.put("agent_id", "");
                    jsonObject.put("r_code", r_code);
                    jsonObject.put("pkgtype", requestJson.getString("pkgtype"));
                    jsonObject.put("pkgcode", requestJson.getString("pkgcode"));
                    jsonObject.put("id", requestJson.getString("id"));
                    // The status field of the new body holds the response's err_message text, not
                    // its status code.
                    jsonObject.put("status", data.getString("err_message"));
                    Log.e("re_request", jsonObject.toString());
                    // ActivatePackagesResponseListener also receives the new body, so its handler
                    // has what was sent.
                    c.a.b.t jsonRequest2 = new c.a.b.F.l(Request.Method.POST,
                            "https://billing-api.example/prod/change-status",
                            jsonObject,
                            new ActivatePackagesResponseListener(this, jsonObject)::onResponse,
                            new CollectionReportErrorLogger3(this)
                    );
                    jsonRequest2.C(new c.a.b.g(50000, 5, 1.0f));
                    owner.host.callback.packPage.requestQueue.a(jsonRequest2);
                } else {

                    // setCancelable(false) keeps back presses and outside taps from closing the
                    // dialog, so only the Okay button closes it.
                    new AlertDialog.Builder(owner.host.callback.packPage.fragment.getActivity())
                            .setTitle("Error")
                            .setMessage(data.getString("status"))
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogClickListener9(this))
                            .show();
                }
            } catch (Exception e) {
                // Only prints the trace; the user sees nothing for a malformed response.
                e.printStackTrace();
            }
        }
    }

    StatusResponseListener2(ActivatePackageResponseHandler owner, JSONObject jsonObject) {
        this.owner = owner;
        this.requestJson = jsonObject;
    }
}
