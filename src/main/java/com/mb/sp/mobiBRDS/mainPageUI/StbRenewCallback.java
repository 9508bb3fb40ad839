/*
 * Handles a JSON response passed to a: it raises the fragment's rowCount, deletes the temp SMS row
 * for this pack and then reads the rows that remain. With none left, it shows an STB Renewed
 * Successfully dialog. Otherwise it posts one activation request for each remaining row, each with
 * its own StbStatusResponseListener and ActivatePackErrorListener. A please-wait toast follows in
 * both cases.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StbRenewCallback implements c.a.b.x {
    final StatusChangeResponseListener4 owner;
    final JSONObject packData;
    final StatusChangeResponseListener4 listener, parent;

    @Override
    public void a(Object response) {
        JSONObject result = (JSONObject) response;
        // The lock is on this callback instance, so it only serializes calls made to the same
        // object.
        synchronized (this) {
            try {
                // The count goes up before anything else, so it grows even when a later step
                // throws.
                this.owner.outer.outer.outer.outer.outer.fragment.rowCount++;
                Log.e("res", result.toString());
                Log.e("res", result.toString());
                Context context = this.owner.outer.outer.outer.outer.outer.fragment.getContext();
                LocalDataStore dataStore = new LocalDataStore(context);
                dataStore.openDatabase();
                // The row is deleted before the remaining rows are read, so this pack is never
                // sent again by the loop below.
                dataStore.deleteTempSms(this.packData);
                JSONArray otherPacks = dataStore.getAllTempSms();
                Log.e("other_packs", otherPacks.toString());
                if (otherPacks.length() == 0) {
                    androidx.fragment.app.FragmentActivity activity = this.owner.outer.outer.outer.outer.outer.fragment.getActivity();
                    (new AlertDialog.Builder(activity)).setTitle("Success").setMessage("STB Renewed Successfully.").setCancelable(false).setNegativeButton("OK", new ModifyPacksDialogClickListener2(this)).show();
                } else {
                    // Send an activation request for every pending pack
                    for (int i = 0; i < otherPacks.length(); ++i) {
                        JSONObject pack = otherPacks.getJSONObject(i);
                        JSONObject activateRequest = new JSONObject();
                        activateRequest.put("mode", pack.getString("mode"));
                        activateRequest.put("client", "EXAMPLECLIENT");
                        activateRequest.put("apikey", "YOUR_API_KEY");
                        activateRequest.put("sms_lcocode", pack.getString("lco_code"));
                        activateRequest.put("pkgtype", pack.getString("pack_type"));
                        activateRequest.put("pkgcode", pack.getString("prod_id"));
                        activateRequest.put("smart_card_no", pack.getString("stb_number"));
                        // A copy without apikey is made only for logging; the request that is sent
                        // keeps the key.
                        JSONObject loggedRequest = new JSONObject(activateRequest.toString());
                        loggedRequest.remove("apikey");
                        Log.e("BRDS", loggedRequest.toString());
                        Context cacheContext = this.owner.outer.outer.outer.outer.outer.fragment.getContext();
                        Objects.requireNonNull(cacheContext);
                        File cacheDir = cacheContext.getCacheDir();
                        c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                        // Each request gets its own activateRequest body, so the response listener
                        // receives the exact fields sent for that pack.
                        c.a.b.t request = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", activateRequest, new StbStatusResponseListener(this, activateRequest), new ActivatePackErrorListener(this));
                        request.C(new c.a.b.g(60000, 0, 1.0F));
                        queue.a(request);
                    }
                }

                // The toast is shown in both branches, including right after the success dialog.
                Toast.makeText(this.owner.outer.outer.outer.outer.outer.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    StbRenewCallback(StatusChangeResponseListener4 owner, JSONObject packData) {
        this.listener = this.parent = owner;
        this.owner = owner;
        this.packData = packData;
    }
}
