/*
 * Builds the customer packs screen. onCreateView reads stored settings and the customer, wires the
 * active packs card and the print and apply buttons, and passes this fragment to every listener it
 * creates. The static addPacks turns each entry of a JSONArray into a four-column row in a given
 * layout by calling addPackRow. packPriceView, lcoPriceView and activePacksLayout are set only in
 * onCreateView, so any code that uses them must run after it.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;

/**
 * Shows a customer's packs. onCreateView sends two independent requests: one for the active packs and one for
 * the existing package list.
 */
public class PacksFragment extends androidx.fragment.app.Fragment {

    /**
     * packs and otherPacks are never assigned in this class and start as null.
     */
    JSONArray packs;
    JSONArray otherPacks;
    /**
     * Set by the constructor and returned as is by getCustomer; its customerId goes into the
     * active packs request.
     */
    JSONObject customer;
    public TextView packPriceView;
    public TextView lcoPriceView;
    LinearLayout activePacksLayout;

    /**
     * Entries are read in order. An entry missing any of packId, packName, packTotalPrice,
     * Channel_Type or packType is skipped with a printed trace, while later entries are still
     * added. A null pack or fragment throws at once.
     */
    static void addPacks(com.mb.sp.mobiBRDS.mainPageUI.PacksFragment fragment,JSONArray pack,LinearLayout linearLayout, Boolean show){
        Objects.requireNonNull(fragment);
        for(int i=0;i<pack.length();i++) {
            try {
                JSONObject pdObj = pack.getJSONObject(i);
                String packId   = pdObj.getString("packId");
                String offerId  = pdObj.getString("packName");
                String amount   = pdObj.getString("packTotalPrice");
                String Channel_type=pdObj.getString("Channel_Type");
                String type= pdObj.getString("packType");
                // font_type is always NO on this path, so the BOLD branch in addPackRow is not
                // taken from here.
                fragment.addPackRow(offerId,amount, Channel_type,type,"NO",linearLayout);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * customer must be non-null, because onCreateView logs customer.toString() before anything else.
     */
    public PacksFragment(JSONObject customer) {
        new JSONArray();
        new JSONObject();
        new JSONObject();
        new JSONObject();
        this.customer = customer;
    }

    /**
     * With an empty customer, customer.getString("customerId") in onCreateView throws, so the
     * active packs request is not queued; the package list request is still sent.
     */
    public PacksFragment() { this(new JSONObject()); }

    @SuppressLint("SetTextI18n")
    private synchronized void addPackRow(String offerId, String amount, String Channel_type,String type, String font_type,LinearLayout linearLayout) {
        TextView pack = new TextView(getContext());
        TextView ammount = new TextView(getContext());
        TextView type1 =new TextView(getContext());
        TextView Channel_type1= new TextView(getContext());
        Channel_type1.setPadding((int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding3), (int) getResources().getDimension(R.dimen.textViewPadding));
        Channel_type1.setText(Channel_type);
        Channel_type1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Channel_type1.setGravity(Gravity.LEFT);
        if(font_type.equals("BOLD")) {
            pack.setTextColor(Color.parseColor("#000000")); // Black in Hex Code
            ammount.setTextColor(Color.parseColor("#000000"));
            type1.setTextColor(Color.parseColor("#000000"));
        }
        pack.setPadding((int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding));
        ammount.setPadding((int) getResources().getDimension(R.dimen.textViewPadding3), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding));
        type1.setPadding((int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding3), (int) getResources().getDimension(R.dimen.textViewPadding));
        LinearLayout newRow = new LinearLayout(getContext());
        newRow.setOrientation(LinearLayout.HORIZONTAL);
        newRow.setWeightSum(7.0f);
        pack.setText(offerId);
        pack.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
        pack.setGravity(Gravity.LEFT);

        ammount.setText(amount);
        ammount.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ammount.setGravity(Gravity.LEFT);
        // Known pack types map to short labels, for example Pay Channel to Alacarte; any other
        // type leaves the column blank, and a null type throws.
        if(type.equals("Base Pack FTA"))
            type1.setText("Basic");
        else if(type.equals("MSO Bouquet"))
            type1.setText("Addon");
        else if(type.equals("Pay Channel"))
            type1.setText("Alacarte");
        else if(type.equals("TYP"))
            type1.setText("Type");
        type1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        type1.setGravity(Gravity.LEFT);
        newRow.addView(pack);
        newRow.addView(Channel_type1);
        newRow.addView(type1);
        newRow.addView(ammount);
        pack.setTextColor(Color.parseColor("#000000"));
        ammount.setTextColor(Color.parseColor("#000000"));
        type1.setTextColor(Color.parseColor("#000000"));
        Channel_type1.setTextColor(Color.parseColor("#000000"));
        linearLayout.addView(newRow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_view_packs, container, false);

        Log.e("cust", customer.toString());

        Button activePacksButton = root.findViewById(R.id.activePacksButton);

        // A cycle setting that is not an integer throws NumberFormatException here, before any
        // request is queued.
        int cycle = Integer.parseInt(com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "cycle"));

        packPriceView = root.findViewById(R.id.pack_price);

        lcoPriceView = root.findViewById(R.id.lco_price);

        CardView activePacksCard = root.findViewById(R.id.activePacksCardView);

        activePacksLayout = root.findViewById(R.id.activePacksLinearLayout);

        // The button's listener is given the card it acts on.
        activePacksButton.setOnClickListener(new CardVisibilityClickListener5(this, activePacksCard));

        Context context = getContext();
        Objects.requireNonNull(context);
        File cacheDir = context.getCacheDir();
        c.a.b.v activePacksQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
        JSONObject data = new JSONObject();
        try {
            // The body carries customerId, operatorId and stbId; stbId comes from stored settings,
            // not from the customer.
            data.put("customerId", customer.getString("customerId"));
            data.put("operatorId", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "operatorId"));
            final String stb_IdEdit_info = com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "stbId");
            data.put("stbId", stb_IdEdit_info);
            Log.i("request", data.toString());
            c.a.b.F.l request;
            // The endpoint comes from ApiUrls; ActivePackageResponseListener and
            // CollectionReportErrorToast2 each receive this fragment.
            String url = ApiUrls.getActivePacksUrl();

            request = new c.a.b.F.l(Request.Method.POST, url, data, new ActivePackageResponseListener(this),
                    new CollectionReportErrorToast2(this));
            activePacksQueue.a(request);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Both settings are logged here, then sent in the package list body below.
        Log.e("sms_lcocode",com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "sms_lcocode"));
        Log.e("smart_card_no",com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "smart_card_no"));
        Context packageListContext = getContext();
        Objects.requireNonNull(packageListContext);
        File packageListCacheDir = packageListContext.getCacheDir();
        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(packageListCacheDir);
        JSONObject packageListData = new JSONObject();
        try {
            packageListData.put("client", "EXAMPLE_CLIENT");
            packageListData.put("apikey", "YOUR_API_KEY");
            packageListData.put("sms_lcocode", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "sms_lcocode"));
            packageListData.put("smart_card_no", com.mb.sp.mobiBRDS.JavaClass.LocalDataStore.getSetting(getContext(), "smart_card_no"));
            // The API key is kept out of the log
            JSONObject loggedData = new JSONObject(packageListData.toString());
            loggedData.remove("apikey");
            Log.i(" data", String.valueOf(loggedData));
            String url ="https://sms-api.example/sms_client_service/Service1.svc/existing_packagelist";
            c.a.b.t postRequest = new c.a.b.F.l(Request.Method.POST, url,
                    packageListData, new ErrorResponseListener(this), new PackageListErrorListener(this));
            postRequest.C(new c.a.b.g(500000,1 , 1f));
            requestQueue.a(postRequest);
             }
    catch (Exception e){
            e.printStackTrace();
        }
        ((Button) root.findViewById(R.id.printPacksButton)).setOnClickListener(new ModifyPackClickListener2(this));

        ((Button) root.findViewById(R.id.applyPacksButton1)).setOnClickListener(new DeleteChannelClickListener(this));

        return root;
    }

    /**
     * Returns the stored object itself, so changes a caller makes to it also show in this
     * fragment.
     */
    public JSONObject getCustomer(){
        return customer;
    }
}
