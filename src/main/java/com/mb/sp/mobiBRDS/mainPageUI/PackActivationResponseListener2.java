/*
 * Handles a pack activation response by counting it on the fragment reached through
 * owner.parent.listener and deleting the temporary SMS row matching requestBody from the local
 * database. It then sends an activation POST for each temporary row still stored, passing
 * StatusChangeResponseListener3 and ReportErrorDialogListener2 to each request, and shows a
 * processing toast. The handler runs synchronized on this listener, and any failure is printed and
 * skips the remaining steps.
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

class PackActivationResponseListener2 implements c.a.b.x {
    final SmsPackResponseListener owner;
    final SmsPackResponseListener parent;
    final JSONObject requestBody;

    PackActivationResponseListener2(SmsPackResponseListener owner, JSONObject requestBody)
    {
        this.owner=owner;
        this.parent=owner;
        this.requestBody=requestBody;
    }

    @Override
    public void a(Object response) {
        JSONObject res = (JSONObject) response;
        synchronized (this)
        {
            try
            {
                // rowCount is increased first, so it counts this response even if the database
                // steps below fail.
                owner.parent.listener.fragment.rowCount++;
                Log.e("res", response.toString());
                Log.e("res", res.toString());
                Context context = owner.parent.listener.fragment.getContext();
                LocalDataStore localDataStore = new LocalDataStore(context);
                localDataStore.openDatabase();

                // The answered row is deleted before the remaining rows are read, so getAllTempSms
                // runs after that deletion.
                localDataStore.deleteTempSms(requestBody);
                JSONArray other_packs = localDataStore.getAllTempSms();
                Log.e("other_packs", other_packs.toString());
                JSONObject jsonObject = new JSONObject();
                c.a.b.v queue2 = null;

                // Each remaining row is added to the app's one shared queue.
                // With no rows left, only the toast is shown.
                for (int i = 0; i < other_packs.length(); i++)
                {
                    jsonObject = (JSONObject) other_packs.getJSONObject(i);
                    JSONObject packRequest = new JSONObject();
                    // The row columns mode, lco_code, pack_type, prod_id and stb_number map to
                    // mode, sms_lcocode, pkgtype, pkgcode and smart_card_no. A missing column
                    // throws and stops the loop for all later rows as well as the toast.
                    packRequest.put("mode", jsonObject.getString("mode"));
                    packRequest.put("client", "SAMPLECLIENT");
                    packRequest.put("apikey", "YOUR_API_KEY");
                    packRequest.put("sms_lcocode", jsonObject.getString("lco_code"));
                    packRequest.put("pkgtype", jsonObject.getString("pack_type"));
                    packRequest.put("pkgcode", jsonObject.getString("prod_id"));
                    packRequest.put("smart_card_no", jsonObject.getString("stb_number"));
                    // log the request without the api key
                    JSONObject loggedRequest = new JSONObject(packRequest.toString());
                    loggedRequest.remove("apikey");
                    Log.e("BRDS", loggedRequest.toString());

                    Context context1 = owner.parent.listener.fragment.getContext();
                    // requireNonNull throws if the fragment has been detached, which ends the loop
                    // and skips the toast.
                    Objects.requireNonNull(context1);
                    File cacheDir = context1.getCacheDir();
                    queue2 = c.a.a.a.a_2.sharedQueue(cacheDir);

                    c.a.b.t jsonPostRequest = new c.a.b.F.l(Request.Method.POST,
                            "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", packRequest,

                            new StatusChangeResponseListener3(this, packRequest),
                            new ReportErrorDialogListener2(this));

                    jsonPostRequest.C(new c.a.b.g(50000, 1, 1f));
                    queue2.a(jsonPostRequest);
                }
                Toast.makeText(owner.parent.listener.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
