/*
 * Works in one of two modes, fixed by the constructor used: renew mode, with a StbRenewCallback
 * and package details, or pack mode, with a PackActivationResponse, a pack object and a pack
 * array. a checks which fields are set and routes the reply. The renew path always posts through
 * the shared queue, with StbRenewResponseListener2 and StbRenewErrorListener as callbacks. The
 * pack path posts only on status "0", using the host's requestQueue, and otherwise shows an error
 * dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the status from an STB status response back to the status-change endpoint, together with
 * this package's type and code.
 * Built for one pack of a PackActivationResponse, it hands the reply to handlePackStatus instead.
 */
class StbStatusResponseListener implements c.a.b.x {
    /**
     * Set only by the first constructor, and null in pack mode.
     */
    final StbRenewCallback owner;
    final JSONObject packageDetails;
    /**
     * A non-null value marks pack mode; a relies on this to choose the path.
     */
    final PackActivationResponse response;
    final JSONObject packJson;
    final JSONArray packArray;

    StbStatusResponseListener(StbRenewCallback owner, JSONObject packageDetails) {
        this.owner = owner;
        this.packageDetails = packageDetails;
        this.response = null;
        this.packJson = null;
        this.packArray = null;
    }

    StbStatusResponseListener(PackActivationResponse response, JSONObject packJson, JSONArray packArray){
        this.response = response;
        this.packJson = packJson;
        this.packArray = packArray;
        this.owner = null;
        this.packageDetails = null;
    }

    @Override
    public void a(Object response) {
        // This null check is the mode switch, which is why the renew constructor sets response to
        // null explicitly.
        if (this.response != null) {
            handlePackStatus(response);
            return;
        }
        JSONObject json = (JSONObject) response;
        synchronized (this) {
            try {
                // Both keys are required; if either is missing, it throws before any request is
                // built, and nothing is sent.
                String errMsg = json.getString("err_message");
                String rCode = json.getString("status");
                Log.e("re_res", json.toString());
                JSONObject reqJsonObj = new JSONObject();
                // stb_id comes from the stored stbId setting rather than from the reply, and
                // agent_id from a holder on the owner's chain.
                reqJsonObj.put("stb_id", LocalDataStore.getSetting(this.owner.parent.parent.parent.parent.parent.parent.fragment.getContext(), "stbId"));
                reqJsonObj.put("agent_id", this.owner.parent.parent.parent.agentId);
                // The reply's status is sent as r_code and its err_message as status.
                reqJsonObj.put("r_code", rCode);
                reqJsonObj.put("pkgtype", packageDetails.getString("pkgtype"));
                reqJsonObj.put("pkgcode", packageDetails.getString("pkgcode"));
                reqJsonObj.put("status", errMsg);
                Log.e("re_request", reqJsonObj.toString());

                Context context = this.owner.parent.parent.parent.parent.parent.parent.fragment.getContext();
                Objects.requireNonNull(context);
                File cacheDir = context.getCacheDir();
                // The request goes through the app's one shared queue.
                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                c.a.b.t jsonPostRequest = new c.a.b.F.l(Request.Method.POST, "https://service.example/prod/change-brds-status",
                        reqJsonObj,
                        new StbRenewResponseListener2(this), new StbRenewErrorListener(this));
                // C receives a c.a.b.g built from 60000, 0 and 1.0F; the pack path uses 50000, 5
                // and 1f instead.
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

    /**
     * Pack-mode handler. It reads the pack fields from packJson and the stbId setting through the
     * host fragment.
     */
    private void handlePackStatus(Object response) {
        JSONObject response_ = (JSONObject)response;
        synchronized (this) {

            try {
                Log.e("re_res", response_.toString());
                String rcode = response_.getString("status");
                // Only status "0" continues. For example, "1" skips the post and shows a dialog
                // whose message is "1".
                if(rcode.equals("0")) {
                    JSONObject statusChangeRequest = new JSONObject();
                    statusChangeRequest.put("stb_id", LocalDataStore.getSetting(this.response.host.fragment.getContext(), "stbId"));
                    // In this mode agent_id is sent empty and the pack's id is added, unlike the
                    // renew request.
                    statusChangeRequest.put("agent_id", "");
                    statusChangeRequest.put("r_code", rcode);
                    statusChangeRequest.put("pkgtype", packJson.getString("pkgtype"));
                    statusChangeRequest.put("pkgcode", packJson.getString("pkgcode"));
                    statusChangeRequest.put("id", packJson.getString("id"));
                    statusChangeRequest.put("status", response_.getString("err_message"));
                    Log.e("re_request", statusChangeRequest.toString());
                    // On success, StbStatusSuccessResponseListener receives this listener and the
                    // request object; failures go to CollectionReportErrorListener23.
                    c.a.b.t mJsonObjectRequest = new c.a.b.F.l(Request.Method.POST,
                            "https://api.example/prod/change-brds-status", statusChangeRequest,
                            new StbStatusSuccessResponseListener(this, statusChangeRequest), new CollectionReportErrorListener23(this));
                    mJsonObjectRequest.C(new c.a.b.g(50000, 5, 1f));
                    // Queued on the host's own requestQueue rather than the shared one used in
                    // renew mode.
                    this.response.host.requestQueue.a(mJsonObjectRequest);

                } else {
                    // Not cancelable, so the dialog closes only through its Okay button, whose
                    // listener takes no further action.
                    new AlertDialog.Builder(this.response.host.fragment.getActivity())
                            .setTitle("Error")
                            .setMessage(response_.getString("status"))
                            .setCancelable(false)
                            .setPositiveButton("Okay", new CancelDialogClickListener4(this))
                            .show();
                }
            } catch (Exception e){
                // A JSON error or dialog failure is printed and the reply is dropped.
                e.printStackTrace();
            }
        }
    }
}
