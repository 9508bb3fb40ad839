/*
 * Stores the toString of the chosen adapter item as welcome_screen_2's language. When nothing is
 * selected, the previous value stays.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.view.View;
import android.widget.AdapterView;

class SecondSelectionListener implements AdapterView.OnItemSelectedListener {
    final welcome_screen_2 screen;
    SecondSelectionListener(welcome_screen_2 screen1)
    {
        this.screen  = screen1;
    }
    @Override
    public
    void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        screen.language = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public
    void onNothingSelected(AdapterView<?> adapterView) {

    }
}
