/*
 * Handles a JSONObject pack-selection reply: it shows the status in a toast and saves it as the
 * "r_code" setting. A status other than "0" puts err_message in an error dialog. With "0", it
 * checks the "editPermission" setting and totals the locally stored active STB packs that are not
 * cancelled. With permission and a total of at least 100, it opens a confirmation popup whose OK
 * and cancel buttons go to DeletePacksClickListener and DismissClickListener. The total is stored
 * on owner.owner.total.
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

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class PackSelectionResponseHandler implements c.a.b.x {
  /**
   * All five fields reference the same listener passed to the constructor.
   */
  final ExistingPackListClickListener2 owner;
  final ExistingPackListClickListener2 parent;
  final ExistingPackListClickListener2 outer;
  final ExistingPackListClickListener2 caller;
  final ExistingPackListClickListener2 origin;

  PackSelectionResponseHandler(ExistingPackListClickListener2 owner) {
    this.origin = owner;
    this.owner = owner;
    this.parent = owner;
    this.outer = owner;
    this.caller = owner;
  }

  @Override
  public void a(Object response) {
    final JSONObject object = (JSONObject) response;
    synchronized (this) {
      try {
        // Both keys must be present: a missing one throws JSONException, the outer catch prints
        // it, and nothing is shown.
        String response2 = object.getString("err_message");
        String status1 = object.getString("status");
        AlertDialog.Builder exitAlert2;
        Toast.makeText(owner.owner.getContext(), status1, Toast.LENGTH_LONG).show();
        LocalDataStore.saveSetting(owner.owner.getContext(), "r_code", status1);
        if (status1.equals("0")) {

          LocalDataStore localDataStore = new LocalDataStore(owner.owner.getContext());
          localDataStore.openDatabase();
          JSONArray packsArray = localDataStore.getActiveStbPacks();
          localDataStore.close();

          Objects.requireNonNull(owner.owner);
          // Only the exact string "false" blocks editing, and any other value goes on to the
          // totals.
          if (LocalDataStore.getSetting(null, "editPermission").equals("false")) {

            // Without an activity the permission dialog is skipped and nothing else happens.
            if (owner.owner.getActivity() != null) {
              exitAlert2 =
                  new AlertDialog.Builder(owner.owner.getActivity())
                      .setTitle("Error")
                      .setMessage("You Don't have Permission to Modify the Pack.")
                      .setCancelable(false);
              exitAlert2
                  .setPositiveButton("Okay", new NoOpDialogClickListener(this))
                  .show();
            }
          } else {
            LocalDataStore localDataStore2 = new LocalDataStore(owner.owner.getContext());
            localDataStore2.openDatabase();
            JSONArray packs = new JSONArray();
            localDataStore2.getActiveStbPacks();
            localDataStore2.close();
            try {
              // A pack without packType stops this loop at that pack, leaving packs with those
              // found before it; packs is only logged.
              for (int i = 0; i < packsArray.length(); i++) {
                JSONObject pack = (JSONObject) packsArray.getJSONObject(i);
                if (pack.getString("packType").equalsIgnoreCase("Base Pack FTA")) {
                  packs.put(pack);
                }
              }
            } catch (Exception e) {

            }
            Log.e("base", packs.toString());
            if (owner.owner.getActivity() != null) {
              JSONArray packsArra = new JSONArray();
              JSONObject pack = new JSONObject();
              JSONObject childArray = new JSONObject();
              JSONObject childPack = new JSONObject();
              {
                try {
                  // keep only packs that are not cancelled
                  for (int i = 0; i < packsArray.length(); i++) {
                    JSONObject pack1 = (JSONObject) packsArray.getJSONObject(i);
                    if (!pack1.getString("status").equals("CANCEL")) {
                      packsArra.put(pack1);
                    }
                  }
                  Log.i("packsArray ", String.valueOf(packsArra));
                  // Sums over non-cancelled packs: totals of 80.0 and 45.5 give 125.5, while a
                  // cancelled pack priced 200.0 is left out.
                  Double totalBasePrice = 0.00;
                  Double totalTaxPrice = 0.00;
                  Double totalPackPrice = 0.00;
                  JSONObject object_item = new JSONObject();
                  for (int k = 0; k < packsArra.length(); k++) {
                    object_item = packsArra.getJSONObject(k);
                    totalBasePrice = totalBasePrice + object_item.getDouble("packBasePrice");
                    totalTaxPrice = totalTaxPrice + object_item.getDouble("packTaxPrice");
                    totalPackPrice = totalPackPrice + object_item.getDouble("packTotalPrice");
                  }
                  String amt = String.valueOf(totalPackPrice);
                  // Reached only when every pack has a status and all three prices; otherwise the
                  // empty catch leaves owner.owner.total at its previous value.
                  owner.owner.total = totalPackPrice;
                } catch (Exception e) {
                }
                // Totals below 100 only show a toast, while 100 or more opens the popup; a total
                // of 125.5, for example, reads "Rs.125.50".
                if (owner.owner.total < 100) {
                  Toast.makeText(owner.owner.getContext(),"You should select atleast one Basepack or MSO Bouquet to proceed",Toast.LENGTH_LONG).show();
                }
                else {
                  Log.i("Log", String.valueOf(0));
                  final Dialog dialog1 = new Dialog(owner.owner.getActivity());
                  dialog1.setContentView(R.layout.popup);
                  dialog1.setCancelable(false);
                  dialog1.setCanceledOnTouchOutside(false);
                  dialog1.setTitle("ARE YOU SURE");
                  TextView text = (TextView) dialog1.findViewById(R.id.MSG);
                  text.setText("TOTAL PACK AMT IS Rs." + String.format("%.2f", owner.owner.total) + "  CLICK OK TO ADD PACK  " + "");
                  Button button = (Button) dialog1.findViewById(R.id.btn_OK);
                  Button cancel = (Button) dialog1.findViewById(R.id.btn_cancel);
                  button.setOnClickListener(new DeletePacksClickListener(this, dialog1));
                  cancel.setOnClickListener(new DismissClickListener(this, dialog1));
                  dialog1.show();
                }
              }
            }
          }
        } else {
          // For any status other than "0", the server's err_message is the dialog text and the
          // button uses CancelDialogClickListener2.
          exitAlert2 =
              new AlertDialog.Builder(owner.owner.getActivity())
                  .setTitle("Error")
                  .setMessage(response2)
                  .setCancelable(false);
          exitAlert2
              .setPositiveButton("Okay", new CancelDialogClickListener2(this))
              .show();
        }

      } catch (Exception e) {
        e.printStackTrace();

      }
    }
  }
}
