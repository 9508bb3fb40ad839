/*
 * Screen for editing a customer's set-top boxes. It shows the customer name and managed ID and
 * wires the apply button to StbUpdateClickListener. When online, it posts the customer ID to the
 * STB-details endpoint, and ComplaintListListener handles the result against the inflated view.
 * When offline, it shows a toast and commits a transaction. All four customer fields point to the
 * one JSONObject passed in, so a change made through any of them shows through all of them.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditStbFragment extends androidx.fragment.app.Fragment {
    public RecyclerView recyclerView;
    /**
     * Static, so this list and the adapter below are shared by every instance of the fragment.
     */
    public static ArrayList cachedList;
    public static StbListAdapter adapter;
    public androidx.fragment.app.FragmentActivity activity;
    String tag;
    JSONObject customerJson;
    JSONObject customer;
    JSONObject customerDetails;
    JSONObject selectedCustomer;
    JSONObject modifyPacks = new JSONObject();
    JSONArray stbPacks;
    JSONObject payload = new JSONObject();
    public JSONArray responseArray,dataArray;

    /**
     * Evaluated once during construction, so it holds whatever getContext() returned then.
     */
    final Context appContext=getContext();

    public JSONObject getCustomerJson() {
        return customerJson;
    }

    /**
     * customerJson is an empty object here. onCreateView's getString calls then throw
     * JSONException, which is caught and printed.
     */
    public EditStbFragment() {
        this(new JSONObject());
    }
    /**
     * The same object, not a copy, is stored in all four fields.
     */
    EditStbFragment(JSONObject customer) {
        customerJson=customer;
        this.customer=customer;
        customerDetails=customer;
        selectedCustomer=customer;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.edt_stb, viewGroup, false);
        activity = getActivity();
        TextView mTextView = view.findViewById(R.id.customerNameTextView);
        try {
            // If customerName is missing, the managed ID is not set either. If only
            // managedCustomerId is missing, the name still shows.
            mTextView.setText(customerJson.getString("customerName"));
            ((TextView) view.findViewById(R.id.customerIDTextView)).setText(customerJson.getString("managedCustomerId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Button button = view.findViewById(R.id.printComplaintsButton);
        Button applyButton = view.findViewById(R.id.apply_stb);
        applyButton.setOnClickListener(new StbUpdateClickListener(EditStbFragment.this));

        // Throws if getContext() is null, before any request is made.
        if (MainActivity.isNetworkConnected(Objects.requireNonNull(getContext()))) {
            c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(getContext().getCacheDir());
            JSONObject jsonObject = new JSONObject();
            try {
                // A missing customerId is caught below, no request is sent, and the view is still
                // returned.
                jsonObject.put("customer_num", customerJson.getString("customerId"));
                c.a.b.t jsonObjectRequest = new c.a.b.F.l(Request.Method.POST, "https://service-one.example/prod/get-stb-details-test", jsonObject, new ComplaintListListener(this, view), new BillHistoryErrorListener6(EditStbFragment.this));
                requestQueue.a(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();
            // Throws if the fragment has no activity. The transaction carries no operations before
            // commit, so no fragment changes.
            androidx.fragment.app.FragmentManager FragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = FragmentManager.beginTransaction();
            fragmentTransaction.commit();
        }
        // The view is returned from both branches unless one of the requireNonNull calls has
        // thrown.
        return view;
    }
}
