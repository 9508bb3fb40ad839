/*
 * Takes the reply to one package activation and reports its outcome to a status endpoint. A
 * non-empty err_message counts as a failure on the counter reached through the owner chain. Then,
 * whatever the outcome, a POST carries the stb id, agent id, package type and code, the reply's
 * message and its status code.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class StatusUpdateResponseListener implements c.a.b.x {
    final ActivatePackagesResponseListener2 owner;
    final String agentId;
    final JSONObject pkgInfo;

    @Override
    public void a(Object response) {
        JSONObject activationoData = (JSONObject) response;
        synchronized (this)
        {
            try {
                String message=activationoData.getString("err_message");
                String code=activationoData.getString("status");
                // Only the message decides failure, not the status code. For example, err_message
                // "" with status "0" leaves failureCount unchanged and sends an empty status.
                if(!message.isEmpty())
                {
                    owner.owner.owner.owner.owner.failureCount++;
                }
                Log.e("res",activationoData.toString());
                JSONObject status_params =new JSONObject();
                status_params.put("stb_id",LocalDataStore.getSetting(owner.owner.owner.owner.owner.getContext(),"stbId"));
                status_params.put("agent_id",agentId );
                // A pkgInfo without pkgtype or pkgcode throws here; the exception is caught below
                // and no status request is sent.
                status_params.put("pkgtype",pkgInfo.getString("pkgtype"));
                status_params.put("pkgcode",pkgInfo.getString("pkgcode"));
                status_params.put("status",message);
                status_params.put("r_code",code);

                Log.e("request",status_params.toString());

                String change_status="https://api.example/prod/change-brds-status";


                c.a.b.F.l changeStatus=new c.a.b.F.l(Request.Method.POST, change_status, status_params, new BrdsStatusResponseListener(this), new BrdsStatusErrorListener(this));

                // The request is added to the requestQueue held further up the owner chain rather
                // than to a new queue.
                owner.owner.owner.owner.requestQueue.a(changeStatus);



            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    StatusUpdateResponseListener(ActivatePackagesResponseListener2 owner, String agentId, JSONObject pkgInfo) {
        this.owner = owner;
        this.agentId = agentId;
        this.pkgInfo = pkgInfo;
    }
}
