/*
 * Reads the registration reply in a(), which casts its argument to JSONObject. On success it
 * builds a second JSON body from the same form, reached through the RegisterClickListener it
 * holds. That body goes into a POST request with SalesFormResponseListener and
 * SalesFormErrorListener, both of which keep this object as their outer link. On any other reply
 * it ends the flow on custom_message flagged "E".
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener implements c.a.b.x {
        final RegisterClickListener outer;

    @Override
    public void a(Object response) {
        JSONObject jsonObject =(JSONObject) response;
        Log.i(" RESPONSE API", String.valueOf(jsonObject));
        try {
            // Only a "response" of "SUCCESS", in any case, leads to the second request. Any other
            // value, or none, hides the progress bar and opens the failure screen.
            if(  jsonObject.optString("response").equalsIgnoreCase("SUCCESS"))
            {
                // The second body renames fields (company becomes network_name, email becomes
                // email_id) and adds language, mode and the free-text message. It also fixes
                // product_type and a type of "LCO". The progress bar is left visible here for the
                // sales-form listeners to hide.
                JSONObject new_json = new JSONObject();
                new_json.put("name", outer.nameField.getText().toString());
                new_json.put("network_name",outer.companyField.getText().toString());
                new_json.put("phone",outer.phoneField.getText().toString());
                new_json.put("city",outer.cityField.getText().toString());
                new_json.put("state",outer.stateField.getText().toString());
                new_json.put("language",outer.activity.language);
                new_json.put("product_type","MobiCable");
                new_json.put("type","LCO");
                new_json.put("email_id",outer.emailField.getText().toString());
                new_json.put("mode",outer.activity.contactMode);
                new_json.put("remark",outer.messageField.getText().toString());
                Log.i("request",new_json.toString());
                c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, "https://sales-api.example/prod/sales-form",
                        new_json, new SalesFormResponseListener(this),
                        new SalesFormErrorListener(this));


                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(outer.activity.getApplicationContext().getCacheDir());
                requestQueue.a(jsonPostRequest);
            }
            else
            {
                outer.progressBar.setVisibility(View.GONE);
                Intent intent=new Intent(outer.activity,custom_message.class);
                intent.putExtra("flag","E");
                // finish() after startActivity closes the form, so it is not left open behind
                // custom_message.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                outer.activity.startActivity(intent);
                outer.activity.finish();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    RegisterResponseListener(RegisterClickListener registerClickListener) {
        outer = registerClickListener;
    }
}
