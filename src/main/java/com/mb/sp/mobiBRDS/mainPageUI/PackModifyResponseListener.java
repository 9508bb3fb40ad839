/*
 * Reacts to a pack-modify response by checking a tax sum and the response status, then refuses
 * with a dialog or offers a confirmation popup for the active STB pack total. a hands the
 * JSONObject to handleResponse, which runs under this listener's lock and reads every context,
 * activity, pack list and total through fragment.host. Status "5" first deactivates the locally
 * stored active STB packs and status "0" does not. Both then sum the non-cancelled packs into
 * host.total before choosing between a popup and a toast. Other statuses show the server's
 * err_message, and every failure ends in the single catch at the bottom.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONArray;
import org.json.JSONObject;

class PackModifyResponseListener implements c.a.b.x{
    final ExistingPackListClickListener fragment;
    final ExistingPackListClickListener parent;
    /**
     * The constructor stores the same ExistingPackListClickListener in every field, so all of
     * these names refer to one object.
     */
    final ExistingPackListClickListener owner, outer, caller, fragmentHost, host;
    final ExistingPackListClickListener listener;


    PackModifyResponseListener(final ExistingPackListClickListener i){
        this.owner = this.outer = this.caller = this.fragmentHost = this.host = i;
        fragment = i;
        parent = i;
        listener = i;
    }


    @Override
    public void a(Object response) {
        // The cast throws ClassCastException for a response that is not a JSONObject, before
        // handleResponse is reached.
        JSONObject modifyResponse = (JSONObject) response;

            handleResponse(modifyResponse);

    }

    /**
     * synchronized makes calls on this listener run one at a time, so two responses handled by it
     * never interleave their reads and writes of host.total.
     */
    public synchronized void handleResponse(JSONObject modifyResponse){


        try {

            // Both keys are required. getString throws when either is missing, and the catch at
            // the bottom then skips the whole handler without any dialog.
            String err_message = modifyResponse.getString("err_message");
            String r_code = modifyResponse.getString("status");
            Toast.makeText(fragment.host.getContext(), r_code, Toast.LENGTH_LONG).show();
            // The status is saved as the r_code setting before any branch runs, so it is stored
            // even when a later step fails.
            LocalDataStore.saveSetting(fragment.host.getContext(), "r_code", r_code);
            LocalDataStore localDataStore1 = new LocalDataStore(fragment.host.getContext());
            localDataStore1.openDatabase();
            JSONArray packs = fragment.host.packs;
            // Sums the service tax of host.packs from the local store, and the database is closed
            // right after, before the balance lookup.
            Double total_tax = localDataStore1.sumServiceTax(packs);
            localDataStore1.close();
            String balance = LocalDataStore.getSetting(fragment.host.getContext(), "lco");
            // the stored balance is parsed but not used in the check below
            Double.parseDouble(balance);
            // This test comes before the status checks, so a tax sum above 4.2E19 shows the
            // balance dialog whatever the status is.
            if (total_tax > 4.2E19) {
                new AlertDialog.Builder(fragment.host.getActivity())
                        .setTitle("Error")
                        .setMessage("Insufficient Balance")
                        .setCancelable(false)
                        .setPositiveButton("Okay", new NoOpDialogClickListener15(this)).show();
            } else if (r_code.equals("5")) {
                LocalDataStore localDataStore = new LocalDataStore(fragment.host.getContext());
                localDataStore.openDatabase();
                Log.e("Deactive", localDataStore.getActiveStbPacks().toString());
                // Deactivation runs before the re-read below, so the status-5 totals cover only
                // packs still active afterwards. The two log lines show the list before and after.
                localDataStore.deactivateStbPacks();
                Log.e("Deactive", localDataStore.getActiveStbPacks().toString());
                LocalDataStore myDb2 = new LocalDataStore(fragment.host.getContext());
                myDb2.openDatabase();
                JSONArray enitrePack_data = myDb2.getActiveStbPacks();
                myDb2.close();
                // Only the exact value "false" blocks modification; any other stored value goes on
                // to the confirmation path.
                String permission = LocalDataStore.getSetting(null, "editPermission");
                if (permission.equals("false")) {
                    // The dialog is built on host.getActivity(), so when that is null the handler returns
                    // without showing anything.
                    if (fragment.host.getActivity() == null) {
                        return;
                    }
                    new AlertDialog.Builder(fragment.host.getActivity())
                            .setTitle("Error")
                            .setMessage("You Don't have Permission to Modify the Pack.")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogClickListener16(this)).show();
                } else {
                    LocalDataStore myDb3 = new LocalDataStore(fragment.host.getContext());
                    myDb3.openDatabase();
                    JSONArray basePack = new JSONArray();
                    myDb3.getActiveStbPacks();
                    myDb3.close();
                    try {
                        for (int i = 0; i < enitrePack_data.length(); i++) {
                            JSONObject pack_data = enitrePack_data.getJSONObject(i);
                            // A pack missing packType throws, and the empty catch ends the scan at
                            // that entry, keeping the base packs gathered so far.
                            if (pack_data.getString("packType").equalsIgnoreCase("Base Pack FTA")) {
                                basePack.put(pack_data);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    Log.e("base", basePack.toString());
                    // Checked again after the database work, so the popup below is never built on
                    // a null activity.
                    if (fragment.host.getActivity() == null) {
                        return;
                    }
                    Double TotalAmt = 0.0;
                    Double Total_service_tax = 0.0;
                    Double total = 0.0;
                    JSONArray packsArray = new JSONArray();
                    JSONObject pack_data = new JSONObject();
                    JSONObject jsonAddPack = new JSONObject();
                    JSONObject reclist = new JSONObject();
                    try {
                        for (int i = 0; i < enitrePack_data.length(); i++) {
                            pack_data = enitrePack_data.getJSONObject(i);
                            // The CANCEL test is case-sensitive, unlike the packType test above,
                            // so a status of "cancel" is still counted.
                            if (!pack_data.getString("status").equals("CANCEL")) packsArray.put(pack_data);
                        }
                        Log.i("packsArray ", String.valueOf(packsArray));
                        pack_data = new JSONObject();
                        for (int i = 0; i < packsArray.length(); i++) {
                            pack_data = packsArray.getJSONObject(i);
                            // getDouble throws on a missing or non-numeric price. That skips the
                            // assignment to host.total below, so host.total keeps the value it
                            // held before this response.
                            TotalAmt = TotalAmt + pack_data.getDouble("packBasePrice");
                            Total_service_tax = Total_service_tax + pack_data.getDouble("packTaxPrice");
                            // Example: packs totalling 100.5 and 200 plus a CANCEL pack of 50 give
                            // total 300.5, shown in the popup as "Rs.300.50".
                            total = total + pack_data.getDouble("packTotalPrice");
                        }


                        String total_string = String.valueOf(total);
                        fragment.host.total = total;
                    } catch (Exception ignored) {
                    }
                    // A zero total only toasts the number, shown as "0.0", and no popup opens.
                    if (fragment.host.total == 0) {
                        Toast.makeText(fragment.host.getContext(), String.valueOf(fragment.host.total), Toast.LENGTH_LONG).show();
                    } else {
                        Log.i("Log", String.valueOf(0));
                        final Dialog modify_dialog = new Dialog(fragment.host.getActivity());
                        modify_dialog.setContentView(R.layout.popup);
                        modify_dialog.setCancelable(false);
                        modify_dialog.setCanceledOnTouchOutside(false);
                        modify_dialog.setTitle("ARE YOU SURE");
                        TextView body = modify_dialog.findViewById(R.id.MSG);
                        // String.format without a locale uses the device default, so the decimal
                        // separator may appear as a comma.
                        String set_string = "TOTAL PACK AMT IS Rs." + String.format("%.2f",fragment.host.total) + "  CLICK OK TO ADD PACK  ";
                        body.setText(set_string);
                        Button dialogButton = modify_dialog.findViewById(R.id.btn_OK);
                        Button dialogButtonNo = modify_dialog.findViewById(R.id.btn_cancel);
                        // OK and Cancel each receive this listener and the dialog, so they can
                        // reach host and close the popup. Back presses and outside taps do not
                        // close it because of the two cancel settings above.
                        dialogButton.setOnClickListener(new PackModifyClickListener(this,modify_dialog));
                        dialogButtonNo.setOnClickListener(new DismissOnClickListener(this,modify_dialog));
                        modify_dialog.show();
                    }
                }
            } else if (r_code.equals("0")) {
                // Status "0" repeats the status-5 flow without deactivating any packs, and it uses
                // different button listeners and a different total check below.
                LocalDataStore myDb1 = new LocalDataStore(fragment.host.getContext());
                myDb1.openDatabase();
                JSONArray enitrePack_data = myDb1.getActiveStbPacks();
                myDb1.close();
                String permission = LocalDataStore.getSetting(null, "editPermission");
                if (permission.equals("false")) {
                    if (fragment.host.getActivity() == null) {
                        return;
                    }
                    new AlertDialog.Builder(fragment.host.getActivity())
                            .setTitle("Error")
                            .setMessage("You Don't have Permission to Modify the Pack.")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogClickListener2(this)).show();
                } else {
                    LocalDataStore myDb3 = new LocalDataStore(fragment.host.getContext());
                    myDb3.openDatabase();
                    JSONArray basePack = new JSONArray();
                    myDb3.getActiveStbPacks();
                    myDb3.close();
                    try {
                        for (int i = 0; i < enitrePack_data.length(); i++) {
                            JSONObject pack_data = enitrePack_data.getJSONObject(i);
                            if (pack_data.getString("packType").equalsIgnoreCase("Base Pack FTA")) {
                                basePack.put(pack_data);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    Log.e("base", basePack.toString());
                    if (fragment.host.getActivity() == null) {
                        return;
                    }
                    Double TotalAmt = 0.0;
                    Double Total_service_tax = 0.0;
                    Double total = 0.0;
                    JSONArray packsArray = new JSONArray();
                    JSONObject pack_data = new JSONObject();
                    JSONObject jsonAddPack = new JSONObject();
                    JSONObject reclist = new JSONObject();
                    try {
                        for (int i = 0; i < enitrePack_data.length(); i++) {
                            pack_data = enitrePack_data.getJSONObject(i);
                            if (!pack_data.getString("status").equals("CANCEL")) packsArray.put(pack_data);
                        }
                        pack_data = new JSONObject();
                        for (int i = 0; i < packsArray.length(); i++) {
                            pack_data = packsArray.getJSONObject(i);
                            TotalAmt = TotalAmt + pack_data.getDouble("packBasePrice");
                            Total_service_tax = Total_service_tax + pack_data.getDouble("packTaxPrice");
                            total = total + pack_data.getDouble("packTotalPrice");
                        }


                        String total_string = String.valueOf(total);
                        fragment.host.total = total;
                    } catch (Exception ignored) {
                    }
                    // Here the cut-off is 60000: a total above it only toasts. Any total up to
                    // 60000, zero included, opens the popup, unlike status 5 where zero only
                    // toasts.
                    if (fragment.host.total > 60000) {
                        Toast.makeText(fragment.host.getContext(), "You should select atleast one Basepack or MSO Bouquet to proceed", Toast.LENGTH_LONG).show();
                    } else {
                        Log.i("Log", String.valueOf(0));
                        final Dialog modify_dialog = new Dialog(fragment.host.getActivity());
                        modify_dialog.setContentView(R.layout.popup);
                        modify_dialog.setCancelable(false);
                        modify_dialog.setCanceledOnTouchOutside(false);
                        modify_dialog.setTitle("ARE YOU SURE");
                        TextView body = modify_dialog.findViewById(R.id.MSG);
                        String set_string = "TOTAL PACK AMT IS Rs." + String.format("%.2f",fragment.host.total) + "  CLICK OK TO ADD PACK  ";
                        body.setText(set_string);
                        Button dialogButton = modify_dialog.findViewById(R.id.btn_OK);
                        Button dialogButtonNo = modify_dialog.findViewById(R.id.btn_cancel);
                        dialogButton.setOnClickListener(new ModifyPacksClickListener(this,modify_dialog));
                        dialogButtonNo.setOnClickListener(new DismissDialogClickListener(this,modify_dialog));
                        modify_dialog.show();
                    }
                }
            }
            else {
                // Any status other than "5" or "0" shows the server's err_message in a dialog.
                new AlertDialog.Builder(fragment.host.getActivity())
                        .setTitle("Error")
                        .setMessage(err_message)
                        .setCancelable(false)
                        .setPositiveButton("Okay", new NoOpDialogClickListener3(this)).show();
            }
        } catch (Exception e) {
            // Every exception in the handler lands here: a missing key, an unparsable lco balance
            // or a null value. It is printed, and the user sees at most the status toast if that
            // was already shown.
            e.printStackTrace();
        }
    }
}
