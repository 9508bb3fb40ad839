/*
 * Its a callback receives a JSONObject reply for the request body held here. It bumps rowCount on
 * the fragment reached through the owner chain, passes the body to LocalDataStore.deleteTempSms,
 * and then posts a new activation request for every row getAllTempSms still returns. Each
 * follow-up request is built from one stored row and gets BrdsStatusChangeListener2 and
 * ErrorDialogListener2, both bound back to this listener, as its callbacks. The handler runs under
 * this object's lock, and any exception ends it early after its trace is printed.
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

class PackageActivationResponseListener
    implements c.a.b.x
{
    final ChangeBrdsStatusListener outer;

    PackageActivationResponseListener(ChangeBrdsStatusListener changebrdsstatuslistener, JSONObject jsonobject)
    {
        this.outer = changebrdsstatuslistener;
        statusListener = changebrdsstatuslistener;
        requestBody = jsonobject;
    }

    @Override
    public void a(Object obj)
    {
        JSONObject jsonobject = (JSONObject)obj;
        // The lock serialises only callbacks delivered to this same instance, not other listeners
        // that reach the same fragment.
        synchronized(this)
        {
            try
            {
                // rowCount is bumped first, so this reply is counted even when a later step
                // throws.
                statusListener.owner.owner.owner.page.parent.parent.parent.fragment.rowCount++;
                Log.e("res", jsonobject.toString());
                Log.e("res", jsonobject.toString());
                Context context = statusListener.owner.owner.owner.page.parent.parent.parent.fragment.getContext();
                LocalDataStore localdatastore = new LocalDataStore(context);
                localdatastore.openDatabase();
                // The delete runs before getAllTempSms, so whatever it removes is absent from the
                // list read next.
                localdatastore.deleteTempSms(requestBody);
                JSONArray jsonarray = localdatastore.getAllTempSms();
                Log.e("other_packs", jsonarray.toString());
                new JSONObject();
                // Re-sends every package activation still stored locally
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    // Each stored row's lco_code, pack_type, prod_id and stb_number fields become
                    // the request keys sms_lcocode, pkgtype, pkgcode and smart_card_no; a missing
                    // field makes getString throw, which ends the whole loop.
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    JSONObject jsonobject2 = new JSONObject();
                    jsonobject2.put("mode", jsonobject1.getString("mode"));
                    // client and apikey are fixed values, the same in every request.
                    jsonobject2.put("client", "EXAMPLE_CLIENT");
                    jsonobject2.put("apikey", "YOUR_API_KEY");
                    jsonobject2.put("sms_lcocode", jsonobject1.getString("lco_code"));
                    jsonobject2.put("pkgtype", jsonobject1.getString("pack_type"));
                    jsonobject2.put("pkgcode", jsonobject1.getString("prod_id"));
                    jsonobject2.put("smart_card_no", jsonobject1.getString("stb_number"));
                    Context context1 = statusListener.owner.owner.owner.page.parent.parent.parent.fragment.getContext();
                    // Throws NullPointerException, caught below, when the fragment has lost its
                    // context; requests queued on earlier passes stay queued.
                    Objects.requireNonNull(context1);
                    File file = context1.getCacheDir();
                    // The queue is looked up again from c.a.a.a.a_2.sharedQueue with the cache
                    // directory on every pass.
                    c.a.b.v requestqueue = c.a.a.a.a_2.sharedQueue(file);
                    // Both callbacks get this listener, and BrdsStatusChangeListener2 also gets
                    // the exact body being sent.
                    c.a.b.t jsonpostrequest = new c.a.b.F.l(Request.Method.POST, "https://sms.backend.example/sms_client_service/Service1.svc/activatepackage", jsonobject2, new BrdsStatusChangeListener2(this, jsonobject2), new ErrorDialogListener2(this));
                    jsonpostrequest.C(new c.a.b.g(60000, 0, 1.0F));
                    requestqueue.a(jsonpostrequest);
                }

                // Shown once after the loop, even when the store is empty, and not at all if the
                // loop threw.
                Toast.makeText(statusListener.owner.owner.owner.page.parent.parent.parent.fragment.getContext(), "Request Processing Please Wait", Toast.LENGTH_LONG).show();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    final JSONObject requestBody;
    final ChangeBrdsStatusListener statusListener;
}
