/*
 * On OK, closes the popup and reads the box's packs from the local store. It wraps them with the
 * customer, agent, operator, box and flag values and posts the result through the request queue of
 * the handler's owner. PackUpdateResponseListener receives the reply together with the active
 * packs that were sent. RegisterCustomerErrorListener receives any failure.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OK button of the remove-channels confirmation popup: sends the box's packs that are not marked
 * for cancelling, with the full pack list, as the customer's new pack selection.
 */
class DeletePacksClickListener implements View.OnClickListener {
    final PackSelectionResponseHandler owner;
    final PackSelectionResponseHandler outer;
    final PackSelectionResponseHandler parent;
    final Dialog dialog;
    final PackSelectionResponseHandler source;

    /**
     * All four handler fields hold the same object.
     */
    DeletePacksClickListener(PackSelectionResponseHandler handler, Dialog dialog) {
        this.source = handler;
        this.owner = handler;
        this.outer = handler;
        this.parent = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The popup is closed first, so it is gone even if building the request throws.
        dialog.dismiss();
        DeletePacksFragment fragment = owner.owner.owner;
        Context context = fragment.getContext();
        try {
            LocalDataStore store = new LocalDataStore(context);
            // The database must be opened before the two reads and is closed right after them.
            store.openDatabase();
            JSONArray activePacks = store.getActiveStbPacks();
            JSONArray allPacks = store.getAllStbPacks();
            store.close();

            JSONObject otherDetails = new JSONObject();
            // getCustomerInfo must contain a customerId. If it does not, the JSONException ends
            // the click without sending a request.
            otherDetails.put("customer_id", fragment.getCustomerInfo().getString("customerId"));
            // requireNonNull throws when the fragment has no context, and the catch below handles
            // that before any request is made.
            otherDetails.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(context), "agentId"));
            otherDetails.put("flag", LocalDataStore.getSetting(context, "flag"));
            otherDetails.put("operator_id", LocalDataStore.getSetting(context, "operatorId"));
            JSONObject requestBody = new JSONObject();
            requestBody.put("stb_id", LocalDataStore.getSetting(context, "stbId"));
            requestBody.put("flag", LocalDataStore.getSetting(context, "flag"));
            requestBody.put("other_details", otherDetails);
            // The same activePacks array is put under both pack_details and active_pack_details,
            // while brds_pack_details carries every stored pack.
            requestBody.put("pack_details", activePacks);
            requestBody.put("active_pack_details", activePacks);
            requestBody.put("brds_pack_details", allPacks);
            Log.i("ModifyPackAPI", requestBody.toString());

            c.a.b.F.l request = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/mobile-modify-packs-test", requestBody,
                    new PackUpdateResponseListener(this, activePacks), new RegisterCustomerErrorListener(this));
            owner.owner.requestQueue.a(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
