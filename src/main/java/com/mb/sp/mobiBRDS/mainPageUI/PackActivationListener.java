/*
 * Handles a JSON response by reading its "data" array; an empty array shows a toast and switches
 * to a payment collection screen for the current customer. Otherwise the records replace the
 * contents of a local temporary table, and the table's counts of cancel, add and renew records
 * decide what is sent. A lone cancel, add or renew record is posted by itself to the
 * activatepackage endpoint; otherwise every stored record is posted, one request each. Each
 * request goes on the shared queue, and each response listener receives the sent parameters and
 * the whole data array.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

/**
 * Callback whose a(Object) passes the response on to handleResponse.
 */
class PackActivationListener implements c.a.b.x {
    /**
     * All four fields hold the same constructor argument; the code below reads only parent,
     * following a four-step .parent chain to the fragment for its context, fragment manager and
     * cache directory.
     */
    final PackDetailsResponseListener parent;
    final PackDetailsResponseListener owner, outer;
    final PackDetailsResponseListener dialog;

    PackActivationListener(PackDetailsResponseListener parent) {
        this.owner = this.outer = parent;
        this.parent = parent;
        this.dialog = parent;
    }

    @Override
    public void a(Object l) {
        // The cast is unchecked, so a response that is not a JSONObject throws here, before
        // handleResponse's catch can apply.
        handleResponse((JSONObject) l);
    }

