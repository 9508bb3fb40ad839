/*
 * Handles the sign-in button by checking that both fields are filled, optionally remembering the
 * typed credentials, hiding the keyboard and showing the progress bar. Online, it queues a JSON
 * login request carrying username, password, device id and a freshInstall flag; offline, it only
 * shows a toast. LoginResponseListener and LoginErrorListener receive the outcome and reach back
 * through this object's context, fragment and progressBar fields, so those fields must remain
 * usable until the request finishes.
 */
package com.mb.sp.mobiBRDS.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import c.a.b.F.l;
import c.a.b.v;

import com.app.common.util.DatabaseHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.LoginActivity;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class LoginClickListener implements View.OnClickListener {
    final Context context;
    final ProgressBar progressBar;

    @Override
    public void onClick(View v) {
        final String apiURl = "https://login-api.example/prod/";
        // Both fields must be non-empty to continue. Otherwise the else branch checks each field
        // separately, so both can show an error at the same time.
        if (!DatabaseHelper.isEmpty(usernameField) && !DatabaseHelper.isEmpty(passwordField)) {
            // The typed values go under save_name and save_pwd, which LoginFragment reads back to
            // prefill the form the next time its view is built.
            if (rememberBox.isChecked()) {
                LocalDataStore.saveSetting(context, "save_name", usernameField.getText().toString());
                LocalDataStore.saveSetting(context, "save_pwd", passwordField.getText().toString());
            }

            Activity activity = fragment.getActivity();
            // requireNonNull throws NullPointerException when the fragment has no activity, before
            // any keyboard or progress bar change.
            Objects.requireNonNull(activity);

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm);

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
            if (LoginActivity.isNetworkConnected(context)) {
                //^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^Online Login Method^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
                v mRequestQueue1 = c.a.a.a.a_2.sharedQueue(context.getCacheDir());
                JSONObject UserJasonRequest = new JSONObject();
                try {
                    String key = "freshInstall";
                    UserJasonRequest.put("username", usernameField.getText().toString());
                    UserJasonRequest.put("password", passwordField.getText().toString());
                    UserJasonRequest.put("device_id", LocalDataStore.getSetting(context, "DeviceID"));
                    // freshInstall stays empty until LoginResponseListener stores a date after the
                    // first successful login. The first attempt therefore sends Y plus the app
                    // version, and later attempts send N.
                    if (LocalDataStore.getSetting(context, "freshInstall").isEmpty()) {
                        UserJasonRequest.put(key, "Y");
                        //noinspection DataFlowIssue
                        UserJasonRequest.put("appVersion", fragment.getResources().getString(R.string.version_code));
                    } else {
                        UserJasonRequest.put(key, "N");
                    }

                    String url = apiURl + "cableguy2-mobile-user-login-new";
                    // Log the request without the password
                    JSONObject loggedRequest = new JSONObject(UserJasonRequest.toString());
                    loggedRequest.put("password", "***");
                    Log.e("Login_Request", loggedRequest.toString());
                    // The response listener gets the original request object so it can store the
                    // submitted username and password once the server accepts them.
                    l loginRequest = new l(1, url, UserJasonRequest, new LoginResponseListener(this, UserJasonRequest), new LoginErrorListener(this));
                    //Add the request to Queue for execution
                    mRequestQueue1.a(loginRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Offline case. If a last-login date is stored and it differs from today's
                // dd-MM-yyyy string, the user is asked to connect. If the stored date is today, or
                // none is stored, the credentials toast is shown instead.
                if (!LocalDataStore.getSetting(context, "lastLoginDate").equalsIgnoreCase(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date())) && !LocalDataStore.getSetting(context, "lastLoginDate").isEmpty()) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Login with an active Internet connection.", Toast.LENGTH_LONG).show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Invalid Credentials", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (DatabaseHelper.isEmpty(usernameField)) {
                usernameField.setError("Username is mandatory");
            }
            if (DatabaseHelper.isEmpty(passwordField)) {
                passwordField.setError("Password is mandatory");
            }
        }
    }

    final LoginFragment fragment;
    final TextInputEditText usernameField;
    final TextInputEditText passwordField;
    final CheckBox rememberBox;

    /**
     * LoginFragment builds one instance per view creation and passes in the views from its own
     * layout.
     */
    LoginClickListener(LoginFragment fragment, TextInputEditText usernameField, TextInputEditText passwordField, CheckBox rememberBox, Context context, ProgressBar progressBar) {
        this.fragment = fragment;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.rememberBox = rememberBox;
        this.context = context;
        this.progressBar = progressBar;
    }

}
