/*
 * Handles a status-change response reached from a StbStatusChangeListener. Each call adds one to
 * the host fragment's rowCount and deletes requestData from the temporary SMS table, then reads
 * what remains. Each remaining row is posted to the activatepackage endpoint, with responses going
 * to StbStatusResponseListener2 and errors to ModifyStbErrorListener. A toast then tells the user
 * to wait, and all of this runs synchronized on this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDatabase;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs after a status change: removes the finished request from the pending rows, then posts one
 * activation request for each pending row left.
 */
class OtherPacksResponseListener implements c.a.b.x {
    final StbStatusChangeListener owner;
    /**
     * requestData is the body of the request this listener answers and is the key handed to
     * deleteTempSms.
     */
    private final JSONObject requestData;
    OtherPacksResponseListener(StbStatusChangeListener owner, JSONObject requestData) {
        this.owner = owner;
        this.requestData = requestData;
    }

    @Override
    public void a(Object response) {
        final JSONObject data = (JSONObject) response;
        synchronized (this) {
            try {

                // rowCount is raised before the database work, so the response is counted even if
                // a later step throws.
                owner.owner.host.fragment.rowCount++;
                Log.e("res", data.toString());
                Log.e("res", data.toString());
                LocalDatabase db = new LocalDatabase(owner.owner.host.fragment.getContext());
                db.openDatabase();
                // The finished row is removed before the pending rows are read, on the same open handle.
                db.deleteTempSms(requestData);
                JSONArray array = db.getAllTempSms();
                Log.e("other_packs", array.toString());
                new JSONObject();
                JSONObject obj_data;

                // All packs go through the app's one shared queue.
                for (int j = 0; j < array.length(); j++) {
                    obj_data = array.getJSONObject(j);
                    JSONObject data1 = new JSONObject();
                    // Stored columns map to gateway fields: lco_code to sms_lcocode, pack_type to
                    // pkgtype, prod_id to pkgcode and stb_number to smart_card_no, with mode
                    // copied as is. A missing column throws and ends the loop, so later rows are
                    // not sent.
                    data1.put("mode", obj_data.getString("mode"));
                    data1.put("client", "SAMPLECLIENT");
                    data1.put("apikey", "YOUR_API_KEY");
                    data1.put("sms_lcocode", obj_data.getString("lco_code"));
                    data1.put("pkgtype", obj_data.getString("pack_type"));
                    data1.put("pkgcode", obj_data.getString("prod_id"));
                    data1.put("smart_card_no", obj_data.getString("stb_number"));
                    // keep the API key out of the log
                    JSONObject loggedData = new JSONObject(data1.toString());
                    loggedData.remove("apikey");
                    Log.e("BRDS", loggedData.toString());
                    File cacheDir_1 = Objects.requireNonNull(owner.owner.host.fragment.getContext()).getCacheDir();
                    c.a.b.v queue_1 = c.a.a.a.a_2.sharedQueue(cacheDir_1);
                    final c.a.b.F.l uReq_1 = new c.a.b.F.l(Request.Method.POST,
                            "https://sms-gateway.example/sms_client_service/Service1.svc/activatepackage",
                            data1, new StbStatusResponseListener2(OtherPacksResponseListener.this, data1)::onResponse,
                            new ModifyStbErrorListener(OtherPacksResponseListener.this));
                    uReq_1.C(new c.a.b.g(50000, 1, 1.0f));
                    queue_1.a(uReq_1);
                }

                // The toast appears once per response, after the loop, even when no pending rows
                // remain.
                Toast.makeText(owner.owner.host.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
