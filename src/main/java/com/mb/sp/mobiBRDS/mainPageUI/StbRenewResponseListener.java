/*
 * Handles the reply for one stored pack record. It bumps the fragment's rowCount, deletes that
 * record (finalJo_inside) from the local temp SMS table and reads back what remains. If the table
 * is empty, it shows the renewal success dialog. Otherwise it sends one activatepackage call per
 * remaining record, with replies going to ChangeBrdsStatusResponseListener and errors to
 * CollectionReportErrorDialogListener. The fragment is reached through five outer links from
 * requestStatusResponseHandler. The body runs under this object's lock, and exceptions are printed
 * and dropped.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class StbRenewResponseListener implements c.a.b.x {

    final RequestStatusResponseHandler requestStatusResponseHandler;
    final JSONObject finalJo_inside;

    StbRenewResponseListener(final RequestStatusResponseHandler requestStatusResponseHandler, final JSONObject finalJo_inside) {
        this.requestStatusResponseHandler = requestStatusResponseHandler;
        this.finalJo_inside = finalJo_inside;
    }

    @Override
    public void a(Object res) {
        JSONObject response = (JSONObject) res;

        synchronized (this) {

            try {

                // rowCount goes up by one on each reply handled here, whichever branch follows.
                requestStatusResponseHandler.outer.outer.outer.outer.outer.fragment.rowCount=requestStatusResponseHandler.outer.outer.outer.outer.outer.fragment.rowCount+1;
                Log.e("res", response.toString());
                Log.e("res", response.toString());
                LocalDataStore sq = new LocalDataStore(requestStatusResponseHandler.outer.outer.outer.outer.outer.fragment.getContext());
                sq.openDatabase();
                // The record is deleted before the rest are read, so the reply for the last stored
                // record finds an empty table and shows the success dialog.
                sq.deleteTempSms(finalJo_inside);
                JSONArray tempSmsArray = sq.getAllTempSms();
                if (tempSmsArray.length() == 0) {

                    androidx.fragment.app.FragmentActivity act = requestStatusResponseHandler.outer.outer.outer.outer.outer.fragment.getActivity();
                    new AlertDialog.Builder(act).setTitle("Success")
                            .setMessage("STB  Renewed Successfully.")
                            .setCancelable(false)
                            .setNegativeButton("OK", new ModifySuccessClickListener(StbRenewResponseListener.this)).show();

                } else {
                    Log.e("other_packs", tempSmsArray.toString());
                    // One call is sent per record still in the table; for example, two records
                    // left give two calls from this reply.
                    for (int i = 0; i < tempSmsArray.length(); i++) {
                        JSONObject jo_inside = tempSmsArray.getJSONObject(i);

                        JSONObject jear = new JSONObject();
                        // Stored columns map to the service's keys: lco_code to sms_lcocode,
                        // pack_type to pkgtype, prod_id to pkgcode and stb_number to
                        // smart_card_no, with mode passed through unchanged.
                        jear.put("mode", jo_inside.getString("mode"));
                        jear.put("client", "EXAMPLE_CLIENT");
                        jear.put("apikey", "YOUR_API_KEY");
                        jear.put("sms_lcocode", jo_inside.getString("lco_code"));
                        jear.put("pkgtype", jo_inside.getString("pack_type"));
                        jear.put("pkgcode", jo_inside.getString("prod_id"));
                        jear.put("smart_card_no", jo_inside.getString("stb_number"));

                        // the api key is kept out of the log
                        JSONObject loggedRequest = new JSONObject(jear.toString());
                        loggedRequest.remove("apikey");
                        Log.e("BRDS", loggedRequest.toString());
                        // Every remaining record goes through the app's one shared queue.
                        c.a.b.v smsRequestQueue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(requestStatusResponseHandler.outer.outer.outer.outer.outer.fragment.getContext()).getCacheDir());
                        // ChangeBrdsStatusResponseListener gets this listener and the exact body
                        // sent for this record.
                        c.a.b.F.l smsRequestqueue = new c.a.b.F.l(Request.Method.POST, "https://sms.example/sms_client_service/Service1.svc/activatepackage", jear, new ChangeBrdsStatusResponseListener(this, jear), new CollectionReportErrorDialogListener(this));
                        // Each call in the loop gets c.a.b.g built from 60 * 1000 = 60000, 0 and
                        // 1.0F before it is queued.
                        smsRequestqueue.C(new c.a.b.g(60 * 1000, 0, 1.0F));

                        smsRequestQueue.a(smsRequestqueue);


                    }
                }
                // This toast shows on every handled reply, including the one that also shows the
                // success dialog.
                Toast.makeText(requestStatusResponseHandler.outer.outer.outer.outer.outer.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
