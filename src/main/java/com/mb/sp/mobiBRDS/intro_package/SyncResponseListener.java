/*
 * Turns the JSONObject given to a into the result screen. It opens custom_message with flag S when
 * p_out_mssg_flg equals S in any letter case, and with flag E for any other value. Both paths hide
 * the progress bar held by SalesFormClickListener and finish its activity.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class SyncResponseListener implements c.a.b.x {
    final SalesFormClickListener holder;

    SyncResponseListener(SalesFormClickListener holder) {
        this.holder = holder;
    }
    @Override
    public
    void a(Object response) {
        JSONObject jsonObject = (JSONObject)response;
        Log.i(" RESPONSE API", String.valueOf(jsonObject));
        try {
            // A missing p_out_mssg_flg throws JSONException, which is only printed, so no screen
            // opens and the progress bar stays visible.
            if (jsonObject.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                holder.progressBar.setVisibility(View.GONE);
                Intent i = new Intent(holder.activity, custom_message.class);
                i.putExtra("flag","S");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                holder.activity.startActivity(i);
                holder.activity.finish();
            } else {
                holder.progressBar.setVisibility(View.GONE);
                Intent i = new Intent(holder.activity, custom_message.class);
                i.putExtra("flag","E");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                holder.activity.startActivity(i);
                holder.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
