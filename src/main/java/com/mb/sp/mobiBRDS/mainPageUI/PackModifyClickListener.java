/*
 * Handles the confirm button of the pack modify dialog. It closes the dialog and reads the STB's
 * active packs from LocalDataStore, refusing with a toast unless one of them is a base-type pack.
 * It then builds a JSON body from customer, agent, date and pack data, stores the summed pack
 * prices as settings, and POSTs the body to the modify packs endpoint. The reply goes to
 * PackDetailsResponseListener and a failure goes to RegisterErrorListener, each given this
 * listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class PackModifyClickListener implements View.OnClickListener {
    /**
     * All five listener fields hold the same PackModifyResponseListener reference, so each one
     * reaches the same fragment and host.
     */
    final PackModifyResponseListener owner;
    final Dialog dialog;
    final PackModifyResponseListener outer, parent;
    final PackModifyResponseListener parentHost;
    final PackModifyResponseListener holder;

    PackModifyClickListener(PackModifyResponseListener packModifyResponseListener, Dialog dialog) {
        this.parentHost = packModifyResponseListener;
        this.outer = this.parent = packModifyResponseListener;
        owner = packModifyResponseListener;
        this.dialog=dialog;
        this.holder = packModifyResponseListener;
    }

    public void onClick(View v) {
        // The dialog closes before validation, so it stays closed when the base pack check fails.
        dialog.dismiss();
        Context context = owner.fragment.host.getContext();
        LocalDataStore dataStore = new LocalDataStore(context);
        dataStore.openDatabase();
        JSONArray stbPacks = dataStore.getActiveStbPacks();
        dataStore.close();
        try {
            // At least one base-type pack must be selected before the packs can be modified
            boolean isBasePackFound = false;
            JSONObject stbPack;
            for (int x = 0; x < stbPacks.length(); x++) {
                stbPack = stbPacks.getJSONObject(x);
                // The match ignores case and accepts any one of four pack types; an empty pack
                // list finds none, and a pack without "packType" throws to the outer catch without
                // a toast.
                if (stbPack.getString("packType").equalsIgnoreCase("Base Pack FTA") || stbPack.getString("packType").equalsIgnoreCase("Broadcaster Bouquet") || stbPack.getString("packType").equalsIgnoreCase("MSO Bouquet") || stbPack.getString("packType").equalsIgnoreCase("Others")) {
                    isBasePackFound = true;
                    break;
                }
            }
            if (isBasePackFound == false) {
                Toast.makeText(owner.fragment.host.getContext(), "At least one base pack is needed", Toast.LENGTH_LONG).show();
                return;
            }
            final JSONArray packs = new JSONArray();
            final String url = "https://api.example/prod/cableguy2-mobile-modify-packs-test-brds";
            JSONObject mainObj = new JSONObject();
            JSONObject detailsJson = new JSONObject();
            try {
                detailsJson.put("customer_id",owner.fragment.host.customerJson.getString("customerId"));
                Context agentContext = owner.fragment.host.getContext();
                Objects.requireNonNull(agentContext);
                // requireNonNull throws when the host has no context, and the inner catch then
                // ends the click without sending anything.
                detailsJson.put("agent_id", LocalDataStore.getSetting(agentContext, "agentId"));
                detailsJson.put("duration",owner.fragment.host.duration);
                detailsJson.put("startdate",owner.fragment.startDateView.getText().toString());
                // The "flag" setting is sent twice, once inside other_details and once at the top
                // level of the body.
                detailsJson.put("flag",LocalDataStore.getSetting(owner.fragment.host.getContext(), "flag"));
                detailsJson.put("operator_id",LocalDataStore.getSetting(owner.fragment.host.getContext(), "operatorId"));
                detailsJson.put("end_date",owner.fragment.endDateView.getText().toString());
                // packs holds the same entries, in the same order, as the active pack list that
                // passed the base pack check.
                for (int i = 0; i < stbPacks.length(); i++) {
                    packs.put(stbPacks.getJSONObject(i));
                    Log.i("packsArray ",String.valueOf(packs));
                }
                mainObj.put("stb_id",LocalDataStore.getSetting(owner.fragment.host.getContext(), "stbId"));
                mainObj.put("flag",LocalDataStore.getSetting(owner.fragment.host.getContext(), "flag"));
                mainObj.put("other_details",detailsJson);
                Context storeContext = owner.fragment.host.getContext();
                LocalDataStore packStore = new LocalDataStore(storeContext);
                packStore.openDatabase();
                // A second database read supplies the active and non-cancelled pack lists, which
                // go in as separate fields next to pack_details.
                JSONArray activePackDetails = packStore.getActiveStbPacks();
                JSONArray brdsPackDetails = packStore.getNonCancelledStbPacks();
                packStore.close();
                mainObj.put("pack_details",packs);
                mainObj.put("active_pack_details",activePackDetails);
                mainObj.put("brds_pack_details",brdsPackDetails);

                // The three totals add up every pack's prices, so a pack missing one of these keys
                // aborts the request; for example, base prices 100 and 50 give "150.0".
                Double totalBasePackPrice=0.0,totalPackTax=0.0,totalPackPrice=0.0;
                JSONObject packDetails = new JSONObject();
                for (int y = 0; y < packs.length(); y++) {
                    packDetails=packs.getJSONObject(y);
                    totalBasePackPrice+=packDetails.getDouble("packBasePrice");
                    totalPackTax+=packDetails.getDouble("packTaxPrice");
                    totalPackPrice+=packDetails.getDouble("packTotalPrice");
                }
                // The totals are saved before the request is queued, so they are stored even when
                // the request later fails.
                LocalDataStore.saveSetting(owner.fragment.host.getContext(), "PackBasePrice", String.valueOf(totalBasePackPrice));
                LocalDataStore.saveSetting(owner.fragment.host.getContext(), "PackTax", Double.toString(totalPackTax));
                LocalDataStore.saveSetting(owner.fragment.host.getContext(), "PackTotal", Double.toString(totalPackPrice));
                Log.i("mff",activePackDetails.toString());
                Log.i("ModifyPackAPI",mainObj.toString());
                JsonObjectRequest postRequest = new c.a.b.F.l(Request.Method.POST, url, mainObj, new PackDetailsResponseListener(this,activePackDetails), new RegisterErrorListener(this));
                FragmentActivity activity = owner.fragment.host.getActivity();
                Objects.requireNonNull(activity);
                // The request goes into the queue that c.a.a.a.a_2.sharedQueue returns for the
                // application cache directory; the host fragment must have an activity to supply
                // that directory.
                c.a.a.a.a_2.sharedQueue(activity.getApplicationContext().getCacheDir()).add(postRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
