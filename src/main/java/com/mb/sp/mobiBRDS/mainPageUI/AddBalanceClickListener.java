/*
 * Checks the amount typed into the opening-balance dialog, builds a transaction id and a JSON body
 * from the dialog fields, the fragment's customer data and stored settings, and posts it with
 * Volley. The dialog, both text fields and the progress dialog come from the
 * OpenBalanceClickListener that creates this listener, and the generated id is also left on that
 * listener's fragment in pendingText. Exceptions not caught by the two inner try blocks reach the
 * outer catch, which hides the progress dialog and shows a toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

class AddBalanceClickListener implements View.OnClickListener{
    final TextInputEditText amountField;
    final Dialog dialog;
    final TextInputEditText remarkField;

    /**
     * Gives access to the fragment, whose context, customer JSON and pendingText are used below,
     * and to the shared progress dialog.
     */
    final OpenBalanceClickListener owner;
    final OpenBalanceClickListener parent;
    final OpenBalanceClickListener host;

    AddBalanceClickListener(OpenBalanceClickListener owner, TextInputEditText amountField, Dialog dialog, TextInputEditText remarkField){

        this.owner = owner;
        this.parent = owner;
        this.host = owner;
        this.amountField = amountField;
        this.dialog = dialog;
        this.remarkField = remarkField;
    }

    @Override
    public void onClick(View view)
    {
        try {

            // An empty field only shows a toast and leaves the input dialog open so an amount can
            // still be typed.
            if(amountField.getText().toString().isEmpty())
            {
                Toast.makeText(owner.fragment.getContext(),"Opening Balance Required", Toast.LENGTH_LONG).show();
            }
            else
            {
                // The input dialog is closed and the progress dialog shown before the amount is
                // parsed, so a rejected amount leaves the input dialog closed and the
                // opening-balance button must be tapped again.
                dialog.dismiss();
                owner.progressDialog.show();
                // Only whole amounts above 1 are posted. Text that is not an int, such as "12.5"
                // or anything above 2147483647, throws here and is handled by the outer catch.
                if(Integer.parseInt(amountField.getText().toString())>1) {
                    // Transaction id: "OB9" + timestamp + agent id modulo 100 + managed customer id
                    SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
                    Date date = new Date();
                    // With the pattern MMddHHmmss the timestamp is ten digits, so this prefix is
                    // always 13 characters before the agent and customer parts are appended.
                    owner.fragment.pendingText = "OB9" + df.format(date);
                    // The remainder is appended without padding: agentId "1234" adds "34", "1205"
                    // adds "5", "7" adds "7". A setting that is not an int throws and lands in the
                    // outer catch, which then reports an invalid balance even for a valid amount.
                    owner.fragment.pendingText = owner.fragment.pendingText + String.valueOf(Integer.parseInt(LocalDataStore.getSetting(Objects.requireNonNull(owner.fragment.getContext()), "agentId")) % 100);


                    // A missing managedCustomerId is only logged, and the id is then sent without
                    // that part.
                    try{
                        owner.fragment.pendingText = owner.fragment.pendingText + owner.fragment.customerDetails.getString("managedCustomerId");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    JSONObject jsonObject = new JSONObject();
                    // The amount is sent as the raw text rather than the parsed int, so "0050"
                    // passes the check as 50 and is posted as "0050".
                    jsonObject.put("add_amount", amountField.getText().toString());
                    jsonObject.put("remark", remarkField.getText().toString());
                    jsonObject.put("transaction_id", owner.fragment.pendingText);
                    // getString throws when phone or customerId is absent, which stops the post
                    // and falls into the outer catch.
                    jsonObject.put("phone", owner.fragment.customer.getString("phone"));
                    jsonObject.put("cust_num", owner.fragment.customer.getString("customerId"));
                    jsonObject.put("dml_type", "add");
                    jsonObject.put("operator_id", LocalDataStore.getSetting(owner.fragment.getContext(), "operatorId"));
                    jsonObject.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(owner.fragment.getContext()), "agentId"));
                    Log.e("Open Request", jsonObject.toString());
                    File cacheDir = Objects.requireNonNull(owner.fragment.getContext()).getCacheDir();
                    // The request goes through the app's one shared queue.
                    RequestQueue requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);

                    try {
                        // Both listeners receive this instance, which gives them access to owner,
                        // its fragment and its progress dialog once the reply arrives.
                        JsonObjectRequest jsonPostRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/prod/service2_mobile_add_rebate_amount", jsonObject, new AddBalanceResponseListener(this), new AddBalanceErrorListener(this));
                        requestQueue.add(jsonPostRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                else
                {
                    owner.progressDialog.dismiss();
                    Toast.makeText(owner.fragment.getContext(),"Opening Balance must be more than 1", Toast.LENGTH_LONG).show();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            owner.progressDialog.dismiss();
            Toast.makeText(owner.fragment.getContext(),"Invalid Opening Balance", Toast.LENGTH_LONG).show();
        }
    }
}
