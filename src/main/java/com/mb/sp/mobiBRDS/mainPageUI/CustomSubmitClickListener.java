/*
 * When the submit button is clicked, saves the text typed into the given field as the "custom"
 * setting, then shows a confirmation toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class CustomSubmitClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    final EditText input;

    CustomSubmitClickListener(SettingsFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // An empty field stores "@" rather than an empty string, so this listener never saves the
        // setting empty; the toast shows in both cases.
        if (input.getText().toString().isEmpty()) {
            LocalDataStore.saveSetting(fragment.getContext(), "custom", "@");
        } else {

            String name = input.getText().toString();
            LocalDataStore.saveSetting(fragment.getContext(), "custom", name);

        }
        Toast.makeText(fragment.getContext(), "submitted Successfully", Toast.LENGTH_LONG).show();
    }
}
