/*
 * Drives the registration form from the purpose spinner: each position decides which of the
 * purpose and details layouts are visible. Position 0 toasts a prompt and hides both layouts.
 * Position 1 fills the state and language suggestions and wires the submit button. Position 2
 * shows an information dialog, and 3 or 4 reveal the purpose layout. The views passed in are held
 * so that RegisterClickListener and SalesFormResponseListener can later read the entered values
 * through this object.
 */
package com.mb.sp.mobiBRDS.login;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.R;

class PurposeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final RegisterFragment fragment;
    /**
     * Used as the state field's suggestions whenever position 1 is chosen.
     */
    final String[] stateOptions;
    final LinearLayout purposeLayout;
    final LinearLayout detailsLayout;
    final AutoCompleteTextView stateField;
    final AutoCompleteTextView languageField;
    final Button submitButton;
    final EditText nameField;
    final EditText companyField;
    final EditText phoneField;
    final EditText cityField;
    final EditText emailField;
    final ProgressBar progressBar;

    PurposeItemSelectedListener(RegisterFragment fragment, LinearLayout purposeLayout,
                                LinearLayout detailsLayout, String[] stateOptions,
                                AutoCompleteTextView stateField,
                                AutoCompleteTextView languageField, Button submitButton,
                                EditText nameField, EditText companyField, EditText phoneField,
                                EditText cityField, EditText emailField,
                                ProgressBar progressBar) {
        this.fragment = fragment;
        this.purposeLayout = purposeLayout;
        this.detailsLayout = detailsLayout;
        this.stateOptions = stateOptions;
        this.stateField = stateField;
        this.languageField = languageField;
        this.submitButton = submitButton;
        this.nameField = nameField;
        this.companyField = companyField;
        this.phoneField = phoneField;
        this.cityField = cityField;
        this.emailField = emailField;
        this.progressBar = progressBar;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The checks are separate ifs, but each tests a distinct position, so at most one branch
        // runs. Positions above 4 change nothing.
        if (position == 0) {
            Toast.makeText(fragment.getActivity(), "Please select the Purpose of download", Toast.LENGTH_SHORT).show();
            purposeLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
        }
        if (position == 1) {
            detailsLayout.setVisibility(View.VISIBLE);

            // Both adapters are rebuilt each time position 1 is chosen, replacing the earlier
            // ones.
            ArrayAdapter<String> adapter = new ArrayAdapter<>
                    (fragment.getActivity(), android.R.layout.simple_list_item_1,
                            stateOptions);
            stateField.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

            String[] languageOptions = {"English", "Hindi", "Kannada", "Tamil", "Telugu", "Malayalam", "Marathi"};

            ArrayAdapter<String> adapter1 = new ArrayAdapter<>
                    (fragment.getActivity(), android.R.layout.simple_list_item_1,
                            languageOptions);
            languageField.setAdapter(adapter1);


            final EditText registerMessage = view.findViewById(R.id.registerMessage);


            // A fresh RegisterClickListener replaces any earlier one each time position 1 is
            // chosen. It gets this object so it can reach the form fields.
            this.submitButton.setOnClickListener(new RegisterClickListener(PurposeItemSelectedListener.this));

            purposeLayout.setVisibility(View.GONE);

        }

        if (position == 2) {
            // setCancelable(false) blocks Back and outside taps, so the OK button is the only way
            // out; its null listener just dismisses the dialog.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("Information")
                    .setMessage("Please go to login page and Enter your Login Id, Password and Phone number given by your Operator")
                    .setCancelable(false)
                    .setNegativeButton("OK", null)
                    .show();
            purposeLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
        }
        // Unlike position 1, these show the purpose layout and keep the details hidden.
        if (position == 3 || position == 4) {
            purposeLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
