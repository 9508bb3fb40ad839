/*
 * Shows an edit form for one customer held as a JSONObject. When the device is online,
 * onCreateView fills the name, phone and address fields from "customerName", "phone" and
 * "address", loads area names from LocalDataStore into the spinner with the stored "area"
 * preselected, and wires AreaSpinnerListener and CustomerEditClickListener, the latter receiving
 * the three fields and a shared requestQueue. When offline it shows a toast and swaps itself for a
 * PaymentCollectionFragment for the same customer. Errors are printed or swallowed and the
 * inflated view is always returned.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditCustomerFragment extends androidx.fragment.app.Fragment {
    JSONArray packageList;
    JSONObject customer;
    JSONObject updateData = new JSONObject();
    public String selectedArea;
    public String selectedPackage;
    JSONArray customerDetailsList;
    /**
     * Initialised after updateData, so both fields point to the same JSONObject and a change
     * through one is seen through the other.
     */
    JSONObject customerDetails = updateData;

    EditCustomerFragment(JSONObject customer) {
        this.customer = customer;
    }

    /**
     * Gives an empty customer, so the first getString below throws, the catch is taken and the
     * form is left unfilled and unwired; Android uses this public no-argument constructor when it
     * recreates the fragment.
     */
    public EditCustomerFragment() { this(new JSONObject()); }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        android.view.View view = inflater.inflate(R.layout.fragment_edit_customer, container, false);
        try {

            // Logged before anything can fail, so the customer data is visible even when filling
            // the form throws.
            Log.i("Edit", customer.toString());

            Context context = getContext();
            Objects.requireNonNull(context);


            // Everything after this check depends on it: offline, no field is filled and no
            // listener is wired.
            if (MainActivity.isNetworkConnected(context)) {
                File file = getContext().getCacheDir();
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(file);



                Spinner area = view.findViewById(R.id.area_spinner);
                TextInputEditText name = view.findViewById(R.id.addCustomerName);
                // Logged before setText, so it shows the field's text from the layout, not the
                // customer name.
                Log.i("ADD", name.getText().toString());
                try {
                    // getString throws when a key is missing, jumping to the catch below and
                    // leaving later fields, the spinner and the button unset.
                    name.setText(customer.getString("customerName"));
                    TextInputEditText phone = view.findViewById(R.id.addCustomerPhone);
                    phone.setText(customer.getString("phone"));
                    TextInputEditText address = view.findViewById(R.id.addCustomerAddress);
                    address.setText(customer.getString("address"));


                    Button signUpButton = view.findViewById(R.id.signUpButton);
                    LocalDataStore localDataStore = new LocalDataStore(getContext());
                    // The opened database is handed to AreaSpinnerListener below rather than
                    // closed here.
                    localDataStore.openDatabase();

                    ArrayList<String> areaList = localDataStore.getAreaNames();
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, areaList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    area.setAdapter(adapter);
                    // indexOf gives -1 when the stored area is not among the names.
                    area.setSelection(areaList.indexOf(LocalDataStore.getSetting(getContext(), "area")));

                    area.setOnItemSelectedListener(new AreaSpinnerListener(this, localDataStore));

                    signUpButton.setOnClickListener(new CustomerEditClickListener(this, name, phone, address, requestQueue));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                Toast.makeText(getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();
                // Replaces the main_activity_customer_fragment container, so the user lands on the
                // collection page of the same customer instead of the edit form.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(customer), "PaymentCollectionPage").commit();
            }


        } catch (Exception e) {

        }
        return view;
    }

    public JSONObject getCustomer() {
        return customer;
    }

}
