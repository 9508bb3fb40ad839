/*
 * Handles a JSON reply under a lock on this instance. When "status" is "0" it builds a follow-up
 * body from the stored stb id, the agent id and the pack fields of the original request, then
 * posts it to the change-brds-status URL. Any other status shows a non-cancellable error dialog
 * carrying the reply's err_message. Failures are only printed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class ChangeBrdsStatusResponse implements c.a.b.x {
    /**
     * owner and parent point to the same listener, and the chain of outer references from it
     * reaches the fragment, the agent id and the queue used below.
     */
    final ActivatePackResponseListener owner;
    final ActivatePackResponseListener parent;
    /**
     * Original request whose pkgtype, pkgcode and id are copied into the follow-up body.
     */
    final JSONObject request;

    @Override
    public void a(Object response) {
        JSONObject body = (JSONObject) response;
        synchronized (this) {
            try {
                Log.e("re_res", body.toString());
                // If "status" is missing, getString throws and the catch only prints it, so
                // neither a request nor a dialog follows.
                String status = body.getString("status");

                if (status.equals("0")) {
                    JSONObject statusRequest = new JSONObject();

                    String stbId = LocalDataStore.getSetting(owner.outer.outer.outer.outer.outer.outer.fragment.getContext(), "stbId");
                    statusRequest.put("stb_id", stbId);
                    statusRequest.put("agent_id", owner.outer.outer.outer.agentId);
                    // Inside this branch status is "0", so r_code is always sent as "0".
                    statusRequest.put("r_code", status);
                    statusRequest.put("pkgtype", request.getString("pkgtype"));
                    statusRequest.put("pkgcode", request.getString("pkgcode"));
                    statusRequest.put("id", request.getString("id"));
                    // The reply's err_message text is sent under the key "status".
                    statusRequest.put("status", body.getString("err_message"));
                    Log.e("re_request", statusRequest.toString());

                    c.a.b.t postRequest = new c.a.b.F.l(Request.Method.POST, "https://status-api.example/prod/change-brds-status", statusRequest, new ActivatePackageResponseListener(this, statusRequest), new CollectionReportErrorListener3(this));
                    c.a.b.g retryPolicy = new c.a.b.g(60000, 0, 1.0F);
                    postRequest.C(retryPolicy);
                    owner.outer.outer.outer.outer.outer.outer.requestQueue.a(postRequest);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(owner.outer.outer.outer.outer.outer.outer.fragment.getActivity());
                    String message = body.getString("err_message");
                    // Because setCancelable(false) is set, back presses and outside taps leave the
                    // dialog open, and it closes only through the Okay button.
                    AlertDialog.Builder alert = dialog.setTitle("Error").setMessage(message).setCancelable(false);
                    EmptyDialogClickListener3 noOp = new EmptyDialogClickListener3(this);
                    alert.setPositiveButton("Okay", noOp).show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    ChangeBrdsStatusResponse(ActivatePackResponseListener owner, JSONObject obj) {
        this.owner = owner;
        this.parent = owner;
        request = obj;
    }
}
