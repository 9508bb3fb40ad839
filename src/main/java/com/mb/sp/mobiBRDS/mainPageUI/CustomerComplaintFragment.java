/*
 * Fragment for raising a customer complaint. With a network connection it fills a spinner with
 * thirteen fixed complaint types. It then hands that spinner, the details input and a shared queue
 * to ComplaintSubmitClickListener on the raise button. Without a connection it shows a toast and
 * replaces the main_activity_customer_fragment container with PaymentCollectionFragment for the
 * same customer. An exception in either branch is caught, and the inflated view is still returned.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class CustomerComplaintFragment extends androidx.fragment.app.Fragment {
    JSONObject customer;

    CustomerComplaintFragment(JSONObject customer) {
        this.customer = customer;
    }
    /**
     * Public no-argument constructor, which Android uses when it recreates a fragment; the
     * customer is then an empty JSONObject rather than the one first passed in.
     */
    public CustomerComplaintFragment() { this(new JSONObject()); }
    public JSONObject getCustomer() {
        return customer;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_customer_complaint, container, false);

        try{
            Context context = getContext();
            // A fragment not attached to a context fails here; the outer catch swallows the
            // exception and the view is returned with no spinner items or button listener.
            Objects.requireNonNull(context);
            if(MainActivity.isNetworkConnected(context)){

                // Calls getContext() again instead of using the checked local; the queue's cache
                // directory comes from that context.
                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(getContext().getCacheDir());

                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
                //Getting Important views from layout
                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

                Spinner complaintTypeSpinner=view.findViewById(R.id.complaintTypeSpinner);

                // List order sets spinner positions: Cable Issue is position 0, and Others, added
                // last, is position 12.
                ArrayList<String> complaintTypes_list = new ArrayList<>();

                complaintTypes_list.add("Cable Issue");
                complaintTypes_list.add("No Signal");
                complaintTypes_list.add("Box Not On");
                complaintTypes_list.add("Only Few Channel");
                complaintTypes_list.add("Channel Stuck");
                complaintTypes_list.add("Payment Issue");
                complaintTypes_list.add("Setup Box Issue");
                complaintTypes_list.add("Setup Box Repair");
                complaintTypes_list.add("Package Change Request");
                complaintTypes_list.add("Request Stop Service");
                complaintTypes_list.add("Request Start Service");
                complaintTypes_list.add("Request Pause Service");

                complaintTypes_list.add("Others");

                ArrayAdapter<String> complaintTypeArrayAdapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, complaintTypes_list);
                complaintTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                complaintTypeSpinner.setAdapter(complaintTypeArrayAdapter);

                EditText complaintDetails = view.findViewById(R.id.complaintDetails);

                Button raiseComplaintButton = view.findViewById(R.id.raiseComplaintButton);

                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

                raiseComplaintButton.setOnClickListener(new ComplaintSubmitClickListener(this, complaintTypeSpinner, complaintDetails, queue));

            }else{
                Toast.makeText(getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();

                // A null getActivity() throws here; the outer catch swallows it and no navigation happens.
                androidx.fragment.app.FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);

                androidx.fragment.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                // The same customer object goes to the payment page, which is tagged
                // PaymentCollectionPage in the fragment manager.
                fragmentTransaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(customer),"PaymentCollectionPage");
                fragmentTransaction.commit();
            }

        }catch (Exception w){
        }



        // Returned from both branches and after any caught exception, so the caller gets the
        // inflated layout even when setup failed part way.
        return view;
    }
}
