/*
 * Login screen. onCreate binds the username, password and progress views, prefills saved
 * credentials, and attaches SignInClickListener to the sign-in button and
 * RegisterLinkClickListener to the register link. onActivityResult finishes the flow that
 * LoginResponseHandler paused for the Bluetooth enable prompt with request code 500. Whether the
 * user accepts or declines, it opens First_sync_activity when "fresh" is "Y" and MainActivity
 * otherwise, then finishes. The fields are package-private so the listeners in this package read
 * and change them directly.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.intro_package.First_sync_activity;

public class signin_activity extends AppCompatActivity {
    TextInputEditText usernameField, passwordField;
    ProgressBar progressBar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 500) { // Handle the result of Bluetooth enable request
            // Result codes other than OK and CANCELED fall through and leave the screen open.
            switch (resultCode) {
                case RESULT_OK:
                    Toast.makeText(this, "Bluetooth enabled", Toast.LENGTH_LONG).show(); // Show toast when Bluetooth is enabled
                    if (!LocalDataStore.getSetting(this, "fresh").equals("Y")) { // Check if fresh installation and navigate accordingly
                        intent = new Intent(this, MainActivity.class);
                    } else {
                        intent = new Intent(this, First_sync_activity.class);
                    }
                    startActivity(intent);
                    finish();
                    break;
                // Declining Bluetooth still logs the user in, with the same routing as acceptance
                // but no toast.
                case RESULT_CANCELED:
                    if (!LocalDataStore.getSetting(this, "fresh").equals("Y")) { // Check if fresh installation and navigate accordingly
                        intent = new Intent(this, MainActivity.class);
                    } else {
                        intent = new Intent(this, First_sync_activity.class);
                    }
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_activity);
        CheckBox saveLoginCheckBox = findViewById(R.id.remember);
        usernameField = findViewById(R.id.signInUsername);
        passwordField = findViewById(R.id.editTextPassword);
        try {
            progressBar = findViewById(R.id.progress_circular1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setIndeterminate(true);
        // app_check is set to "y" every time this screen is created.
        LocalDataStore.saveSetting(this, "app_check", "y"); // Save app_check flag
        Button loginButton = findViewById(R.id.signInButton);
        TextView registrationLink = findViewById(R.id.registerButton);
        TextView loginPrompt = findViewById(R.id.hint1);
        // Prefill is keyed on save_name only. The password comes from save_pwd, which
        // SignInClickListener writes along with save_name when remember is checked.
        if (!LocalDataStore.getSetting(this, "save_name").isEmpty()) { // Prefill username and password if saved
            usernameField.setText(LocalDataStore.getSetting(this, "save_name"));
            passwordField.setText(LocalDataStore.getSetting(this, "save_pwd"));
        }
        loginButton.setOnClickListener(new SignInClickListener(this, saveLoginCheckBox));
        registrationLink.setOnClickListener(new RegisterLinkClickListener(this));
        // username is saved by LoginResponseHandler on a successful login. After that, the
        // register link, the prompt and the remember checkbox stay hidden, while the prefill above
        // still depends on save_name.
        if (!LocalDataStore.getSetting(this, "username").isEmpty()) { // Hide registration and login prompt if a user has logged in before
            registrationLink.setVisibility(View.GONE);
            loginPrompt.setVisibility(View.GONE);
            saveLoginCheckBox.setVisibility(View.GONE);
        }
    }
}
