/*
 * Builds the add-customer form and wires it up only when MainActivity.isNetworkConnected reports a
 * connection. In that case it attaches a date picker to the open-date field, fills the area
 * spinner from the area names in LocalDataStore, and attaches listeners to the spinner and the
 * submit button. Each listener gets this fragment along with the views or objects it needs.
 * Without a connection, a long toast asks the user to connect, and the form is returned with none
 * of these listeners. Any exception during wiring is swallowed, so the view is always returned,
 * even if only part of it is wired.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class AddCustomerFragment extends androidx.fragment.app.Fragment {
    /**
     * Public, so other classes that hold this fragment can read or set it; nothing in this class
     * assigns it.
     */
    public String customerIdValue;
    public String customerNameValue;
      String selectedArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        Context context= getContext();

        // When the container already holds more than one child, the child at index 0 is removed
        // before the new view is inflated.
        if (container.getChildCount() > 1)
            container.removeViewAt(0);
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_add_customer, container, false);
        try{
            Button backButton = (Button)view.findViewById(R.id.last_id);
            Spinner areaSpinner=view.findViewById(R.id.area_spinner);
            if (MainActivity.isNetworkConnected(Objects.requireNonNull(getContext()))) {
                File mCacheDir = Objects.requireNonNull(this.getContext()).getCacheDir();
                // This queue is built only in the connected branch, and here it is used only by
                // the area spinner's listener.
                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(mCacheDir);



                final TextInputEditText customerName = (TextInputEditText) view.findViewById(R.id.addCustomerName);
                final TextInputEditText customerId = (TextInputEditText) view.findViewById(R.id.addCustomerId);
               final TextInputEditText customerPhone = (TextInputEditText) view.findViewById(R.id.addCustomerPhone);
                final TextInputEditText customerAddress = (TextInputEditText) view.findViewById(R.id.addCustomerAddress);
                final TextInputEditText openBalance=(TextInputEditText) view.findViewById(R.id.addCustomerOpenBalance);

                TextView openDate=view.findViewById(R.id.addActiveDate);
                // The same Calendar goes to both the date listener and the click listener that
                // opens the picker, so both work on one date value.
                final Calendar myCalendar= Calendar.getInstance();
                DatePickerListener2 date = new DatePickerListener2(this,myCalendar,openDate);
                openDate.setOnClickListener(new DatePickerOpenClickListener(this, date, myCalendar));

                Button addCustomer=(Button) view.findViewById(R.id.signUpButton);

                Context mContext2=getContext();
                LocalDataStore localDatabaseStore = new LocalDataStore(mContext2);
                // The database must be opened before getAreaNames is called. The open store is
                // then handed to AreaSelectedListener2 and is not closed in this method.
                localDatabaseStore.openDatabase();
                ArrayList<String> areaArraylist=localDatabaseStore.getAreaNames();
                Log.i("areaArraylist", String.valueOf(areaArraylist));
                // An empty area list gives an empty spinner, not an error.
                ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(
                        Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, areaArraylist);
                areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                areaSpinner.setAdapter(areaAdapter);
                areaSpinner.setOnItemSelectedListener(new AreaSelectedListener2(this, localDatabaseStore, backButton, queue));

                // Receives the five input fields in the order name, ID, phone, address, opening
                // balance.
                addCustomer.setOnClickListener(new AddCustomerClickListener2(this, customerName,customerId,customerPhone,customerAddress,openBalance));
            } else {
                Toast.makeText(this.getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();
            }


        }catch (Exception ignored){}
         // Reached after any swallowed exception as well, so a screen may come back with only some
         // of its listeners attached.
         return view;
    }




    }
