/*
 * Handles the modify-pack reply's "data" array under a lock on this instance. An empty array
 * returns to payment collection using the customer held by the fragment tagged renew_channel_BRDS.
 * Otherwise the rows reload the temporary SMS table and one branch is chosen from its counts, in
 * this order: exactly one cancel row, exactly one add row, a renew count other than one, and
 * otherwise the single renew row. Every branch posts to the same activatepackage URL, but each
 * attaches its own pair of listeners.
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

class PackActivationResponse implements c.a.b.x {
    /**
     * All five fields hold the same ModifyPackClickListener, and the code in this class reads only
     * host.
     */
    final ModifyPackClickListener host;
    final ModifyPackClickListener parent;
    final ModifyPackClickListener owner;
    final ModifyPackClickListener listener;
    final ModifyPackClickListener packPage;

    @Override
    public void a(Object response) {
        JSONObject responseJson = (JSONObject) response;
        synchronized (this) {
            // The labeled block lets each branch leave with break, so once one branch has run,
            // none of the later count checks execute.
            label_01:
            {
                try {
                    // A missing "data" array throws to the empty outer catch, so the user sees
                    // nothing at all.
                    JSONArray response_data = responseJson.getJSONArray("data");
                    Log.e("before", responseJson.toString());
                    if (response_data.length() == 0) {
                        // Nothing pending: go back to the payment collection page
                        Toast.makeText(this.host.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                        androidx.fragment.app.FragmentManager fragmentManager = this.host.fragment.getFragmentManager();
                        // If no fragment carries this tag, requireNonNull throws into the empty
                        // outer catch, and the user stays on the current page after the toast.
                        ActivePacksFragment activePacksFragment = (ActivePacksFragment) fragmentManager.findFragmentByTag("renew_channel_BRDS");
                        Objects.requireNonNull(activePacksFragment);
                        JSONObject customerData = activePacksFragment.getCustomerData();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        PaymentCollectionFragment paymentCollectionFragment = new PaymentCollectionFragment(customerData);
                        transaction.replace(R.id.main_activity_customer_fragment, paymentCollectionFragment, "PaymentCollectionPage");
                        transaction.commit();
                        break label_01;
                    }

                    Context context = this.host.fragment.getContext();
                    LocalDataStore new_store = new LocalDataStore(context);
                    new_store.openDatabase();
                    // Clearing before inserting makes the counts below describe only this reply's
                    // rows.
                    new_store.clearTempSms();

                    System.out.println("error2 check");

                    new_store.insertTempSms(response_data);

                    int cancelCount = new_store.countCancelSms();

                    String countText = String.valueOf(cancelCount);
                    Log.e("c", countText);

                    // Branch choice examples: with cancel=1 and add=1, only the cancel row is
                    // sent. With cancel=2 and add=1, the add row is sent. With cancel=0, add=0 and
                    // renew=1, the renew row is sent. With cancel=0, add=2 and renew=0, every row
                    // is sent by the loop.
                    if (cancelCount == 1) {
                        JSONArray cancelPacks = new_store.getTempCancelPacks();
                        try {
                            // Only index 0 is used because the count was exactly one; if the list
                            // comes back empty anyway, getJSONObject throws and the outer catch of
                            // this branch prints it.
                            JSONObject pack = cancelPacks.getJSONObject(0);

                            Context cancel_context = this.host.fragment.getContext();
                            Objects.requireNonNull(cancel_context);
                            // Every request goes through the app's one shared queue.
                            c.a.b.v cancel_requestQueue = c.a.a.a.a_2.sharedQueue(cancel_context.getCacheDir());
                            JSONObject request = new JSONObject();
                            try {
                                request.put("mode", pack.getString("mode"));
                                request.put("client", "YOUR_CLIENT_ID");
                                request.put("apikey", "YOUR_API_KEY");
                                request.put("sms_lcocode", pack.getString("lco_code"));
                                request.put("pkgtype", pack.getString("pack_type"));
                                request.put("pkgcode", pack.getString("prod_id"));
                                request.put("smart_card_no", pack.getString("stb_number"));
                                // The single-row branches send the row's "id", while the loop
                                // branch below omits it.
                                request.put("id", pack.getString("id"));
                                // String.valueOf gives the same text as toString here, and the
                                // apikey value is masked with *** before logging.
                                String requestText = String.valueOf(request).replace(request.optString("apikey"), "***");
                                Log.i(" data", requestText);
                                // This request gets no C(...) call, unlike the loop branch, and
                                // its listener receives the request together with the full reply
                                // array.
                                c.a.b.F.l postRequest = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", request, new StatusChangeResponseListener2(this, request, response_data), new SilentCollectionReportErrorListener(this));
                                cancel_requestQueue.a(postRequest);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break label_01;
                    }

                    // Reached only when the cancel count is not exactly one.
                    if (new_store.countAddSms() == 1) {
                        JSONArray addPacks = new_store.getTempAddPacks();
                        String addPacksText = addPacks.toString();
                        Log.e("cancel_packsxyz", addPacksText);
                        try {
                            JSONObject pack = addPacks.getJSONObject(0);

                            Context addContext = this.host.fragment.getContext();
                            Objects.requireNonNull(addContext);
                            c.a.b.v addQueue = c.a.a.a.a_2.sharedQueue(addContext.getCacheDir());
                            JSONObject request = new JSONObject();

                            try {
                                request.put("mode", pack.getString("mode"));
                                request.put("client", "YOUR_CLIENT_ID");
                                request.put("apikey", "YOUR_API_KEY");
                                request.put("sms_lcocode", pack.getString("lco_code"));
                                request.put("pkgtype", pack.getString("pack_type"));
                                request.put("pkgcode", pack.getString("prod_id"));
                                request.put("smart_card_no", pack.getString("stb_number"));
                                request.put("id", pack.getString("id"));
                                String requestText = String.valueOf(request).replace(request.optString("apikey"), "***");
                                Log.i(" data", requestText);
                                // Same body as the cancel branch, but the reply goes to
                                // SmsPackResponseListener.
                                c.a.b.F.l postRequest = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", request, new SmsPackResponseListener(this, request, response_data), new SilentCollectionReportErrorListener(this));
                                addQueue.a(postRequest);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break label_01;
                    }

                    // Inverted test: a renew count of zero or two or more sends every temporary
                    // row, and exactly one skips this block and reaches the renew branch after it.
                    if (new_store.countRenewSms() != 1) {
                        new_store.openDatabase();
                        JSONArray allPacks = new_store.getAllTempSms();
                        Log.e("other_packs", allPacks.toString());
                        JSONObject packEntry = new JSONObject();

                        int count = allPacks.length();
                        int index = 0;
                        JSONObject request;
                        c.a.b.t postRequest;
                        // If a row lacks one of the read fields, getString throws to the silent
                        // outer catch, leaving the earlier rows queued and the later ones unsent.
                        while (index < count) {
                            packEntry = allPacks.getJSONObject(index);
                            request = new JSONObject();
                            request.put("mode", packEntry.getString("mode"));
                            request.put("client", "YOUR_CLIENT_ID");
                            request.put("apikey", "YOUR_API_KEY");
                            request.put("sms_lcocode", packEntry.getString("lco_code"));
                            request.put("pkgtype", packEntry.getString("pack_type"));
                            request.put("pkgcode", packEntry.getString("prod_id"));
                            request.put("smart_card_no", packEntry.getString("stb_number"));
                            Log.e("BRDS", request.toString().replace(request.optString("apikey"), "***"));
                            Context loopContext = this.host.fragment.getContext();
                            Objects.requireNonNull(loopContext);
                            c.a.b.v loopQueue = c.a.a.a.a_2.sharedQueue(loopContext.getCacheDir());
                            // Each row's listener gets that row's body and the full reply array,
                            // and the row's request is given a retry setting before it is queued.
                            postRequest = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", request, new StatusChangeResponseListener(this, request, response_data), new ReportErrorListener2(this));
                            c.a.b.g retryPolicy = new c.a.b.g(50000, 1, 1.0F);
                            postRequest.C(retryPolicy);
                            loopQueue.a(postRequest);
                            ++index;
                        }
                        break label_01;
                    }
                    // Reached only when cancel and add are each not one and renew is exactly one.
                    JSONArray renewPacks = new_store.getTempRenewPacks();
                    String renewPacksText = renewPacks.toString();
                    Log.e("cancel_packsxyz", renewPacksText);
                    try {
                        JSONObject pack = renewPacks.getJSONObject(0);
                        Context renewContext = this.host.fragment.getContext();
                        Objects.requireNonNull(renewContext);
                        c.a.b.v renewQueue = c.a.a.a.a_2.sharedQueue(renewContext.getCacheDir());
                        JSONObject request = new JSONObject();
                        try {
                            request.put("mode", pack.getString("mode"));
                            request.put("client", "YOUR_CLIENT_ID");
                            request.put("apikey", "YOUR_API_KEY");
                            request.put("sms_lcocode", pack.getString("lco_code"));
                            request.put("pkgtype", pack.getString("pack_type"));
                            request.put("pkgcode", pack.getString("prod_id"));
                            request.put("smart_card_no", pack.getString("stb_number"));
                            request.put("id", pack.getString("id"));
                            String requestText = String.valueOf(request).replace(request.optString("apikey"), "***");
                            Log.i(" data", requestText);
                            // The renew branch attaches StbStatusChangeListener and
                            // CollectionReportQuietErrorListener2 and sets no retry policy.
                            c.a.b.F.l postRequest = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/activatepackage", request, new StbStatusChangeListener(this, request, response_data), new CollectionReportQuietErrorListener2(this));
                            renewQueue.a(postRequest);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {}

            }
        }
    }

    /**
     * The filter argument is not stored.
     */
    PackActivationResponse(ModifyPackClickListener host, String filter) {
        this.packPage = host;
        this.host = host;
        this.parent = host;
        this.owner = host;
        this.listener = host;
    }
}
