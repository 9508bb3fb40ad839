/*
 * Handles the reply to saving a visited record. a reads p_out_mssg and p_out_mssg_flg; a flag
 * equal to "S", ignoring case, shows a success dialog. Any other flag clears the scanned barcode
 * text and shows the reply's message in an error dialog. Both dialogs are non-cancelable, so the
 * user must press Okay, and each button listener is given this object.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class VisitedRecordListener implements c.a.b.x {
    final BarcodeClickListener2 listener;

    VisitedRecordListener(BarcodeClickListener2 l) {
        listener = l;
    }

    @Override
    public void a(Object o) {
        JSONObject response = (JSONObject) o;
        synchronized (this) {
            Log.i("Response", response.toString());
            try {
                // Both keys must be present. A missing key throws JSONException, which is only
                // printed, so no dialog appears.
                String message = response.getString("p_out_mssg");
                String flag = response.getString("p_out_mssg_flg");
                if (flag.equalsIgnoreCase("S")) {
                    new AlertDialog.Builder(listener.fragment.getContext())
                            .setMessage("Visited Record Successfully Inserted")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new MainActivityDialogClickListener(this))
                            .show();
                } else {
                    // The barcode text is cleared before the error dialog appears, so the failed
                    // code is not left on screen.
                    BarcodeScanFragment.barcodeTextView.setText("");
                    new AlertDialog.Builder(listener.fragment.getContext())
                            .setMessage(message)
                            .setTitle("Error")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new ResetDialogClickListener(this))
                            .show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
