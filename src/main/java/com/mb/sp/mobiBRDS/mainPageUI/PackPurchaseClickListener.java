/*
 * On a click, loads the fragment's chosen packs from the local store and checks the subscriber's
 * status and edit permission from settings. It sums the prices of the packs not already in
 * selectedPackIds, stores the sum in the fragment's lcoBalance and shows it in a confirmation
 * popup. The popup's OK and Cancel buttons go to PackSubmitClickListener and
 * ConfirmCancelListener. An oversized tax sum, a status other than Active or an editPermission of
 * false each lead to an alert instead of the popup. Each store is opened before its query and
 * closed right after it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class PackPurchaseClickListener implements View.OnClickListener {
    final ModifyPacksFragment fragment;
    final c.a.b.v queue;
    final ModifyPacksFragment owner;
    final c.a.b.v requestQueue;

    PackPurchaseClickListener(ModifyPacksFragment fragment, c.a.b.v queue) {
        this.requestQueue = queue;
        this.owner = fragment;
        this.fragment = fragment;
        this.queue = queue;
    }

    @Override
    public void onClick(View view) {
        try {
            // This store stays open through the tax pass and is closed only after it; the pack
            // query itself uses the separate packStore.
            LocalDataStore dataStore = new LocalDataStore(this.fragment.getContext());
            dataStore.openDatabase();
            JSONArray packs = new JSONArray();
            LocalDataStore packStore = new LocalDataStore(this.fragment.getContext());
            packStore.openDatabase();
            double serviceTax = 0.0D;
            // Packs are fetched by the ids in packsData and then copied one by one into packs.
            JSONArray channelPacks = packStore.getChannelPacksByIds(this.fragment.packsData);
            packStore.close();

            try {
                for (int i = 0; i < channelPacks.length(); ++i) {
                    packs.put(channelPacks.getJSONObject(i));
                }

                // Service tax of the packs that are not already selected
                double taxSum = 0.0D;
                for (int i = 0; i < packs.length(); ++i) {
                    JSONObject pack = packs.getJSONObject(i);
                    // Only packs whose packId is missing from selectedPackIds are counted.
                    // Example: packs P1 with tax 18 and P2 with tax 9, with P1 selected, give a
                    // sum of 9.
                    if (!this.fragment.selectedPackIds.contains(pack.getString("packId"))) {
                        taxSum += pack.getDouble("SERVICE_TAX");
                    }
                }

                // The sum is copied only after the whole loop, so a pack missing packId or
                // SERVICE_TAX leaves serviceTax at 0.0.
                serviceTax = taxSum;
            } catch (Exception e) {
            }

            Log.e("LOC", String.valueOf(serviceTax));
            dataStore.close();
            AlertDialog.Builder builder;
            // Only a tax sum above this limit builds the Insufficient Balance alert, which is
            // shown by the shared builder.show() at the end.
            if (serviceTax > 4.2E19D) {
                builder = (new AlertDialog.Builder(this.fragment.getActivity())).setTitle("Error").setMessage("Insufficient Balance").setCancelable(false).setPositiveButton("Okay", new EmptyDialogClickListener6(this));
            } else {
                dataStore = new LocalDataStore(this.fragment.getContext());
                dataStore.openDatabase();
                // The packs are queried again from a fresh store, and this list feeds the
                // base-pack scan and the price totals below.
                channelPacks = dataStore.getChannelPacksByIds(this.fragment.packsData);
                Log.e("jsonArray", channelPacks.toString());
                dataStore.close();
                // The status setting must be exactly Active. Any other value shows a notice, if an
                // activity exists, and returns without a popup.
                if (!LocalDataStore.getSetting(this.fragment.getContext(), "status").equals("Active")) {
                    if (this.fragment.getActivity() != null) {
                        (new AlertDialog.Builder(this.fragment.getActivity())).setMessage("Only Active Users Pack Can be Modified.").setCancelable(false).setPositiveButton("Okay", new ConfirmDialogListener2(this)).show();
                        Log.e("Status", "InActive");
                    }

                    return;
                }

                Log.i("Status", "Active");
                Objects.requireNonNull(this.fragment);
                // Any editPermission value other than false goes on to the popup; false falls
                // through to the permission error further down.
                if (!LocalDataStore.getSetting((Context) null, "editPermission").equals("false")) {
                    LocalDataStore permissionStore = new LocalDataStore(this.fragment.getContext());
                    permissionStore.openDatabase();
                    JSONArray basePacks = new JSONArray();
                    permissionStore.getChannelPacksByIds(this.fragment.packsData);
                    permissionStore.close();

                    try {
                        for (int i = 0; i < channelPacks.length(); ++i) {
                            JSONObject pack = channelPacks.getJSONObject(i);
                            if (pack.getString("packType").equalsIgnoreCase("Base Pack FTA")) {
                                basePacks.put(pack);
                            }
                        }
                    } catch (Exception e) {
                    }

                    Log.e("base", basePacks.toString());
                    // Without an activity no dialog can be built, so the method returns without
                    // showing anything.
                    if (this.fragment.getActivity() != null) {
                        JSONArray packsArray = new JSONArray();

                        int index;
                        try {
                            for (index = 0; index < channelPacks.length(); ++index) {
                                packsArray.put(channelPacks.getJSONObject(index));
                                Log.i("packsArray ", String.valueOf(packsArray));
                            }

                            double baseTotal = 0.0D;
                            double taxTotal = 0.0D;
                            double grandTotal = 0.0D;
                            index = 0;

                            // lcoBalance is written only when the loop reaches the end, so an
                            // exception on any pack leaves its earlier value in place. Example:
                            // unselected packs with totals of 100 and 50.5 give an lcoBalance of
                            // 150.5.
                            while (true) {
                                if (index >= packsArray.length()) {
                                    this.fragment.lcoBalance = grandTotal;
                                    break;
                                }

                                JSONObject pack = packsArray.getJSONObject(index);
                                if (!this.fragment.selectedPackIds.contains(pack.getString("packId"))) {
                                    baseTotal += pack.getDouble("packBasePrice");
                                    taxTotal += pack.getDouble("packTaxPrice");
                                    grandTotal += pack.getDouble("packTotalPrice");
                                }

                                ++index;
                            }
                        } catch (Exception e) {
                        }

                        Objects.requireNonNull(this.fragment);
                        Log.i("Log", String.valueOf(0));
                        Dialog dialog = new Dialog(this.fragment.getActivity());
                        dialog.setContentView(R.layout.popup);
                        // The popup can be closed only through its OK or Cancel buttons, and each
                        // button's listener receives the dialog.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitle("ARE YOU SURE");
                        ((TextView)dialog.findViewById(R.id.MSG)).setText("TOTAL PACK AMT IS Rs." + String.format("%.2f", this.fragment.lcoBalance) + "  CLICK OK TO ADD PACK  ");
                        Button okButton = (Button)dialog.findViewById(R.id.btn_OK);
                        Button cancelButton = (Button)dialog.findViewById(R.id.btn_cancel);
                        okButton.setOnClickListener(new PackSubmitClickListener(this, dialog));
                        cancelButton.setOnClickListener(new ConfirmCancelListener(this, dialog));
                        dialog.show();
                    }

                    return;
                }

                // Reached only when editPermission is false.
                if (this.fragment.getActivity() == null) {
                    return;
                }

                builder = (new AlertDialog.Builder(this.fragment.getActivity())).setTitle("Error").setMessage("You Don't have Permission to Add the Channel.").setCancelable(false).setPositiveButton("Okay", new EmptyDialogClickListener7(this));
            }

            // Shows whichever error builder was prepared above: Insufficient Balance or the
            // permission error.
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
