/*
 * Counts renewal replies on the shared page counter and checks them against the rows still in the
 * local temp SMS table, read fresh on each reply.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

/**
 * Handles the status reply for one of the packs that StbRenewResponseListener sent together. It
 * counts the reply on the page; when the count reaches the number of pending rows, it shows the
 * success dialog, otherwise a "processing" toast.
 */
class StbRenewalResponse implements c.a.b.x {
    final ChangeBrdsStatusResponseListener owner;

    StbRenewalResponse(ChangeBrdsStatusResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject reply = (JSONObject) response;
        synchronized (this) {
            try {
                Log.e("res", reply.toString());
                // The renewal page is reached through the owner chain, and its count is shared by
                // every reply.
                ModifyPacksFragment3 page = owner.owner.requestStatusResponseHandler.parent.page.parent.parent.parent.fragment;
                page.count++;
                // A new store is opened and closed on each reply, so the target is always the
                // table's current row count.
                LocalDataStore store = new LocalDataStore(page.getContext());
                store.openDatabase();
                int pending = store.getAllTempSms().length();
                store.close();
                // For example, with count 3 and 3 rows in the table, the dialog opens. With 2
                // rows, the count of 3 does not match, and the toast shows instead. Unlike the
                // sibling listeners, this path shows no success toast.
                if (page.count == pending) {
                    new AlertDialog.Builder(page.getActivity()).setTitle("Success")
                            .setMessage("STB  Renewed Successfully.")
                            .setCancelable(false)
                            .setNegativeButton("OK", new ModifySuccessClickListener(owner.owner)).show();
                } else {
                    Toast.makeText(page.getContext(), "Your Request is Processing Please Wait...", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
