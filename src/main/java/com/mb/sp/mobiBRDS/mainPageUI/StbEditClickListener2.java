/*
 * Decides from the page's status tag whether a box edit goes straight to mobile-edit-stb-info or
 * needs a deactivation confirmation first. Both paths take the STB and VC numbers from the
 * dialog's inputs at the moment of the click.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Save handler of the edit dialog of one set-top box on the several-box page. With the chosen
 * status "Active" the box is sent at once (flag "M"); any other status asks for confirmation to
 * deactivate the card instead.
 */
class StbEditClickListener2 implements View.OnClickListener {
    final EditSetupBoxClickListener owner;
    final EditSetupBoxClickListener parent;
    final TextInputEditText vcNumberInput;
    final TextInputEditText stbNumberInput;
    final String stbId;
    final String allstbId;
    final Dialog dialog;
    final EditSetupBoxClickListener outer;

    StbEditClickListener2(EditSetupBoxClickListener owner, TextInputEditText vcNumberInput, TextInputEditText stbNumberInput, String stbId, Dialog dialog) {
        this.outer = owner;
        this.owner = owner;
        this.parent = owner;
        this.vcNumberInput = vcNumberInput;
        this.stbNumberInput = stbNumberInput;
        this.stbId = stbId;
        this.allstbId = stbId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The branch depends on the page's tag, not on anything typed in this dialog.
            EditStbFragment fragment = parent.parent.fragment;
            // A null tag throws here. The catch at the end swallows it, and the click does
            // nothing.
            if (fragment.tag.equals("Active")) {
                // A detached fragment makes requireNonNull throw, which is swallowed, so nothing
                // is sent.
                Context context = Objects.requireNonNull(fragment.getContext());
                JSONObject postData = new JSONObject();
                JSONObject stbDetails = new JSONObject();
                JSONArray stb = new JSONArray();
                postData.put("agent_id", LocalDataStore.getSetting(context, "agentId"));
                // customerJson must hold customerId, or the body is never built.
                postData.put("customer_num", fragment.customerJson.getString("customerId"));
                postData.put("operator_id", LocalDataStore.getSetting(context, "operatorId"));
                postData.put("flag", "M");
                stbDetails.put("STB_ID", stbId);
                // Both numbers are read at click time. The same text goes to
                // FetchDataResponseListener, so the page can show what was actually saved.
                stbDetails.put("STB_NUMBER", stbNumberInput.getText().toString());
                stbDetails.put("VC_NUMBER", vcNumberInput.getText().toString());
                // STATUS is always "Active" in this branch, because the tag was just checked.
                stbDetails.put("STATUS", fragment.tag);
                // The stb array always holds this single box.
                stb.put(stbDetails);
                postData.put("stb", stb);
                Log.i(" data", String.valueOf(postData));
                Toast.makeText(context, "Please wait", Toast.LENGTH_LONG).show();
                c.a.b.F.l request = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/mobile-edit-stb-info", postData,
                        new FetchDataResponseListener(this, vcNumberInput.getText().toString(), stbNumberInput.getText().toString(), fragment.tag),
                        new StbEditErrorListener4(this));
                // The queue is obtained with the context's cache directory, for this request only.
                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(context.getCacheDir());
                queue.a(request);
                // The dialog closes right after queuing, before any reply. StbEditErrorListener4
                // handles a failure later.
                dialog.dismiss();
            } else {
                // In this branch the edit dialog stays open, and the YES or NO listener takes
                // over. YES receives the numbers as they stand now.
                new AlertDialog.Builder(fragment.getContext())
                        .setTitle("Confirm")
                        .setMessage("Are you sure You Want to Deactive?")
                        .setPositiveButton("YES", new DeactivateDialogClickListener2(this, vcNumberInput.getText().toString(), stbNumberInput.getText().toString(), fragment.tag))
                        .setNegativeButton("NO", new DismissDialogListener3(this))
                        .create().show();
            }
        } catch (Exception ignore) {
        }
    }
}
