/*
 * Handles a JSON status response for a pack. A "status" of "0" triggers a follow-up POST built
 * from the stored stb and agent ids, the pack's type, code and id, and the response's err_message.
 * That request goes on the caller's queue with RenewStbResponseListener and RenewStbErrorListener
 * as callbacks. Any other status shows a non-cancelable error dialog with err_message and an Okay
 * button handled by NoOpDialogClickListener14.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusChangeResponseListener5 implements c.a.b.x {
    final PackActivationResponseListener owner;
    final JSONObject packInfo;
    final JSONArray packArray;

    StatusChangeResponseListener5(PackActivationResponseListener owner, JSONObject packInfo, JSONArray packArray) {
        this.owner = owner;
        this.packInfo = packInfo;
        this.packArray = packArray;
    }

    @Override
    public void a(Object result) {
        JSONObject response = (JSONObject) result;
        synchronized (this) {
            try {
                Log.e("re_res", response.toString());
                String strStatus = response.getString("status");
                if (strStatus.equals("0")) {
                    JSONObject newRequest = new JSONObject();
                    // The context comes through a chain of four owner fields, the same chain that
                    // also supplies the queue below.
                    newRequest.put("stb_id", LocalDataStore.getSetting(owner.parent.listener.clickListener.caller.fragment.getContext(), "stbId"));
                    newRequest.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(owner.parent.listener.clickListener.caller.fragment.getContext()), "agentId"));
                    // r_code is always "0" here, because this branch runs only when status equals
                    // "0"; the request's status field carries err_message.
                    newRequest.put("r_code", strStatus);
                    // A missing key in packInfo or the response throws, is printed, and no request
                    // is queued.
                    newRequest.put("pkgtype", packInfo.getString("pkgtype"));
                    newRequest.put("pkgcode", packInfo.getString("pkgcode"));
                    newRequest.put("id", packInfo.getString("id"));
                    newRequest.put("status", response.getString("err_message"));
                    Log.e("re_request", newRequest.toString());
                    c.a.b.t request = new c.a.b.F.l(Request.Method.POST, "https://gateway.example/prod/change-brds-status", newRequest, new RenewStbResponseListener(this, newRequest), new RenewStbErrorListener(this));
                    request.C(new c.a.b.g(60000, 0, 1.0f));
                    owner.parent.listener.clickListener.caller.queue.a(request);
                } else {
                    // setCancelable(false) keeps back presses and outside taps from closing the
                    // dialog, so Okay is the only way out.
                    new AlertDialog.Builder(owner.parent.listener.clickListener.caller.fragment.getActivity())
                            .setTitle("Error")
                            .setMessage(response.getString("err_message"))
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogClickListener14(this))
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
