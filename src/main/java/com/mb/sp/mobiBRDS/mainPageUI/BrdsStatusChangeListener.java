/*
 * Reacts to a package-activation reply by building a status-change request. It reads err_message
 * and status from the reply and combines them with the stored stbId setting, the agent id, and the
 * pkgtype and pkgcode of the pack object it was built with. The result goes out as a POST through
 * the shared queue. Both the success and error listeners receive this object.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class BrdsStatusChangeListener implements c.a.b.x {

  final ActivatePackageResponseListener page;

  final JSONObject packInfo;

  BrdsStatusChangeListener(ActivatePackageResponseListener page, JSONObject packInfo) {
    this.page = page;
    this.packInfo = packInfo;
  }

  @Override
  public void a(Object paramObject) {
    JSONObject jSONObject1 = (JSONObject) paramObject;
    synchronized (this) {
      try {
        // Both keys must be present, since getString throws if either is missing. The catch below
        // then drops the reply without sending anything.
        String str2 = jSONObject1.getString("err_message");
        String str1 = jSONObject1.getString("status");
        Log.e("re_res", jSONObject1.toString());
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("stb_id", LocalDataStore.getSetting(this.page.owner.parent.parent.parent.parent.parent.parent.parent.fragment.getContext(), "stbId"));
        jSONObject2.put("agent_id", this.page.owner.parent.parent.parent.parent.agentId);
        // The reply's status becomes r_code, and its err_message becomes status in the outgoing
        // body.
        jSONObject2.put("r_code", str1);
        jSONObject2.put("pkgtype", this.packInfo.getString( "pkgtype"));
        jSONObject2.put("pkgcode", this.packInfo.getString("pkgcode"));
        jSONObject2.put("status", str2);
        Log.e("re_request", jSONObject2.toString());
        Context context = this.page.owner.parent.parent.parent.parent.parent.parent.parent.fragment.getContext();
        File cacheDir = Objects.requireNonNull(context).getCacheDir();
        // The request goes through the app's one shared queue.
        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
        c.a.b.t request = new c.a.b.F.l(Request.Method.POST,
                "https://api.service.example/prod/change-brds-status",
                jSONObject2, new RenewSuccessListener2(this), new RenewErrorListener(this));
        request.C(new c.a.b.g(60000, 0, 1.0F));
        requestQueue.a(request);
      } catch (Exception jSONException) {
        jSONException.printStackTrace();
      }
    }
  }

}
