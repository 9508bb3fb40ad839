/*
 * Handles the modify-pack button on the active-packs screen. Only a subscriber whose stored status
 * is Active and who has edit permission triggers a POST for the package master, carrying the
 * stored stb and agent ids with flag A. PackActivationResponse handles that reply and
 * RenewFallbackError its failure, and both are given this listener. Every other case shows an
 * explanatory dialog, as long as the fragment still has an activity.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class ModifyPackClickListener implements View.OnClickListener
{
    final ActivePacksFragment fragment;
    final c.a.b.v queue;
    final c.a.b.v requestQueue;
    final ActivePacksFragment owner;
    final ActivePacksFragment activity;
    final ActivePacksFragment host;

    ModifyPackClickListener(ActivePacksFragment owner, c.a.b.v requestqueue)
    {
        this.host = owner;
        this.activity = owner;
        this.owner = owner;
        this.requestQueue = requestqueue;
        fragment = owner;
        queue = requestqueue;

    }

    @Override
    public void onClick(View view)
    {
        try
        {
            LocalDataStore db = new LocalDataStore(fragment.getContext());
            db.openDatabase();
            db.getChannelPacksByIds(fragment.packsArray);
            db.close();

            //Get Status
            String status = LocalDataStore.getSetting(fragment.getContext(), "status");

            // The comparison is case-sensitive, so a stored value of active takes the inactive
            // branch.
            if(status.equals("Active"))
            {
                Log.i("Status", "Active");

                //check for the permission of editing package

                if(LocalDataStore.getSetting(null, "editPermission").equals("false"))
                {
                    // Dialogs are skipped when the fragment has no activity, so a detached
                    // fragment gives no feedback.
                    if ((fragment.getActivity() != null))
                    {
                        new AlertDialog.Builder(fragment.getActivity())
                                .setTitle("Error")
                                .setMessage("You Don't have Permission to Modify the Pack.")
                                .setCancelable(false)
                                .setPositiveButton("Okay", new NoOpDialogClickListener4(this))
                                .show();
                    }
                }
                else
                {
                    JSONObject postData = new JSONObject();
                    postData.put("stb_id", LocalDataStore.getSetting(fragment.getContext(), "stbId"));
                    postData.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(fragment.getContext()), "agentId"));
                    postData.put("flag", "A");

                    // The reply handler is given an empty string as its second argument and this
                    // listener as its owner.
                    final c.a.b.t jsonObjReq5 = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/provider2-get-package-master-sms", postData,
                            new PackActivationResponse(this, ""), new RenewFallbackError(this));

                    jsonObjReq5.C(new c.a.b.g(50000, 5, 1.0f));
                    // The request uses the object passed in by the fragment at construction rather
                    // than one from sharedQueue.
                    queue.a(jsonObjReq5);
                    jsonObjReq5.C(new c.a.b.g(50000, 5, 1.0f));
                }
            }
            else
            {
                if ((fragment.getActivity() != null))
                {
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage("Only Active Users Pack Can be Modified.")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new NoOpDialogClickListener5(this))
                            .show();
                    // Logged only when the dialog is actually shown.
                    Log.e("Status", "InActive");
                }

            }

        }

        catch(Exception ex)
        {
            // Any exception, such as a failed put or a missing context in requireNonNull, is
            // printed, and the click then has no other effect.
            ex.printStackTrace();
        }
    }

}
