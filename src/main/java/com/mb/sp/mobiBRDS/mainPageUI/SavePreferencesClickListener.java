/*
 * Saves print preferences from a dialog when its button is clicked. Each of the nine checkboxes is
 * written as a text setting of "true" or "false", and the one text field is written as its raw
 * text. After all ten values are saved, the dialog is dismissed and a confirmation toast is shown.
 * Every save uses the owner fragment's context, so the fragment must still be attached when the
 * click happens.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class SavePreferencesClickListener implements View.OnClickListener {
    final PrintPreferencesClickListener owner;
    /**
     * Nine checkbox fields and one EditText, each paired with a fixed setting key in onClick.
     */
    final CheckBox operatorAddressBox;
    final CheckBox customerAddressBox;
    final CheckBox setupBoxBox;
    final CheckBox viewingCardBox;
    final CheckBox gstinBox;
    final CheckBox gstBox;
    final CheckBox supportNumberBox;
    final EditText customMessageText;
    final CheckBox endDateBox;
    final CheckBox invoiceBox;

    final AlertDialog dialog;

    SavePreferencesClickListener(final PrintPreferencesClickListener owner, final CheckBox operatorAddressBox, final CheckBox customerAddressBox, final CheckBox setupBoxBox, final CheckBox viewingCardBox, final CheckBox gstinBox, final CheckBox gstBox, final CheckBox supportNumberBox, final EditText customMessageText, final CheckBox endDateBox, final CheckBox invoiceBox, final AlertDialog dialog) {
        this.owner = owner;
        this.operatorAddressBox = operatorAddressBox;
        this.customerAddressBox = customerAddressBox;
        this.setupBoxBox = setupBoxBox;
        this.viewingCardBox = viewingCardBox;
        this.gstinBox = gstinBox;
        this.gstBox = gstBox;
        this.supportNumberBox = supportNumberBox;
        this.customMessageText = customMessageText;
        this.endDateBox = endDateBox;
        this.invoiceBox = invoiceBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf(boolean) stores text, so a checked box saves operatorAddressPreference as
        // "true" and an unchecked one as "false"; readers must compare strings.
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "operatorAddressPreference", String.valueOf(this.operatorAddressBox.isChecked()));
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "customerAddressPreference", String.valueOf(this.customerAddressBox.isChecked()));
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "setupBoxNumberPreference", String.valueOf(this.setupBoxBox.isChecked()));
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "viewingCardNumberPreference", String.valueOf(this.viewingCardBox.isChecked()));
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "GSTINPreference", String.valueOf(this.gstinBox.isChecked()));
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "GSTPreference", String.valueOf(this.gstBox.isChecked()));
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "supportNumberPreference", String.valueOf(this.supportNumberBox.isChecked()));
        // The custom message is stored word for word, so an empty field saves an empty string
        // instead of a boolean text.
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "customMessagePreference", this.customMessageText.getText().toString());
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "endDatePreference", String.valueOf(this.endDateBox.isChecked()));
        // This key is just "invoice", without the Preference suffix the other keys use, so readers
        // must use that exact name.
        LocalDataStore.saveSetting(this.owner.fragment.getContext(), "invoice", String.valueOf(this.invoiceBox.isChecked()));
        // Dismiss and toast run only after all ten saves have returned, so a save that throws
        // leaves the dialog open.
        this.dialog.dismiss();
        Toast.makeText(this.owner.fragment.getContext(), "Preferences saved successfully.", Toast.LENGTH_LONG).show();
    }
}
