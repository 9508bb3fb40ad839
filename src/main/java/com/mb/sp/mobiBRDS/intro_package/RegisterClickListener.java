/*
 * Checks the operator registration form when its button is tapped, and builds a POST request from
 * a JSON body only if every check passes and the device reports a connection. welcome_screen_2
 * passes in the form views and the progress bar, and validation also reads the activity's
 * contactMode and language strings. The request is built with RegisterResponseListener and
 * RegisterErrorListener. Each keeps this object, so it can reach the same fields, activity and bar
 * after onClick returns, and the rest of the flow runs from there.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterClickListener implements View.OnClickListener {
    /**
     * These fields are package-private because the two listeners built below read the form values,
     * the activity and the bar through them.
     */
    final welcome_screen_2 activity;
    final TextInputEditText nameField;
    final TextInputEditText companyField;
    final TextInputEditText phoneField;
    final TextInputEditText cityField;
    final TextInputEditText emailField;
    final AutoCompleteTextView stateField;
    final ProgressBar progressBar;
    final TextInputEditText messageField;
    RegisterClickListener(welcome_screen_2 welcome_screen_2, TextInputEditText registerName,
                                   TextInputEditText registerCompanyName,
                                   TextInputEditText registerContactNumber,
                                   TextInputEditText registerCity, TextInputEditText registerEmail,
                                   AutoCompleteTextView registerState,ProgressBar progressBar,TextInputEditText registerMessage) {
        activity = welcome_screen_2;
        nameField=registerName;
        companyField=registerCompanyName;
        phoneField=registerContactNumber;
        cityField=registerCity;
        emailField=registerEmail;
        stateField=registerState;
        this.progressBar=progressBar;
        messageField=registerMessage;
    }

    @Override
    public void onClick(View v) {
        // One combined test decides whether to send. matches() must cover the whole text. The
        // phone must be ten digits starting with 6 to 9, so nine digits or a leading 5 fail. The
        // email needs a local part, an @, a domain label and at least one dot-separated label
        // after it, so a domain with no dot fails.
        if (nameField.getText().toString().isEmpty() || companyField.getText().toString().isEmpty()|| phoneField.getText().toString().isEmpty()
                ||cityField.getText().toString().isEmpty()|| emailField.getText().toString().isEmpty()|| !emailField.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")
                || stateField.getText().toString().isEmpty() ||!phoneField.getText().toString().matches("[6-9][0-9]{9}")
                ||activity.contactMode.equalsIgnoreCase("Select Mode of Contact")||activity.language.equalsIgnoreCase("Select Your Preferred Language For Demo")) {
            // Each field is checked on its own, so one tap marks every failing field at once
            // rather than only the first.
            if (nameField.getText().toString().isEmpty()) {
                nameField.setError("Name is mandatory");

            }
            if (companyField.getText().toString().isEmpty()) {
                companyField.setError("Company Name is mandatory");

            }
            // For phone and email, an empty value gets the mandatory message and only a non-empty
            // value is tested against the pattern, so each field shows a single message.
            if (phoneField.getText().toString().isEmpty()) {
                phoneField.setError("Contact Number is mandatory");

            } else if (!phoneField.getText().toString().matches("[6-9][0-9]{9}")) {
                phoneField.setError("Enter valid Contact Number");
            }
            if (cityField.getText().toString().isEmpty()) {
                cityField.setError("City is mandatory");
            }

            if (stateField.getText().toString().isEmpty()) {

                stateField.setError("State is mandatory");
            }
            if (emailField.getText().toString().isEmpty()) {
                emailField.setError("Email is mandatory");

            } else if (!emailField.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                emailField.setError("Enter Valid Email");

            }


            // The spinner choices are compared with their prompt labels, ignoring case. If both
            // are still on the prompt, two toasts are shown one after the other.
            if (activity.contactMode.equalsIgnoreCase("Select Mode of Contact"))
            {
                Toast.makeText(activity, "Please Select Mode of Contact", Toast.LENGTH_LONG).show();

            }

            if(activity.language.equalsIgnoreCase("Select Your Preferred Language For Demo"))
            {
                Toast.makeText(activity, "Please Select Language", Toast.LENGTH_LONG).show();

            }


        } else {
            // When LoginActivity.isNetworkConnected reports no connection, only a toast is shown
            // and the form keeps what was typed.
            if (LoginActivity.isNetworkConnected(activity.getApplicationContext())) {

                JSONObject new_json = new JSONObject();
                try {
                    new_json.put("customer_name", nameField.getText().toString());
                    new_json.put("company_name",companyField.getText().toString());
                    new_json.put("phone",phoneField.getText().toString());
                    new_json.put("city",cityField.getText().toString());
                    new_json.put("state",stateField.getText().toString());
                    // Language and contact mode travel in one remarks string joined by "---", for
                    // example English---Send me an email. This body has no email.
                    // RegisterResponseListener adds emailField to the second body it builds.
                    new_json.put("remarks",activity.language+"---"+activity.contactMode);
                    // The bar is made visible before the request is handed on.
                    // RegisterErrorListener, or the response listeners reached from this request,
                    // hide it again.
                    progressBar.setIndeterminate(true);
                    progressBar.setVisibility(View.VISIBLE);

                    Log.i("  API", String.valueOf(new_json));
                    c.a.b.F.l jsonPostRequest = new c.a.b.F.l(Request.Method.POST, "https://registration-api.example/production/user-register",
                            new_json, new RegisterResponseListener(this),
                            new RegisterErrorListener(this));


                    c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(activity.getApplicationContext().getCacheDir());
                    requestQueue.a(jsonPostRequest);

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            else
                {
                    Toast.makeText(activity.getApplicationContext(), "Please connect to the internet and try again...", Toast.LENGTH_LONG).show();
                }

        }
    }
}
