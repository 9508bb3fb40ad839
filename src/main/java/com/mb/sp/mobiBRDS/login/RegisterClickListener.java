/*
 * Validates the registration form and, when it passes and the device is online, starts the first
 * of two chained requests. The payload holds name, company, phone, city and state, plus a remark
 * joining the language and the mode title. SalesFormResponseListener receives the same remark for
 * the follow-up, and RegistrationErrorListener is given the failure side. An invalid form sends
 * nothing and marks each faulty field instead.
 */
package com.mb.sp.mobiBRDS.login;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c.a.b.v;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.LoginActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterClickListener implements View.OnClickListener {
    final PurposeItemSelectedListener formHolder;

    RegisterClickListener(PurposeItemSelectedListener formHolder) {
        this.formHolder = formHolder;
    }

    @Override
    public void onClick(View v) {

        // String.matches needs the whole text to fit, so the phone must be exactly ten digits
        // starting with 6 to 9: 9876543210 passes, while 5876543210 and +919876543210 fail. Email
        // only has to be non-empty, and the language field is not checked.
        if (!formHolder.nameField.getText().toString().isEmpty() && !formHolder.companyField.getText().toString().isEmpty() && !formHolder.phoneField.getText().toString().isEmpty() && !formHolder.cityField.getText().toString().isEmpty() && !formHolder.emailField.getText().toString().isEmpty() && !formHolder.stateField.getText().toString().isEmpty() && formHolder.phoneField.getText().toString().matches("[6-9][0-9]{9}")) {
            // requireNonNull throws NullPointerException before the network check if the fragment
            // has no activity.
            if (LoginActivity.isNetworkConnected(Objects.requireNonNull(formHolder.fragment.getActivity()).getApplicationContext())) {

                JSONObject customerJsonObject = new JSONObject();
                try {
                    customerJsonObject.put("customer_name", formHolder.nameField.getText().toString());
                    customerJsonObject.put("company_name", formHolder.companyField.getText().toString());
                    customerJsonObject.put("phone", formHolder.phoneField.getText().toString());
                    customerJsonObject.put("city", formHolder.cityField.getText().toString());
                    customerJsonObject.put("state", formHolder.stateField.getText().toString());
                    String ml = formHolder.languageField.getText().toString();
                    // For example, language Tamil and mode title Sales give the remark
                    // Tamil---Sales.
                    String mn = ml+"---"+formHolder.fragment.title;
                    customerJsonObject.put("remarks", mn);
                    // The bar is shown before queuing, and whichever listener ends the chain hides
                    // it later.
                    formHolder.progressBar.setVisibility(View.VISIBLE);
                    Log.i("  API", String.valueOf(customerJsonObject));
                    // mn is also passed to SalesFormResponseListener, so the second request
                    // carries the same remark.
                    c.a.b.F.l jsonRequest = new c.a.b.F.l(Request.Method.POST,
                            "https://registration-api.example/production/cableguy-userregistersmsnew",
                            customerJsonObject, new SalesFormResponseListener(RegisterClickListener.this, mn), new RegistrationErrorListener(RegisterClickListener.this));
                    Objects.requireNonNull(formHolder.fragment.getActivity());
                    c.a.b.F.g cache = new c.a.b.F.g(formHolder.fragment.getActivity().getApplicationContext().getCacheDir(), 0);
                    c.a.b.F.b network = new c.a.b.F.b(new c.a.b.F.k());
                    v mRequestQueue = c.a.a.a.a_2.b(cache, network);
                    mRequestQueue.a(jsonRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // When offline, the form stays filled and the progress bar is never shown.
                Toast.makeText(Objects.requireNonNull(formHolder.fragment.getActivity()).getApplicationContext(), "Please connect to the internet and try again...", Toast.LENGTH_LONG).show();
            }
        } else {
            // Every failing field gets its own error at once rather than stopping at the first.
            if (formHolder.nameField.getText().toString().isEmpty()) {
                formHolder.nameField.setError("Name is mandatory");
            }
            if (formHolder.companyField.getText().toString().isEmpty()) {
                formHolder.companyField.setError("Company Name is mandatory");
            }
            if (formHolder.phoneField.getText().toString().isEmpty()) {
                formHolder.phoneField.setError("Contact Number is mandatory");
            } else if (!formHolder.phoneField.getText().toString().matches("[6-9][0-9]{9}")) {
                formHolder.phoneField.setError("Enter valid Contact Number");
            }

            if (formHolder.cityField.getText().toString().isEmpty()) {
                formHolder.cityField.setError("City is mandatory");
            }

            if (formHolder.emailField.getText().toString().isEmpty()) {
                formHolder.emailField.setError("Email is mandatory");
            }

            if (formHolder.stateField.getText().toString().isEmpty()) {
                formHolder.stateField.setError("State is mandatory");
            }
        }

    }
}
