/*
 * Responds to one finished activation request: it counts the reply on the fragment, deletes that
 * request's row from the local temporary table, and posts a new activation request for every row
 * still left. Each new request hands its own body to BrdsStatusChangeResponseListener and its
 * failures to ErrorDialogListener3. The fragment is reached through five owner links from the
 * StatusResponseListener2 that made this object.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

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

class ActivatePackagesResponseListener implements Response.Listener {
    final StatusResponseListener2 owner;
    /**
     * Body of the request this listener answers; deleteTempSms uses it to find the row to remove.
     */
    final JSONObject params;

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        // Serializes calls on this instance only; rowCount lives on the fragment.
        synchronized (this) {
            try {
                // Rises by one per reply, not per row sent.
                owner.owner.owner.owner.owner.fragment.rowCount++;
                Log.e("res", response.toString());
                Log.e("res", response.toString());
                LocalDataStore localDataStore = new LocalDataStore(owner.owner.owner.owner.owner.fragment.getContext());
                localDataStore.openDatabase();
                localDataStore.deleteTempSms(params);
                // Read after the delete, so the answered row is gone; with no rows left nothing is
                // sent, yet the toast still shows.
                JSONArray packcodes = localDataStore.getAllTempSms();
                Log.e("other_packs", packcodes.toString());

                new JSONObject();
                // A row missing any of the five read keys makes getString throw to the catch, so
                // earlier rows stay queued and the toast is skipped.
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
                    File cacheDir = Objects.requireNonNull(owner.owner.owner.owner.owner.fragment.getContext()).getCacheDir();

                    RequestQueue requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                    Request request = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", packsActv, new BrdsStatusChangeResponseListener(this, packsActv), new ErrorDialogListener3(this));
                    // Volley retry policy: 50000 ms for the first try, one retry, multiplier 1.0,
                    // so the retry gets 50000 + 50000 × 1.0 = 100000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
                    requestQueue.add(request);
                }

                Toast.makeText(owner.owner.owner.owner.owner.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    ActivatePackagesResponseListener(StatusResponseListener2 statusResponseListener2, JSONObject params) {
        this.owner = statusResponseListener2;
        this.params = params;
    }
}
