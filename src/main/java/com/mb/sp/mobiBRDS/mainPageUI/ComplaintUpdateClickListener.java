/*
 * Sends a complaint status update when clicked, then dismisses the dialog. The body takes the
 * complaint at the owner's position in the holder's complaint list, the fragment's selectedItem as
 * the type, the stored operatorId and the typed comment; ComplaintCloseListener and
 * DataApiErrorListener handle the reply.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class ComplaintUpdateClickListener implements View.OnClickListener {
    final ComplaintDetailClickListener2 owner;
    final EditText commentInput;
    final Dialog dialog;

    ComplaintUpdateClickListener(ComplaintDetailClickListener2 complaintDetailClickListener2, EditText editText, Dialog dialog) {
        this.owner = complaintDetailClickListener2;
        this.commentInput = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Written before anything else, so as_comp becomes no even when the request later fails;
        // AssignedComplaintsFragment sets it back to yes when shown.
        LocalDataStore.saveSetting(this.owner.holder.fragment.getContext(), "as_comp", "no");

        try {
            File cacheDir = Objects.requireNonNull(this.owner.holder.fragment.getContext()).getCacheDir();
            RequestQueue requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
            JSONObject params = new JSONObject();

            try {
                // The list item must be a ComplaintRecord; any other type throws
                // ClassCastException, which the inner catch turns into the Try Again dialog.
                params.put("mcomp_id", ((ComplaintRecord) this.owner.holder.complaints.get(this.owner.position)).getComplaintId());
                params.put("mcmp_Type", this.owner.holder.fragment.selectedItem);
                params.put("operatorId", LocalDataStore.getSetting(this.owner.holder.fragment.getContext(), "operatorId"));
                params.put("mcmp_detail", this.commentInput.getText().toString());
                Log.i("Comp Close", params.toString());
                Request request = new c.a.b.F.l(Request.Method.POST, "https://api-two.example/production/updatecomplaintstatus", params, new ComplaintCloseListener(this), new DataApiErrorListener(this));
                requestQueue.add(request);
                // Dismissed only after the request is queued; the reply arrives later on its own
                // listener.
                this.dialog.dismiss();
            } catch (Exception e) {
                // Both failure paths dismiss the dialog and show a non-cancellable "Try Again...."
                // message. The outer path also covers a null getContext() from requireNonNull.
                this.dialog.dismiss();
                (new AlertDialog.Builder(this.owner.holder.fragment.activity)).setMessage("Try Again....").setCancelable(false).setPositiveButton("Okay", new ConfirmDialogClickListener(this)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.dialog.dismiss();
            (new AlertDialog.Builder(this.owner.holder.fragment.activity)).setMessage("Try Again....").setCancelable(false).setPositiveButton("Okay", new CloseDialogListener(this)).show();
        }

    }
}
