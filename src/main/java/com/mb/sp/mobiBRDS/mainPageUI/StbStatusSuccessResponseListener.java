/*
 * Serves both as the reply callback for one pack's status change and as the click handler of its
 * own success dialog. The shared rowCount on the active packs page decides which reply finishes
 * the batch.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;

/**
 * Success callback of the status change posted for one pack; the request sent is not kept. It counts the replies on the active
 * packs page and reports success once every pack has replied; "Okay" then opens the payment
 * collection page for that customer.
 */
class StbStatusSuccessResponseListener implements c.a.b.x, DialogInterface.OnClickListener {
    final StbStatusResponseListener owner;

    /**
     * request is accepted only to match the caller and is dropped.
     */
    StbStatusSuccessResponseListener(StbStatusResponseListener owner, JSONObject request) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        synchronized (this) {
            try {
                ActivePacksFragment fragment = owner.response.host.fragment;
                // With 4 packs, replies 1 to 3 show the processing toast, and reply 4 makes
                // rowCount 4 and opens the dialog.
                fragment.rowCount++;
                if (owner.packArray.length() == fragment.rowCount) {
                    new AlertDialog.Builder(fragment.getActivity()).setTitle("Success")
                            .setMessage("Your Request was successfully submitted")
                            .setCancelable(false)
                            .setPositiveButton("Okay", this).show();
                    Toast.makeText(fragment.getContext(), "Your Request Was  Successfully Submitted...", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(fragment.getContext(), "Your Request is Processing Please Wait...", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page is read again at click time, so the customer data is current when the payment
        // page opens.
        ActivePacksFragment fragment = owner.response.host.fragment;
        // getParentFragmentManager throws IllegalStateException if the page is no longer attached.
        androidx.fragment.app.FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
        // The customer container is replaced, and the payment collection page is tagged
        // "PaymentCollectionPage".
        transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(fragment.getCustomerData()), "PaymentCollectionPage");
        transaction.commit();
    }
}
