/*
 * Handles the reply to a pack action: a "status" of "0" triggers a follow-up POST that records the
 * result, and any other status is shown in an error dialog. The follow-up body pairs the stored
 * "stbId" setting with the "pkgtype", "pkgcode" and "id" taken from the request object given at
 * construction. It goes onto the requestQueue of owner.owner with ActivatePackageResponseHandler
 * and CollectionReportErrorLogger5 attached. Missing keys or a fragment with no context throw and
 * are printed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusChangeResponseListener2 implements c.a.b.x {
    final PackActivationResponse owner;
    final JSONObject requestObject;
    final JSONArray packageArray;
    /**
     * Same reference as owner.
     */
    final PackActivationResponse callback;

    StatusChangeResponseListener2(PackActivationResponse packActivationResponse, JSONObject jSONObject, JSONArray jSONArray) {
        this.callback = packActivationResponse;
        this.owner = packActivationResponse;
        this.requestObject = jSONObject;
        this.packageArray = jSONArray;
    }

    @Override
    public void a(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        synchronized (this) {
            try {
                Log.e("re_res", jSONObject.toString());
                String string = jSONObject.getString("status");
                // Exact match only, so values such as "00" or " 0" take the dialog branch.
                if (string.equals("0")) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("stb_id", LocalDataStore.getSetting(this.owner.owner.fragment.getContext(), "stbId"));
                    Objects.requireNonNull(this.owner);

                    jSONObject2.put("agent_id", "");

                    // r_code is always "0" here, since this branch runs only when status equals
                    // "0".
                    jSONObject2.put("r_code", string);
                    jSONObject2.put("pkgtype", this.requestObject.getString("pkgtype"));
                    jSONObject2.put("pkgcode", this.requestObject.getString("pkgcode"));
                    jSONObject2.put("id", this.requestObject.getString("id"));
                    // The reply's "err_message" goes into the "status" field of the follow-up; a
                    // reply without it throws and nothing is sent.
                    jSONObject2.put("status", jSONObject.getString("err_message"));
                    Log.e("re_request", jSONObject2.toString());
                    c.a.b.t jsonPostRequest = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/change-brds-status", jSONObject2, new ActivatePackageResponseHandler(this, jSONObject2), new CollectionReportErrorLogger5(this));

                    // Built from 50000, 5 and 1.0f, where the deactivate and package-list calls
                    // use 60000, 0 and 1.0f.
                    jsonPostRequest.C(new c.a.b.g(50000, 5, 1.0f));
                    this.owner.owner.requestQueue.a(jsonPostRequest);
                    // Returning here keeps the success path from also showing the error dialog.
                    return;
                }
                // The dialog cannot be cancelled, so "Okay", handled by DismissDialogListener, is
                // the only way to close it.
                new AlertDialog.Builder(this.owner.owner.fragment.getActivity()).setTitle("Error").setMessage(jSONObject.getString("status")).setCancelable(false).setPositiveButton("Okay", new DismissDialogListener(this)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
