/*
 * Handles the reply to a pack activation request. A status of "0" leads to a follow-up POST with
 * the STB id, agent id, pack type, pack code and record id, queued on the request queue reached
 * through the owner chain. Its reply goes to PackageActivationResponseListener and its failure to
 * CollectionReportErrorListener7. Any other status opens a non-cancelable error dialog with the
 * server's err_message.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class ChangeBrdsStatusListener implements c.a.b.x {

    final ActivatePackageResponseListener2 owner;
    final JSONObject request;
    /**
     * owner and outer are set to the same listener.
     */
    final ActivatePackageResponseListener2 outer;

    ChangeBrdsStatusListener(ActivatePackageResponseListener2 listener, JSONObject request) {
        this.outer = listener;
        this.owner = listener;
        this.request = request;
    }

    @Override
    public void a(Object response) {
        final JSONObject obj = (JSONObject) response;

        synchronized (this) {
            try {
                Log.e("re_res", obj.toString());
                String r_code = obj.getString("status");
                // The status is compared as a string, so a numeric 0 from getString still matches
                // as "0".
                if (r_code.equals("0")) {

                    JSONObject post = new JSONObject();
                    // The STB id comes from the stored stbId setting, read through the fragment's
                    // context seven owner links up; the agent id is read four links up.
                    post.put("stb_id", LocalDataStore.getSetting(owner.owner.owner.owner.owner.owner.owner.fragment.getContext(), "stbId"));
                    post.put("agent_id", owner.owner.owner.owner.agentId);
                    post.put("r_code",r_code);
                    post.put("pkgtype", request.getString("pkgtype"));
                    post.put("pkgcode", request.getString("pkgcode"));
                    post.put("id", request.getString("id"));
                    // r_code carries the "0" status while the status key carries the server's
                    // err_message text.
                    post.put("status", obj.getString("err_message"));

                    Log.e("re_request", post.toString());
                    final String getStatusEndPoint = "https://gateway.vendor.example/prod/change-brds-status";
                    c.a.b.t JsonRequest = new c.a.b.F.l(Request.Method.POST, getStatusEndPoint, post, new PackageActivationResponseListener(this,post), new CollectionReportErrorListener7(this));
                    JsonRequest.C(new c.a.b.g(60000, 0, 1.0f));
                    owner.owner.owner.owner.owner.owner.owner.requestQueue.a(JsonRequest);
                } else {
                    new AlertDialog.Builder(owner.owner.owner.owner.owner.owner.owner.fragment.getActivity()).setTitle("Error")
                            .setMessage(obj.getString("err_message"))
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogClickListener6(this)).show();

                }


            } catch (Exception e) {
                // A missing key in the reply or in the original request makes getString throw, so
                // no follow-up is sent and no dialog is shown.
                e.printStackTrace();
            }
        }
    }
}
