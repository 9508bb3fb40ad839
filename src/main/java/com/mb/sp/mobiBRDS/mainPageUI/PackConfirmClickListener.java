/*
 * Confirm handler for adding packs. It rejects the start field while its text equals "200000" and
 * loads the chosen packs from LocalDataStore. Their prices are summed into the fragment's
 * totalPrice. Only when exactly one loaded pack is a Base Pack FTA pack does it show a popup with
 * the total and OK and cancel buttons. Both button listeners receive this object and the dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class PackConfirmClickListener implements View.OnClickListener {
  final AddPacksFragment page;
  final AddPacksFragment fragment;
  final EditText startField;
  /**
   * page, fragment and host all refer to the same AddPacksFragment given to the constructor.
   */
  final AddPacksFragment host;

  PackConfirmClickListener(AddPacksFragment page, EditText paramEditText) {
    this.host = page;
    this.page = page;
    this.fragment = page;
    this.startField = paramEditText;
  }

  public void onClick(View paramView) {
    try {
      String str1 = this.startField.getText().toString();
      if (str1.equals("200000")) {
        this.startField.setError("You Must select start Date");
        Toast.makeText(page.getActivity(), "You Must select start Date", Toast.LENGTH_SHORT).show();

      } else {
        LocalDataStore localDataStore1 = new LocalDataStore(this.page.getContext());
        localDataStore1.openDatabase();
        // jSONArray3 holds the pack rows found for the ids in allPacks. It feeds both the
        // base-pack check and the price totals below.
        JSONArray jSONArray3 = localDataStore1.getChannelPacksByIds(this.page.allPacks);
        localDataStore1.close();

        localDataStore1 = new LocalDataStore(this.page.getContext());
        localDataStore1.openDatabase();
        JSONArray jSONArray1 = new JSONArray();
        localDataStore1.getChannelPacksByIds(this.page.allPacks);
        localDataStore1.close();

        int i = 0;
        try {
          while (i < jSONArray3.length()) {
            JSONObject jSONObject = jSONArray3.getJSONObject(i);
            // Matching ignores case. A row without packType throws and ends the scan early,
            // keeping only the base packs found before it.
            if (jSONObject.getString("packType").equalsIgnoreCase("Base Pack FTA"))
              jSONArray1.put(jSONObject);
            i++;
          }
        } catch (Exception exception) {
        }
        Log.e("base", jSONArray1.toString());
        // The dialog below uses this.page.getActivity() as its context, so nothing is shown when it is null.
        if (this.page.getActivity() == null) {
          return;
        }

        JSONArray jSONArray2 = new JSONArray();
        try {
          for (i = 0; i < jSONArray3.length(); i++) {
            JSONObject spo2 = jSONArray3.getJSONObject(i);
            jSONArray2.put(spo2);
          }

          // Totals are summed row by row; for example, packTotalPrice values 130.0 and 59.0 give
          // totalPrice 189.0. A row missing any of the three prices throws, the catch skips the
          // assignment, and totalPrice keeps its earlier value.
          Double basePrice = 0.0, justTaxPrice=0.0, totalPrice = 0.0;
          new JSONObject();
          for (i = 0; i < jSONArray2.length(); i++) {
            JSONObject pack = jSONArray2.getJSONObject(i);
            basePrice = basePrice + pack.getDouble("packBasePrice");
            justTaxPrice = justTaxPrice + pack.getDouble("packTaxPrice");
            totalPrice = totalPrice + pack.getDouble("packTotalPrice");
          }
          String taxprice = String.valueOf(totalPrice);
          this.page.totalPrice = totalPrice;
        } catch (Exception exception) {
        }

        // Exactly one base pack is required. Zero, or two or more, show the toast instead of the
        // dialog.
        if (jSONArray1.length() == 1) {
          Objects.requireNonNull(this.page);
          Log.i("Log", String.valueOf(0));
          Dialog dialog = new Dialog(this.page.getActivity());
          dialog.setContentView(R.layout.popup);
          // Back presses and outside touches cannot dismiss the dialog, so only its buttons close
          // it.
          dialog.setCancelable(false);
          dialog.setCanceledOnTouchOutside(false);
          dialog.setTitle("ARE YOU SURE");
          TextView textView = dialog.findViewById(R.id.MSG);
          Double d = Double.valueOf(this.page.totalPrice);
          // %.2f rounds to two decimals in the default locale, so 189.0 shows as 189.00.
          textView.setText("TOTAL PACK AMT IS Rs." +String.format("%.2f",d)+ "  CLICK OK TO ADD PACK  ");
          Button button2 = dialog.findViewById(R.id.btn_OK);
          Button button1 = dialog.findViewById(R.id.btn_cancel);
          button2.setOnClickListener(new ModifyPackClickListener3(this, dialog));
          button1.setOnClickListener(new DismissClickListener2(this, dialog));
          dialog.show();

        } else {
          Toast.makeText(this.page.getContext(), "Active Packs must Contain only one BasePack", Toast.LENGTH_LONG).show();
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

}
