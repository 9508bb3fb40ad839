/*
 * Builds one activatepackage POST for each pending row of a package master reply and adds it to
 * the pack page's queue. It then tells the user the batch was submitted. The toast and dialog
 * appear right after queuing, before any activation reply arrives. Each reply goes to its own
 * StatusUpdateResponseListener, which carries the agent id and the exact body that was sent. All
 * of this runs under a lock on this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the package master reply (flag "A") after channels were added: every pending row in
 * "data" is sent to activatepackage on the pack page's queue, each reply going to
 * StatusUpdateResponseListener. Then a success dialog leads back to the payment page. An empty
 * "data" shows "No records found".
 */
class ActivatePackagesResponseListener2 implements c.a.b.x {
    /**
     * The pack-submit listener; three owner links up from it lead to the page fragment and its
     * queue.
     */
    final PackSubmitSuccessListener owner;

    ActivatePackagesResponseListener2(PackSubmitSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject reply = (JSONObject) response;
        synchronized (this) {
            try {
                Log.e("before", reply.toString());
                // All toasts and the agentId lookup use this context, taken from the fragment
                // three owner links up.
                Context context = owner.owner.owner.fragment.getContext();
                JSONArray rows = reply.getJSONArray("data");
                // An empty list stops here, so no request is queued and no success dialog appears.
                if (rows.length() == 0) {
                    Toast.makeText(context, "No records found", Toast.LENGTH_LONG).show();
                    return;
                }
                // Read once before the loop and handed to every StatusUpdateResponseListener.
                String agentId = LocalDataStore.getSetting(context, "agentId");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    JSONObject pack = new JSONObject();
                    // A row missing mode, lco_code, pack_type, prod_id or stb_number throws here.
                    // The catch then ends the whole loop: rows already queued stay sent, and the
                    // remaining rows and the dialog are skipped. For example, if row 3 of 5 lacks
                    // prod_id, only rows 1 and 2 go out.
                    pack.put("mode", row.getString("mode"));
                    pack.put("client", "EXAMPLE_CLIENT");
                    pack.put("apikey", "YOUR_API_KEY");
                    pack.put("sms_lcocode", row.getString("lco_code"));
                    pack.put("pkgtype", row.getString("pack_type"));
                    pack.put("pkgcode", row.getString("prod_id"));
                    pack.put("smart_card_no", row.getString("stb_number"));
                    // The copy is made by reparsing the text, so removing apikey from it for the
                    // log leaves the body that is sent unchanged.
                    JSONObject loggedPack = new JSONObject(pack.toString());
                    loggedPack.remove("apikey");
                    Log.e("BRDS", loggedPack.toString());
                    c.a.b.t request = new c.a.b.F.l(Request.Method.POST,
                            "https://sms-api.service.example/sms_client_service/Service1.svc/activatepackage",
                            pack, new StatusUpdateResponseListener(this, agentId, pack), new CollectionReportErrorLogger6(this));
                    request.C(new c.a.b.g(60000, 0, 1.0F));
                    owner.owner.owner.queue.a(request);
                }
                // The toast and dialog depend only on the requests having been queued, not on any
                // activation reply.
                Toast.makeText(context, "Request Processing Please Wait", Toast.LENGTH_LONG).show();
                new AlertDialog.Builder(owner.owner.owner.fragment.getActivity()).setTitle("Success")
                        .setMessage("Your Request was successfully submitted")
                        .setCancelable(false)
                        .setPositiveButton("Okay", new ChannelDialogClickListener(this)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
