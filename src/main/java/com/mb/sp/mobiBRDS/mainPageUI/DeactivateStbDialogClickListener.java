/*
 * When a dialog button is pressed, sends a POST with mode "DEACT" for the stored smart card and
 * then dismisses the dialog. It builds its own requestQueue from the context's cache directory on
 * every click, fills the body from the client fields and the "sms_lcocode" and "vcNumber"
 * settings, logs a copy, and queues the call with EditStbResponseListener for replies and
 * CollectionReportLogListener for errors.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class DeactivateStbDialogClickListener implements DialogInterface.OnClickListener {
    final DeactivateClickListener owner;
    /**
     * Holds the same reference as owner.
     */
    final DeactivateClickListener outer;

    DeactivateStbDialogClickListener(DeactivateClickListener deactivateClickListener) {
        this.owner = deactivateClickListener;
        this.outer = deactivateClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.owner.owner.getContext();
        // This sits outside the try, so a fragment with no context throws here before any request
        // is built, and the dialog is not dismissed.
        Objects.requireNonNull(context);
        File file = context.getCacheDir();
        c.a.b.F.g diskCache = new c.a.b.F.g(file, 0);

        c.a.b.v requestQueue = c.a.a.a.a_2.b(diskCache, new c.a.b.F.b_2(new c.a.b.F.k()));

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mode", "DEACT");

            jSONObject.put("client", "YOUR_CLIENT_ID");
            jSONObject.put("apikey", "YOUR_API_KEY");
            jSONObject.put("sms_lcocode", LocalDataStore.getSetting(this.owner.owner.getContext(), "sms_lcocode"));
            jSONObject.put("smart_card_no", LocalDataStore.getSetting(this.owner.owner.getContext(), "vcNumber"));
            // Keep the API key out of the log
            JSONObject loggedData = new JSONObject(jSONObject.toString());
            loggedData.remove("apikey");
            Log.i(" data", String.valueOf(loggedData));
            // Built from 60000, 0 and 1.0f and applied to the POST through C before queuing.
            c.a.b.g retryPolicy = new c.a.b.g(60000, 0, 1.0f);
            c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/stb_action", jSONObject, new EditStbResponseListener(this), new CollectionReportLogListener(this));
            jsonPostRequest.C(retryPolicy);
            requestQueue.a(jsonPostRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not building the request threw, so a failed build still closes the
        // dialog with nothing sent.
        dialogInterface.dismiss();
    }
}
