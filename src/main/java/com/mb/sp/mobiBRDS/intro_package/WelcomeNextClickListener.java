/*
 * Opens welcome_screen_2 through the application context and finishes welcome_screen_1, so back
 * from the second screen does not return to the first.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.content.Intent;
import android.view.View;

class WelcomeNextClickListener implements View.OnClickListener {
    final welcome_screen_1 screen;
    WelcomeNextClickListener(welcome_screen_1 screen1)
    {
        this.screen = screen1;
    }
    @Override
    public
    void onClick(View view) {
        Intent intent = new Intent(screen.getApplicationContext(), welcome_screen_2.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
