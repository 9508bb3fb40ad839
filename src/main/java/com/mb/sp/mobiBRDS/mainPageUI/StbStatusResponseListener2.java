/*
 * Passes an STB status reply on to the server: it takes the reply's status and err_message, adds
 * the stored stbId setting and the pkgtype and pkgcode of the pack in data, and posts the result
 * as a new request. Unlike StatusChangeResponseListener4, it posts for every status, not only "0",
 * and sends an empty agent_id. The reply goes to SubmitRequestResponseListener and errors go to
 * StbStatusErrorListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class StbStatusResponseListener2 implements Response.Listener {

    final OtherPacksResponseListener owner;

    final JSONObject data;
    final OtherPacksResponseListener host;

    @Override
    public void onResponse(Object response)
    {

        JSONObject statusResponse = (JSONObject)response;
        synchronized (this) {
            try {
                // Both reply keys are read first; if either is missing, getString throws and
                // nothing is posted.
                String statusMessage = statusResponse.getString("err_message");
                String rCode = statusResponse.getString("status");
                Log.e("re_res", statusResponse.toString());

                JSONObject requestData = new JSONObject();
                // The context is reached four owner levels up, and the same chain supplies the
                // cache directory for the queue below.
                requestData.put("stb_id", LocalDataStore.getSetting(owner.owner.owner.owner.fragment.getContext(), "stbId"));
                requestData.put("agent_id", "");
                requestData.put("r_code", rCode);
                requestData.put("pkgtype", data.getString("pkgtype"));
                requestData.put("pkgcode", data.getString("pkgcode"));
                requestData.put("status", statusMessage);
                Log.e("re_request", requestData.toString());

                File cacheDir = Objects.requireNonNull(owner.owner.owner.owner.fragment.getContext()).getCacheDir();
                RequestQueue queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                Request request = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/service2-change-brds-status", requestData, new SubmitRequestResponseListener(this), new StbStatusErrorListener(this)::onErrorResponse);
                // DefaultRetryPolicy(50000, 1, 1) allows a 50 s first attempt and one retry, whose
                // timeout Volley doubles to 100 s.
                request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1));
                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    StbStatusResponseListener2(OtherPacksResponseListener owner, JSONObject data){
        this.host = owner;

        this.owner = owner;
        this.data = data;
    }
}
