/*
 * Continues an STB renewal after one request succeeds. It counts the response in the fragment's
 * rowCount and deletes the matching temporary SMS record. It then sends an activatepackage POST
 * for every record still pending or, when none remain, shows a success dialog. Each new request
 * gets a StatusResponseListener3 holding its params and a CollectionErrorDialogCallback, so
 * responses to those calls continue the chain. The fragment is reached through six owner hops.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class RenewStbResponseListener implements c.a.b.x {
    final StatusChangeResponseListener5 owner;
    final JSONObject request;
    final StatusChangeResponseListener5 parent;

    RenewStbResponseListener(StatusChangeResponseListener5 owner, JSONObject request) {
        this.parent = owner;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void a(Object obj) {
        final JSONObject response = (JSONObject) obj;
        synchronized (this) {
            try {

                // rowCount is incremented before anything that can throw, so this response is
                // counted even if later steps fail.
                owner.owner.owner.owner.owner.owner.fragment.rowCount = owner.owner.owner.owner.owner.owner.fragment.rowCount + 1;
                Log.e("res", response.toString());
                Log.e("res", response.toString());
                Context context = owner.owner.owner.owner.owner.owner.fragment.getContext();
                LocalDataStore localDataStore= new LocalDataStore(context);
                localDataStore.openDatabase();
                // The record for the request that produced this response is removed first, so
                // getAllTempSms returns only records not yet confirmed. With three pending records
                // and this one done, two new requests go out.
                localDataStore.deleteTempSms(request);
                JSONArray otherPacks = localDataStore.getAllTempSms();
                if(otherPacks.length()!=0)
                {
                    Log.e("other_packs",otherPacks.toString());
                    JSONObject data = new JSONObject();
                    // All remaining records are posted on every response, so a record that is
                    // still pending is posted again each time another response arrives.
                    for (int h=0;h<otherPacks.length();h++)
                    {
                        JSONObject singlePack = otherPacks.getJSONObject(h);
                        JSONObject params = new JSONObject();
                        // Values are mapped from the stored record: mode to mode, lco_code to
                        // sms_lcocode, pack_type to pkgtype, prod_id to pkgcode and stb_number to
                        // smart_card_no. Fixed client and key values are added alongside them.
                        params.put("mode",singlePack.getString("mode"));
                        params.put("client","SAMPLECLIENT");
                        params.put("apikey","YOUR_API_KEY");
                        params.put("sms_lcocode",singlePack.getString("lco_code"));
                        params.put("pkgtype",singlePack.getString("pack_type"));
                        params.put("pkgcode",singlePack.getString("prod_id"));
                        params.put("smart_card_no",singlePack.getString("stb_number"));
                        // keep the API key out of the log
                        JSONObject loggedParams = new JSONObject(params.toString());
                        loggedParams.remove("apikey");
                        Log.e("BRDS",loggedParams.toString());
                        String brdsURL = "https://sms-api.example/sms_client_service/Service1.svc"+"/"+"activatepackage";
                        Context context1 =owner.owner.owner.owner.owner.owner.fragment.getContext();
                        Objects.requireNonNull(context1);
                        File dirCache = context1.getCacheDir();
                        c.a.b.v rq = c.a.a.a.a_2.sharedQueue(dirCache);

                        c.a.b.t sr = new c.a.b.F.l(Request.Method.POST,
                                brdsURL,
                                params,
                                new StatusResponseListener3(this,params), new CollectionErrorDialogCallback(this)// Error Listener
                        );
                        sr.C(new c.a.b.g(60000, 0, 1.0F));
                        rq.a(sr);


                    }

                }
                else
                {
                    // The success dialog cannot be cancelled and closes only through OK, which is
                    // handled by ModifyPacksConfirmListenerAlt.
                    FragmentActivity activity = owner.owner.owner.owner.owner.owner.fragment.getActivity();
                    new AlertDialog.Builder(activity)
                            .setTitle("Success")
                            .setMessage("STB Renewed Successfully.")
                            .setCancelable(false)
                            .setNegativeButton("OK",new
                                    ModifyPacksConfirmListenerAlt(this)).show();
                }
                // This toast appears on both branches, including after the success dialog is
                // shown.
                Toast.makeText(owner.owner.owner.owner.owner.owner.fragment.getContext(),"Request Processing Please Wait",Toast.LENGTH_LONG).show();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
}
