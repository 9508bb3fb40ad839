/*
 * Shows a customer's set-top boxes. It fills the name and managed id from customerData, wires the
 * payment and activation history buttons, and gives stbRecyclerView a vertical linear layout. When
 * the network is available it posts the operator id, customer number and flag Y to the set-top box
 * details endpoint. Success goes to StbHistoryListener with this fragment, and failure goes to
 * BillHistoryErrorListener4. Each stage has its own try block, so a failure in one still lets the
 * later stages run.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

public class StbReportFragment extends Fragment {

    JSONObject customerData;
    public RecyclerView stbRecyclerView;

    /**
     * customerData supplies customerName and managedCustomerId for display, and customerId for the
     * request.
     */
    public StbReportFragment(JSONObject customerData) {
        this.customerData = customerData;
    }
    /**
     * With the no-arg constructor the data is empty, so every getString below throws: the header
     * keeps its inflated text, the buttons stay unwired, and no request is sent.
     */
    public StbReportFragment() { this(new JSONObject()); }
    public JSONObject getCustomerData() {
        return customerData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view_orignal = inflater.inflate(R.layout.fragment_stb_report, container, false);

        // If customerName is missing, the exception also skips the id and both button listeners,
        // because they come later in the same block.
        try {
            ((TextView) view_orignal.findViewById(R.id.customerNameTextView)).setText(customerData.getString("customerName"));
            ((TextView) view_orignal.findViewById(R.id.customerIDTextView)).setText(customerData.getString("managedCustomerId"));

            Button pmt_history = view_orignal.findViewById(R.id.payment_historys1);
            Button stb_history = view_orignal.findViewById(R.id.activation_history1);

            pmt_history.setOnClickListener(new OpenStbHistoryClickListener(this));
            stb_history.setOnClickListener(new ReplaceFragmentClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
        stbRecyclerView= view_orignal.findViewById(R.id.stb_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        stbRecyclerView.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
        }
        try {
            // Any exception in this block is dropped without being printed, including the
            // NullPointerException from requireNonNull when no activity is attached.
            if (MainActivity.isNetworkConnected(Objects.requireNonNull(getActivity()))) {
                // The request goes through the app's one shared queue.
                RequestQueue queue = c.a.a.a.a_2.sharedQueue(getActivity().getCacheDir());


                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("operator_id", LocalDataStore.getSetting(Objects.requireNonNull(getActivity()), "operatorId"));
                    jsonBody.put("cust_num", customerData.getString("customerId"));
                    jsonBody.put("flag", "Y");
                    String url = "https://api.example/prod/" + "get-customer-stb-details";
                    JsonObjectRequest stringRequest = new c.a.b.F.l(Request.Method.POST, url, jsonBody,
                            new StbHistoryListener(this), new BillHistoryErrorListener4(this));
                    queue.add(stringRequest);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();
                // Offline, a toast is shown and a transaction with no operations is committed, so
                // the current fragment stays in place.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().commit();
            }
        }
        catch (Exception c){

        }

        return view_orignal;
    }
}
