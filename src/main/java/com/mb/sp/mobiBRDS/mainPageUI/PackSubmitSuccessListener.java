/*
 * Reacts to the pack update result by reading p_out_mssg_flg. On S it shows Packs updated and
 * posts the saved stbId and agentId with flag A through the owning listener's queue, with
 * ActivatePackagesResponseListener2 and AddChannelErrorListener as handlers. On E it shows an
 * error toast, refreshes the customer's dashboard entry from userInfo and returns the main
 * activity to its default layout. Any other flag does nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class PackSubmitSuccessListener implements c.a.b.x {
    final PackSubmitClickListener owner;

    PackSubmitSuccessListener(PackSubmitClickListener owner)
    {
        this.owner=owner;
    }

    @Override
    public void a(Object response) {
        JSONObject response1= (JSONObject) response;
        Log.i("packdetails API",String.valueOf(response1));
        try
        {
            // The flag is compared ignoring case, so s and e match too. A response without
            // p_out_mssg_flg throws, and the exception is only printed.
            if (response1.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                Toast.makeText(Objects.requireNonNull(owner.owner.owner.getActivity()).getApplicationContext(),
                        "Packs updated.", Toast.LENGTH_LONG).show();

                String stb, agentId;
                JSONObject requestPayload = new JSONObject();
                // owner.owner.owner is the fragment that supplies the context, activity and
                // userInfo, while the queue used below sits one level lower, on owner.owner.
                agentId = LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.owner.
                        getContext()), "agentId");
                stb = LocalDataStore.getSetting(owner.owner.owner.getContext(), "stbId");
                requestPayload.put("stb_id", stb);
                requestPayload.put("agent_id", agentId);
                requestPayload.put("flag", "A");
                Log.e("After packs add", requestPayload.toString());
                c.a.b.F.l sbToFbLogTransactionSendJsonRequest = new c.a.b.F.l(Request.Method.POST,
                        "https://api.example/prod/get-package-master-sms", requestPayload, new ActivatePackagesResponseListener2(this)
                        ,new AddChannelErrorListener(this));
                owner.owner.queue.a(sbToFbLogTransactionSendJsonRequest);
            } else if (response1.getString("p_out_mssg_flg").equalsIgnoreCase("E")) {
                Toast.makeText(Objects.requireNonNull(owner.owner.owner.
                                getActivity()).getApplicationContext(),
                        "Error", Toast.LENGTH_LONG).show();
                DashboardFragment.refreshCustomerEntry(owner.owner.owner.userInfo);
                MainActivity.showDefaultLayout();
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
