/*
 * Click handler for the STB edit dialog's save button, reached from a StbEditClickListener. The
 * active branch builds the edit body from the stored agent and operator IDs, the customer's ID,
 * the two text inputs, the fragment's status text and the customerDetails STB ID. It queues that
 * body with MobileDataFetchListener and StbEditErrorToast, each given this listener. The other
 * branch builds its confirmation dialog on the owner's context and wires
 * DeactivateDialogClickListener to YES and DialogDismissListener5 to NO.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Save handler for the STB edit dialog. An "Active" status (publicText) sends the edit with flag "S"; any
 * other status asks for confirmation to deactivate instead.
 */
class EditStbClickListener implements View.OnClickListener {
    final TextInputEditText stbNumberInput;
    /**
     * owner, outer and listHost all refer to the single StbEditClickListener passed in.
     */
    final StbEditClickListener owner;
    final TextInputEditText vcNumberInput;
    /**
     * editDialog and dialog both hold the Dialog passed to the constructor.
     */
    final Dialog editDialog;
    final Dialog dialog;
    final StbEditClickListener outer;
    final StbEditClickListener listHost;

    /**
     * Argument order matters: the second argument becomes the VC number input and the third
     * becomes the STB number input.
     */
    EditStbClickListener(StbEditClickListener i, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, Dialog dialog) {
        owner = i;
        outer = i;
        listHost = i;
        vcNumberInput = textInputEditText;
        stbNumberInput = textInputEditText2;
        editDialog = dialog;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Any exception, including a missing JSON key or a null publicText, ends the click silently
        // with no request and no dialog.
        try {
            // The comparison is exact and case-sensitive, so a status of "active" goes to the
            // deactivate confirmation.
            if (owner.fragment.publicText.equals("Active")) {
                JSONObject editRequest = new JSONObject();
                Context context = owner.fragment.getContext();
                editRequest.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(context), "agentId"));
                editRequest.put("customer_num", (owner.fragment.customer).getString("customerId"));
                Context context1 = owner.fragment.getContext();
                editRequest.put("operator_id", LocalDataStore.getSetting(Objects.requireNonNull(context1), "operatorId"));
                editRequest.put("vc_number", vcNumberInput.getText().toString());
                editRequest.put("stb_number", stbNumberInput.getText().toString());
                editRequest.put("status", owner.fragment.publicText);
                // Read from customerDetails under "stb_ID" and sent as "stb_id".
                editRequest.put("stb_id", owner.fragment.customerDetails.getString("stb_ID"));
                editRequest.put("flag", "S");
                Log.i(" data", String.valueOf(editRequest));
                // The toast is shown before the request is built and queued, so it still appears
                // if a later step throws.
                Toast.makeText(owner.fragment.getContext(), "Please wait", Toast.LENGTH_LONG).show();
                c.a.b.F.l request = new c.a.b.F.l(Request.Method.POST, "https://api.operator-portal.example/prod/mobile-edit-stb-info", editRequest, new MobileDataFetchListener(this), new StbEditErrorToast(this));
                Context requestContext = owner.fragment.getContext();
                Objects.requireNonNull(requestContext);
                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(requestContext.getCacheDir());
                queue.a(request);
            } else {
                // The dialog uses the owner's stored context rather than the fragment's current
                // context.
                Context dialogContext = owner.context;
                AlertDialog.Builder alertDialogBuilderTwo = new AlertDialog.Builder(dialogContext);
                alertDialogBuilderTwo.setTitle("Confirm");
                alertDialogBuilderTwo.setMessage("Are you sure You Want to Deactive?");
                alertDialogBuilderTwo.setPositiveButton("YES", new DeactivateDialogClickListener(this));
                alertDialogBuilderTwo.setNegativeButton("NO", new DialogDismissListener5(this));
                alertDialogBuilderTwo.create().show();
            }
        } catch (Exception ignore) {
        }
    }
}
