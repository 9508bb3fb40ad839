/*
 * Shows a screen for one customer. Its two buttons get listeners that receive this fragment, the
 * progress bar and both buttons. When the view is created, it sends one POST to
 * ApiUrls.getDataFetchUrl() carrying the customer's customerId and the stored operatorId and
 * agentId settings. CustomerDetailsResponseListener8 receives the reply along with the inflated
 * view and the same widgets, and CollectionErrorListener receives failures. customerInfo survives
 * recreation: onSaveInstanceState writes it as a JSON string and onCreate parses it back.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONException;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrdsSuccessFragment extends androidx.fragment.app.Fragment {

    JSONArray packArray;
    JSONObject customerInfo;
    String payText, packText, channelText, extraText;
    JSONObject emptyRequest = new JSONObject();
    JSONArray customerDetailsList;
    /**
     * customerDetails starts as the same object as emptyRequest, not a copy, so a put through
     * either field shows in both.
     */
    JSONObject customerDetails = emptyRequest;

    /**
     * customerInfo must hold a "customerId" string. Without it, onCreateView still returns the view but never
     * queues the data request.
     */
    public BrdsSuccessFragment(JSONObject customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * With this constructor customerInfo stays null until onCreate restores it from a saved
     * Bundle, if one holds it.
     */
    public BrdsSuccessFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved copy is read only when no object came from the constructor and a saved Bundle
        // exists. A string that fails to parse is printed and leaves customerInfo null, so
        // onCreateView later fails at getString, prints that and queues nothing.
        if (customerInfo == null && savedInstanceState != null) {
            String saved = savedInstanceState.getString("customerInfo");
            if (saved != null) {
                try {
                    customerInfo = new JSONObject(saved);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when customerInfo is null, so a later restore finds no key, getString returns
        // null and onCreate leaves the field unset.
        if (customerInfo != null) {
            outState.putString("customerInfo", customerInfo.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_brds_success_page, container, false);

        getContext();
        Button collectNow = (Button) view.findViewById(R.id.collect_now);
        Button collectLate = (Button) view.findViewById(R.id.collect_later);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_circular8);
        // Each listener receives this fragment plus the same progress bar and both buttons that
        // are also handed to the response listener below.
        collectNow.setOnClickListener(new PackRequestFragment(this, progressBar, collectNow, collectLate));
        collectLate.setOnClickListener(new PackageMasterClickListener(this, progressBar, collectNow, collectLate));
        // A new cache and queue are built each time the view is created. requireNonNull throws
        // here, before any request, when getContext() returns null.
        c.a.b.F.g cache = new c.a.b.F.g(Objects.requireNonNull(this.getContext()).getCacheDir(), 0);
        c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
        c.a.b.v queue = c.a.a.a.a_2.b(cache, network);
        try {
            JSONObject request = new JSONObject();
            // The catch below also covers a null customerInfo, since calling getString on it
            // throws before any request is built.
            request.put("customerId",customerInfo.getString("customerId"));
            request.put("operatorId",LocalDataStore.getSetting(getContext(),"operatorId"));
            request.put("agentId",LocalDataStore.getSetting(Objects.requireNonNull(getContext()),"agentId"));
            Log.i(" PACKREQUEST",String.valueOf(request));
            c.a.b.F.l dataRequest = new c.a.b.F.l(Request.Method.POST,
                    ApiUrls.getDataFetchUrl(),
                    request,
                    new CustomerDetailsResponseListener8(this, view, progressBar, collectNow, collectLate),
                    new CollectionErrorListener(this));
            queue.a(dataRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Returns the held object itself, so a caller's changes also reach what onSaveInstanceState
     * writes.
     */
    public JSONObject getCustomerInfo() {
        return this.customerInfo;
    }

}