    /**
     * Synchronized on this listener, so responses delivered to the same instance are handled one
     * at a time and cannot interleave their clear-and-insert of the temporary table.
     */
    public synchronized void handleResponse(JSONObject response) {
        JSONArray main_data;
        int response_length;
        JSONObject temp_packs;
        JSONArray temp_add_packs;
        JSONArray all_temp_sms;
        c.a.b.v requestQueue_Activatex;

        /*
          Stores the received records and sends the activation request for a cancel, add or renew
          record, or for every remaining record.
         */
        try {
            // A missing or non-array "data" key throws here and lands in the outer catch, so
            // nothing is stored or sent.
            main_data = response.getJSONArray("data");
            Log.e("before", response.toString());
            response_length = main_data.length();
            if (response_length == 0) {
                Toast.makeText(this.parent.parent.parent.parent.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
                androidx.fragment.app.FragmentManager fgm = this.parent.parent.parent.parent.fragment.getFragmentManager();
                // Assumes a fragment tagged ModifyPacksPage exists; if findFragmentByTag returns
                // null, getCustomerData throws, the outer catch ends the call, and the screen is
                // not replaced.
                JSONObject data = ((ModifyPacksFragment) fgm.findFragmentByTag("ModifyPacksPage")).getCustomerData();
                androidx.fragment.app.FragmentTransaction transaction = fgm.beginTransaction();
                transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(data), "PaymentCollectionPage");
                transaction.commit();
                return;
            }
            Context java_context = this.parent.parent.parent.parent.fragment.getContext();
            LocalDataStore SMS_DB = new LocalDataStore(java_context);
            SMS_DB.openDatabase();
            // Clearing before inserting leaves the table holding only this response's records,
            // which the count and get calls below then read back.
            SMS_DB.clearTempSms();
            System.out.println("error2 check");
            SMS_DB.insertTempSms(main_data);
            Log.e("c", String.valueOf(SMS_DB.countCancelSms()));
            // Branches are tried in the order cancel, add, renew, each only when exactly one
            // record of that kind is stored. For example, two cancel records and one add record
            // skip the cancel branch and send only the add record. Counts of 0 or 2 and more for
            // all three kinds fall through to sending every record.
            if (SMS_DB.countCancelSms() == 1) {
                JSONArray cancel_packs = SMS_DB.getTempCancelPacks();
                try {
                    // The record's fields map to request names: lco_code to sms_lcocode, pack_type
                    // to pkgtype, prod_id to pkgcode and stb_number to smart_card_no, plus its id.
                    // A missing field makes getString throw, and then no request is queued.
                    temp_packs = cancel_packs.getJSONObject(0);
                    // Each request goes on requestQueue_Activatex, the app's one shared queue.
                    requestQueue_Activatex = c.a.a.a.a_2.sharedQueue(this.parent.parent.parent.parent.fragment.getContext().getCacheDir());
                    JSONObject post_params_temp = new JSONObject();
                    post_params_temp.put("mode", temp_packs.getString("mode"));
                    post_params_temp.put("client", "YOUR_CLIENT_ID");
                    post_params_temp.put("apikey", "YOUR_API_KEY");
                    post_params_temp.put("sms_lcocode", temp_packs.getString("lco_code"));
                    post_params_temp.put("pkgtype", temp_packs.getString("pack_type"));
                    post_params_temp.put("pkgcode", temp_packs.getString("prod_id"));
                    post_params_temp.put("smart_card_no", temp_packs.getString("stb_number"));
                    post_params_temp.put("id", temp_packs.getString("id"));
                    Log.i(" data", withoutApiKey(post_params_temp));
                    requestQueue_Activatex.a(new c.a.b.F.l(
                            Request.Method.POST,
                            "https://sms-api.example/sms_client_service/Service1.svc/activatepackage",
                            post_params_temp, new StatusResponseListener(this, post_params_temp, main_data),
                            new CollectionReportErrorListener6(this)));
                } catch (Exception e) {
                    // A failure while building this request is only printed, and this branch
                    // queues nothing.
                    e.printStackTrace();
                }


            } else if (SMS_DB.countAddSms() == 1) {
                // Builds the same request body as the cancel branch, for the single add record,
                // with its own response and error listeners.
                JSONArray add_packs = SMS_DB.getTempAddPacks();
                temp_add_packs = add_packs;
                Log.e("cancel_packsxyz", temp_add_packs.toString());
                try {
                    temp_packs = temp_add_packs.getJSONObject(0);
                    requestQueue_Activatex = c.a.a.a.a_2.sharedQueue(this.parent.parent.parent.parent.fragment.getContext().getCacheDir());
                    JSONObject post_params_temp2 = new JSONObject();
                    post_params_temp2.put("mode", temp_packs.getString("mode"));
                    post_params_temp2.put("client", "YOUR_CLIENT_ID");
                    post_params_temp2.put("apikey", "YOUR_API_KEY");
                    post_params_temp2.put("sms_lcocode", temp_packs.getString("lco_code"));
                    post_params_temp2.put("pkgtype", temp_packs.getString("pack_type"));
                    post_params_temp2.put("pkgcode", temp_packs.getString("prod_id"));
                    post_params_temp2.put("smart_card_no", temp_packs.getString("stb_number"));
                    post_params_temp2.put("id", temp_packs.getString("id"));
                    Log.i(" data", withoutApiKey(post_params_temp2));
                    requestQueue_Activatex.a(new c.a.b.F.l(
                            Request.Method.POST,
                            "https://sms-api.example/sms_client_service/Service1.svc/activatepackage",
                            post_params_temp2, new EditStbResponseListener2(this, post_params_temp2, main_data),
                            new CollectionReportErrorReporter(this)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (SMS_DB.countRenewSms() == 1) {
                // Builds the renew request with the same body again; here the response listener is
                // passed as a method reference to onResponse rather than as the listener object.
                JSONArray renew_pack_temp = SMS_DB.getTempRenewPacks();
                temp_add_packs = renew_pack_temp;
                Log.e("cancel_packsxyz", temp_add_packs.toString());
                try {
                    temp_packs = temp_add_packs.getJSONObject(0);
                    requestQueue_Activatex = c.a.a.a.a_2.sharedQueue(this.parent.parent.parent.parent.fragment.getContext().getCacheDir());
                    JSONObject post_params_temp2 = new JSONObject();
                    post_params_temp2.put("mode", temp_packs.getString("mode"));
                    post_params_temp2.put("client", "YOUR_CLIENT_ID");
                    post_params_temp2.put("apikey", "YOUR_API_KEY");
                    post_params_temp2.put("sms_lcocode", temp_packs.getString("lco_code"));
                    post_params_temp2.put("pkgtype", temp_packs.getString("pack_type"));
                    post_params_temp2.put("pkgcode", temp_packs.getString("prod_id"));
                    post_params_temp2.put("smart_card_no", temp_packs.getString("stb_number"));
                    post_params_temp2.put("id", temp_packs.getString("id"));
                    Log.i(" data", withoutApiKey(post_params_temp2));
                    requestQueue_Activatex.a(new c.a.b.F.l(
                            Request.Method.POST,
                            "https://sms-api.example/sms_client_service/Service1.svc/activatepackage",
                            post_params_temp2, new StatusChangeResponseListener4(this, post_params_temp2, main_data)::onResponse,
                            new CollectionReportErrorLogger9(this)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                SMS_DB.openDatabase();
                // Reached when no kind has exactly one record; every stored record is read back,
                // whatever its kind.
                all_temp_sms = SMS_DB.getAllTempSms();

                JSONArray sms_pack_details = all_temp_sms;
                Log.e("other_packs", sms_pack_details.toString());
                JSONObject sms_api_param = new JSONObject();
                // One request per stored record, all on one shared queue. An empty table sends
                // nothing.
                for (int i = 0; i < sms_pack_details.length(); i++) {
                    JSONObject sms_pack_details2 = sms_pack_details.getJSONObject(i);
                    // Unlike the single-record branches, these parameters carry no id field.
                    JSONObject post_params = new JSONObject();
                    post_params.put("mode", sms_pack_details2.getString("mode"));
                    post_params.put("client", "YOUR_CLIENT_ID");
                    post_params.put("apikey", "YOUR_API_KEY");
                    post_params.put("sms_lcocode", sms_pack_details2.getString("lco_code"));
                    post_params.put("pkgtype", sms_pack_details2.getString("pack_type"));
                    post_params.put("pkgcode", sms_pack_details2.getString("prod_id"));
                    post_params.put("smart_card_no", sms_pack_details2.getString("stb_number"));
                    Log.e("BRDS", withoutApiKey(post_params));
                    c.a.b.v requestQueue_Activate = c.a.a.a.a_2.sharedQueue(this.parent.parent.parent.parent.fragment.getContext().getCacheDir());
                    c.a.b.t req = new c.a.b.F.l(
                            Request.Method.POST,
                           "https://sms-api.example/sms_client_service/Service1.svc/activatepackage",
                            post_params, new StbStatusChangeResponseListener(this, post_params, main_data),
                            new CollectionReportErrorDialogListener2(this));

                    // Only the loop's requests get this c.a.b.g(60000, 0, 1.0f) setting through
                    // req.C; the single-record requests are queued without it.
                    req.C(new c.a.b.g(60000, 0, 1.0f));
                    requestQueue_Activate.a(req);

                }
            }

        } catch (Exception e) {
            // failures outside the single-record requests are ignored
        }
    }

    // Request parameters as text for logging, without the API key
    private static String withoutApiKey(JSONObject params) {
        try {
            // The parameters are copied by reparsing their text, so removing apikey changes only
            // the logged copy and leaves the caller's object, which is still sent, untouched.
            JSONObject copy = new JSONObject(params.toString());
            copy.remove("apikey");
            return copy.toString();
        } catch (Exception e) {
            // If copying fails, an empty string is logged instead, so logging never throws into
            // the request code.
            return "";
        }
    }
}
