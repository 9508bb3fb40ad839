/*
 * Copies the chosen item's text into the fragment's title, which registration later sends as the
 * mode and as the remark suffix. Clearing the selection leaves the last title in place.
 */
package com.mb.sp.mobiBRDS.login;

import android.view.View;
import android.widget.AdapterView;

class ModeSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RegisterFragment fragment;

    ModeSelectionListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.title = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> parent) {

    }
}
