/*
 * Runs on the get started button. It first saves "n" under the "new" setting, then opens
 * LoginActivity when a username is stored and welcome_screen_1 otherwise, finishing IntroActivity.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.LoginActivity;

class GetStartedClickListener implements View.OnClickListener {
    final IntroActivity activity;
    GetStartedClickListener(IntroActivity activity1)
    {
        this.activity = activity1;
    }
    @Override
    public void onClick(View v) {
        LocalDataStore.saveSetting(this.activity, "new", "n");
        String username = LocalDataStore.getSetting(this.activity, "username");
        Intent intent;

        // Both branches below lead to welcome_screen_1, so only a stored username changes the
        // destination.
        if (!username.isEmpty()) {
            intent = new Intent(this.activity.getApplicationContext(), LoginActivity.class);
        } else {
            String newInst = LocalDataStore.getSetting(this.activity, "new");
            if (!newInst.isEmpty()) {
                intent = new Intent(this.activity.getApplicationContext(), welcome_screen_1.class);
            } else {
                LocalDataStore.saveSetting(this.activity, "new", "n");
                intent = new Intent(this.activity.getApplicationContext(), welcome_screen_1.class);
            }

        }

        this.activity.startActivity(intent);
        this.activity.finish();

        this.activity.finish();
    }
}
