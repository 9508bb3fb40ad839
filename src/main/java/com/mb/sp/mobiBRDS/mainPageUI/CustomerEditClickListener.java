/*
 * Handles the tap that saves the customer edit form. It checks the name, phone and address fields
 * and shows errors on the fields that fail. When all of them pass, it posts the edited details,
 * the customer id and the stored agent and operator ids to the edit-customer endpoint, and
 * ManageCustomerResponseHandler and EditCustomerApiErrorListener, each built with this listener,
 * receive the outcome. After any send attempt, even one that threw, MainActivity.showDefaultLayout
 * is called.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.MainActivity;

import java.util.Objects;

import org.json.JSONObject;

class CustomerEditClickListener implements View.OnClickListener {
    final EditCustomerFragment owner;
    final EditCustomerFragment fragment;
    final TextInputEditText nameInput;
    final TextInputEditText phoneInput;
    final TextInputEditText addressInput;
    /**
     * Supplied by the creator rather than built here; the finished request is handed to its method
     * a.
     */
    final c.a.b.v requestQueue;
    /**
     * owner and fragment are both set to the same fragment; onClick reads only owner.
     */
    CustomerEditClickListener(EditCustomerFragment fragment, TextInputEditText nameInput, TextInputEditText phoneInput, TextInputEditText addressInput, c.a.b.v requestQueue) {
        this.owner = fragment;
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.requestQueue = requestQueue;
    }
    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        // If g flags any field or the phone number is not valid, nothing is sent, and errors are
        // set only on the fields at fault.
        if(c.a.a.a.a_2.g(this.nameInput) || c.a.a.a.a_2.g(this.phoneInput) || c.a.a.a.a_2.g(this.addressInput)
                || !this.phoneInput.getText().toString().matches("[6-9][0-9]{9}")) {
            // Each check is repeated on its own, so every failing field gets its own error rather
            // than only the first one found.
            if(c.a.a.a.a_2.g(this.nameInput)) {
                this.nameInput.setError("CustomerName is mandatory");
            }
            if(c.a.a.a.a_2.g(this.phoneInput)) {
                this.phoneInput.setError("PhoneNumber is mandatory");
            }
            else if(!this.phoneInput.getText().toString().matches("[6-9][0-9]{9}")) {
                this.phoneInput.setError("Enter valid Contact Number");
            }
            if(c.a.a.a.a_2.g(this.addressInput)) {
                this.addressInput.setError("Address is mandatory");
            }
        }
        else {
            JSONObject data = new JSONObject();
            try {
                // getString throws if the customer has no customerId; the catch then skips
                // sending, but showDefaultLayout still runs.
                data.put("customer_id", this.owner.customer.getString("customerId"));
                Context context = this.owner.getContext();
                Objects.requireNonNull(context);
                // The agent and operator ids come from stored settings, not from the form.
                data.put("agent_id", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(context, "agentId"));
                Context operatorContext = this.owner.getContext();
                Objects.requireNonNull(operatorContext);
                data.put("operator_id", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(operatorContext, "operatorId"));
                data.put("customer_name", this.nameInput.getText().toString());

                data.put("customer_phone", this.phoneInput.getText().toString());

                data.put("customer_address", this.addressInput.getText().toString());
                data.put("Area", this.owner.selectedArea);
                data.put("AreaId" ,this.owner.selectedPackage );
                data.put("flag","test");
                Log.i("details after response", String.valueOf(data));
                c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, "https://api.backend.example/prod/mobile-edit-customer-info", data,
                        new ManageCustomerResponseHandler(this), new EditCustomerApiErrorListener(this));
                // Only this line sends the request; its outcome goes to the two listeners built
                // just above.
                this.requestQueue.a(jsonPostRequest);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Runs after the request is queued or after an exception has been printed, so the
            // layout switches back even when nothing was sent.
            MainActivity.showDefaultLayout();
        }
    }
}
