/*
 * Handles the JSON reply for one package in an activation step. When status is "0", it sends a
 * follow-up object built from pkgInfo, the stored stbId, the page's agentId and the reply's
 * err_message. That object goes to the requestQueue reached through owner, and its replies go to
 * ActivatePackageResponseListener2 and CollectionErrorListener4. For any other status, it shows a
 * non-cancelable Error dialog with err_message.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class ChangeStatusResponseListener2 implements c.a.b.x
{
    /**
     * owner and outer are both set to the listener passed to the constructor.
     */
    final PackActivationResponseListener owner;
    final JSONObject pkgInfo;
    final JSONArray activePackages;
    final PackActivationResponseListener outer;

    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        synchronized (this)
        {
            try
            {
                Log.e("re_res", response.toString());
                String status = response.getString("status");
                // Only the exact string "0" takes the follow-up path. A missing status or
                // err_message throws, and the catch only prints it, so no dialog appears.
                if (status.equals("0"))
                {
                    // Report the package result back to the status endpoint
                    JSONObject re = new JSONObject();
                    re.put("stb_id", LocalDataStore.getSetting(owner.page.outer.outer.outer.fragment.getContext(), "stbId"));
                    re.put("agent_id", owner.page.agentId);
                    // r_code is always "0" here, because this branch runs only when status equals
                    // "0".
                    re.put("r_code", status);
                    re.put("pkgtype", pkgInfo.getString("pkgtype"));
                    re.put("pkgcode", pkgInfo.getString("pkgcode"));
                    re.put("id", pkgInfo.getString("id"));
                    // The reply's err_message is sent under the key "status", not the reply's own
                    // status value.
                    re.put("status", response.getString("err_message"));
                    Log.e("re_request", re.toString());
                    c.a.b.t request = new c.a.b.F.l
                            (1, "https://api.example/prod/change-status", re, new ActivatePackageResponseListener2(this, re), new CollectionErrorListener4(this));
                    request.C(new c.a.b.g(60000, 0, 1.0F));
                    // The queue is reached through owner.page.outer.outer.outer, the same chain
                    // used above for the fragment's context.
                    owner.page.outer.outer.outer.requestQueue.a(request);
                }
                else
                {
                    (new AlertDialog.Builder(owner.page.outer.outer.outer.fragment.getActivity()))
                            .setTitle("Error").setMessage(response.getString("err_message"))
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogClickListener8(this)).show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    ChangeStatusResponseListener2(PackActivationResponseListener listener, JSONObject pkgInfo, JSONArray activePackages)
    {
        this.outer = listener;
        this.owner = listener;
        this.pkgInfo = pkgInfo;
        this.activePackages = activePackages;
    }
}
