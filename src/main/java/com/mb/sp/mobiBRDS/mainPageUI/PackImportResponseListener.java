/*
 * Shows a non-cancelable dialog titled "Success" when p_out_mssg_flg is exactly "S" and "Error"
 * otherwise, with p_out_mssg as its text. Its Okay goes to PaymentCollectionDialogListener, which
 * receives this object.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;

import org.json.JSONObject;

/**
 * Handles the back-office answer to the import of the box's SMS packs: shows its message, and the
 * dialog's Okay reopens the customer's payment page with the imported packs.
 */
class PackImportResponseListener implements c.a.b.x {
    final SyncResponseListener owner;

    PackImportResponseListener(SyncResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        synchronized (this) {
            try {
                Log.i("import response", response.toString());
                // The comparison is case-sensitive, so a flag of "s" is titled Error, unlike the
                // replies handled elsewhere that ignore case.
                String title = response.getString("p_out_mssg_flg").equals("S") ? "Success" : "Error";
                new AlertDialog.Builder(owner.host.owner.getActivity()).setTitle(title)
                        .setMessage(response.getString("p_out_mssg"))
                        .setCancelable(false)
                        .setPositiveButton("Okay", new PaymentCollectionDialogListener(this)).show();
            } catch (Exception e) {
                // A reply missing either key shows no dialog at all.
                e.printStackTrace();
            }
        }
    }
}
