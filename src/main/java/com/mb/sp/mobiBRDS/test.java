/*
 * Chooses the first screen at launch and then closes itself. A stored non-empty username leads to
 * signin_activity. Otherwise a non-empty new setting leads to welcome_screen_1, and with neither
 * the user goes to IntroActivity.
 */
package com.mb.sp.mobiBRDS;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.intro_package.IntroActivity;
import com.mb.sp.mobiBRDS.intro_package.welcome_screen_1;
import com.mb.sp.mobiBRDS.new_login.signin_activity;

public class test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        Intent intent;
        String username = LocalDataStore.getSetting(this, "username");
        if (!username.isEmpty()) {
            intent = new Intent(getApplicationContext(), signin_activity.class);
        } else {
            String new0 = LocalDataStore.getSetting(this, "new");
            if (!new0.isEmpty()) {
                intent = new Intent(getApplicationContext(), welcome_screen_1.class);
            } else {
                intent = new Intent(getApplicationContext(), IntroActivity.class);
            }
        }
        startActivity(intent);
        // finish() drops this activity, so Back from the next screen does not return to it.
        finish();
    }

}
