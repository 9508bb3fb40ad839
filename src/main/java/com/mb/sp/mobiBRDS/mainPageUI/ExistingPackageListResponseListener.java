/*
 * Reacts to a reply whose "p_out_mssg_flg" equals "S", ignoring case, by sending a follow-up POST
 * for the existing package list of the stored smart card. The body takes the client fields plus
 * the "sms_lcocode" and "vcNumber" settings read through the fragment reached up the owner chain.
 * The call goes onto the requestQueue held further up that chain, with PackageDateResponseListener
 * for replies and CollectionReportErrorListener16 for errors. Any other flag value does nothing
 * beyond the log, and failures are printed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class ExistingPackageListResponseListener implements c.a.b.x {
    final EditStbResponseListener2 owner;
    final String lcoCode;
    final String smartCardNo;
    /**
     * selection holds the same reference as owner; rCode and status hold the same two strings as
     * lcoCode and smartCardNo.
     */
    final EditStbResponseListener2 selection;
    final String rCode;
    final String status;

    ExistingPackageListResponseListener(EditStbResponseListener2 editStbResponseListener2, String str, String str2) {
        this.owner = editStbResponseListener2;
        this.lcoCode = str;
        this.smartCardNo = str2;
        this.selection = editStbResponseListener2;
        this.rCode = str;
        this.status = str2;
    }

    @Override
    public void a(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // The lock is this instance only, so replies on one listener run one at a time while
        // separate instances do not wait for each other.
        synchronized (this) {
            try {
                Log.i("response", jSONObject.toString());
                // equalsIgnoreCase also accepts "s"; a reply without this key throws and is
                // printed by the outer catch.
                if (jSONObject.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                    Context context = owner.owner.parent.parent.parent.parent.fragment.getContext();
                    // A fragment with no context throws here, is caught below, and nothing is
                    // sent.
                    Objects.requireNonNull(context);
                    File file = context.getCacheDir();
                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(file);
                    JSONObject jSONObject2 = new JSONObject();
                    try {

                        jSONObject2.put("client", "YOUR_CLIENT_ID");
                        jSONObject2.put("apikey", "YOUR_API_KEY");
                        jSONObject2.put("sms_lcocode", LocalDataStore.getSetting(owner.owner.parent.parent.parent.parent.fragment.getContext(), "sms_lcocode"));
                        jSONObject2.put("smart_card_no", LocalDataStore.getSetting(owner.owner.parent.parent.parent.parent.fragment.getContext(), "vcNumber"));
                        // Keep the API key out of the log
                        JSONObject loggedData = new JSONObject(jSONObject2.toString());
                        loggedData.remove("apikey");
                        Log.i(" data", String.valueOf(loggedData));
                        // Built from 60000, 0 and 1.0f and applied with C before queuing.
                        c.a.b.g retryPolicy = new c.a.b.g(60000, 0, 1.0f);
                        String str = "https://sms-api.example/sms_client_service/Service1.svc/existing_packagelist";
                        c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, str, jSONObject2, new PackageDateResponseListener(this), new CollectionReportErrorListener16(this));
                        jsonPostRequest.C(retryPolicy);
                        // Queued on the requestQueue reached six owner links up the chain.
                        owner.owner.owner.owner.owner.owner.requestQueue.a(jsonPostRequest);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
