/*
 * Handles the reply to one package activation and sends the next pending one: it bumps the hosting
 * fragment's rowCount, deletes the stored entry matching requestJson, reads the pending add-pack
 * list, and posts that list's first row to the activatepackage endpoint. ChangeBrdsStatusListener
 * handles that request's success and CollectionReportErrorLogger2 its failure. Failures are
 * printed and never rethrown, and failures inside the inner blocks still reach the toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class ActivatePackageResponseListener2 implements c.a.b.x {
    private final JSONObject requestJson;
    final ChangeStatusResponseListener2 owner;
    final ChangeStatusResponseListener2 outer;

    ActivatePackageResponseListener2(ChangeStatusResponseListener2 owner, JSONObject requestJson) {
        this.outer = owner;
        this.owner = owner;
        this.requestJson = requestJson;
    }

    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        synchronized (this) {
            try {
                // walk up the enclosing listeners to the hosting fragment
                owner.owner.owner.owner.owner.owner.fragment.rowCount++;
                Log.e("res", response.toString());
                Log.e("res", response.toString());

                Context context = owner.owner.owner.owner.owner.owner.fragment.getContext();
                LocalDataStore db = new LocalDataStore(context);
                db.openDatabase();
                // The delete runs before getTempAddPacks, so the list read next already reflects
                // it, and its index 0 is the row posted below.
                db.deleteTempSms(requestJson);
                JSONArray array = db.getTempAddPacks();
                try {
                    // An empty list makes getJSONObject(0) throw JSONException; the catch below
                    // prints it, no request is sent, and the toast still shows.
                    JSONObject resp = array.getJSONObject(0);
                    context = owner.owner.owner.owner.owner.owner.fragment.getContext();
                    File cacheDir = Objects.requireNonNull(context).getCacheDir();
                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                    JSONObject packageData = new JSONObject();
                    try {
                        // Row keys are renamed for the request: lco_code to sms_lcocode, pack_type
                        // to pkgtype, prod_id to pkgcode, stb_number to smart_card_no. A missing
                        // key throws before anything is queued.
                        packageData.put("mode", resp.getString("mode"));
                        packageData.put("client", "EXAMPLE_CLIENT");
                        packageData.put("apikey", "YOUR_API_KEY");
                        packageData.put("sms_lcocode", resp.getString("lco_code"));
                        packageData.put("pkgtype", resp.getString("pack_type"));
                        packageData.put("pkgcode", resp.getString("prod_id"));
                        packageData.put("smart_card_no", resp.getString("stb_number"));
                        packageData.put("id", resp.getString("id"));

                        // log the request without the api key
                        JSONObject loggedData = new JSONObject(packageData.toString());
                        loggedData.remove("apikey");
                        Log.i(" data", String.valueOf(loggedData));

                        c.a.b.F.l packageRequest = new c.a.b.F.l(Request.Method.POST,
                                "https://api.example/sms_client_service/Service1.svc/activatepackage",
                                packageData, new ChangeBrdsStatusListener(this,packageData),
                                new CollectionReportErrorLogger2(this)
                        );

                        requestQueue.a(packageRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(owner.owner.owner.owner.owner.owner.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
