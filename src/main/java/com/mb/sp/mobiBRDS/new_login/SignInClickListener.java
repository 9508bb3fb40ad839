/*
 * Runs a sign-in attempt for signin_activity. When a_2.g flags neither field, it may remember the
 * credentials, then hides the keyboard and shows the progress bar. Online, it builds a JSON body
 * with the credentials, a first-install flag and DeviceId, and queues an l request that carries
 * LoginResponseHandler and LoginErrorHandler. The "fresh" and "otp" settings written here are read
 * later by LoginResponseHandler and signin_activity to choose the next screen. Offline, no request
 * is sent and a toast picked by lastLoginDate is shown.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;

import c.a.a.a.a_2;
import c.a.b.v;
import c.a.b.F.b_2;
import c.a.b.F.g;
import c.a.b.F.k;
import c.a.b.F.l;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.LoginActivity;
import com.mb.sp.mobiBRDS.R;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class SignInClickListener implements View.OnClickListener {
    final signin_activity activity;
    /**
     * The remember checkbox is read at click time, so checking it after typing still counts.
     */
    final CheckBox rememberBox;

    SignInClickListener(signin_activity activity, CheckBox rememberBox) {
        this.activity = activity;
        this.rememberBox = rememberBox;
    }

    @Override
    public void onClick(View view) {
        if (!a_2.g(activity.usernameField)
                && !a_2.g(activity.passwordField)) { // Check if username and password fields are not empty
            if (rememberBox.isChecked()) { // Check if remember me checkbox is checked
                LocalDataStore.saveSetting(activity, "save_name", activity.usernameField.getText().toString()); // Save username to local storage
                LocalDataStore.saveSetting(activity, "save_pwd", activity.passwordField.getText().toString()); // Save password to local storage
            }
            // Objects.requireNonNull throws NullPointerException if the input service is
            // unavailable, rather than skipping the keyboard hide.
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(activity).getSystemService(Activity.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
            // On the online path the bar stays visible until LoginResponseHandler hides it; the
            // offline branches hide it themselves.
            activity.progressBar.setIndeterminate(true);
            activity.progressBar.setVisibility(View.VISIBLE);
            if (LoginActivity.isNetworkConnected(activity)) { // Check if network is connected
                // A new queue is built on every click; it is not shared between attempts.
                v requestQueue = a_2.b(new g(activity.getCacheDir(), 0),
                        new b_2(new k()));
                JSONObject requestBody = new JSONObject();
                try {
                    requestBody.put("username", activity.usernameField.getText().toString());
                    requestBody.put("password", activity.passwordField.getText().toString());
                    // freshInstall stays empty until a successful login saves it in
                    // LoginResponseHandler, so every attempt before that sends "Y" and draws a new
                    // otp.
                    if (LocalDataStore.getSetting(activity, "freshInstall").isEmpty()) { // Check if app is freshly installed
                        requestBody.put("freshInstall", "Y");
                        requestBody.put("appVersion", activity.getResources().getString(R.string.version_code));
                        LocalDataStore.saveSetting(activity, "fresh", "Y");
                        // nextInt(9999) gives 0 to 9998, and DecimalFormat("0000") pads it to four
                        // digits, so 42 becomes "0042".
                        LocalDataStore.saveSetting(activity, "otp",
                                new DecimalFormat("0000").format(new SecureRandom().nextInt(9999)));
                    } else {
                        requestBody.put("freshInstall", "N");
                        LocalDataStore.saveSetting(activity, "fresh", "N");
                    }
                    // On a later install state "N", DeviceId reuses the otp stored by the
                    // first-install attempt.
                    requestBody.put("DeviceId", LocalDataStore.getSetting(activity, "otp")); // Set device ID
                    // Log the request without the password
                    JSONObject loggedBody = new JSONObject(requestBody.toString());
                    loggedBody.remove("password");
                    Log.e("Login_Request", loggedBody.toString());
                    String URL = "https://api.example/prod/" + "mobile-user-login-new";
                    // LoginResponseHandler also gets requestBody so it can save the credentials
                    // that were actually sent.
                    l serverRequest = new l(1, URL, requestBody,
                            new LoginResponseHandler(this, requestBody), new LoginErrorHandler(this));
                    requestQueue.a(serverRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else { // If network is not connected
                // When there is no network, nothing is sent. If a lastLoginDate exists and is not
                // today, the user is asked to connect. If it is empty or equal to today, "Invalid
                // Credentials" is shown instead.
                if (!LocalDataStore.getSetting(activity.getApplicationContext(), "lastLoginDate")
                        .equalsIgnoreCase(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()))
                        && !LocalDataStore.getSetting(activity, "lastLoginDate").isEmpty()) {
                    activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Login with an active Internet connection.", Toast.LENGTH_LONG).show();
                } else {
                    activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, "Invalid Credentials", Toast.LENGTH_LONG).show();
                }
            }
        } else { // If username or password fields are empty
            // Each field is checked on its own, so both errors can show at once.
            if (a_2.g(activity.usernameField)) {
                activity.usernameField.setError("Username is mandatory"); // Set username field error message
            }
            if (a_2.g(activity.passwordField)) {
                activity.passwordField.setError("Password is mandatory"); // Set password field error message
            }
        }
    }
}
