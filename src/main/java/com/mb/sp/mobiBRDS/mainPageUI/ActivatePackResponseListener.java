/*
 * Handles the JSON reply to an earlier pack-activation call and sends the next pending activation.
 * It first increments the owning fragment's requestCount. It then removes the answered temporary
 * SMS record from the local store, takes the first remaining temporary add-pack entry and posts it
 * as a new activation request. That request's reply goes to ChangeBrdsStatusResponse and its
 * failure to CollectionReportErrorLogListener, and both receive this object, so pending entries
 * are worked through one reply at a time. The fragment is reached through a fixed chain of parent
 * links starting at the StatusResponseListener passed in.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

class ActivatePackResponseListener implements c.a.b.x {
    final StatusResponseListener outer;
    final StatusResponseListener parent;
    /**
     * Temporary SMS record that deleteTempSms removes once this reply arrives.
     */
    final JSONObject request;


    ActivatePackResponseListener(StatusResponseListener listener, JSONObject msg_tempId) {
        outer = listener;
        parent = listener;
        request = msg_tempId;

    }

    @Override
    public void a(Object response) {
        JSONObject jsonResponse = (JSONObject) response;

        synchronized (this) {
            try {
                // The count is raised before anything else, so every reply increments requestCount
                // even when the later database or posting steps throw.
                outer.packActivationListener.parent.parent.parent.parent.fragment.requestCount++;

                Log.e("res", jsonResponse.toString());

                Log.e("res", jsonResponse.toString());

                LocalDataStore ds = new LocalDataStore(outer.packActivationListener.parent.parent.parent.parent.fragment.getContext());
                ds.openDatabase();
                // The record is deleted before the pending list is read, so getTempAddPacks is
                // queried after this removal.
                ds.deleteTempSms(request);
                JSONArray data = ds.getTempAddPacks();

                try {
                    // Only index 0 is sent. If no entries remain, getJSONObject throws, the inner
                    // catch ends the chain with no new request, and the toast below still shows.
                    JSONObject dataChild = data.getJSONObject(0);

                    File dem = outer.packActivationListener.parent.parent.parent.parent.fragment.getContext().getCacheDir();
                    c.a.b.v queue8 = c.a.a.a.a_2.sharedQueue(dem);


                    JSONObject lco_bal_data = new JSONObject();

                    try {


                        lco_bal_data.put("mode", dataChild.getString("mode"));
                        lco_bal_data.put("client", "SAMPLECLIENT");
                        lco_bal_data.put("apikey", "YOUR_API_KEY");
                        lco_bal_data.put("sms_lcocode", dataChild.getString("lco_code"));
                        lco_bal_data.put("pkgtype", dataChild.getString("pack_type"));
                        lco_bal_data.put("pkgcode", dataChild.getString("prod_id"));
                        lco_bal_data.put("smart_card_no", dataChild.getString("stb_number"));
                        // The same lco_bal_data object is handed to ChangeBrdsStatusResponse, so
                        // that handler sees the id and every field that was sent.
                        lco_bal_data.put("id", dataChild.getString("id"));

                        queue8.a(new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", lco_bal_data, new ChangeBrdsStatusResponse(this, lco_bal_data), new CollectionReportErrorLogListener(this)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Shown on every reply that reaches this point, whether or not a follow-up request
                // was queued.
                Toast.makeText(outer.packActivationListener.parent.parent.parent.parent.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
