/*
 * Responds to one finished activation request in the STB renewal flow: it counts the reply on the
 * fragment, deletes that request's row from the local temporary table and re-reads the table. An
 * empty table brings up the success dialog; otherwise each remaining row is posted as a new
 * activation request answered by ChangeStatusResponseListener and CollectionReportErrorListener12.
 * The fragment is reached through ten owner links.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StbRenewalResponseListener implements Response.Listener {
    final CustomerDetailsListener3 owner;
    /**
     * Body of the request this listener answers, used as the key for deleteTempSms.
     */
    final JSONObject params;

    StbRenewalResponseListener(CustomerDetailsListener3 customerDetailsListener3, JSONObject params) {
        this.owner = customerDetailsListener3;
        this.params = params;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        synchronized (this) {
            try {
                this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.renewalResponseCount++;
                Log.e("res", response.toString());
                Log.e("res", response.toString());
                LocalDataStore localDataStore = new LocalDataStore(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getContext());
                localDataStore.openDatabase();
                localDataStore.deleteTempSms(this.params);
                JSONArray packcodes = localDataStore.getAllTempSms();

                // Zero when no rows remain after the delete; the dialog's OK button runs
                // ModifyPacksSuccessListener.
                if (packcodes.length() == 0) {
                    new AlertDialog.Builder(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getActivity()).setTitle("Success").setMessage("STB Renewed Successfully.").setCancelable(false).setNegativeButton("OK", new ModifyPacksSuccessListener(this)).show();
                } else {
                    Log.e("other_packs", packcodes.toString());
                    new JSONObject();

                    // A row missing any of the five read keys throws to the catch, leaving earlier
                    // rows queued and the toast unshown.
                    for (int j = 0; j < packcodes.length(); j++) {
                        JSONObject pack = packcodes.getJSONObject(j);
                        JSONObject packsActv = new JSONObject();
                        packsActv.put("mode", pack.getString("mode"));
                        packsActv.put("client", "EXAMPLECLIENT");
                        packsActv.put("apikey", "YOUR_API_KEY");
                        packsActv.put("sms_lcocode", pack.getString("lco_code"));
                        packsActv.put("pkgtype", pack.getString("pack_type"));
                        packsActv.put("pkgcode", pack.getString("prod_id"));
                        packsActv.put("smart_card_no", pack.getString("stb_number"));
                        // Log the request without its API key
                        JSONObject loggedPack = new JSONObject(packsActv.toString());
                        loggedPack.remove("apikey");
                        Log.e("BRDS", loggedPack.toString());
                        File cacheDir = Objects.requireNonNull(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getContext()).getCacheDir();

                        RequestQueue requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                        // The error listener is passed as a method reference to its
                        // onErrorResponse; on failure it shows the stack trace in a dialog.
                        Request request = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", packsActv, new ChangeStatusResponseListener(this, packsActv), new CollectionReportErrorListener12(this)::onErrorResponse);
                        // No retries: one attempt with a 60000 ms timeout, against one retry at
                        // 50000 ms in ActivatePackagesResponseListener.
                        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
                        requestQueue.add(request);
                    }
                }

                // Shown on both branches, so it also appears right after the success dialog when
                // nothing is left to send.
                Toast.makeText(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
