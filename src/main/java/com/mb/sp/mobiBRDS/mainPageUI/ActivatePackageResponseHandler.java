package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import c.a.a.a.a_2;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles response from activate package api
 * Stores the package details locally and sends the first stored package to the activate package api
 */
class ActivatePackageResponseHandler implements c.a.b.x {
    /**
     * Added to the local request store when a response arrives, not when this handler is built.
     */
    final JSONObject packageDetails;
    final StatusChangeResponseListener2 host;
    final StatusChangeResponseListener2 owner;

    ActivatePackageResponseHandler(StatusChangeResponseListener2 host, JSONObject packageDetails) {
        this.host = host;
        this.owner = host;
        this.packageDetails = packageDetails;
    }


    @Override
    public void a(Object response) {
        JSONObject resObj = (JSONObject) response;
        handleActivatePackageReq(resObj);
    }

    /**
     * Counts the response, removes the pending row that packageDetails reports on, then sends the
     * first pending request left (index 0).
     */
    private synchronized void handleActivatePackageReq(JSONObject response) {
        try {
            // Incremented before anything can throw, so every response is counted even if later
            // steps fail.
            host.owner.parent.fragment.rowCount++;
            Log.e("res", response.toString());
            Log.e("res",response.toString());
            //Request Server
            Context c=host.owner.parent.fragment.getContext();
            LocalDataStore db1=new LocalDataStore(c);
            db1.openDatabase();
            db1.deleteTempSms(packageDetails);
            JSONArray packages=db1.getAllTempSms();
            String method="activatepackage";
            try {
                // An empty stored list throws here; the request is skipped but the toast below
                // still shows.
                JSONObject pack=packages.getJSONObject(0);
                Context context = host.owner.parent.fragment.getContext();
                Objects.requireNonNull(context);
                File cacheDir = context.getCacheDir();
                // a_2 is imported: the local Context "c" above hides the package name c here.
                c.a.b.v queue=a_2.sharedQueue(cacheDir);
                //Add Packages API
                JSONObject data= new JSONObject();
                try {
                    data.put("mode",pack.getString("mode"));
                    data.put("client","EXAMPLECO");
                    data.put("apikey","YOUR_API_KEY");
                    data.put("sms_lcocode",pack.getString("lco_code"));
                    data.put("pkgtype",pack.getString("pack_type"));
                    data.put("pkgcode",pack.getString("prod_id"));
                    data.put("smart_card_no",pack.getString("stb_number"));
                    data.put("id",pack.getString("id"));

                    // Keep the api key out of the log
                    JSONObject loggedData = new JSONObject(data.toString());
                    loggedData.remove("apikey");
                    Log.i(" data", String.valueOf(loggedData));


                    // The endpoint name is appended to the base URL; the success listener receives
                    // the same data that was sent.
                    c.a.b.F.l jsonObjectRequest = new c.a.b.F.l(Request.Method.POST,"https://sms-api.example/sms_client_service/Service1.svc/"+method,data,new StatusResponseListener2(this,data),new CollectionReportErrorHandler3(this));
                    queue.a(jsonObjectRequest);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            Toast toast = Toast.makeText(host.owner.parent.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
