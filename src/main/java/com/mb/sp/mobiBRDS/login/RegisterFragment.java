/*
 * Builds the registration screen by inflating fragment_register, filling two spinners from fixed
 * string arrays and attaching listeners from this package. Each listener receives this fragment,
 * and some also receive the views they act on. The purpose spinner's selection listener gets the
 * main form fields, the state names, the submit button and the progress bar, none of which get
 * listeners here. The demo form's submit button goes to ConfirmClickListener, and the contact-mode
 * spinner goes to ModeSelectionListener.
 */
package com.mb.sp.mobiBRDS.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.sp.mobiBRDS.R;

public class RegisterFragment extends Fragment {

    String title;

    public RegisterFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);

        LinearLayout check_if_op = rootView.findViewById(R.id.checkIfOperator);
        LinearLayout check_if_op1 = rootView.findViewById(R.id.checkIfOperator1);
        ProgressBar progress = rootView.findViewById(R.id.progress_circular);
        LinearLayout showForRegister = rootView.findViewById(R.id.layout_RegisterForDemo);
        LinearLayout whenCustomerConfirm = rootView.findViewById(R.id.whenCustomerConfirm);
        LinearLayout dummyRegister = rootView.findViewById(R.id.dummy_RegisterForDemo);

        EditText dummy_registerName = rootView.findViewById(R.id.dummy_registerName);
        EditText dummy_registeremail = rootView.findViewById(R.id.dummy_registeremail);
        EditText dummy_registerContactNumber = rootView.findViewById(R.id.dummy_registerContactNumber);
        EditText dummy_registerCompanyName = rootView.findViewById(R.id.dummy_registerCompanyName);
        EditText reg_contact_email = rootView.findViewById(R.id.reg_contact_email);
        TextView url_info = rootView.findViewById(R.id.view_url);

        url_info.setOnClickListener(new ViewUrlClickListener(this));


        //spinner options
        Spinner demo_modeSpinner = rootView.findViewById(R.id.contact_mode);
        // The three demo contact options, shown with the platform simple_list_item_1 row layout.
        // Selection events for them go to ModeSelectionListener.
        String[] modeArray = {" Call me for demo", "Send me WhatsApp video", "Send me an email"};
        // getActivity is used as the adapter's context. It is non-null here because onCreateView
        // runs only after the fragment is attached.
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, modeArray);
        demo_modeSpinner.setAdapter(modeAdapter);
        demo_modeSpinner.setOnItemSelectedListener(new ModeSelectionListener(this));

        Button dummy_submit = rootView.findViewById(R.id.submit_dummy);
        dummy_submit.setOnClickListener(new ConfirmClickListener(this));
        // No click listener is set on this button here; it is passed to
        // PurposeItemSelectedListener along with the form fields.
        Button submit_button = rootView.findViewById(R.id.signUpButton);

        EditText name = rootView.findViewById(R.id.registerName);
        EditText companyName = rootView.findViewById(R.id.registerCompanyName);
        EditText contactNumber = rootView.findViewById(R.id.registerContactNumber);
        EditText address = rootView.findViewById(R.id.registerCity);

        AutoCompleteTextView state = rootView.findViewById(R.id.registerState);
        AutoCompleteTextView language = rootView.findViewById(R.id.registerlang);
        Spinner purposeSpinner = rootView.findViewById(R.id.purpose);


        // State and union territory names. The array is not set on the state field here; it is
        // only handed to PurposeItemSelectedListener.
        String[] mStates = {"Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh",
                "Assam", "Bihar", "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli and Daman and Diu", "Delhi", "Goa", "Gujarat", "Haryana",
                "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Ladakh", "Lakshadweep",
                "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha",
                "Puducherry", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh",
                "Uttarakhand", "West Bengal"};

        // Position 0 is a prompt, not a purpose, so the spinner opens on it; positions 1 to 4 are
        // the actual choices.
        String[] purposeArray = {"Please Select the Purpose of download", "I am a Cable Operator/ MSO want to know more about this software",
                "I am a Cable TV collection agent/technician who wants to login", "I am an End user wanted to recharge my Settop box", "I am an end user want to pay my cable tv operator"};
        ArrayAdapter<String> purposeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, purposeArray);
        purposeSpinner.setAdapter(purposeAdapter);

        //spinner
        purposeSpinner.setOnItemSelectedListener(new PurposeItemSelectedListener(this, dummyRegister, showForRegister, mStates, state,
                language, submit_button, name, companyName, contactNumber, address, reg_contact_email, progress));

        return rootView;
    }
}
