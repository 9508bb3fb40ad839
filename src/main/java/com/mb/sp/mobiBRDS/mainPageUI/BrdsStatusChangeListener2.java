/*
 * Second step of a pack re-activation. When the SMS service answers, one change-brds-status POST
 * is built and sent on the single sharedQueue instance. It combines the box id and agent id from
 * settings, the answer's status and message, and the pack type and code that were sent.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Reads the SMS answer to one re-sent pack activation and reports it to change-brds-status, built
 * from the answer and from packInfo; the report's answers are counted by RenewSuccessListener.
 */
class BrdsStatusChangeListener2 implements c.a.b.x {
    final PackageActivationResponseListener owner;
    final JSONObject packInfo;
    /**
     * Holds the same object as owner, since both fields are set from one argument.
     */
    final PackageActivationResponseListener outer;

    BrdsStatusChangeListener2(PackageActivationResponseListener owner, JSONObject packInfo) {
        this.outer = owner;
        this.owner = owner;
        this.packInfo = packInfo;
    }

    @Override
    public void a(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        synchronized (this) {
            try {
                // Both keys are read first; a reply missing either throws, the catch prints it,
                // and no status report is sent.
                String errMessage = jsonResponse.getString("err_message");
                String status = jsonResponse.getString("status");
                Log.e("re_res", jsonResponse.toString());
                // Taken from the fragment eight owner links up. If that fragment is detached, the
                // context is null and the report is not sent, because requireNonNull below throws
                // at the latest.
                Context context = owner.statusListener.owner.owner.owner.page.parent.parent.parent.fragment.getContext();
                JSONObject request = new JSONObject();
                request.put("stb_id", LocalDataStore.getSetting(context, "stbId"));
                request.put("agent_id", LocalDataStore.getSetting(context, "agentId"));
                // The SMS status goes out as r_code, and its err_message goes out as status.
                request.put("r_code", status);
                request.put("pkgtype", packInfo.getString("pkgtype"));
                request.put("pkgcode", packInfo.getString("pkgcode"));
                request.put("status", errMessage);
                Log.e("re_request", request.toString());
                // sharedQueue returns the existing instance once one has been created, so this
                // cache directory is used only if none exists yet.
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(context).getCacheDir());
                c.a.b.t statusRequest = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/change-brds-status", request,
                        new RenewSuccessListener(this), new CollectionReportErrorListener5(this));
                statusRequest.C(new c.a.b.g(60000, 0, 1.0F));
                requestQueue.a(statusRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
