/*
 * Copies the toString of whichever adapter item is chosen into welcome_screen_2's contactMode.
 * When nothing is selected, the last stored value stays.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.view.View;
import android.widget.AdapterView;

class FirstSelectionListener implements AdapterView.OnItemSelectedListener {
    final welcome_screen_2 screen;
    FirstSelectionListener(welcome_screen_2 screen1)
    {
        this.screen = screen1;

    }
    @Override
    public
    void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        screen.contactMode = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public
    void onNothingSelected(AdapterView<?> adapterView) {

    }
}
