/*
 * Handles the reply to an earlier request, whose payload is kept in request, by sending a
 * follow-up POST. It reads err_message and status from the reply and combines them with the stored
 * stbId and agentId settings and with the pkgtype and pkgcode of the original request. It then
 * queues the new request with StbRenewalResponse and CollectionReportErrorCallback as its
 * callbacks. The context comes from a long chain of parent links that starts at owner.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class ChangeBrdsStatusResponseListener implements c.a.b.x
{
    final StbRenewResponseListener owner;
    final JSONObject request;

    @Override
    public void a(Object result)
    {
        JSONObject response = (JSONObject)result;
        // Locks on this listener instance, so it only keeps overlapping calls on this same object
        // apart.
        synchronized (this)
        {
            try
            {
                // getString throws if either key is absent, so a reply missing err_message or
                // status sends no follow-up and only prints the stack trace.
                String str1 = response.getString("err_message");
                String str2 = response.getString("status");

                Log.e("re_res",response.toString());
                JSONObject data = new JSONObject();

                data.put("stb_id",LocalDataStore.getSetting(this.owner.requestStatusResponseHandler.parent.page.parent.parent.parent.fragment.getContext(), "stbId"));
                data.put("agent_id",LocalDataStore.getSetting(this.owner.requestStatusResponseHandler.parent.page.parent.parent.parent.fragment.getContext(), "agentId"));
                // The reply's status is sent as r_code, and its err_message is sent as status.
                data.put("r_code",str2);
                data.put("pkgtype",request.getString("pkgtype"));
                data.put("pkgcode",request.getString("pkgcode"));
                data.put("status",str1);

                Log.e("re_request",data.toString());
                Context context = this.owner.requestStatusResponseHandler.parent.page.parent.parent.parent.fragment.getContext();
                // A detached fragment yields a null context; requireNonNull then throws into the
                // catch below, so nothing is queued.
                Objects.requireNonNull(context);
                File cacheDir = context.getCacheDir();
                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);

                c.a.b.t dataFetchRequest = new c.a.b.F.l(Request.Method.POST, "https://gateway.backend.example/prod/cableguy2-change-brds-status", data, new StbRenewalResponse(this), new CollectionReportErrorCallback(this));
                c.a.b.g policy = new c.a.b.g(60000, 0, 1.0F);
                dataFetchRequest.C(policy);
                queue.a(dataFetchRequest);
            }
            catch (Exception ex2)
            {
                ex2.printStackTrace();
            }
        }
    }

    ChangeBrdsStatusResponseListener(StbRenewResponseListener owner, JSONObject request)
    {
        this.owner = owner;
        this.request = request;
    }

}
