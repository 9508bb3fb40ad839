/*
 * Click handler that closes the dialog, reads the active packs from the local store, and shows a
 * toast and stops if none has a base or bouquet type. Otherwise it builds a request body from
 * stored settings, the customer id, duration, start and end dates, and the active and full pack
 * lists. It sums the base, tax and total prices of the packs and saves them as settings. It then
 * builds a POST request and passes it to the queue returned by sharedQueue for the activity's
 * cache directory.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class ModifyPacksClickListener implements View.OnClickListener {
    final PackModifyResponseListener owner;
    final PackModifyResponseListener parent;

    final Dialog dialog;
    /**
     * These five fields and the two above all point to the same owner object.
     */
    final PackModifyResponseListener clickListener, fragment, host, outer, parentHost;

    ModifyPacksClickListener(final PackModifyResponseListener owner, final Dialog dialog) {
        this.clickListener = this.fragment = this.host = this.outer = this.parentHost = owner;
        this.owner = owner;
        this.parent = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, so it is gone even when validation stops the request.
        this.dialog.dismiss();

        Context context = this.owner.fragment.hostFragment.getContext();
        LocalDataStore dbController = new LocalDataStore(context);
        dbController.openDatabase();
        final JSONArray selectedPacks = dbController.getActiveStbPacks();
        dbController.close();

        try {
            // at least one base or bouquet pack has to stay selected
            boolean hasBasePack = false;
            for (int i = 0; i < selectedPacks.length(); i++) {
                JSONObject pack = selectedPacks.getJSONObject(i);
                // The match ignores case, so a type of "mso bouquet" counts. A pack without
                // packType makes getString throw; the outer catch logs it, with no toast and no
                // request.
                if (pack.getString("packType").equalsIgnoreCase("Base Pack FTA") || pack.getString("packType").equalsIgnoreCase("Broadcaster Bouquet") || pack.getString("packType").equalsIgnoreCase("MSO Bouquet") || pack.getString("packType").equalsIgnoreCase("Others")) {
                    hasBasePack = true;
                    break;
                }
            }
            // An empty pack list leaves hasBasePack false and also ends here with the toast.
            if (!hasBasePack) {
                Toast.makeText(this.owner.fragment.hostFragment.getContext(), "At least one base pack is needed", Toast.LENGTH_LONG).show();
                return;
            }

            JSONArray packDetails = new JSONArray();
            JSONObject requestBody = new JSONObject();
            JSONObject otherDetails = new JSONObject();

            try {
                // A customerObject without customerId throws JSONException into the inner catch,
                // so nothing is sent.
                otherDetails.put("customer_id", this.owner.fragment.hostFragment.customerObject.getString("customerId"));
                Context agentContext = this.owner.fragment.hostFragment.getContext();
                Objects.requireNonNull(agentContext);
                otherDetails.put("agent_id", LocalDataStore.getSetting(agentContext, "agentId"));
                otherDetails.put("duration", this.owner.fragment.hostFragment.duration);
                // The start date comes from the fragment's text field, while duration and end_date
                // are read from hostFragment fields.
                otherDetails.put("startdate", this.owner.fragment.startDateText.getText().toString());
                otherDetails.put("flag", LocalDataStore.getSetting(this.owner.fragment.hostFragment.getContext(), "flag"));
                otherDetails.put("operator_id", LocalDataStore.getSetting(this.owner.fragment.hostFragment.getContext(), "operatorId"));
                otherDetails.put("end_date", this.owner.fragment.hostFragment.endDate);
                // JSONArray.put adds the same JSONObject references, so pack_details holds the
                // objects read for validation.
                for (int i = 0; i < selectedPacks.length(); i++) {
                    packDetails.put(selectedPacks.getJSONObject(i));
                }
                requestBody.put("stb_id", LocalDataStore.getSetting(this.owner.fragment.hostFragment.getContext(), "stbId"));
                requestBody.put("flag", LocalDataStore.getSetting(this.owner.fragment.hostFragment.getContext(), "flag"));
                requestBody.put("other_details", otherDetails);

                Context packContext = this.owner.fragment.hostFragment.getContext();
                LocalDataStore packStore = new LocalDataStore(packContext);
                packStore.openDatabase();
                // A second read of the store: pack_details and active_pack_details both come from
                // getActiveStbPacks, but from separate calls.
                JSONArray activePackDetails = packStore.getActiveStbPacks();
                JSONArray brdsPackDetails = packStore.getAllStbPacks();
                packStore.close();
                requestBody.put("pack_details", packDetails);
                requestBody.put("active_pack_details", activePackDetails);
                requestBody.put("brds_pack_details", brdsPackDetails);

                Double basePrice = 0.0;
                Double taxPrice = 0.0;
                Double totalPrice = 0.0;
                // A pack missing any of the three price keys makes getDouble throw, so no sums are
                // saved and no request is sent. Example: totals 100.0 and 50.5 give a PackTotal of
                // "150.5".
                for (int i = 0; i < packDetails.length(); i++) {
                    JSONObject pack = packDetails.getJSONObject(i);
                    basePrice = basePrice + pack.getDouble("packBasePrice");
                    taxPrice = taxPrice + pack.getDouble("packTaxPrice");
                    totalPrice = totalPrice + pack.getDouble("packTotalPrice");
                }
                String basePriceText = String.valueOf(basePrice);
                LocalDataStore.saveSetting(this.owner.fragment.hostFragment.getContext(), "PackBasePrice", basePriceText);
                LocalDataStore.saveSetting(this.owner.fragment.hostFragment.getContext(), "PackTax", Double.toString(taxPrice.doubleValue()));
                LocalDataStore.saveSetting(this.owner.fragment.hostFragment.getContext(), "PackTotal", Double.toString(totalPrice.doubleValue()));
                Log.i("ModifyPackAPI", brdsPackDetails.toString());
                // The response listener also receives activePackDetails; the error side is the
                // onErrorResponse method of a new RegisterErrorListener2.
                c.a.b.F.l request = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/mobile-modify-packs-test", requestBody, new PackDetailsResponseListener2(this, activePackDetails), new RegisterErrorListener2(this)::onErrorResponse);

                androidx.fragment.app.FragmentActivity activity = this.owner.fragment.hostFragment.getActivity();
                // Throws NullPointerException when the fragment is detached; the inner catch logs
                // it and nothing is queued.
                Objects.requireNonNull(activity);
                File cacheDir = activity.getApplicationContext().getCacheDir();
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                requestQueue.a(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
