/*
 * Shows a set-top box's current packs beside the packs it can still add, split into base, bouquet
 * and pay-channel sections, with a search box that narrows one section at a time. onCreateView
 * wires the section buttons, spinner and search watcher, and sends two POST requests whose
 * listeners receive this fragment. refreshPackLists and filterPacks read packList, query the local
 * store for active packs and for packs outside packList, then clear and refill the section layouts
 * through addPacks and addPackRow. The "r_code" setting "5" adds the base-pack section and changes
 * the spinner labels and listener; the layout and search fields exist only after onCreateView.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import common.shared.code.helpers.SharedCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyPacksFragment4 extends Fragment {

    /**
     * Assigned in onCreateView; the static helpers call removeAllViews on these directly, so
     * running either helper before the view exists throws NullPointerException.
     */
    LinearLayout basePacksLayout,bouquetPacksLayout,singleChannelsLayout,activePacksLayout;
    /**
     * Passed to the local store both to fetch the active packs and to exclude those same packs
     * from every available list; it starts empty, which leaves the active section empty.
     */
    public JSONArray packList = new JSONArray();
    EditText searchEditText;
    JSONArray basePacks,bouquetPacks,payChannelPacks, filteredPacks, activePacks;
    JSONObject customer = new JSONObject();
    /**
     * addPacks calls contains with the packId string, so an entry hides a row only when it is a
     * String equal to that pack's packId.
     */
    ArrayList addedPackIds;
    /**
     * filterPacks compares packTypeSelection with "0" and "1", so it must be non-null before the
     * first search runs or that call throws.
     */
    String pendingFilter,packTypeSelection;
    public JSONArray packs;

    /**
     * With this constructor customer stays an empty JSONObject, so the customerId lookup in
     * onCreateView throws, is caught, and the active-packs request is never queued.
     */
    public ModifyPacksFragment4(){
        this.addedPackIds = new ArrayList();
    }

    /**
     * The given JSONObject is kept as is and later read for customerId and returned by
     * getCustomer.
     */
    ModifyPacksFragment4(JSONObject customer){
        this.customer = customer;
        this.addedPackIds = new ArrayList();
    };

    // Reloads every pack list from the local store and redraws all sections
    static void refreshPackLists(ModifyPacksFragment4 fragment) {
        // Opens a fresh store connection per call and closes it once all queries are done, before
        // any view work starts.
        LocalDataStore dataStore = new LocalDataStore(fragment.getContext());
        dataStore.openDatabase();
        // Only r_code "5" queries and redraws the base section; for other codes basePacks and
        // basePacksLayout are left as they were. The second argument of getPacksNotIn is a
        // parenthesised, quoted list of pack types, e.g. three bouquet types for the bouquet
        // section.
        if (LocalDataStore.getSetting(fragment.getContext(), "r_code").equals("5")) {
            fragment.activePacks = dataStore.getChannelPacksByIds(fragment.packList);
            fragment.basePacks = dataStore.getPacksNotIn(fragment.packList, "('Base Pack FTA')");
            fragment.bouquetPacks = dataStore.getPacksNotIn(fragment.packList, "('Broadcaster Bouquet','MSO Bouquet','Others')");
            fragment.payChannelPacks = dataStore.getPacksNotIn(fragment.packList, "('Pay Channel')");
            dataStore.close();
            // Every layout is cleared before refilling because addPackRow appends rows; without
            // this each refresh would duplicate the existing rows.
            fragment.activePacksLayout.removeAllViews();
            fragment.basePacksLayout.removeAllViews();
            fragment.bouquetPacksLayout.removeAllViews();
            fragment.singleChannelsLayout.removeAllViews();
            fragment.addPacks(fragment.activePacks, fragment.activePacksLayout, true);
            fragment.addPacks(fragment.basePacks, fragment.basePacksLayout, false);
        } else {
            fragment.activePacks = dataStore.getChannelPacksByIds(fragment.packList);
            fragment.bouquetPacks = dataStore.getPacksNotIn(fragment.packList, "('Broadcaster Bouquet','MSO Bouquet','Others')");
            fragment.payChannelPacks = dataStore.getPacksNotIn(fragment.packList, "('Pay Channel')");
            dataStore.close();
            fragment.activePacksLayout.removeAllViews();
            fragment.bouquetPacksLayout.removeAllViews();
            fragment.singleChannelsLayout.removeAllViews();
            fragment.addPacks(fragment.activePacks, fragment.activePacksLayout, true);
        }
        // The bouquet and pay-channel sections are refilled on both branches.
        fragment.addPacks(fragment.bouquetPacks, fragment.bouquetPacksLayout, false);
        fragment.addPacks(fragment.payChannelPacks, fragment.singleChannelsLayout, false);
    }

    // Applies the search text to the section picked in the pack type spinner
    static void filterPacks(ModifyPacksFragment4 fragment) {
        // Unlike refreshPackLists, only one section is searched and redrawn per call; activePacks
        // is reloaded but the active layout is not touched here.
        LocalDataStore dataStore = new LocalDataStore(fragment.getContext());
        dataStore.openDatabase();
        String rCode = LocalDataStore.getSetting(fragment.getContext(), "r_code");
        fragment.activePacks = dataStore.getChannelPacksByIds(fragment.packList);
        // The chosen section depends on both settings: with r_code "5", selection "0" is base, "1"
        // is bouquet and anything else is pay channels; otherwise "0" is bouquet and anything else
        // is pay channels. Example: r_code "3" with selection "1" makes the ternary test
        // equals("0"), which is false, so the pay-channel branch runs.
        if (rCode.equals("5") && fragment.packTypeSelection.equals("0")) {
            fragment.basePacks = SharedCode.searchPacks(fragment.searchEditText, dataStore, fragment.packList, "('Base Pack FTA')");
            dataStore.close();
            fragment.basePacksLayout.removeAllViews();
            fragment.addPacks(fragment.basePacks, fragment.basePacksLayout, false);
        } else if (rCode.equals("5") ? fragment.packTypeSelection.equals("1") : fragment.packTypeSelection.equals("0")) {
            fragment.bouquetPacks = SharedCode.searchPacks(fragment.searchEditText, dataStore, fragment.packList, "('Broadcaster Bouquet','MSO Bouquet','Others')");
            dataStore.close();
            fragment.bouquetPacksLayout.removeAllViews();
            fragment.addPacks(fragment.bouquetPacks, fragment.bouquetPacksLayout, false);
        } else {
            fragment.payChannelPacks = SharedCode.searchPacks(fragment.searchEditText, dataStore, fragment.packList, "('Pay Channel')");
            dataStore.close();
            fragment.singleChannelsLayout.removeAllViews();
            fragment.addPacks(fragment.payChannelPacks, fragment.singleChannelsLayout, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_cpacksv, container, false);
        Button printPacksButton = view.findViewById(R.id.printPacksButton), applyPacksButton = view.findViewById(R.id.applyPacksButton), activePacksButton = view.findViewById(R.id.activePacksButton);

        // An inactive status only shows a non-cancelable error dialog; the view is still built and
        // both requests are still sent below.
        if(!LocalDataStore.getSetting(getContext(),"status").equals("Active") && getActivity() != null){
            new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage("InActive SetupBox Cannot be Modified.")
                    .setCancelable(false).setPositiveButton("Okay", new CancelDialogDismissListener(this)).show();
            Log.e("Status","InActive");
        }

        Context context = getContext();
        Objects.requireNonNull(context);
        File cacheDir = context.getCacheDir();
        // The queue gets a disk cache capped at 0 bytes and a HurlStack network.
        RequestQueue queue2 = SharedCode.createRequestQueue(new DiskBasedCache(cacheDir, 0), new BasicNetwork(new HurlStack()));
        JSONObject data2 = new JSONObject();
        try {
            data2.put("client","EXAMPLECLIENT");
            data2.put("apikey","YOUR_API_KEY");
            data2.put("sms_lcocode", LocalDataStore.getSetting(getContext(), "sms_lcocode"));
            data2.put("smart_card_no", LocalDataStore.getSetting(getContext(), "vcNumber"));

            // The payload is copied through its JSON text so that removing apikey from the logged
            // copy leaves data2, the object actually sent, unchanged.
            JSONObject loggedData2 = new JSONObject(data2.toString());
            loggedData2.remove("apikey");
            Log.i(" data", String.valueOf(loggedData2));
            // The response goes to ErrorMessageResponseListener.onResponse and errors to
            // CollectionReportErrorLoggerB, both built around this fragment.
            JsonObjectRequest logUpRequest1 = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/existing_packagelist", data2, new ErrorMessageResponseListener(this)::onResponse, new CollectionReportErrorLoggerB(this));
            // 500000 ms is about 8.3 minutes per attempt; DefaultRetryPolicy with 1 retry allows
            // one more attempt after the first times out.
            int socketTimeout5 = 500000;
            RetryPolicy policy5 = new DefaultRetryPolicy(socketTimeout5, 1, 1.0f);
            logUpRequest1.setRetryPolicy(policy5);
            queue2.add(logUpRequest1);
        }catch (Exception e){e.printStackTrace();}

        Button basePacksButton = view.findViewById(R.id.basePacksButton), bouquetPacksButton =  view.findViewById(R.id.bouquetPacksButton), singleChannelsButton =  view.findViewById(R.id.singleChannelsButton), OutChannelsButton =  view.findViewById(R.id.OutChannelsButton);

        CardView activePacksCardView = view.findViewById(R.id.activePacksCardView), basePacksCardView = view.findViewById(R.id.basePacksCardView),bouquetPacksCardView = view.findViewById(R.id.bouquetPacksCardView),singleChannelsCardView = view.findViewById(R.id.singleChannelsCardView),  OutChannelsCardView = view.findViewById(R.id.OUTChannelsCardView);
        activePacksLayout = view.findViewById(R.id.activePacksLinearLayout);
        basePacksLayout = view.findViewById(R.id.basePacksLinearLayout);
        bouquetPacksLayout = view.findViewById(R.id.bouquetPacksLinearLayout);
        singleChannelsLayout = view.findViewById(R.id.singleChannelsLinearLayout);
        // The single-channel and out-channel cards start hidden; the active, base and bouquet
        // cards keep their layout visibility.
        singleChannelsCardView.setVisibility(View.GONE);
        LinearLayout OutChannelsLayout =  view.findViewById(R.id.OUTChannelsLinearLayout);
        OutChannelsCardView.setVisibility(View.GONE);

        // Each section button's listener takes its own card first and then the other four cards,
        // so the argument order differs per button.
        activePacksButton.setOnClickListener(new CardVisibilityClickListener8(this,activePacksCardView,basePacksCardView,bouquetPacksCardView,singleChannelsCardView,OutChannelsCardView));

        basePacksButton.setOnClickListener(new CardVisibilityClickListener9(this,basePacksCardView,activePacksCardView,bouquetPacksCardView,singleChannelsCardView,OutChannelsCardView));

        bouquetPacksButton.setOnClickListener(new FirstPanelClickListener(this,bouquetPacksCardView,activePacksCardView,basePacksCardView,singleChannelsCardView,OutChannelsCardView));

        singleChannelsButton.setOnClickListener(new ThirdPanelClickListener(this,singleChannelsCardView,activePacksCardView,basePacksCardView,bouquetPacksCardView,OutChannelsCardView));

        OutChannelsButton.setOnClickListener(new SecondTabClickListener(this,OutChannelsCardView,activePacksCardView,basePacksCardView,bouquetPacksCardView,singleChannelsCardView));

        Context context1 = getContext();
        Objects.requireNonNull(context1);
        File cacheDir1 = context1.getCacheDir();
        // This second queue is separate from queue2, so the two requests are not ordered against
        // each other.
        RequestQueue queue = SharedCode.createRequestQueue(new DiskBasedCache(cacheDir1, 0), new BasicNetwork(new HurlStack()));
        JSONObject data = new JSONObject();
        try {
            // A customer without customerId throws JSONException here; the catch prints it and the
            // active-packs request is skipped.
            data.put("customerId",this.customer.getString("customerId"));
            data.put("operatorId",LocalDataStore.getSetting(getContext(),"operatorId"));
            data.put("stbId",LocalDataStore.getSetting(getContext(),"stbId"));

            Log.i("request",data.toString());
            // No retry policy is set on this request, so Volley's default timeout and retry count
            // apply.
            JsonObjectRequest logUpRequest = new c.a.b.F.l(Request.Method.POST, ApiUrls.getActivePacksUrl(), data, new PackListResponseListener(this), new RequestErrorToastListener2(this));
            queue.add(logUpRequest);
        }catch (Exception e){
            e.printStackTrace();
        }

        printPacksButton.setOnClickListener(new PrintPacksClickListener(this));

        // Both branches below assign these, so setOnItemSelectedListener further down always gets
        // a spinner and a listener.
        Spinner packType_Spinner = null;
        String[] items = null;
        AdapterView.OnItemSelectedListener itemSelected = null;

        // r_code "5" labels the first spinner item "Basic Packs" and uses
        // PackageSpinnerItemListener; other codes label it "ALL Channel" and use
        // SpinnerItemSelectedListener2. Both listeners get the same cards and buttons.
        if(LocalDataStore.getSetting(getContext(),"r_code").equals("5")) {
            packType_Spinner = (Spinner) view.findViewById(R.id.pack_type);
            items = new String[]{"Basic Packs", "Bouquet Packs", "Pay Channels"};

            // requireNonNull throws if the fragment has lost its context between the earlier
            // checks and this point.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            packType_Spinner.setAdapter(adapter);

            itemSelected = new PackageSpinnerItemListener(this, basePacksCardView,bouquetPacksCardView,singleChannelsCardView,
                    basePacksButton,bouquetPacksButton,
                    singleChannelsButton,OutChannelsCardView,
                    OutChannelsButton);
        } else {
            packType_Spinner = (Spinner) view.findViewById(R.id.pack_type);
            items = new String[]{"ALL Channel", "Bouquet Packs", "Pay Channels"};

            ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            packType_Spinner.setAdapter(adapter);

            itemSelected = new SpinnerItemSelectedListener2(this, basePacksCardView,bouquetPacksCardView,singleChannelsCardView,
                    basePacksButton,bouquetPacksButton,
                    singleChannelsButton,OutChannelsCardView,
                    OutChannelsButton);
        }
        packType_Spinner.setOnItemSelectedListener(itemSelected);

        searchEditText = view.findViewById(R.id.searchBarEditText2);
        // The watcher is attached only after searchEditText is set, because the search path reads
        // that field.
        searchEditText.addTextChangedListener(new ModifyPacksSearchWatcher(this));

        return view;
    }

    /**
     * Each entry must hold packId, packName, packTotalPrice, Channel_Type and packType; a missing
     * key throws JSONException, which is caught per entry, so only that pack is skipped and the
     * loop continues. removePacks is unboxed later, so a null value throws for every entry.
     */
    final void addPacks(JSONArray packArray, LinearLayout layout,Boolean removePacks){
        for(int i=0; i<packArray.length();i++){
            try {
                JSONObject object = packArray.getJSONObject(i);
                if (!addedPackIds.contains(object.getString("packId"))) {
                    addPackRow(object.getString("packId"),object.getString("packName"),object.getString("packTotalPrice"),object.getString("Channel_Type"), object.getString("packType"),layout,removePacks);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * synchronized locks on the fragment, so two rows cannot be built at the same time.
     */
    @SuppressLint("SetTextI18n")
    private synchronized void addPackRow(String packId, String packName,String packTotalPrice,String channelType,String packType, LinearLayout layout, Boolean removePacks){
        //Adds a row with the pack name, channel type, pack type, price and an add/remove icon

        TextView packNameView = new TextView(getContext()), packPriceView =  new TextView(getContext());
        ImageView addPackView = new ImageView(getContext());
        TextView channelType2 = new TextView(getContext());

        TextView packType_textView = new TextView(getContext());
        // The pack-type column uses textViewPadding3 on its right edge and the price column uses
        // it on its left edge; the other columns use textViewPadding on all four sides.
        packType_textView.setPadding((int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding), (int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding3), (int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding));

        packNameView.setPadding((int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding), (int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding), (int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding));
        packPriceView.setPadding((int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding3), (int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding), (int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding));
        channelType2.setPadding((int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding), (int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding), (int) getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding));

        LinearLayout listRow = new LinearLayout(getContext());
        listRow.setOrientation(LinearLayout.HORIZONTAL);
        // Weights add up to the 7 set here: name 3, channel type 1, pack type 1, price 1, icon 1,
        // so the name takes 3/7 of the row width.
        listRow.setWeightSum(7f);

        packNameView.setText(packName);
        packNameView.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,3f));
        packNameView.setGravity(Gravity.LEFT);

        channelType2.setText(channelType);
        channelType2.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,1f));
        channelType2.setGravity(Gravity.LEFT);

        // Active-section rows get a delete icon wired to CancelPackClickListener; other rows get
        // an add icon wired to AddPackClickListener5, each holding this row's packId.
        if(!removePacks){
            addPackView.setImageResource(R.drawable.ic_baseline_add_circle_24);
            addPackView.setOnClickListener(new AddPackClickListener5(this,packId));
        }else{
            addPackView.setImageResource(R.drawable.ic_baseline_delete_24);
            addPackView.setOnClickListener(new CancelPackClickListener(this,packId));
        }
        addPackView.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        packPriceView.setText(packTotalPrice);
        packPriceView.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        packPriceView.setGravity(Gravity.LEFT);

        // Only four pack types get a label; others, such as "Broadcaster Bouquet" or "Others",
        // leave the pack-type column blank.
        if(packType.equals("Base Pack FTA")){
            packType_textView.setText("BSP");
        }else if(packType.equals("MSO Bouquet")){
            packType_textView.setText("ADN");
        }else  if(packType.equals("Pay Channel")){
            packType_textView.setText("ALA");
        }else  if(packType.equals("TYP")){
            packType_textView.setText("Type");
        }
        packType_textView.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        packType_textView.setGravity(Gravity.LEFT);

        // The order of these addView calls sets the column order: name, channel type, pack type,
        // price, icon.
        listRow.addView(packNameView);
        listRow.addView(channelType2);
        listRow.addView(packType_textView);
        listRow.addView(packPriceView);
        listRow.addView(addPackView);

        packNameView.setTextColor(Color.parseColor("#000000"));
        packPriceView.setTextColor(Color.parseColor("#000000"));
        channelType2.setTextColor(Color.parseColor("#000000"));
        packType_textView.setTextColor(Color.parseColor("#000000"));

        // The row is appended; callers clear the layout first when they redraw a whole section.
        layout.addView(listRow);
    }

    /**
     * Returns the same JSONObject the fragment holds, so changes made through it are seen by the
     * fragment.
     */
    public JSONObject getCustomer() {
        return customer;
    }
}
