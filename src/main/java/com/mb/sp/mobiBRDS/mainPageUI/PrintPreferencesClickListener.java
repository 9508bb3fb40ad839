/*
 * Opens a dialog of print preferences and fills it from the values saved in LocalDataStore. Each
 * check box is brought into line with its stored setting, and the custom message field gets its
 * stored text. The save button then receives every field and the dialog through
 * SavePreferencesClickListener. The dialog is shown before its fields are filled, and any
 * exception during setup is swallowed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

class PrintPreferencesClickListener implements View.OnClickListener {
    /**
     * Supplies the context for inflation, for the dialog builder and for every settings lookup,
     * and is handed on to nothing else.
     */
    final SettingsFragment fragment;

    PrintPreferencesClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens while fragment.getActivity() is null.
        if (fragment.getActivity() != null) {
            // Any exception from inflation, view lookups or settings reads is caught and ignored,
            // so a failing setup ends with no message. A dialog that was already shown stays open
            // in whatever state it had reached.
            try {
                AlertDialog printDialog;
                // Inflating with a null root means the layout root's own layout parameters are not
                // applied here.
                View printDialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.print_dialog, null);
                printDialog = new AlertDialog.Builder(fragment.getContext()).create();
                printDialog.setView(printDialogView);
                printDialog.show();
                // Create Fields
                CheckBox operatorAddressPreference = printDialogView.findViewById(R.id.operatorAddressPreference);
                CheckBox customerAddressPreference = printDialogView.findViewById(R.id.customerAddressPreference);
                CheckBox setupBoxNumberPreference = printDialogView.findViewById(R.id.setupBoxNumberPreference);
                CheckBox viewingCardNumberPreference = printDialogView.findViewById(R.id.viewingCardNumberPreference);
                CheckBox GSTINPreference = printDialogView.findViewById(R.id.GSTINPreference);
                CheckBox GSTPreference = printDialogView.findViewById(R.id.GSTPreference);
                CheckBox supportNumberPreference = printDialogView.findViewById(R.id.supportNumberPreference);
                CheckBox endDatePreference = printDialogView.findViewById(R.id.endDatePreference);
                CheckBox invoice = printDialogView.findViewById(R.id.inv);
                EditText customMessagePreference = printDialogView.findViewById(R.id.customMessagePreference);
                // Initialise Fields
                boolean operatorAddressPreferenceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "operatorAddressPreference"));
                // Boolean.parseBoolean returns true only for "true" in any case, so a missing or
                // malformed setting counts as false; for example "TRUE" checks the box and "yes"
                // clears it. toggle() runs only when the current state differs from the setting.
                // That brings the box to the stored value whatever the layout default is, so a box
                // checked by default with setting "false" is toggled once to unchecked.
                if (operatorAddressPreference.isChecked() != operatorAddressPreferenceSetting) {
                    operatorAddressPreference.toggle();
                }
                // The same compare-and-toggle step repeats for each remaining box with its own
                // key; the "invoice" key drives the box whose id is inv.
                boolean endDatePreferenceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "endDatePreference"));
                if (endDatePreference.isChecked() != endDatePreferenceSetting) {
                    endDatePreference.toggle();
                }
                boolean customerAddressPreferenceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "customerAddressPreference"));
                if (customerAddressPreference.isChecked() != customerAddressPreferenceSetting) {
                    customerAddressPreference.toggle();
                }
                boolean invoiceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "invoice"));
                if (invoice.isChecked() != invoiceSetting) {
                    invoice.toggle();
                }
                boolean setupBoxNumberPreferenceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "setupBoxNumberPreference"));
                if (setupBoxNumberPreference.isChecked() != setupBoxNumberPreferenceSetting) {
                    setupBoxNumberPreference.toggle();
                }
                boolean viewingCardNumberPreferenceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "viewingCardNumberPreference"));
                if (viewingCardNumberPreference.isChecked() != viewingCardNumberPreferenceSetting) {
                    viewingCardNumberPreference.toggle();
                }
                boolean GSTINPreferenceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "GSTINPreference"));
                if (GSTINPreference.isChecked() != GSTINPreferenceSetting) {
                    GSTINPreference.toggle();
                }
                boolean GSTPreferenceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "GSTPreference"));
                if (GSTPreference.isChecked() != GSTPreferenceSetting) {
                    GSTPreference.toggle();
                }
                boolean supportNumberPreferenceSetting = Boolean.parseBoolean(LocalDataStore.getSetting(fragment.getContext(), "supportNumberPreference"));
                if (supportNumberPreference.isChecked() != supportNumberPreferenceSetting) {
                    supportNumberPreference.toggle();
                }
                // Unlike the check boxes, the message setting is put into the field as plain text
                // without any parsing.
                customMessagePreference.setText(LocalDataStore.getSetting(fragment.getContext(), "customMessagePreference"));
                // Set OnClickListener
                Button savePreferencesButton = printDialogView.findViewById(R.id.savePrintPreference);
                // SavePreferencesClickListener gets this listener, all nine check boxes, the
                // message field and the dialog, so it holds every edited field and the dialog
                // itself.
                savePreferencesButton.setOnClickListener(new SavePreferencesClickListener(this, operatorAddressPreference, customerAddressPreference, setupBoxNumberPreference
                        , viewingCardNumberPreference, GSTINPreference, GSTPreference,
                        supportNumberPreference, customMessagePreference, endDatePreference, invoice, printDialog));
            } catch (Exception e) {
            }
        }
    }
}
