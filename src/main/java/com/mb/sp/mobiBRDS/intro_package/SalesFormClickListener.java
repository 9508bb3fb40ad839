/*
 * Checks the consumer form and builds a POST request from its values, with SyncResponseListener
 * and SyncErrorListener made from this object. The form views are looked up through the activity
 * on each click rather than held in fields, so every tap reads the current layout. Only the
 * activity and the two progress bars are kept, as package-private fields.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONObject;

class SalesFormClickListener implements View.OnClickListener{
    final welcome_screen_2 activity;
   final  ProgressBar progressBar;
    final ProgressBar circularProgressBar;
    SalesFormClickListener(welcome_screen_2 activity, ProgressBar progressBar, ProgressBar circularProgressBar)
    {
        this.activity=activity;
        this.progressBar=progressBar;
        this.circularProgressBar=circularProgressBar;
    }
    @Override
    public void onClick(View v) {
        TextInputEditText consumerName=(TextInputEditText)activity.findViewById(R.id.signInUsername1);
        TextInputEditText consumerNumber=(TextInputEditText)activity.findViewById(R.id.edittextphone);
        TextInputEditText consumermail=(TextInputEditText)activity.findViewById(R.id.email);
        TextInputEditText operatorName=(TextInputEditText)activity.findViewById(R.id.op_name);
        TextInputEditText operatorPhone=(TextInputEditText)activity.findViewById(R.id.op_phone);

        // The combined test covers name, email and phone with the same whole-text patterns as the
        // operator form. For example, the phone must be ten digits beginning with 6 to 9.
        if (consumerName.getText().toString().isEmpty() || consumermail.getText().toString().isEmpty() || !consumermail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")
                ||consumerNumber.getText().toString().isEmpty()||!consumerNumber.getText().toString().matches("[6-9][0-9]{9}")) {

            // Each check sets its own error, so all empty or malformed fields are marked in one
            // tap. Phone and email give the pattern message only when they are not empty.
            if (consumerName.getText().toString().isEmpty()) {
                consumerName.setError("Name is mandatory");

            }
            if (consumermail.getText().toString().isEmpty()) {
                consumermail.setError("Email is mandatory");

            } else if (!consumermail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                consumermail.setError("Enter Valid Email");

            }
            if (consumerNumber.getText().toString().isEmpty()) {
                consumerNumber.setError("Contact Number is mandatory");

            } else if (!consumerNumber.getText().toString().matches("[6-9][0-9]{9}")) {
                consumerNumber.setError("Enter valid Contact Number");

            }
            if (operatorName.getText().toString().isEmpty()) {
                operatorName.setError("Operator is mandatory");
            }

        } else {
            JSONObject new_json = new JSONObject();
            try {
                // Consumer details go under the customer_ keys, while name and phone carry the
                // operator's values from op_name and op_phone. The type is fixed to CUSTOMER.
                new_json.put("customer_name", consumerName.getText().toString());
            new_json.put("customer_phone", consumerNumber.getText().toString());
            new_json.put("customer_email", consumermail.getText().toString());
            new_json.put("product_type","MobiCable");
            new_json.put("type","CUSTOMER");
                new_json.put("name",operatorName.getText().toString());
                new_json.put("phone",operatorPhone.getText().toString());

                Log.i("new_json",new_json.toString());
                // The bar is shown only once the body is built. The progressBar held here is the
                // first bar that welcome_screen_2 passes in, progress_circular_d.
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(View.VISIBLE);
                c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, "https://sales-api.example/prod/sales-form",
                        new_json, new SyncResponseListener(this),
                        new SyncErrorListener(this));


                // The request goes through the app's one shared queue.
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(activity.getApplicationContext().getCacheDir());
                requestQueue.a(jsonPostRequest);
            }
            catch(Exception e){}
        }
    }
}
