/*
 * Handles a reply holding a "data" array under a lock on this instance. An empty array shows "No
 * records found" and swaps the customer container to the payment collection page. Otherwise the
 * rows replace the temporary SMS table, are read back, and one activatepackage POST is queued per
 * row. Any exception is logged and, when a context is still available, reported with a toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class ModifyPacksResponse implements c.a.b.x {
    /**
     * owner and parent are the same listener, and the fragment is reached through
     * owner.outer.owner.parent.
     */
    final PackUpdateResponseListener owner;
    final PackUpdateResponseListener parent;

    @Override
    public void a(Object response) {
        JSONObject respJson = (JSONObject) response;
        synchronized (this) {
            try {
                // A missing or non-array "data" throws here, which leads to the catch's log and
                // toast.
                JSONArray pendingSms = respJson.getJSONArray("data");
                Log.e("before", respJson.toString());

                // Empty data returns to the payment page for the customer held by the fragment
                // tagged "Delete_channel_brds". If that fragment is missing, requireNonNull throws and
                // the page stays.
                if (pendingSms.length() == 0) {
                    Toast.makeText(owner.outer.owner.parent.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                    androidx.fragment.app.FragmentManager fm = owner.outer.owner.parent.fragment.getFragmentManager();
                    DeletePacksFragment existing = (DeletePacksFragment) fm.findFragmentByTag("Delete_channel_brds");
                    Objects.requireNonNull(existing);
                    JSONObject customer = existing.getCustomerInfo();
                    androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                    PaymentCollectionFragment paymentFragment = new PaymentCollectionFragment(customer);
                    // The new page replaces whatever currently occupies
                    // main_activity_customer_fragment and is tagged "PaymentCollectionPage".
                    transaction.replace(R.id.main_activity_customer_fragment, paymentFragment, "PaymentCollectionPage");
                    transaction.commit();
                    return;
                }

                Context ctx = owner.outer.owner.parent.fragment.getContext();
                LocalDataStore db = new LocalDataStore(ctx);
                db.openDatabase();
                // Clearing before inserting means the table holds only this reply's rows;
                // otherwise rows from an earlier reply would be sent again by the loop below.
                db.clearTempSms();
                System.out.println("error2 check");
                db.insertTempSms(pendingSms);
                Log.e("c", String.valueOf(db.countCancelSms()));
                db.openDatabase();
                // The loop works on rows read back from the store rather than on pendingSms, so it
                // uses the store's order and column names (lco_code, pack_type, prod_id,
                // stb_number).
                JSONArray smsArray = db.getAllTempSms();
                Log.e("other_packs", smsArray.toString());
                JSONObject packEntry = new JSONObject();

                // Each row gets a request with no "id" field on one shared queue. A missing field in
                // any row stops the loop there, while the earlier rows are already queued.
                for (int i = 0; i < smsArray.length(); i++) {
                    packEntry = smsArray.getJSONObject(i);
                    JSONObject request = new JSONObject();
                    // Example: the row {mode:"A", lco_code:"L1", pack_type:"P", prod_id:"42",
                    // stb_number:"SC9"} becomes mode A, sms_lcocode L1, pkgtype P, pkgcode 42 and
                    // smart_card_no SC9.
                    request.put("mode", packEntry.getString("mode"));
                    request.put("client", "YOUR_CLIENT_ID");
                    request.put("apikey", "YOUR_API_KEY");
                    request.put("sms_lcocode", packEntry.getString("lco_code"));
                    request.put("pkgtype", packEntry.getString("pack_type"));
                    request.put("pkgcode", packEntry.getString("prod_id"));
                    request.put("smart_card_no", packEntry.getString("stb_number"));
                    // Every occurrence of the apikey value is replaced with *** before the body is
                    // logged.
                    Log.e("BRDS", request.toString().replace(request.optString("apikey"), "***"));

                    Context context = owner.outer.owner.parent.fragment.getContext();
                    // The context is fetched again on every iteration, so a fragment that detaches
                    // mid-loop makes requireNonNull throw and ends the loop at that row.
                    Objects.requireNonNull(context);
                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(context.getCacheDir());
                    // Each request's listener receives its own body along with the whole
                    // pendingSms array from the reply.
                    c.a.b.t postRequest = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", request, new RetryStatusChangeResponseListener(this, request, pendingSms), new ReportErrorDialogListener(this));
                    c.a.b.g retryPolicy = new c.a.b.g(50000, 1, 1.0F);
                    postRequest.C(retryPolicy);
                    requestQueue.a(postRequest);
                }
            } catch (Exception e) {
                Log.e("BRDS", "Failed to process pending rows", e);
                Context errCtx = owner.outer.owner.parent.fragment.getContext();
                // The null check keeps the error path from throwing a second time when the
                // fragment is already detached.
                if (errCtx != null) {
                    Toast.makeText(errCtx, "Request couldn't be processed. Please try after some time.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    ModifyPacksResponse(PackUpdateResponseListener owner) {
        this.parent = owner;
        this.owner = owner;
    }
}
