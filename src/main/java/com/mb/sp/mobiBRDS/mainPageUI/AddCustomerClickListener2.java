/*
 * Validates a new-customer form on click. It either marks each failing field with an error, or
 * builds a customer record and opens the set-top-box step with it. The record mixes the five form
 * fields with area values that AreaSelectedListener2 stores on AddCustomerFragment
 * (customerNameValue and customerIdValue) and with operator and agent ids read from LocalDataStore
 * settings. Nothing is sent over the network here. The fragment swap replaces whatever is shown in
 * main_activity_customer_fragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the new-customer form and, when every field is filled and the phone number is valid, passes the collected details to
 * AddStbFragment.
 */
class AddCustomerClickListener2 implements View.OnClickListener {
    final AddCustomerFragment fragment;
    final TextInputEditText nameField;
    final TextInputEditText idField;
    final TextInputEditText phoneField;
    final TextInputEditText addressField;
    final TextInputEditText balanceField;

    AddCustomerClickListener2(AddCustomerFragment fragment, TextInputEditText nameField, TextInputEditText idField, TextInputEditText phoneField, TextInputEditText addressField, TextInputEditText balanceField) {
        this.fragment = fragment;
        this.nameField = nameField;
        this.idField = idField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.balanceField = balanceField;
    }

    @Override
    public void onClick(View view) {
        // This branch runs when c.a.a.a.a_2.g is true for any of the five fields. It then tests
        // each field again, so every failing field gets its own error in one click, not just the
        // first.
        if (c.a.a.a.a_2.g(this.nameField) || c.a.a.a.a_2.g(this.idField) || c.a.a.a.a_2.g(this.phoneField) || c.a.a.a.a_2.g(this.addressField) || c.a.a.a.a_2.g(this.balanceField)) {
            if (c.a.a.a.a_2.g(this.nameField)) {
                this.nameField.setError("CustomerName is mandatory");
            }
            if (c.a.a.a.a_2.g(this.idField)) {
                this.idField.setError("CustomerId is mandatory");
            }
            if (c.a.a.a.a_2.g(this.phoneField)) {
                this.phoneField.setError("PhoneNumber is mandatory");
            } else {
                // When the phone field passes that check but others do not, its format is still
                // tested here, so both kinds of problem show at once. The pattern needs exactly
                // ten digits with the first in 6-9: "9876543210" passes, while "5876543210" and
                // "987654321" fail.
                if (!this.phoneField.getText().toString().matches("[6-9][0-9]{9}")) {
                    this.phoneField.setError("Enter valid Contact Number");
                }
            }
            if (c.a.a.a.a_2.g(this.addressField)) {
                this.addressField.setError("Address is mandatory");
            }
            if (c.a.a.a.a_2.g(this.balanceField)) {
                this.balanceField.setError("OpeningBalance is mandatory");
            }
        } else if (!this.phoneField.getText().toString().matches("[6-9][0-9]{9}")) {
            this.phoneField.setError("Enter valid Contact Number");
        } else {
            // These three settings are written before the record is built, so they stay saved even
            // if a later step throws.
            LocalDataStore.saveSetting(this.fragment.getContext(), "new_name", this.nameField.getText().toString());
            LocalDataStore.saveSetting(this.fragment.getContext(), "new_id", this.idField.getText().toString());
            LocalDataStore.saveSetting(this.fragment.getContext(), "new_ph", this.phoneField.getText().toString());
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject predefinedList = new JSONObject();
            try {
                // Objects.requireNonNull throws NullPointerException when the fragment has no
                // context. Only JSONException is caught below, so that exception leaves onClick
                // before any navigation.
                Context context = this.fragment.getContext();
                Objects.requireNonNull(context);
                predefinedList.put("agent_id", LocalDataStore.getSetting(context, "agentId"));
                predefinedList.put("customer_name", this.nameField.getText().toString());
                predefinedList.put("alias_name", "");
                predefinedList.put("customer_id", this.idField.getText().toString());
                // area_name and area_id come from the fragment fields that AreaSelectedListener2
                // sets when an area is chosen. activation_date is filled from selectedArea.
                predefinedList.put("area_name", this.fragment.customerNameValue);
                predefinedList.put("agent_name", "");
                predefinedList.put("phone", this.phoneField.getText().toString());
                predefinedList.put("address", this.addressField.getText().toString());
                predefinedList.put("email", "");
                predefinedList.put("previous_due", this.balanceField.getText().toString());
                predefinedList.put("activation_date", this.fragment.selectedArea);
                predefinedList.put("agreement_number", "");
                predefinedList.put("customer_category", "");
                predefinedList.put("gst_number", "");
                predefinedList.put("area_id", this.fragment.customerIdValue);
                predefinedList.put("operator_id", LocalDataStore.getSetting(this.fragment.getContext(), "operatorId"));
                predefinedList.put("service_status", "Active");
                predefinedList.put("clusterid", "");
                // dmlType "I" and service_status "Active" are fixed for every new record. The
                // empty strings and the literal "null" text are sent exactly as written.
                predefinedList.put("dmlType", "I");
                predefinedList.put("remarks", "");
                predefinedList.put("created_by", "");
                predefinedList.put("created_on", "");
                predefinedList.put("modified_by", "null");
                predefinedList.put("modified_on", "null");
                predefinedList.put("comments", "");
                predefinedList.put("advance_amount", "");
                Log.i("details for ADD", array.toString());

                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                Objects.requireNonNull(activity);
                // Replacing the container swaps the customer form for AddStbFragment, which
                // receives predefinedList. The tag "add_stb_info" can be used with
                // findFragmentByTag.
                androidx.fragment.app.FragmentTransaction m_B_Transaction = activity.getSupportFragmentManager().beginTransaction();
                m_B_Transaction.replace(R.id.main_activity_customer_fragment, new AddStbFragment(predefinedList), "add_stb_info");
                m_B_Transaction.commit();

            } catch (JSONException e) {
                // A JSONException from any put skips the navigation, so the user stays on the form
                // with no message shown.
                e.printStackTrace();
            }
        }
    }
}
