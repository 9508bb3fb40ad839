/*
 * Shows a customer's packs and subscriptions on a screen inflated from fragment_modify_packs1, and
 * sends two POST requests when the view is created. onCreateView builds one payload from the
 * customerId in customerData plus the stored operatorId and stbId. It builds a second from the
 * stored stbId with flag "B", and hands both to the same requestQueue with their response and
 * error listeners. The static addPackRows and addSubscriptionRows turn a JSONArray into a header
 * row plus one three-column row per record, each row built by the matching synchronized add...Row
 * method. Views assigned in onCreateView, such as activePacksLayout, logLayout and priceView, stay
 * null until that method has run.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivePacksFragment extends Fragment {

    /**
     * Assigned in onCreateView from activePacksLinearLayout, so it is null before the view is
     * created.
     */
    LinearLayout activePacksLayout;
    LinearLayout logLayout;
    /**
     * Public and assigned in onCreateView; null before the view is created.
     */
    public TextView priceView;
    /**
     * Source of customerId for the active-packs request; getCustomerData returns this same object.
     */
    private JSONObject customerData;
    int rowCount=0;
    int requestCount;
    JSONArray subscriptionsArray;
    JSONArray packsArray;


    /**
     * Keeps the given object as customerData. The fragment manager recreates fragments through the
     * public no-arg constructor, so data passed here is not restored on that path.
     */
    ActivePacksFragment(JSONObject customerData) {
        new JSONArray();
        new JSONObject();
        new JSONObject();
        new JSONObject();
        new ArrayList<>();
        this.customerData = customerData;
    }

    /**
     * Delegates with an empty JSONObject; with no customerId key, onCreateView skips the
     * active-packs request and sends only the channel-data request.
     */
    public ActivePacksFragment() { this(new JSONObject()); }



    /**
     * Adds a header row, then one row per record in array order. Each record needs packId,
     * packType, packTotalPrice and packName. A missing key throws JSONException, which is printed
     * and skips only that record. An empty array leaves just the header.
     */
    static void addPackRows(ActivePacksFragment fragment, JSONArray records, final LinearLayout table, Boolean priceDisplay) {
        fragment.addPackRow("Type", "Price", table,"Channel Name");
        for (int i = 0; i < records.length(); i++) {
            try {
                JSONObject jsonObject = records.getJSONObject(i);
                // The value is discarded, but the lookup still throws for a record without packId,
                // so that record is skipped.
                jsonObject.getString("packId");
                fragment.addPackRow(jsonObject.getString("packType"), jsonObject.getString("packTotalPrice"), table,jsonObject.getString("packName"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as addPackRows for subscription records, which need date, id, status and
     * subs_desc; an empty array leaves only the header.
     */
    static void addSubscriptionRows(ActivePacksFragment fragment, JSONArray records, final LinearLayout table, Boolean priceDisplay) {
        fragment.addSubscriptionRow("Date", "Status", table,"Channel Name");
        for (int i = 0; i < records.length(); i++) {
            try {
                JSONObject jsonObject = records.getJSONObject(i);
                String date = jsonObject.getString("date");
                // Keeps the first ten characters, e.g. "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD".
                // A date shorter than ten characters throws StringIndexOutOfBoundsException, which
                // is caught below, and the record gets no row.
                String jdate = date.substring(0,10);
                // The value is discarded; the lookup only makes a record without id throw and be
                // skipped.
                jsonObject.getString("id");
                fragment.addSubscriptionRow(jdate, jsonObject.getString("status"), table,jsonObject.getString("subs_desc"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one horizontal row of three cells and appends it to table. Each cell has width 0 and
     * weight 1 inside a weight sum of 3, so each takes a third of the width whatever its text
     * length. A cell turns bold only when its text equals the fixed label tested for it.
     * Synchronized on the fragment, so concurrent callers build and append whole rows one at a
     * time.
     */
    @SuppressLint("SetTextI18n")
    private synchronized void addPackRow(String packType,String price,LinearLayout table,String pack_name) {
        TextView textView_sno = new TextView(this.getContext());
        TextView textView_price = new TextView(this.getContext());
        TextView textView_packName = new TextView(this.getContext());
        // getDimension returns pixels as a float; the int cast truncates, e.g. 10.5 becomes 10.
        // The type cell gets no padding.
        textView_packName.setPadding((int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding));
        textView_price.setPadding((int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding));
        LinearLayout ll = new LinearLayout(this.getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
       ll.setWeightSum(3.0f);
        textView_sno.setText(packType);
        textView_sno.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView_sno.setGravity(Gravity.CENTER);
        if(packType.equals("Channel Name"))
            textView_sno.setTypeface(null, Typeface.BOLD);

        textView_packName.setText(pack_name);
        textView_packName.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView_packName.setGravity(Gravity.CENTER);
        if(pack_name.equals("SL.NO"))
            textView_packName.setTypeface(null, Typeface.BOLD);

        textView_price.setText(price);
        textView_price.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView_price.setGravity(Gravity.CENTER);
        if(price.equals("Price"))
            textView_price.setTypeface(null, Typeface.BOLD);

        // The add order fixes the columns as pack name, then type, then price, so the header from
        // addPackRows reads Channel Name, Type, Price.
        ll.addView(textView_packName);
        ll.addView(textView_sno);
        ll.addView(textView_price);
        table.addView(ll);
    }
    /**
     * Same three-equal-column layout as addPackRow, for a subscription. The header values Date,
     * Status and Channel Name match all three bold tests, so every header cell is bold.
     */
    private synchronized void addSubscriptionRow(String date, String status, LinearLayout table,String chname) {
        TextView textView_sno = new TextView(this.getContext());
        TextView textView_price = new TextView(this.getContext());
        TextView textView_chName = new TextView(this.getContext());
        textView_chName.setPadding((int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding));
        textView_price.setPadding((int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding), (int)this.getResources().getDimension(R.dimen.textViewPadding));
        LinearLayout ll = new LinearLayout(this.getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setWeightSum(3.0f);
        textView_sno.setText(date);
        textView_sno.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView_sno.setGravity(Gravity.CENTER);
        if(date.equals("Date"))
            textView_sno.setTypeface(null, Typeface.BOLD);

        textView_chName.setText(chname);
        textView_chName.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView_chName.setGravity(Gravity.CENTER);
        if(chname.equals("Channel Name"))
            textView_chName.setTypeface(null, Typeface.BOLD);

        textView_price.setText(status);
        textView_price.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView_price.setGravity(Gravity.CENTER);
        if(status.equals("Status"))
            textView_price.setTypeface(null, Typeface.BOLD);

        // Columns come out as channel name, date, status.
        ll.addView(textView_chName);
        ll.addView(textView_sno);
        ll.addView(textView_price);
        table.addView(ll);
    }



    /**
     * Inflates the layout, wires the card toggle and the apply-packs button, and sends both
     * requests. This happens each time the view is created, so returning to this fragment repeats
     * the requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_modify_packs1, container, false);
        final Button printPack = view.findViewById(R.id.printPacksButton);
        final Button applypacks = view.findViewById(R.id.applyPacksButton);
        EditText startDate = view.findViewById(R.id.startdate);
        EditText endDate = view.findViewById(R.id.end_date);
        Button showActivePacks = view.findViewById(R.id.activePacksButton);
        priceView = view.findViewById(R.id.pack_price);
        final CardView activePacksCardView = view.findViewById(R.id.activePacksCardView);
        activePacksLayout = (LinearLayout) view.findViewById(R.id.activePacksLinearLayout);
        final CardView logCardView = view.findViewById(R.id.log);
        logLayout = view.findViewById(R.id.logLinearLayout);
        showActivePacks.setOnClickListener(new CardExpandListener(this, activePacksCardView));
        // Throws NullPointerException if the fragment is not attached to a context.
        Context context = Objects.requireNonNull(this.getContext());
        File cacheDir = context.getCacheDir();
        // Both requests below and the ModifyPackClickListener share this one requestQueue object.
        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
        JSONObject customerObject = new JSONObject();
        try {
            // getString throws when customerId is absent, as with the no-arg constructor; the
            // catch below then skips this request entirely.
            customerObject.put("customerId", customerData.getString("customerId"));
            customerObject.put("operatorId", LocalDataStore.getSetting(getContext(),"operatorId"));
            customerObject.put("stbId", LocalDataStore.getSetting(getContext(),"stbId"));
            Log.e("Active Packs Request", customerObject.toString());
            // Success goes to ActivePacksResponseListener2 along with the apply-packs button;
            // failure goes to CollectionReportToastErrorListener, which shows a toast.
            c.a.b.F.l request = new c.a.b.F.l(Request.Method.POST, ApiUrls.getActivePacksUrl(), customerObject, new ActivePacksResponseListener2(this, applypacks), new CollectionReportToastErrorListener(this));
            requestQueue.a(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate try block, so a failure while building the first request does not stop this
        // one.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("stb_id", LocalDataStore.getSetting(this.getContext(), "stbId"));
            jsonObject1.put("flag", "B");

            Log.e("request111", jsonObject1.toString());
            // ChannelDataResponseListener receives both buttons; errors go to
            // CollectionErrorListener3.
            c.a.b.F.l request11 = new c.a.b.F.l(Request.Method.POST, "https://reports-api.example/prod/service2-get-package-master-sms", jsonObject1,
                    new ChannelDataResponseListener(this, printPack, applypacks), new CollectionErrorListener3(this));
            requestQueue.a(request11);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after both requests are queued; the listener receives the same requestQueue.
        applypacks.setOnClickListener(new ModifyPackClickListener(this, requestQueue));
        return view;
    }
    /**
     * Returns the stored object itself, so changes a caller makes are seen by this fragment.
     */
    public JSONObject getCustomerData() {
        return customerData;
    }
}
