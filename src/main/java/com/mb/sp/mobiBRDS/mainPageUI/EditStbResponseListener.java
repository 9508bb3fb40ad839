/*
 * Handles a reply in the deactivate-STB flow. When status is "0" it builds a suspension record
 * (flag S, status Suspended) from the customer's customerId and the stored agent, operator, VC,
 * STB and stbId settings. It then shows a wait toast and queues a POST with
 * FetchAfterStatusResponse and StbEditErrorLogger as its callbacks. Any other status shows
 * err_message in a non-cancelable dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class EditStbResponseListener implements c.a.b.x
{
    final DeactivateStbDialogClickListener owner;
    /**
     * outer holds the same object as owner.
     */
    final DeactivateStbDialogClickListener outer;

    @Override
    public void a(Object result)
    {
        JSONObject response = (JSONObject)result;
        synchronized (this)
        {
            try
            {
                String str1 = response.getString("err_message");
                String str2 = response.getString("status");
                // Only the exact string "0" counts as success, and err_message must be present
                // even then, because it is read first.
                if (str2.equals("0"))
                {
                    JSONObject data = new JSONObject();

                    Context agentContext = this.owner.owner.fragment.getContext();
                    Objects.requireNonNull(agentContext);
                    data.put("agent_id", LocalDataStore.getSetting(agentContext, "agentId"));
                    // customerData must hold customerId, or getString throws into the catch below
                    // and nothing is sent.
                    data.put("customer_num", this.owner.owner.fragment.customerData.getString("customerId"));
                    Context operatorContext = this.owner.owner.fragment.getContext();
                    Objects.requireNonNull(operatorContext);
                    data.put("operator_id", LocalDataStore.getSetting(operatorContext, "operatorId"));
                    data.put("vc_number", LocalDataStore.getSetting(this.owner.owner.fragment.getContext(), "vcNumber"));
                    data.put("stb_number", LocalDataStore.getSetting(this.owner.owner.fragment.getContext(), "stbNumber"));
                    data.put("status", "Suspended");
                    data.put("stb_id", LocalDataStore.getSetting(this.owner.owner.fragment.getContext(), "stbId"));

                    data.put("flag", "S");

                    Log.i(" data", String.valueOf(data));
                    // The toast is shown before the queue is fetched, so it appears even if the
                    // later steps throw.
                    Toast.makeText(this.owner.owner.fragment.getContext(),"Please wait",Toast.LENGTH_LONG).show();
                    c.a.b.F.l dataFetchRequest = new c.a.b.F.l(Request.Method.POST, "https://gateway.backend.example/prod/mobile-edit-stb-info", data, new FetchAfterStatusResponse(this), new StbEditErrorLogger(this));

                    Context cacheContext = this.owner.owner.fragment.getContext();
                    Objects.requireNonNull(cacheContext);
                    File cacheDir = cacheContext.getCacheDir();
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
                    queue.a(dataFetchRequest);
                }
                else
                {
                    // Because the dialog is non-cancelable, it can only be closed with its Okay
                    // button, which is wired to EmptyDialogClickListener5.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.owner.owner.fragment.getContext()).setTitle("Error").setMessage(str1).setCancelable(false).setPositiveButton("Okay", new EmptyDialogClickListener5(this));
                    dialog.show();
                }
            }
            catch (Exception ex2)
            {
                ex2.printStackTrace();
            }
        }
    }

    EditStbResponseListener(DeactivateStbDialogClickListener owner)
    {
        this.owner = owner;
        this.outer = owner;
    }
}
