/*
 * On a click it starts welcome_screen_2 with an explicit intent that carries no extras; the
 * sign-in activity is neither finished nor given a result.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.content.Intent;
import android.view.View;

import com.mb.sp.mobiBRDS.intro_package.welcome_screen_2;

/**
 * The sign-in screen's "Register" link: opens the registration forms of welcome_screen_2.
 */
class RegisterLinkClickListener implements View.OnClickListener {
    /**
     * Serves both as the Context for the intent and as the activity that starts it.
     */
    final signin_activity activity;

    RegisterLinkClickListener(signin_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, welcome_screen_2.class));
    }
}
