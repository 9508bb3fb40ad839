/*
 * Ends the operator flow. a() casts the reply to JSONObject, and whether p_out_mssg_flg equals
 * "S", in any case, picks the flag "S" or "E" handed to custom_message. Both outcomes hide the
 * progress bar and finish the activity, reached through outer.outer, the RegisterClickListener
 * behind RegisterResponseListener.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class SalesFormResponseListener implements c.a.b.x {
       final RegisterResponseListener outer;
    @Override
    public void a(Object response) {
       JSONObject jsonObject =(JSONObject) response;
        Log.i(" RESPONSE API", String.valueOf(jsonObject));
        try {
            // getString throws when the key is missing, so such a reply skips both branches. The
            // stack trace is printed, and the bar stays visible on the form.
            if(  jsonObject.getString("p_out_mssg_flg").equalsIgnoreCase("S"))
            {
                outer.outer.progressBar.setVisibility(View.GONE);
                Intent intent =new Intent(outer.outer.activity,custom_message.class);
                intent.putExtra("flag","S");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                outer.outer.activity.startActivity(intent);
                outer.outer.activity.finish();
            }
        else
            {
                outer.outer.progressBar.setVisibility(View.GONE);
                Intent intent=new Intent(outer.outer.activity,custom_message.class);
                intent.putExtra("flag","E");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                outer.outer.activity.startActivity(intent);
                outer.outer.activity.finish();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    SalesFormResponseListener(RegisterResponseListener outer) {
        this.outer = outer;
    }
}
