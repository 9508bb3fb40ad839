/*
 * Handles the status reply of a pack activation call. Status "0" triggers a second POST to a
 * change-status endpoint carrying the set-top box id, agent id, pack type, code and id, plus the
 * reply's err_message; that request is handled by ActivatePackResponseListener and
 * CollectionReportLogErrorListener. Any other status shows err_message in an alert. The fragment,
 * request queue and agent id are reached through the packActivationListener.parent chain when the
 * reply arrives.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusResponseListener implements c.a.b.x {
    final PackActivationListener packActivationListener;
    /**
     * parent and outer hold the same listener as packActivationListener.
     */
    final PackActivationListener parent;
    final PackActivationListener outer;
    final JSONObject pack;
    final JSONArray pack_array;


    StatusResponseListener(PackActivationListener packActivationListener, JSONObject pack, JSONArray pack_array) {
        this.packActivationListener = packActivationListener;
        this.parent = packActivationListener;
        this.outer = packActivationListener;
        this.pack = pack;
        this.pack_array = pack_array;
    }

    @Override
    public void a(Object response) {
        JSONObject status = (JSONObject) response;

        // The lock on this listener makes replies delivered to the same instance build and queue
        // their follow-up one at a time.
        synchronized (this) {

            try {
                Log.e("re_res", status.toString());
                String status_code = status.getString("status");

                if (status_code.equals("0")) {

                    c.a.b.F.l registerSTBJsonObjectRequest;


                    JSONObject pack3 = new JSONObject();
                    pack3.put("stb_id", LocalDataStore.getSetting(packActivationListener.parent.parent.parent.parent.fragment.getContext(), "stbId"));
                    pack3.put("agent_id", packActivationListener.parent.agentId);
                    // r_code is always "0" here, since this branch runs only for that status, and
                    // the status field reuses err_message from the reply.
                    pack3.put("r_code", status_code);
                    pack3.put("pkgtype", pack.getString("pkgtype"));
                    pack3.put("pkgcode", pack.getString("pkgcode"));
                    pack3.put("id", pack.getString("id"));
                    pack3.put("status", status.getString("err_message"));

                    Log.e("re_request", pack3.toString());


                    registerSTBJsonObjectRequest = new c.a.b.F.l(
                            Request.Method.POST,
                            "https://api.example/prod/change-status",
                            pack3,
                            new ActivatePackResponseListener(this,pack3),


                            new CollectionReportLogErrorListener(this)

                    );


                    c.a.b.t registerRequest = registerSTBJsonObjectRequest;


                    int socketTimeout = 60000;// 60 seconds
                    c.a.b.g policy = new c.a.b.g(socketTimeout, 0, 1.0f);
                    // Set on the request before it is added to the queue, so the 60000 value
                    // applies to this send.
                    registerRequest.C(policy);


                    packActivationListener.parent.parent.parent.parent.requestQueue.a(registerSTBJsonObjectRequest);


                } else {
                 // The alert cannot be closed by back or outside taps, only through its Okay
                 // button. A missing err_message throws, and the catch only prints the trace, so
                 // no dialog shows.
                 new AlertDialog.Builder(packActivationListener.parent.parent.parent.parent.fragment.getActivity())
                                .setTitle("Error")
                                .setMessage(status.getString("err_message"))
                                .setCancelable(false)
                                .setPositiveButton("Okay", new EmptyDialogClickListener4(this))
                                .show();
                }


            }catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    }
}
