/*
 * Bridges the SMS activation reply and the status report. It builds the change-brds-status body
 * from the SMS reply plus fields of the request that started it, and queues it on the owning
 * page's shared queue.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the SMS answer to the single add-pack activation. On status "0" it reports the result to
 * change-brds-status, whose answer removes the pending row and sends the rest; any other status
 * is shown in an error dialog.
 */
class SmsPackResponseListener implements c.a.b.x {
    final PackActivationResponse owner;
    final PackActivationResponse parent;
    /**
     * Must hold pkgtype, pkgcode and id. If one is missing, building the report throws, and the
     * report is only logged and never sent.
     */
    final JSONObject originalRequest;
    final JSONArray packs;
    final JSONArray items;

    SmsPackResponseListener(PackActivationResponse packActivationResponse, JSONObject request, JSONArray packArray) {
        owner = packActivationResponse;
        parent = packActivationResponse;
        originalRequest = request;
        packs = packArray;
        items = packArray;
    }

    @Override
    public void a(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        synchronized (this) {
            try {
                Log.e("re_res", jsonResponse.toString());
                String status = jsonResponse.getString("status");
                // The comparison is on the string "0"; every other value, including an empty one,
                // goes to the error dialog.
                if (status.equals("0")) {
                    JSONObject request = new JSONObject();
                    request.put("stb_id", LocalDataStore.getSetting(owner.parent.fragment.getContext(), "stbId"));
                    request.put("agent_id", "");
                    // r_code is always "0" here, because this branch runs only for that status.
                    request.put("r_code", status);
                    request.put("pkgtype", originalRequest.getString("pkgtype"));
                    request.put("pkgcode", originalRequest.getString("pkgcode"));
                    request.put("id", originalRequest.getString("id"));
                    // The report's "status" field carries the SMS reply's err_message, not its
                    // status code.
                    request.put("status", jsonResponse.getString("err_message"));
                    Log.e("re_request", request.toString());
                    c.a.b.t statusRequest = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/change-brds-status",
                            request, new PackActivationResponseListener2(this, request), new SilentCollectionReportErrorListener(owner));
                    statusRequest.C(new c.a.b.g(50000, 5, 1.0F));
                    // The request goes on the parent page's existing queue rather than a new one.
                    owner.parent.requestQueue.a(statusRequest);
                } else {
                    // The raw status value is the whole message. The null listener means "Okay"
                    // only closes the dialog.
                    new AlertDialog.Builder(owner.parent.fragment.getActivity()).setTitle("Error").setMessage(status)
                            .setCancelable(false).setPositiveButton("Okay", (DialogInterface.OnClickListener) null).show();
                }
            } catch (Exception e) {
                // A reply without status or err_message ends here: no dialog, no report.
                e.printStackTrace();
            }
        }
    }
}
