/*
 * Opens signin_activity from welcome_screen_1 and finishes the welcome screen, so back from
 * sign-in does not return to it.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.view.View;

import com.mb.sp.mobiBRDS.new_login.signin_activity;

class SigninClickListener implements View.OnClickListener {
    final welcome_screen_1 screen;
    SigninClickListener(welcome_screen_1 screen1)
    {
        this.screen = screen1;
    }
    @Override
    public
    void onClick(View view) {
        Intent intent = new Intent(screen.getApplicationContext(), signin_activity.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
