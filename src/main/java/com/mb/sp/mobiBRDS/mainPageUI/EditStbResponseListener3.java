/*
 * Handles the response to an earlier check. When its status is "0", it posts an STB edit request
 * built from the form fields of the DeactivateDialogClickListener2 chain; any other status shows
 * an error dialog with the server's err_message. The fields owner, parent and outer all hold the
 * same listener. The follow-up request reports its result through CustomerPageHolder and
 * ToastErrorCallback, and both are given this listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class EditStbResponseListener3 implements c.a.b.x {
    final DeactivateDialogClickListener2 owner;
    final DialogInterface dialog;
    final DeactivateDialogClickListener2 parent;
    final DeactivateDialogClickListener2 outer;

    EditStbResponseListener3(DeactivateDialogClickListener2 owner, DialogInterface dialog) {
        this.outer = owner;
        this.owner = owner;
        this.parent = owner;
        this.dialog = dialog;
    }

    @Override
    public void a(Object obj) {
        final JSONObject response = (JSONObject) obj;
        synchronized (this) {
            try {
                // Both err_message and status are read first, so a response missing either key
                // goes straight to the catch and nothing is shown.
                String err_message=response.getString("err_message");
                String status=response.getString("status");
                if(status.equals("0"))
                {
                    JSONObject postData = new JSONObject();

                    JSONObject stbDetails = new JSONObject();

                    JSONArray stb=new JSONArray();

                    // requireNonNull makes a detached fragment fail here with a
                    // NullPointerException, which the catch below handles before any request is
                    // built. The context is re-read and checked again before each later use.
                    Context context=owner.owner.owner.owner.fragment.getContext();
                    Objects.requireNonNull(context);
                    // agent_id and operator_id come from stored settings, customer_num comes from
                    // the fragment's customer object, and flag is the fixed value M.
                    postData.put("agent_id", LocalDataStore.getSetting(context, "agentId"));
                    postData.put("customer_num", owner.owner.owner.owner.fragment.customer.getString("customerId"));
                    context= owner.owner.owner.owner.fragment.getContext();
                    Objects.requireNonNull(context);
                    postData.put("operator_id",LocalDataStore.getSetting(context,"operatorId"));
                    postData.put("flag","M");
                    // The stb array carries one object: stbId from the owner chain, the STB and VC
                    // numbers as typed into the inputs, and the fragment's tag as STATUS.
                    stbDetails.put("STB_ID",owner.owner.stbId);
                    stbDetails.put("STB_NUMBER",owner.owner.stbNumberInput.getText().toString());
                    stbDetails.put("VC_NUMBER",owner.owner.vcNumberInput.getText().toString());
                    stbDetails.put("STATUS",owner.owner.owner.owner.fragment.tag);
                    stb.put(stbDetails);
                    postData.put("stb",stb);

                    Log.i(" data", String.valueOf(postData));
                    // The toast appears before the request is built and queued.
                    Toast.makeText(owner.owner.owner.owner.fragment.getContext(),"Please wait",Toast.LENGTH_LONG).show();
                    c.a.b.F.l jsonObjectRequest = new c.a.b.F.l(Request.Method.POST,
                            "https://api.stb-service.example/prod/mobile-edit-stb-info", postData,
                            new CustomerPageHolder(this), new ToastErrorCallback(this));

                    context= owner.owner.owner.owner.fragment.getContext();
                    Objects.requireNonNull(context);
                    // The request queue comes from sharedQueue, which is given the app's cache
                    // directory.
                    File dirCache = context.getCacheDir();
                    c.a.b.v rq = c.a.a.a.a_2.sharedQueue(dirCache);
                    rq.a(jsonObjectRequest);
                }
                else {
                    // setCancelable(false) means this dialog closes only through its Okay button.
                    new AlertDialog.Builder(owner.owner.owner.owner.fragment.getContext())
                            .setTitle("Error")
                            .setMessage(err_message)
                            .setCancelable(false)
                            .setPositiveButton("Okay", new EmptyDialogClickListener12(this)).show();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }
}
