/*
 * Lets an operator view a customer's active packs and other available packs, grouped into five
 * cards: active, base, addon (bouquet), alacarte (pay channel) and all channels. When its view is
 * created, it sends two POSTs. The balance request is answered to LcoBalanceResponseListener2, and
 * the active-packs request for userInfo's customerId to ActivePacksResponseListener, which also
 * receives the apply button. reloadPacks and filterPacks refill five list fields from the
 * LocalDataStore database, using packsData to pick or exclude packs, then clear each layout and
 * redraw its rows through addPackRows. Rows carry an add or delete icon whose listener gets the
 * pack id, and the apply button hands a request queue to PackPurchaseClickListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyPacksFragment extends androidx.fragment.app.Fragment {

    EditText searchBar;
    /**
     * packsData is passed to every database query in reloadPacks and filterPacks. activePacks,
     * basePacks, bouquetPacks, payChannelPacks and singleChannelPacks are replaced on each reload
     * or filter, and each feeds exactly one layout.
     */
    JSONArray packsData,packsCache, basePacks, activePacks, bouquetPacks,payChannelPacks,singleChannelPacks;
    /**
     * A raw list checked with contains against packId strings in addPackRows; a pack whose id is
     * in it gets no row in any of the five layouts.
     */
    ArrayList selectedPackIds;
    String lastQuery;
    /**
     * All five are assigned in onCreateView. Active packs go to activePacksLayout, base packs to
     * basePacksLayout, bouquets to bouquetPacksLayout, pay channels to singleChannelsLayout and
     * the all-channels list to singleChannels1Layout.
     */
    LinearLayout basePacksLayout, activePacksLayout, bouquetPacksLayout, singleChannelsLayout, singleChannels1Layout;
    JSONObject userInfo = new JSONObject();
    public JSONObject extraData;
    JSONObject customerData;
    JSONObject customerDetails = new JSONObject();
    double lcoBalance = 0.0;
    int requestCount = 0;
    int failureCount = 0;
    String selectedDuration;
    JSONArray packs;
    TextView packPriceView, lcoPackPriceView;


    /**
     * userInfo and customerData refer to the one passed object, and selectedPackIds starts empty,
     * so at first every pack returned by a query gets a row.
     */
    ModifyPacksFragment(JSONObject userInfo) {
        this.userInfo = userInfo;
        this.customerData = userInfo;
        selectedPackIds = new ArrayList();
    }

    /**
     * Passes an empty JSONObject, so a fragment built this way has no customerId: the active-packs
     * request in onCreateView fails at getString, is printed and is never queued.
     */
    public ModifyPacksFragment() {
        this(new JSONObject());
    }

    /**
     * Builds one horizontal row with weight sum 7 and appends it to linearLayout. The name takes
     * weight 3, then channel type, short type code, price and icon take weight 1 each, so
     * 3+1+1+1+1 fills the 7. addPack true gives a delete icon wired to PackRemoveClickListener3,
     * and false gives an add icon wired to PackRemoveClickListener2. Both receive this fragment
     * and packId.
     */
    @SuppressLint("SetTextI18n")
    private synchronized void addPackRow(String packId, String packName, String packTotalPrice, String Channel_Type_y, String packType, LinearLayout linearLayout, Boolean addPack) {
        TextView packText = new TextView(getContext());
        TextView channelText = new TextView(getContext());
        TextView priceText = new TextView(getContext());
        ImageView iconadd = new ImageView(getContext());
        packText.setPadding((int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding));
        channelText.setPadding((int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding));
        priceText.setPadding((int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding3), (int) getResources().getDimension(R.dimen.textViewPadding));
        TextView packTypeText =new TextView(getContext());
        packTypeText.setPadding((int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding), (int) getResources().getDimension(R.dimen.textViewPadding3), (int) getResources().getDimension(R.dimen.textViewPadding));

        LinearLayout packRow = new LinearLayout(getContext());
        packRow.setOrientation(LinearLayout.HORIZONTAL);
        packRow.setWeightSum(7f);

        packText.setText(packName);
        packText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
        packText.setGravity(Gravity.LEFT);
        if (!addPack) {
            iconadd.setImageResource(R.drawable.ic_baseline_add_circle_24);
            iconadd.setOnClickListener(new PackRemoveClickListener2(this, packId));
        } else {
            iconadd.setImageResource(R.drawable.ic_baseline_delete_24);
            iconadd.setOnClickListener(new PackRemoveClickListener3(this, packId));
        }
        iconadd.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        priceText.setText(packTotalPrice);
        priceText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        priceText.setGravity(Gravity.LEFT);

        channelText.setText(Channel_Type_y);
        channelText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        channelText.setGravity(Gravity.LEFT);

        // Only these four packType values get a code; any other, such as Broadcaster Bouquet or
        // Others from the bouquet list, leaves the type column empty.
        if (packType.equals("Base Pack FTA")) {
            packTypeText.setText("BSP");
        }
        else if(packType.equals("MSO Bouquet")){

            packTypeText.setText("ADN");
        }
        else if(packType.equals("Pay Channel")){

            packTypeText.setText("ALA");
        }
        else if(packType.equals("TYP")){

            packTypeText.setText("Type");
        }

        packTypeText.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        packTypeText.setGravity(Gravity.LEFT);


        packRow.addView(packText);
        packRow.addView(channelText);
        packRow.addView(packTypeText);
        packRow.addView(priceText);
        packText.setTextColor(Color.parseColor("#000000"));
        priceText.setTextColor(Color.parseColor("#000000"));
        channelText.setTextColor(Color.parseColor("#000000"));
        packTypeText.setTextColor(Color.parseColor("#000000"));
        packRow.addView(iconadd);
        // Rows are only appended, so callers must clear the layout first or rows repeat;
        // reloadPacks and filterPacks call removeAllViews before this.
        linearLayout.addView(packRow);
    }

    /**
     * Adds a row for each object in packData whose packId is not in selectedPackIds. Each field is
     * read with getString, so an object missing packId, packName, packTotalPrice, Channel_Type or
     * packType throws. That item is printed and skipped, and the loop goes on with the next index.
     * For three items where the second lacks packType, rows appear for items one and three.
     */
    final void addPackRows(JSONArray packData, LinearLayout linearLayout,Boolean addPack) {
        for (int i = 0; i < packData.length(); i++) {
            try {
                JSONObject Pack_Data = packData.getJSONObject(i);
                if(!selectedPackIds.contains(Pack_Data.getString("packId"))) {
                    addPackRow(Pack_Data.getString("packId"), Pack_Data.getString("packName"), Pack_Data.getString("packTotalPrice"), Pack_Data.getString("Channel_Type"), Pack_Data.getString("packType"), linearLayout,addPack);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_modify_cpacks, container, false);

        Button applyPackChanges = view.findViewById(R.id.applyPacksButton);
        Button activePacksButton = view.findViewById(R.id.activePacksButton);
        // The balance request gets its own queue here. A second one is built below for the
        // active-packs request, and only that second queue goes to PackPurchaseClickListener.
        c.a.b.F.g balanceCache = new c.a.b.F.g(Objects.requireNonNull(this.getContext()).getCacheDir(), 0);
        c.a.b.F.b_2 balanceNetwork = new c.a.b.F.b_2(new c.a.b.F.k());
        c.a.b.v dataQueue = c.a.a.a.a_2.b(balanceCache, balanceNetwork);
        JSONObject lco_balance_in_Account = new JSONObject();
        try {
            lco_balance_in_Account.put("client","SAMPLECO");
            lco_balance_in_Account.put("apikey","YOUR_SMS_API_KEY");
            lco_balance_in_Account.put("sms_lcocode",LocalDataStore.getSetting(getContext(),"sms_lcocode"));
            // Log the request without its API key
            JSONObject loggedBalanceRequest = new JSONObject(lco_balance_in_Account.toString());
            loggedBalanceRequest.remove("apikey");
            Log.i(" data",String.valueOf(loggedBalanceRequest));
            // This request goes to a fixed service address rather than an ApiUrls value; its
            // failures go to CollectionReportErrorListener11.
            c.a.b.F.l get_lco_balance = new c.a.b.F.l(Request.Method.POST,
                    "https://sms-api.example/sms_client_service/Service1.svc/lco_balance",
                    lco_balance_in_Account,
                    new LcoBalanceResponseListener2(this),
                    new CollectionReportErrorListener11(this));
            get_lco_balance.C(new c.a.b.g(500000, 1, 1.0F));
            dataQueue.a(get_lco_balance);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        Button basePacksB = view.findViewById(R.id.basePacksButton);
        Button bouquetPacksB = view.findViewById(R.id.bouquetPacksButton);
        Button singleChannelsB = view.findViewById(R.id.singleChannelsButton);
        Button singleChannels1 = view.findViewById(R.id.singleChannelsButton1);

        CardView activePacksCV = view.findViewById(R.id.activePacksCardView);
        CardView basePacksCV = view.findViewById(R.id.basePacksCardView);
        CardView bouquetPacksCV = view.findViewById(R.id.bouquetPacksCardView);
        CardView singleChannelsCV = view.findViewById(R.id.singleChannelsCardView);
        CardView singleChannelsCV1 = view.findViewById(R.id.singleChannelsCardView1);

        activePacksLayout = view.findViewById(R.id.activePacksLinearLayout);
        basePacksLayout =  view.findViewById(R.id.basePacksLinearLayout);
        bouquetPacksLayout = view.findViewById(R.id.bouquetPacksLinearLayout);
        singleChannelsLayout = view.findViewById(R.id.singleChannelsLinearLayout);
        // Both single-channel cards start hidden, while the other three keep the visibility the
        // layout gives them until a button or the spinner acts.
        singleChannelsCV.setVisibility(View.GONE);
        singleChannels1Layout = view.findViewById(R.id.singleChannelsLinearLayout1);
        singleChannelsCV1.setVisibility(View.GONE);

        // Each button's listener receives its own card first, followed by the other four cards in
        // a fixed order.
        activePacksButton.setOnClickListener(new ShowCardClickListener(this, activePacksCV, basePacksCV, bouquetPacksCV, singleChannelsCV, singleChannelsCV1));
        basePacksB.setOnClickListener(new SecondPanelClickListener(this, basePacksCV, activePacksCV, bouquetPacksCV, singleChannelsCV, singleChannelsCV1));
        bouquetPacksB.setOnClickListener(new FirstTabClickListener(this, bouquetPacksCV, activePacksCV, basePacksCV, singleChannelsCV, singleChannelsCV1));
        singleChannelsB.setOnClickListener(new ShowFirstTwoCardsClickListener(this, singleChannelsCV, activePacksCV, singleChannelsCV1, basePacksCV, bouquetPacksCV));
        singleChannels1.setOnClickListener(new ShowAlternateCardsClickListener(this, singleChannelsCV1, singleChannelsCV,activePacksCV, basePacksCV, bouquetPacksCV));

        c.a.b.F.g cache = new c.a.b.F.g(Objects.requireNonNull(this.getContext()).getCacheDir(), 0);
        c.a.b.F.b_2 network = new c.a.b.F.b_2(new c.a.b.F.k());
        c.a.b.v queue = c.a.a.a.a_2.b(cache, network);
        JSONObject data = new JSONObject();
        try {
            // userInfo must carry customerId; otherwise getString throws, the catch prints it and
            // no active-packs request is queued.
            data.put("customerId",userInfo.getString("customerId"));
            data.put("operatorId",LocalDataStore.getSetting(getContext(),"operatorId"));
            data.put("stbId", LocalDataStore.getSetting(getContext(), "stbId"));
            Log.i("request",data.toString());
            c.a.b.F.l activePacksRequest = new c.a.b.F.l(Request.Method.POST,
                    ApiUrls.getActivePacksUrl(),
                    data,
                    new ActivePacksResponseListener(this,applyPackChanges),
                    new CollectionErrorToastListener(this));
            queue.a(activePacksRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // queue is created before the try, so the apply button gets it even when the active-packs
        // request above was never queued.
        applyPackChanges.setOnClickListener(new PackPurchaseClickListener(this, queue));

        Spinner spinner = (Spinner) view.findViewById(R.id.pack_type);
        // The spinner entries match the texts set just below: All Channels on singleChannels1,
        // Addon on bouquetPacksB and Alacarte on singleChannelsB.
        String[] type = new String[]{"All Channels", "Addon", "Alacarte"};
        bouquetPacksB.setText("Addon");
        singleChannelsB.setText("Alacarte");
        singleChannels1.setText("All Channels");

        // Initializing an ArrayAdapter
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(Objects.requireNonNull(this.getContext()), android.R.layout.simple_spinner_item, type);
// The drop down vieww
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        // The spinner listener gets four cards and the four list buttons; activePacksCV is not
        // among them.
        spinner.setOnItemSelectedListener(new PackSpinnerListener3(this, basePacksCV, bouquetPacksCV, singleChannelsCV,singleChannelsCV1,basePacksB,bouquetPacksB,singleChannels1,singleChannelsB));

        this.searchBar = view.findViewById(R.id.searchBarEditText2);
        // Each edit of the search bar reaches AmountFilterTextWatcher, which receives this
        // fragment.
        this.searchBar.addTextChangedListener(new AmountFilterTextWatcher(this));

        return view;
    }
    /**
     * Returns the constructor's object itself, the same instance that getCustomer and
     * getCustomerData return.
     */
    public JSONObject getUserInfo() {
        return this.userInfo;
    }

    /**
     * Rebuilds all five lists using the current search text, then clears and redraws all five
     * layouts. It must only run after onCreateView, because searchBar and the layouts are assigned there and
     * otherwise throw.
     */
    static void filterPacks(ModifyPacksFragment modifyPacksFragment) {
        //Fetch data from the database
        LocalDataStore dataBaseHelper = new LocalDataStore(modifyPacksFragment.getContext());
        // The database stays open only across the five queries and is closed before any view work,
        // so drawing uses only the returned arrays.
        dataBaseHelper.openDatabase();
        Log.i("searchbar",String.valueOf(modifyPacksFragment.searchBar));
        Log.i("serious",String.valueOf(modifyPacksFragment.searchBar.length()));
        Log.i("lenghth",String.valueOf(modifyPacksFragment.searchBar.length()));

        // Active packs ignore the search text and are looked up by the ids in packsData. The three
        // c.a.a.a.a_2.e calls get the search field itself plus a parenthesised list of quoted pack
        // types. The last list is searched by the typed text, with Base Pack FTA given as the
        // excluded type.
        modifyPacksFragment.activePacks = dataBaseHelper.getChannelPacksByIds(modifyPacksFragment.packsData);
        modifyPacksFragment.basePacks = c.a.a.a.a_2.e(modifyPacksFragment.searchBar, dataBaseHelper, modifyPacksFragment.packsData, "('Base Pack FTA')");
        modifyPacksFragment.bouquetPacks = c.a.a.a.a_2.e(modifyPacksFragment.searchBar, dataBaseHelper, modifyPacksFragment.packsData, "('Broadcaster Bouquet','MSO Bouquet','Others')");
        modifyPacksFragment.payChannelPacks = c.a.a.a.a_2.e(modifyPacksFragment.searchBar, dataBaseHelper, modifyPacksFragment.packsData, "('Pay Channel')");
        modifyPacksFragment.singleChannelPacks = dataBaseHelper.searchPacksNotType(modifyPacksFragment.packsData,"('Base Pack FTA')",modifyPacksFragment.searchBar.getText().toString());
        dataBaseHelper.close();

        // All five layouts are emptied before any row is added, since addPackRows only appends.
        modifyPacksFragment.activePacksLayout.removeAllViews();
        modifyPacksFragment.basePacksLayout.removeAllViews();
        modifyPacksFragment.bouquetPacksLayout.removeAllViews();
        modifyPacksFragment.singleChannelsLayout.removeAllViews();
        modifyPacksFragment.singleChannels1Layout.removeAllViews();
        // Only the active list gets addPack TRUE and so delete icons; the other four lists get add
        // icons.
        modifyPacksFragment.addPackRows(modifyPacksFragment.activePacks, modifyPacksFragment.activePacksLayout, Boolean.TRUE);
        modifyPacksFragment.addPackRows(modifyPacksFragment.basePacks, modifyPacksFragment.basePacksLayout,Boolean.FALSE);
        modifyPacksFragment.addPackRows(modifyPacksFragment.bouquetPacks, modifyPacksFragment.bouquetPacksLayout,Boolean.FALSE);
        modifyPacksFragment.addPackRows(modifyPacksFragment.payChannelPacks, modifyPacksFragment.singleChannelsLayout,Boolean.FALSE);
        modifyPacksFragment.addPackRows(modifyPacksFragment.singleChannelPacks, modifyPacksFragment.singleChannels1Layout,Boolean.FALSE);

    }

    /**
     * Does the same rebuild as filterPacks without reading searchBar. The active list comes from
     * the ids in packsData, and the other four come from getPacksNotIn or getPacksNotInType with
     * the same type lists and target layouts. It still needs onCreateView to have run, since the
     * five layouts are assigned there.
     */
    static void reloadPacks(ModifyPacksFragment modifyPacksFragment) {
//Fetch data from the database
        LocalDataStore dataBaseHelper = new LocalDataStore(modifyPacksFragment.getContext());
        dataBaseHelper.openDatabase();

        modifyPacksFragment.activePacks = dataBaseHelper.getChannelPacksByIds(modifyPacksFragment.packsData);
        modifyPacksFragment.basePacks = dataBaseHelper.getPacksNotIn(modifyPacksFragment.packsData, "('Base Pack FTA')");
        modifyPacksFragment.bouquetPacks = dataBaseHelper.getPacksNotIn(modifyPacksFragment.packsData, "('Broadcaster Bouquet','MSO Bouquet','Others')");
        modifyPacksFragment.payChannelPacks = dataBaseHelper.getPacksNotIn(modifyPacksFragment.packsData, "('Pay Channel')");
        modifyPacksFragment.singleChannelPacks =  dataBaseHelper.getPacksNotInType(modifyPacksFragment.packsData, "('Base Pack FTA')");
        dataBaseHelper.close();

        modifyPacksFragment.activePacksLayout.removeAllViews();
        modifyPacksFragment.basePacksLayout.removeAllViews();
        modifyPacksFragment.bouquetPacksLayout.removeAllViews();
        modifyPacksFragment.singleChannelsLayout.removeAllViews();
        modifyPacksFragment.singleChannels1Layout.removeAllViews();
        modifyPacksFragment.addPackRows(modifyPacksFragment.activePacks, modifyPacksFragment.activePacksLayout, Boolean.TRUE);
        modifyPacksFragment.addPackRows(modifyPacksFragment.basePacks, modifyPacksFragment.basePacksLayout,Boolean.FALSE);
        modifyPacksFragment.addPackRows(modifyPacksFragment.bouquetPacks, modifyPacksFragment.bouquetPacksLayout,Boolean.FALSE);
        modifyPacksFragment.addPackRows(modifyPacksFragment.payChannelPacks, modifyPacksFragment.singleChannelsLayout,Boolean.FALSE);
        modifyPacksFragment.addPackRows(modifyPacksFragment.singleChannelPacks, modifyPacksFragment.singleChannels1Layout,Boolean.FALSE);
    }

    /**
     * The customer this screen was opened for, as passed to the constructor.
     */
    public JSONObject getCustomer() {
        return userInfo;
    }

    /**
     * Returns userInfo, which is also the object held in customerData, so callers get the same
     * instance as getCustomer.
     */
    public JSONObject getCustomerData() {
        return userInfo;
    }
}
