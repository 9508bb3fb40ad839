/*
 * Hosts both sign-up forms on one screen. A profile spinner toggles the consumer and operator
 * cards, and each card's button hands its views to a click listener. The activity owns contactMode
 * and language, which RegisterClickListener compares with the prompt entries of the two spinner
 * arrays and which RegisterResponseListener copies into its body. onCreate only finds views, fills
 * adapters and attaches listeners; the sending and validation happen in those listeners.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.R;

public class welcome_screen_2 extends AppCompatActivity {
    /**
     * Read by RegisterClickListener and RegisterResponseListener through package access; onCreate
     * does not assign them.
     */
    String contactMode;
    String language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen_2);
        final Button validate=findViewById(R.id.validate1);
        final ProgressBar circularProgressBar=findViewById(R.id.progress_circular_d);
        final TextInputEditText registerName=(TextInputEditText)findViewById(R.id.registerName);
        final TextInputEditText registerCompanyName=(TextInputEditText)findViewById(R.id.registerCompanyName);
        final TextInputEditText registerContactNumber=(TextInputEditText)findViewById(R.id.registerContactNumber);
        final TextInputEditText registerEmail=(TextInputEditText)findViewById(R.id.reg_contact_email);
        final TextInputEditText registerCity=(TextInputEditText)findViewById(R.id.registerCity);
        final AutoCompleteTextView registerState=(AutoCompleteTextView)findViewById(R.id.registerState);
        Spinner registerLang=(Spinner)findViewById(R.id.registerlang);
        final ProgressBar progressBar=findViewById(R.id.progress_circular);
        final Spinner contact_mode = findViewById(R.id.contact_mode);
        // Index 0 of mode, and of languages below, is a prompt. RegisterClickListener refuses to
        // send while either value still equals its prompt text, ignoring case.
        final String[] mode = {"Select Mode of Contact"," Call me for demo", "Send me WhatsApp video", "Send me an email"};
        final String[] state={"Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar",  "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli and Daman and Diu", "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Ladakh", "Lakshadweep", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Puducherry", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};
        // The state list feeds an AutoCompleteTextView, so it offers suggestions rather than
        // forcing a pick. The only check on state is that it is not empty.
        ArrayAdapter<String> adapter1=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, state);
        registerState.setAdapter(adapter1);
        final String[] languages={"Select Your Preferred Language For Demo","English",   "Hindi",  "Kannada", "Malayalam", "Marathi", "Tamil", "Telugu"};
        ArrayAdapter<String> adapter3=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, languages);
        registerLang.setAdapter(adapter3);
        registerLang.setOnItemSelectedListener(new SecondSelectionListener(this));

        final TextInputEditText registerMessage=(TextInputEditText)findViewById(R.id.registerMessage);
        ArrayAdapter<String> customer_adapter1=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mode);
        contact_mode.setAdapter(customer_adapter1);
        contact_mode.setOnItemSelectedListener(new FirstSelectionListener(this));

      // validate's listener receives progress_circular_d as its progressBar and progress_circular
      // as circularProgressBar, while register's listener gets progress_circular as its only bar.
      validate.setOnClickListener(new SalesFormClickListener(this,circularProgressBar,progressBar));
      final  Button register = (Button) findViewById(R.id.submit);
      register.setOnClickListener(new RegisterClickListener(this,registerName,
              registerCompanyName,
              registerContactNumber,registerCity,registerEmail,registerState,progressBar,registerMessage));

        // The order of these labels matters: ProfileSpinnerListener maps position 1 to
        // customer_layout and position 2 to user_reg_layout, and position 0 hides both.
        final String[] a = {"Select Your Profile","I am a consumer of Cable TV","I am a Cable TV Operator"};
         final Spinner spin=(Spinner)findViewById(R.id.spinner1);
        final CardView customer_layout=(CardView) findViewById(R.id.customer_layout);
        final CardView user_reg_layout=(CardView)findViewById(R.id.user_reg_layout);
        ArrayAdapter<String> aa1=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, a);
        spin.setAdapter(aa1);
        spin.setOnItemSelectedListener(new ProfileSpinnerListener(this,customer_layout,user_reg_layout));


    }
}
