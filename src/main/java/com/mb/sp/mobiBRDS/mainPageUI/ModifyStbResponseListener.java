/*
 * On a success flag ("S", any case), saves the flag and fetch settings and copies the box's
 * stb_ID, vcNumber and stbNumber from the payment page's stbInfo into settings. It then replaces
 * the customer container with a new ModifyPacksFragment3 for the page's customer. The settings
 * must be written first, because the new page reads stbId when it builds its requests and works
 * out the smart card. Other flags show p_out_mssg in an error dialog.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;

/**
 * Handles the reply to the pack import (nxt_sync_data) sent from the edit-packs check. On "S" the
 * box is stored as the single selected box and the pack modification page opens under the tag
 * "ModifyPacksPage"; otherwise the server's message is shown in an error dialog.
 */
class ModifyStbResponseListener implements c.a.b.x {
    final BrdsSyncResponseListener owner;

    ModifyStbResponseListener(BrdsSyncResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject reply = (JSONObject) response;
        try {
            Log.e("sync", reply.toString());
            // The payment page is reached through owner.owner, and its context is used for every
            // setting below.
            PaymentCollectionFragment fragment = owner.owner.fragment;
            Context context = fragment.getContext();
            if (reply.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                LocalDataStore.saveSetting(context, "flag", "S");
                LocalDataStore.saveSetting(context, "fetch", "Y");
                LocalDataStore.saveSetting(context, "stbId", fragment.stbInfo.getString("stb_ID"));
                LocalDataStore.saveSetting(context, "vcNumber", fragment.stbInfo.getString("vcNumber"));
                LocalDataStore.saveSetting(context, "stbNumber", fragment.stbInfo.getString("stbNumber"));
                // requireActivity throws if the page is detached, and the catch then only prints
                // the trace.
                androidx.fragment.app.FragmentTransaction transaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_activity_customer_fragment, new ModifyPacksFragment3(fragment.customer), "ModifyPacksPage");
                transaction.commit();
            } else {
                // The Okay button has no listener, so the tap only closes the dialog.
                new AlertDialog.Builder(fragment.getActivity()).setTitle("Error")
                        .setMessage(reply.getString("p_out_mssg"))
                        .setCancelable(false)
                        .setPositiveButton("Okay", null).show();
            }
        } catch (Exception e) {
            // A reply without p_out_mssg_flg or p_out_mssg, or a stbInfo missing a key, ends here;
            // any settings saved before the failing key stay saved.
            e.printStackTrace();
        }
    }
}
