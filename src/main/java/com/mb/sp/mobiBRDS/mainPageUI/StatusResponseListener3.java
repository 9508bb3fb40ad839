/*
 * Takes an STB renew response and copies its status and err_message into a status-change payload.
 * The payload also carries the original request's pkgtype and pkgcode and the stored stbId and
 * agentId, and is then posted. The context comes through a seven-level owner chain down to the
 * fragment, so that chain must still reach an attached fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import java.io.File;

import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class StatusResponseListener3 implements c.a.b.x {
    final RenewStbResponseListener owner;
    final JSONObject requestJson;
    StatusResponseListener3(final RenewStbResponseListener owner,final JSONObject requestJson){
        this.owner = owner;
        this.requestJson=requestJson;

    }

    @Override
    public void a(Object response) {
        JSONObject data = (JSONObject)response;
        synchronized (this) {
            try {

                // getString throws if err_message or status is missing, and in that case no
                // follow-up request is posted.
                String msg=data.getString("err_message");
                String r_code=data.getString("status");

                Log.e("re_res",data.toString());
                JSONObject obj= new JSONObject();
                obj.put("stb_id",LocalDataStore.getSetting(owner.owner.owner.owner.owner.owner.owner.fragment.getContext(),"stbId"));
                obj.put("agent_id",LocalDataStore.getSetting(owner.owner.owner.owner.owner.owner.owner.fragment.getContext(),"agentId"));
                // r_code carries the response's status field while status carries its err_message
                // text, so the names are crossed between the two JSON objects.
                obj.put("r_code",r_code);
                obj.put("pkgtype",requestJson.getString("pkgtype"));
                obj.put("pkgcode",requestJson.getString("pkgcode"));
                obj.put("status",msg);

                Log.e("re_request",obj.toString());

                Context context = owner.owner.owner.owner.owner.owner.owner.fragment.getContext();
                File cacheDir = context.getCacheDir();

                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                String statusUrl="https://api.example/prod/cableguy2-change-brds-status";
                // On success the response goes to StatusSuccessListener and on error to
                // CollectionReportFallbackErrorListener, each given this listener.
                c.a.b.t jsonPostRequest = new c.a.b.F.l(
                        Request.Method.POST,
                        statusUrl,
                        obj,
                        new StatusSuccessListener(this),
                        new CollectionReportFallbackErrorListener(this)
                );
                jsonPostRequest.C(new c.a.b.g(60000, 0, 1.0F));

                queue.a(jsonPostRequest);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
