/*
 * Shows a customer's bill history when online. It wires the payment and activation history
 * buttons, fills the name and managed id from customerData, and posts customerId to the
 * bill-history endpoint. The print button and root view go to BillHistoryResponseListener, and
 * failures go to BillHistoryErrorListener5. Offline, it shows a toast and replaces the
 * main_activity_customer_fragment container with a PaymentCollectionFragment for the same
 * customerData, tagged PaymentCollectionPage. The header and buttons are set only on the online
 * path.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

public class TransactionHistoryFragment extends Fragment {

    JSONObject customerData;

    /**
     * The one-argument constructor is package-private. The public no-arg one passes an empty
     * JSONObject, for which getString throws, so no request is sent.
     */
    TransactionHistoryFragment(JSONObject customerData) {
        this.customerData = customerData;

    }
    public TransactionHistoryFragment() { this(new JSONObject()); }
    public JSONObject getCustomerData() {
        return customerData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View view_orignal = inflater.inflate(R.layout.fragment_transaction_history, container, false);

        try {

            // The print button is looked up before the network check but is passed on only to the
            // response listener on the online path.
            Button printButton = view_orignal.findViewById(R.id.printTransactionsButton);

                if (MainActivity.isNetworkConnected(Objects.requireNonNull(getContext()))) {

                    Button pmt_history = view_orignal.findViewById(R.id.payment_historys);
                    Button stb_history = view_orignal.findViewById(R.id.activation_history);

                    pmt_history.setOnClickListener(new OpenHistoryClickListener(this));
                    stb_history.setOnClickListener(new OpenStbFragmentClickListener(this));

                    // The request goes through the app's one shared queue.
                    RequestQueue queue = c.a.a.a.a_2.sharedQueue(getContext().getCacheDir());
                    JSONObject jsonBody = new JSONObject();
                    // A missing customerName or managedCustomerId key throws before customerId is
                    // put, so the request is skipped and the exception printed.
                    try {

                        ((TextView) view_orignal.findViewById(R.id.customerNameTextView)).setText(customerData.getString("customerName"));
                        ((TextView) view_orignal.findViewById(R.id.customerIDTextView)).setText(customerData.getString("managedCustomerId"));

                        jsonBody.put("customerId", customerData.getString("customerId"));

                        String url = "https://api.example/prod/" + "getcustomerbillhistory";
                        JsonObjectRequest stringRequest = new c.a.b.F.l(Request.Method.POST, url, jsonBody, new BillHistoryResponseListener(this, printButton, view_orignal), new BillHistoryErrorListener5(this));
                        queue.add(stringRequest);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();

                        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Offline, the same customerData is handed to the payment collection page,
                        // so that page opens for the same customer.
                        PaymentCollectionFragment paymentCollectionFragment = new PaymentCollectionFragment(customerData);
                        fragmentTransaction.replace(R.id.main_activity_customer_fragment, paymentCollectionFragment, "PaymentCollectionPage");
                        fragmentTransaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
        } catch (Exception e) {
            // A NullPointerException from requireNonNull at the network check lands here; it is
            // printed, and the inflated view is still returned.
            e.printStackTrace();
        }

        return view_orignal;
    }

}
