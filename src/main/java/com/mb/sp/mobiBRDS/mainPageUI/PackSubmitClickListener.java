/*
 * When the pack submit button is pressed, checks that the chosen packs include at least one
 * base-type pack. It then builds an add-channel request from the packs the customer does not
 * already have, stores their price totals in settings, and queues a POST. Selections are read from
 * owner.fragment (packsData, selectedPackIds, userInfo), together with the agentId and stbId
 * settings. The success and error listeners are both given this object.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class PackSubmitClickListener implements View.OnClickListener {
    final com.mb.sp.mobiBRDS.mainPageUI.PackPurchaseClickListener owner;
    final Dialog dialog;
    PackSubmitClickListener(com.mb.sp.mobiBRDS.mainPageUI.PackPurchaseClickListener owner,final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog is dismissed first, so a failed base-pack check still closes it and the user
        // sees only the toast.
        dialog.dismiss();
        Context context = owner.fragment.getContext();
        LocalDataStore localDataStore = new LocalDataStore(context);
        localDataStore.openDatabase();
        // Fetches the full pack records for the ids in packsData; the store is opened and closed
        // around this single read.
        JSONArray packsArray  =  localDataStore.getChannelPacksByIds(owner.fragment.packsData);
        localDataStore.close();
        try {
            boolean basePackSelexted=false;
            for (int i=0;i<packsArray.length();i++){
                JSONObject data= packsArray.getJSONObject(i);
                // Any of the four pack types counts as a base pack, compared ignoring case, and
                // the first match ends the scan. An empty packsArray leaves the flag false, so
                // nothing is sent.
                if(data.getString("packType").equalsIgnoreCase("Base Pack FTA")
                || data.getString("packType").equalsIgnoreCase("Broadcaster Bouquet")
                || data.getString("packType").equalsIgnoreCase("MSO Bouquet")
                || data.getString("packType").equalsIgnoreCase("Others")){
                    basePackSelexted=true;
                    break;
                }
            }
            if(basePackSelexted==false){
                Toast.makeText(owner.fragment.getContext(), "At least one base pack is needed", Toast.LENGTH_LONG).show();
                return;
            }
            JSONArray packArray= new JSONArray();

            JSONObject packSendObj = new JSONObject();
            JSONObject sendEntry =new JSONObject();
            JSONObject  sendObj=new JSONObject();

            try{
                sendObj.put("customer_id", owner.fragment.userInfo.getString("customerId"));
                sendObj.put("agent_id", LocalDataStore.getSetting(owner.fragment.getContext(),"agentId"));
                sendObj.put("flag", LocalDataStore.getSetting(owner.fragment.getContext(),"flag"));
                sendObj.put("operator_id", LocalDataStore.getSetting(owner.fragment.getContext(),"operatorId"));
                // Packs whose packId is already in selectedPackIds are skipped, so pack_details
                // carries only newly added packs.
                for(int i=0;i<packsArray.length();i++){
                    JSONObject tempData = packsArray.getJSONObject(i);
                    if(owner.fragment.selectedPackIds.contains(tempData.getString("packId"))==false){
                        packArray.put(tempData);
                    }

                    Log.i("packsArray ",String.valueOf(packArray));
                }

                packSendObj.put("agent_id", LocalDataStore.getSetting(owner.fragment.getContext(),"agentId"));
                packSendObj.put("stb_id",LocalDataStore.getSetting(owner.fragment.getContext(),"stbId"));
                packSendObj.put("cust_num",owner.fragment.userInfo.getString("customerId"));
                packSendObj.put("pack_details",packArray);

                // Sums base, tax and total prices over the packs being sent. For example, packs
                // priced 100.0/18.0/118.0 and 50.0/9.0/59.0 give 150.0, 27.0 and 177.0. getDouble
                // throws on a missing or non-numeric price, which aborts before the request is
                // built.
                Double total_bp=0.0,total_tp=0.0,total_tal=0.0;
                JSONObject packDtls=new JSONObject();
                for(int i=0;i<packArray.length();i++) {
                    packDtls=packArray.getJSONObject(i);
                    total_bp+=packDtls.getDouble("packBasePrice");
                    total_tp+=packDtls.getDouble("packTaxPrice");
                    total_tal+=packDtls.getDouble("packTotalPrice");

                }

                // The totals are saved as Double strings such as "150.0" under PackBasePrice,
                // PackTax and PackTotal before the request goes out, so they hold this attempt's
                // values whatever the response.
                String grandTotal=String.valueOf(total_bp);
                LocalDataStore.saveSetting(owner.fragment.getContext(),"PackBasePrice",grandTotal);
                LocalDataStore.saveSetting(owner.fragment.getContext(),"PackTax",Double.toString(total_tp));
                LocalDataStore.saveSetting(owner.fragment.getContext(),"PackTotal",Double.toString(total_tal));
                Log.i("totalbase API",String.valueOf(total_bp));

                Log.i("packdetails API",String.valueOf(packSendObj));
                Log.i("ModifyPackAPI",packSendObj.toString());

                String topICUrl="https://api.example/prod/mobile-add-channel";

                // Posts packSendObj; responses go to PackSubmitSuccessListener and errors to
                // RegisterCustomerErrorListener3, each given this listener.
                c.a.b.F.l topRequest = new c.a.b.F.l(
                        Request.Method.POST,
                        topICUrl,
                        packSendObj,
                        new com.mb.sp.mobiBRDS.mainPageUI.PackSubmitSuccessListener(this),
                        new RegisterCustomerErrorListener3(this));
                androidx.fragment.app.FragmentActivity activity = owner.fragment.getActivity();
                // The fragment must be attached, because the cache directory comes from its
                // activity's application context.
                File cacheDir = activity.getApplicationContext().getCacheDir();

                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                requestQueue.a(topRequest);

            }catch(Exception ex){
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
