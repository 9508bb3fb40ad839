/*
 * Click handler for the barcode screen's submit action. If the barcode text view still reads
 * exactly "Customer ID", a non-cancelable "Scan the Barcode" dialog is shown instead. Otherwise it
 * builds a body from the scanned ID, the stored agent and operator IDs, the date-time given at
 * construction and FLAG "A". That body is posted only when MainActivity.isNetworkConnected is
 * true; with no connection the click does nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class BarcodeClickListener2 implements View.OnClickListener {
    /**
     * owner and fragment both hold the same BarcodeScanFragment passed to the constructor.
     */
    final BarcodeScanFragment owner;
    /**
     * Fixed when the listener is built, so every click sends the same dateTime.
     */
    final String dateTime;
    final BarcodeScanFragment fragment;

    BarcodeClickListener2(BarcodeScanFragment fragment, String s) {
        this.fragment = fragment;
        owner = fragment;
        dateTime = s;
    }

    public void onClick(View v) {
        // The placeholder text "Customer ID" means nothing has been scanned yet. Any other text,
        // including an empty string, is sent as the customer ID.
        if(!owner.barcodeTextView.getText().toString().equals("Customer ID")){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customerId", owner.barcodeTextView.getText().toString());
                jsonObject.put("agentId", LocalDataStore.getSetting(owner.getContext(), "agentId"));
                jsonObject.put("operatorId", LocalDataStore.getSetting(owner.getContext(), "operatorId"));
                jsonObject.put("dateTime", dateTime);
                jsonObject.put("FLAG", "A");
                // When there is no connection, the built body is dropped without a message.
                if (MainActivity.isNetworkConnected(Objects.requireNonNull(owner.getContext()))) {
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(owner.getContext().getCacheDir());
                    Log.i("details after response", String.valueOf(jsonObject));
                    queue.a(new c.a.b.F.l(Request.Method.POST, "https://api.operator-portal.example/prod/cableguy2-barcode", jsonObject, new VisitedRecordListener(this), new EditCustomerErrorListener7(this)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            new AlertDialog.Builder(owner.getContext())
                    .setMessage("Scan the Barcode")
                    .setCancelable(false)
                    .setPositiveButton("Okay", new NoOpDialogListener4(this))
                    .show();
        }

    }
}
