/*
 * Closes a complaint from a dialog. On click it sets as_comp to no and builds a JSON body from the
 * selected complaint, the chosen type, the stored operator id and the typed comment. It posts that
 * body through the shared queue and dismisses the dialog. A failure inside its try blocks
 * dismisses the dialog and shows a non-cancelable Try Again alert.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class ComplaintCloseClickListener implements View.OnClickListener {
    final ComplaintDetailClickListener outer;
    final EditText commentInput;
    final Dialog dialog;

    @Override
    public void onClick(View view) {

        // Written before the try, so the setting reads no even when sending fails.
        LocalDataStore.saveSetting(outer.holder.host.getContext(), "as_comp", "no");


        try {
            Context context = outer.holder.host.getContext();
            // Throws when the host has no context; the outer catch then shows the retry alert with
            // NoOpDialogCloseListener.
            Objects.requireNonNull(context);
            File cacheDir = context.getCacheDir();


            // The request goes through the app's one shared queue.
            c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);


            JSONObject jsonObject = new JSONObject();

            try {
                // The complaint at the clicked position in the holder's list supplies the id, and
                // a bad position lands in the inner catch.
                jsonObject.put("mcomp_id", ((ComplaintItem) outer.holder.complaints.get(outer.position)).getComplaintId());
                jsonObject.put("mcmp_Type", outer.holder.host.selectedItem);
                jsonObject.put("operatorId", LocalDataStore.getSetting(outer.holder.host.getContext(), "operatorId"));
                jsonObject.put("mcmp_detail", commentInput.getText().toString());
                Log.i("Comp Close", jsonObject.toString());
                requestQueue.a(new c.a.b.F.l(Request.Method.POST, "https://api.service.example/production/updatecomplaintstatus", jsonObject, new ComplaintCloseResponseListener(this), new DataErrorListener(this)));
                // Dismissed as soon as the request is queued, before any reply reaches
                // ComplaintCloseResponseListener or DataErrorListener.
                dialog.dismiss();
            } catch (Exception e) {
                dialog.dismiss();
                (new AlertDialog.Builder(outer.holder.host.hostActivity)).setMessage("Try Again....").setCancelable(false).setPositiveButton("Okay", new DismissDialogClickListener4(this)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            (new AlertDialog.Builder(outer.holder.host.hostActivity)).setMessage("Try Again....").setCancelable(false).setPositiveButton("Okay", new NoOpDialogCloseListener(this)).show();
        }
    }

    ComplaintCloseClickListener(ComplaintDetailClickListener q, EditText text, Dialog dialog) {
        this.outer = q;
        this.commentInput = text;
        this.dialog = dialog;
    }
}
