/*
 * Submits a rebate entered in a dialog. It checks the amount, closes the dialog, shows the owner's
 * progress dialog, and queues a POST to the add-rebate endpoint with the amount, remark, a
 * generated transaction id, and customer and agent details. The transaction id is also kept in
 * owner.fragment.pendingText. AddPackResponseListener and ReportErrorListener5 both receive this
 * listener. Errors outside the two inner try blocks dismiss the progress dialog and show "Rebate
 * not submitted".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

class RebateSubmitClickListener implements View.OnClickListener {
    final  AddDiscountClickListener owner;
    final  TextInputEditText rebateText;
    final  Dialog dialog;
    final  TextInputEditText remarkText;
    final  AddDiscountClickListener fragment;

    RebateSubmitClickListener(AddDiscountClickListener addDiscountClickListener, TextInputEditText f1, Dialog dialog1, TextInputEditText remarkText1) {
        owner=addDiscountClickListener;
        fragment=addDiscountClickListener;
        rebateText=f1;
        dialog=dialog1;
        remarkText=remarkText1;
    }
    @Override
    public void onClick(View view) {
        try {
            // An empty amount only shows the toast; the dialog stays open so the user can fill it
            // in.
            if (rebateText.getText().toString().isEmpty()) {
                Toast.makeText(owner.fragment.getContext(), "Balance Required", Toast.LENGTH_LONG).show();
            } else {
                // The dialog closes before the amount is checked, so an amount that fails the
                // check below also closes it.
                dialog.dismiss();
                owner.progressDialog.show();
                // The amount must be a whole number above 1: "0" and "1" give "Invalid Amount",
                // and "2" is the smallest value accepted. Text such as "12.5" makes parseInt
                // throw, and the outer catch handles it.
                if (Integer.parseInt(rebateText.getText().toString()) > 1) {
                    // Transaction id: prefix, timestamp, agent suffix and managed customer id
                    owner.fragment.pendingText = "OB9" + new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
                    // Only the last two digits of agentId are appended, without a leading zero.
                    // For example, "1234" adds "34", while "1205" adds "5". An agentId that is not
                    // numeric throws to the outer catch.
                    owner.fragment.pendingText= owner.fragment.pendingText + (Integer.parseInt(LocalDataStore.getSetting(Objects.requireNonNull(owner.fragment.getContext()), "agentId")) % 100);
                    // If managedCustomerId is missing, the id keeps only the prefix, the time and
                    // the agent digits, and the request is still sent.
                    try {
                        owner.fragment.pendingText =  owner.fragment.pendingText + owner.fragment.customerDetails.getString("managedCustomerId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final JSONObject json = new JSONObject();
                    json.put("rebate_amount", rebateText.getText().toString());
                    json.put("remark", remarkText.getText().toString());
                    json.put("transaction_id", owner.fragment.pendingText);
                    // A customer without phone or customerId throws here, so the outer catch runs
                    // and no request is sent.
                    json.put("phone", owner.fragment.customer.getString("phone"));
                    json.put("cust_num", owner.fragment.customer.getString("customerId"));
                    json.put("dml_type", "rebate");
                    json.put("operator_id", LocalDataStore.getSetting(owner.fragment.getContext(), "operatorId"));
                    json.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(owner.fragment.getContext()), "agentId"));
                    Log.e("Open Request", json.toString());
                    // The request goes through the app's one shared queue.
                    File cacheDir = Objects.requireNonNull(owner.fragment.getContext()).getCacheDir();
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                    try {
                        c.a.b.F.l req = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/mobile_add_rebate_amount", json,
                                new AddPackResponseListener(this), new ReportErrorListener5(this));

                        queue.a(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The progress dialog was already shown above, so it is closed again before
                    // the toast.
                    owner.progressDialog.dismiss();
                    Toast.makeText(owner.fragment.getContext(), "Invalid Amount", Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            owner.progressDialog.dismiss();
            Toast.makeText(owner.fragment.getContext(), "Rebate not submitted", Toast.LENGTH_LONG).show();
        }
    }
}
