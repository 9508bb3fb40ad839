/*
 * Handles a successful activation response by counting it, removing the finished pack from the
 * local temporary SMS store and then sending an activation request for every pack still stored
 * there. The fragment reached through the owner chain supplies the row counter and the context for
 * both the database and the cache directory. Each outgoing request carries its own payload and
 * gets a BrdsStatusChangeListener and an ErrorDialogListener, both bound back to this object.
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

class ActivatePackageResponseListener implements c.a.b.x {
    /**
     * The pack whose activation just succeeded, and the row deleted from the temporary store
     * before the remaining rows are read again.
     */
    final JSONObject packObject;
    final ChangeBrdsStatusResponse owner;

    ActivatePackageResponseListener(ChangeBrdsStatusResponse _parent, JSONObject obj) {
        owner = _parent;
        packObject = obj;
    }

    @Override
    public void a(Object resp) {
        JSONObject response = (JSONObject) resp;
        synchronized (this) {
            try {
                // rowCount goes up once per response, before any other step, so it still grows if
                // a later step throws.
                owner.owner.outer.packActivationListener.parent.parent.parent.parent.fragment.rowCount++;
                Log.e("res", response.toString());
                Log.e("res", response.toString());
                Context _ctx = owner.owner.outer.packActivationListener.parent.parent.parent.parent.fragment.getContext();
                LocalDataStore ds = new LocalDataStore(_ctx);
                ds.openDatabase();

                // Deleting first matters: the read that follows would otherwise still include this
                // pack and send its activation again.
                ds.deleteTempSms(packObject);
                JSONArray returnArray = ds.getAllTempSms();

                Log.e("other_packs", returnArray.toString());

                JSONObject data2 = new JSONObject();
                // With an empty store the loop does nothing and only the toast below is shown;
                // otherwise each remaining row yields one request, so three stored rows mean three
                // requests.
                for (int j = 0; j < returnArray.length(); j++) {
                    JSONObject row = returnArray.getJSONObject(j);

                    JSONObject data = new JSONObject();
                    data.put("mode", row.getString("mode"));
                    data.put("client", "YOUR_CLIENT_ID");
                    data.put("apikey", "YOUR_API_KEY");
                    data.put("sms_lcocode", row.getString("lco_code"));
                    data.put("pkgtype", row.getString("pack_type"));
                    data.put("pkgcode", row.getString("prod_id"));
                    data.put("smart_card_no",row.getString("stb_number"));
                    // The API key is left out of the log.
                    JSONObject logged = new JSONObject(data.toString());
                    logged.remove("apikey");
                    Log.e("BRDS", logged.toString());

                    Context _ctx2 = owner.owner.outer.packActivationListener.parent.parent.parent.parent.fragment.getContext();
                    // requireNonNull throws when the fragment has no context; the outer catch then
                    // prints the trace and skips the remaining rows and the toast.
                    File cache2 = Objects.requireNonNull(_ctx2).getCacheDir();
                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cache2);
                    c.a.b.t activatePackRequest = new c.a.b.F.l(Request.Method.POST, "https://sms.example/sms_client_service/Service1.svc/activatepackage", data, new BrdsStatusChangeListener(this, data), new ErrorDialogListener(this));
                    activatePackRequest.C(new c.a.b.g(60000,
                            0,
                            1.0F));
                    requestQueue.a(activatePackRequest);
                }
                Toast.makeText(owner.owner.outer.packActivationListener.parent.parent.parent.parent.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    }
}
