/*
 * Dismisses the confirm dialog, then builds a manage-customer request from the selected packs and
 * stored settings and queues it. The local store is opened to read the plan pack details, which
 * fill pack_details. Each pack's base price, tax and grand total are summed and saved as the
 * PackBasePrice, PackTax and PackTotal settings. The request has one customer record holding the
 * page's customer object and one subscription that carries the same pack array. All three
 * PackConfirmClickListener fields hold the same listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class ModifyPackClickListener3 implements View.OnClickListener {
    final PackConfirmClickListener parentFragment;
    final PackConfirmClickListener owner;
    final PackConfirmClickListener parent;
    final Dialog dialog;

    /**
     * parentFragment, owner and parent are all set to the same listener; the code below reads only
     * parentFragment.
     */
    ModifyPackClickListener3(PackConfirmClickListener listener, Dialog dialog) {
        this.parentFragment = listener;
        this.owner = listener;
        this.parent = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Context context = this.parentFragment.page.getContext();
        LocalDataStore dataStore = new LocalDataStore(context);
        // The store must stay open through both reads, getChannelPacksByIds and
        // getPackDetailsForPlans. It is closed right after the second one.
        dataStore.openDatabase();
        JSONArray channelPacks = dataStore.getChannelPacksByIds(this.parentFragment.page.allPacks);
        try {
            for (int i = 0; i < channelPacks.length(); i++) {
                JSONObject pack = channelPacks.getJSONObject(i);
                if (pack.getString("packType").equalsIgnoreCase("Base Pack FTA")
                        || pack.getString("packType").equalsIgnoreCase("Broadcaster Bouquet")
                        || pack.getString("packType").equalsIgnoreCase("MSO Bouquet")
                        || pack.getString("packType").equalsIgnoreCase("Others")) {
                    Objects.requireNonNull(this.parentFragment.page);
                    break;
                }
            }
            JSONArray packsArray = new JSONArray();
            JSONObject modifyRequest = new JSONObject();
            new JSONObject();
            JSONObject otherDetails = new JSONObject();
            try {
                Context pageContext = this.parentFragment.page.getContext();
                Objects.requireNonNull(pageContext);
                otherDetails.put("agent_id", LocalDataStore.getSetting(pageContext, "agentId"));
                Objects.requireNonNull(this.parentFragment.page);
                // org.json's put with a null value removes the key, so other_details has no
                // duration entry.
                otherDetails.put("duration", null);
                otherDetails.put("startdate", this.parentFragment.startField.getText().toString());
                otherDetails.put("flag", LocalDataStore.getSetting(this.parentFragment.page.getContext(), "flag"));
                otherDetails.put("operator_id", LocalDataStore.getSetting(this.parentFragment.page.getContext(), "operatorId"));
                JSONArray planPacks = dataStore.getPackDetailsForPlans(this.parentFragment.page.allPacks);
                dataStore.close();
                // The same packsArray instance is put into both modifyRequest and the
                // subscription, so both carry the full list.
                for (int i = 0; i < planPacks.length(); i++) {
                    packsArray.put(planPacks.getJSONObject(i));
                    Log.i("packsArray ", String.valueOf(packsArray));
                }
                // modifyRequest is only written to the log; the body actually sent is the records
                // object built below.
                modifyRequest.put("stb_id", LocalDataStore.getSetting(this.parentFragment.page.getContext(), "stbId"));
                modifyRequest.put("flag", LocalDataStore.getSetting(this.parentFragment.page.getContext(), "flag"));
                modifyRequest.put("other_details", otherDetails);
                modifyRequest.put("pack_details", packsArray);
                Double basePrice = 0.0;
                Double taxAmount = 0.0;
                Double totalAmount = 0.0;
                new JSONObject();
                // Worked example: two packs with subs_prc 100.0 and 50.0, tax_amnt 18.0 and 9.0,
                // and subs_grnd_tot_prc 118.0 and 59.0. They sum to base 150.0, tax 27.0 and total
                // 177.0. A missing key makes getDouble throw, which ends in the inner catch.
                for (int i = 0; i < packsArray.length(); i++) {
                    JSONObject pack = packsArray.getJSONObject(i);
                    basePrice = basePrice + pack.getDouble("subs_prc");
                    taxAmount = taxAmount + pack.getDouble("tax_amnt");
                    totalAmount = totalAmount + pack.getDouble("subs_grnd_tot_prc");
                }
                // The same text is saved as PackBasePrice and sent as base_price, so the two
                // always match, e.g. "150.0".
                String basePriceText = String.valueOf(basePrice);
                LocalDataStore.saveSetting(this.parentFragment.page.getContext(), "PackBasePrice", basePriceText);
                LocalDataStore.saveSetting(this.parentFragment.page.getContext(), "PackTax", Double.toString(taxAmount.doubleValue()));
                LocalDataStore.saveSetting(this.parentFragment.page.getContext(), "PackTotal", Double.toString(totalAmount.doubleValue()));
                Log.i("ModifyPackAPI", modifyRequest.toString());
                Log.i("Customer Details", this.parentFragment.page.customerObject.toString());
                new JSONObject();
                new JSONArray();
                JSONObject subscription = new JSONObject();
                // rownum and stb_id hold the text "NULL", and subs_plan_id holds the text "null";
                // none of them is a JSON null.
                subscription.put("rownum", "NULL");
                subscription.put("total_tax", Double.toString(taxAmount.doubleValue()));
                subscription.put("base_price", basePriceText);
                subscription.put("stb_number", LocalDataStore.getSetting(this.parentFragment.page.getContext(), "STB_NO"));
                subscription.put("total_amount", Double.toString(totalAmount.doubleValue()));
                subscription.put("subs_plan_id", "null");
                subscription.put("vc_number", LocalDataStore.getSetting(this.parentFragment.page.getContext(), "VC_NO"));
                subscription.put("service_status", "Active");
                subscription.put("stb_model_number", LocalDataStore.getSetting(this.parentFragment.page.getContext(), "STB_MODEL"));
                subscription.put("stb_serial_number", "");
                subscription.put("stb_activation_date", LocalDataStore.getSetting(this.parentFragment.page.getContext(), "active_date"));
                subscription.put("stb_id", "NULL");
                subscription.put("record_type", "N");
                subscription.put("subscription_disable_flag", "N");
                // The pre-period bounds come from the page's duration and endDate fields.
                subscription.put("pre_start_date", this.parentFragment.page.duration);
                subscription.put("pre_end_date", this.parentFragment.page.endDate);
                subscription.put("pre_status_flag", "Y");
                subscription.put("pack_details", packsArray);
                JSONArray subscriptions = new JSONArray();
                subscriptions.put(subscription);
                // The resulting shape is {records: [{customer_details, subscription_details:
                // [subscription]}]}.
                JSONObject record = new JSONObject();
                record.put("customer_details", this.parentFragment.page.customerObject);
                record.put("subscription_details", subscriptions);
                JSONArray recordArray = new JSONArray();
                recordArray.put(record);
                JSONObject records = new JSONObject();
                records.put("records", recordArray);
                Log.e("records", records.toString());
                // CustomerCreateResponseListener and StbEditErrorListener3 both receive this
                // listener, which gives them access to the page.
                EmptyHeadersRequest request = new EmptyHeadersRequest(this, 1,
                        "https://api.example/prod/managecustomer-prcnew", records,
                        new CustomerCreateResponseListener(this), new StbEditErrorListener3(this));
                Context cacheContext = this.parentFragment.page.getContext();
                // The shared queue needs the cache directory, so a detached page throws here and
                // the request is not queued.
                Objects.requireNonNull(cacheContext);
                File cacheDir = cacheContext.getCacheDir();
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                requestQueue.a(request);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
