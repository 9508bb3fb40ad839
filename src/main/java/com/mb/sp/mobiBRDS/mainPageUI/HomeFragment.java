/*
 * Builds the home dashboard when its view is created. It requests a Firebase instance id, and it
 * reads stored settings to fill the operator and agent names and to decide whether the pay button
 * and the LCO balance are shown. It also fires two POST requests whose replies fill the view.
 * BalanceResponseListener receives the balance reply for lco_bal, and DashboardResponseHandler
 * receives the agent summary along with every view it updates. Each dashboard card is wired to a
 * click listener that is given this fragment. Nearly every step sits in a try block, so a failure
 * leaves the view partly filled but still returned.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends androidx.fragment.app.Fragment
{
    JSONObject collectionJSONObject = new JSONObject();
    JSONArray packArray;
    JSONArray reportArray;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_home2, container, false);

        try
        {

            // Passing the activity scopes the success callback to it, so the callback is removed
            // when that activity stops.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(getActivity(), new FirebaseTokenListener(this));

            Log.e("op21212",LocalDataStore.getSetting(getContext(),"Phone2"));

            TextView operatorNameTextView = view.findViewById(R.id.operatorNameTextView);
            TextView agentNameTextView = view.findViewById(R.id.agentNameTextView);


            TextView collectionAmountCollected = (TextView) view.findViewById(R.id.collectionAmountCollected);
            TextView collectionAmountPending = (TextView) view.findViewById(R.id.collectionAmountPending);
            TextView housesPendingCollection = (TextView) view.findViewById(R.id.housesPendingCollection);
            final TextView time = (TextView) view.findViewById(R.id.time);
            final TextView msg = view.findViewById(R.id.msg);
            Button pay = view.findViewById(R.id.pay);

            // The pay button keeps its layout default unless remainingBalance is stored and is not
            // the text null. For example, 120 with mainAgent y shows it, and 0 hides it. A
            // non-integer such as 12.50 makes parseInt throw, and the outer catch then skips all
            // remaining setup, including both requests.
            if( !(LocalDataStore.getSetting(getActivity(), "remainingBalance").equals("null") ) && !(LocalDataStore.getSetting(getActivity(), "remainingBalance").isEmpty()) ){
                int remaining = Integer.parseInt(LocalDataStore.getSetting(getActivity(), "remainingBalance"));
                String mainAgent = LocalDataStore.getSetting(getActivity(), "mainAgent");
                if((remaining > 0) && (mainAgent.equalsIgnoreCase("Y"))){
                    pay.setVisibility(View.VISIBLE);
                }
                else{
                    pay.setVisibility(View.GONE);
                }
            }

            pay.setOnClickListener(new PayNowClickListener(this));

            final TextView lco_bal = (TextView)view.findViewById(R.id.lco_bal);
            File demo  = getContext().getCacheDir();
            c.a.b.v balanceTest = c.a.a.a.a_2.sharedQueue(demo);

            // Only the exact value Y shows the balance view, whereas mainAgent above is compared
            // ignoring case.
            if(LocalDataStore.getSetting(getContext(), "Show_lco").equals("Y")){
                lco_bal.setVisibility(View.VISIBLE);
            }
            else{
                lco_bal.setVisibility(View.GONE);
            }

            JSONObject lco_bal_data = new JSONObject();

            try
            {
                lco_bal_data.put("client", "SAMPLECLIENT");
                lco_bal_data.put("apikey", "YOUR_API_KEY");
                lco_bal_data.put("sms_lcocode", LocalDataStore.getSetting(getContext(),"sms_lcocode"));

                // The balance reply goes to BalanceResponseListener along with the lco_bal view to
                // update, and a failure goes to HomeFragmentErrorListener.
                c.a.b.t lco_bal_req = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/lco_balance", lco_bal_data, new BalanceResponseListener(this, lco_bal), new HomeFragmentErrorListener(this));
                lco_bal_req.C(new c.a.b.g(500000, 1, 1.0f));
                balanceTest.a(lco_bal_req);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }


            TextView version_v = (TextView) view.findViewById(R.id.version_v);

            File dem  = getContext().getCacheDir();
            c.a.b.v queue8 = c.a.a.a.a_2.sharedQueue(dem);

            try
            {
                LocalDataStore db = new LocalDataStore(getContext());

                db.openDatabase();

                db.getCustomers("All Areas", "", "managedCustomerId");

                db.close();

                // requireNonNull throws when the fragment has no context; the catch then leaves
                // both name views unset while setup continues.
                operatorNameTextView.setText(LocalDataStore.getSetting(Objects.requireNonNull(getContext()), "operatorName"));
                agentNameTextView.setText(LocalDataStore.getSetting(getContext(), "agentName"));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            LinearLayout card_comp = (LinearLayout) view.findViewById(R.id.card_comp);
            card_comp.setOnClickListener(new AssignedComplaintClickListener(this));

            LinearLayout all_cust = (LinearLayout) view.findViewById(R.id.all_cust);
            all_cust.setOnClickListener( new HomeToDashboardClickListener(this));

            LinearLayout un_paid = (LinearLayout) view.findViewById(R.id.un_paid);
            un_paid.setOnClickListener(new HomeUnpaidClickListener(this));

            LinearLayout paid = (LinearLayout) view.findViewById(R.id.paid);
            paid.setOnClickListener(new MonthlyReportClickListener3(this));

            LinearLayout opn_rep = (LinearLayout) view.findViewById(R.id.card_patial1);
            opn_rep.setOnClickListener(new OpenReportsClickListener(this));

            TextView dailyAmount = (TextView) view.findViewById(R.id.daily_amt);

            JSONObject  postData = new JSONObject();

            try
            {
                postData.put("agent_id", LocalDataStore.getSetting(getContext(), "agentId"));

                Log.i(" data", String.valueOf(postData));

                String Daily_amt = "https://api.example/prod/" + "getagentsummary";

                // DashboardResponseHandler is given every view it fills, so the summary reply
                // updates them directly without looking them up again.
                queue8.a(new c.a.b.F.l(Request.Method.POST, Daily_amt, postData, new DashboardResponseHandler(this, collectionAmountCollected, collectionAmountPending, housesPendingCollection, time, version_v, dailyAmount, msg), new DashboardErrorListener(this)));
            }
            catch (JSONException e)
            {
                // Reached only if building postData fails. The full stack trace is then shown in a
                // dialog that cannot be cancelled and is closed with Okay.
                e.printStackTrace();
                c.a.b.E.b("Error (Collection Report API) : ", e.getMessage());
                e.printStackTrace();
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String exceptionAsString = sw.toString();
                androidx.fragment.app.FragmentActivity it = getActivity();
                new AlertDialog.Builder(it)
                        .setTitle("Error")
                        .setMessage(exceptionAsString)
                        .setCancelable(false)
                        .setPositiveButton("Okay", new NoOpDialogClickListener12(this))
                        .show();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The inflated view is returned even when a step inside the try failed, so the screen
        // still appears.
        return view;

    }
}
