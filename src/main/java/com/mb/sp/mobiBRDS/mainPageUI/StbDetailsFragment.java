/*
 * Shows a customer's name and managed id from a JSONObject and, when the device is online, posts
 * the customer id to a backend endpoint for set-top box details. ComplaintsResponseListener
 * receives the reply together with the inflated view, and errors go to a BillHistoryErrorListener.
 * The same JSONObject is held as both details and customerData, and items and stbDetails name one
 * list. Offline, a Toast asks the user to reconnect instead.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

public class StbDetailsFragment extends androidx.fragment.app.Fragment
{

    /**
     * The framework recreates fragments through a public no-arg constructor; such an instance gets
     * an empty JSONObject.
     */
    public StbDetailsFragment()
    {
        this(new JSONObject());
    }

    /**
     * The no-arg constructor passes an empty object, so onCreateView's details.getString calls
     * throw JSONException, which is caught and printed.
     */
    StbDetailsFragment(JSONObject jsonobject)
    {
        // items and stbDetails point to one list, so an addition through either name is seen
        // through the other.
        items = new ArrayList();
        details = jsonobject;
        stbDetails = items;
        customerData = jsonobject;
    }

    /**
     * Returns the same object held as customerData, not a copy.
     */
    public JSONObject getDetails()
    {
        return details;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.chk_stb, viewgroup, false);
        getActivity();
        TextView nameTextView = (TextView)view.findViewById(R.id.customerNameTextView);
        try
        {
            // Both keys are read inside one try, so a missing customerName leaves the ID view
            // untouched as well.
            nameTextView.setText(details.getString("customerName"));
            ((TextView)view.findViewById(R.id.customerIDTextView)).setText(details.getString("managedCustomerId"));
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        Button button = (Button)view.findViewById(R.id.printComplaintsButton);
        Context context = getContext();
        // Throws NullPointerException when the fragment has no context.
        Objects.requireNonNull(context);
        if(MainActivity.isNetworkConnected(context))
        {
            c.a.b.v requestqueue = c.a.a.a.a_2.sharedQueue(getContext().getCacheDir());
            JSONObject jsonobject = new JSONObject();
            try
            {
                // Only customerId is sent, under the key customer_num; a missing customerId throws
                // JSONException and no request is queued.
                jsonobject.put("customer_num", details.getString("customerId"));
                Log.e("stb_id", jsonobject.toString());
                // ComplaintsResponseListener gets this fragment and the view just inflated; errors
                // go to the onErrorResponse method of a BillHistoryErrorListener built for this
                // fragment.
                requestqueue.a(new c.a.b.F.l(Request.Method.POST, "https://api.backend.example/prod/get-stb-details-test", jsonobject, new ComplaintsResponseListener(this, view), new BillHistoryErrorListener(this)::onErrorResponse));
            }
            catch(JSONException jsonexception1)
            {
                jsonexception1.printStackTrace();
            }
        } else
        {
            // Offline, the view is still returned below, with only the name and id filled.
            Toast.makeText(getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();
            androidx.fragment.app.FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            activity.getSupportFragmentManager().beginTransaction().commit();
        }
        return view;
    }

    public RecyclerView recyclerView;
    JSONObject details;
    ArrayList items;
    ArrayList<SetupBox> stbDetails;
    JSONObject customerData;
}
