/*
 * Shows a customer's channel packs as rows in four card sections: active packs with Remove
 * buttons, and base, bouquet and single-channel packs with Add buttons. onCreateView inflates the
 * layout, stores the four list containers and the price label in fields, runs the first load from
 * LocalDataStore, and attaches the click, spinner, search and date listeners. The static
 * applySearchFilter and refreshPacks use those same fields to query the store again and rebuild
 * every list, so both need onCreateView to have run first. allPacks is the one array passed to
 * every store query and to the price sum.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.util.search.PackSearch;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddPacksFragment extends androidx.fragment.app.Fragment {
    /**
     * Customer record given by the creating code; the public no-argument constructor leaves it as
     * an empty JSONObject.
     */
    JSONObject customerObject;
    /**
     * Shared argument for every LocalDataStore and PackSearch query and for sumPackTotalPrice;
     * onCreateView resets it to a new empty array before the first load.
     */
    JSONArray allPacks;
    /**
     * Result arrays, one per on-screen list; each reload replaces them outright instead of editing
     * them in place.
     */
    JSONArray payChannels ;
    JSONArray basePacks ;
    JSONArray bouquetPacks ;
    JSONArray activePacks ;
    String startDate, duration,endDate;
    EditText searchEditText;

    /**
     * Label for the summed pack price, written with two decimals by onCreateView and refreshPacks.
     */
    public TextView packPrice;
    JSONObject selectedPacks = new JSONObject();
    JSONObject customerData = new JSONObject();
    double totalPrice = 0;
    /**
     * List containers assigned in onCreateView and read by the static reload methods, which throw
     * NullPointerException if they run before the view exists.
     */
    private LinearLayout activePacksLayout, basePacksLayout, bouquetPacksLayout, singleChannelsLayout;

    AddPacksFragment(JSONObject customerObject) {
        this.customerObject = customerObject;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so a re-created
     * instance starts with an empty customer object.
     */
    public AddPacksFragment() { this(new JSONObject()); }

    public JSONObject getCustomerObject() { return customerObject; }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(com.mb.sp.mobiBRDS.R.layout.fragment_add_packs, container, false);

        Button printSaveButton = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.printPacksButton);
        Button applyPacksButton = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.applyPacksButton);

        EditText startDateButton = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.startdate);
        final Button activePacksButton = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.activePacksButton);
        final EditText durationSpinner =  fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.duration_spinner);
        packPrice = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.pack_price);
        final Button basePacksButton = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.basePacksButton);
        final Button bouquetPacksButton = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.bouquetPacksButton);
        final Button singleChannelsButton = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.singleChannelsButton);
        final CardView activePacksCardView = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.activePacksCardView);
        final CardView basePacksCardView = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.basePacksCardView);
        final CardView bouquetPacksCardView = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.bouquetPacksCardView);
        final CardView singleChannelsCardView = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.singleChannelsCardView);


        activePacksLayout = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.activePacksLinearLayout);
        basePacksLayout = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.basePacksLinearLayout);
        bouquetPacksLayout = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.bouquetPacksLinearLayout);
        singleChannelsLayout = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.singleChannelsLinearLayout);
        // Only the single-channel card is hidden in code; the other three keep the visibility set
        // in the layout.
        singleChannelsCardView.setVisibility(View.GONE);

        // Each listener gets the card for its own button first, then the other three cards.
        activePacksButton.setOnClickListener(new CardVisibilityClickListener6(this, activePacksCardView, basePacksCardView, bouquetPacksCardView, singleChannelsCardView));
        basePacksButton.setOnClickListener(new CardVisibilityAltClickListener(this, basePacksCardView, activePacksCardView, bouquetPacksCardView, singleChannelsCardView));
        bouquetPacksButton.setOnClickListener(new CardVisibilityClickListener7(this, bouquetPacksCardView, activePacksCardView, basePacksCardView, singleChannelsCardView));
        singleChannelsButton.setOnClickListener(new CardVisibilityClickListener4(this, singleChannelsCardView, activePacksCardView, basePacksCardView, bouquetPacksCardView));


        Context context = getContext();
        // Throws NullPointerException at once if the fragment is not attached, before any cache or
        // database access.
        Objects.requireNonNull(context);
        File cacheDir = context.getCacheDir();
        final c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);

        // All store calls and list filling share this one try block: if any store call throws, no
        // list is filled and Apply keeps the visibility set in the layout.
        try {
            final LocalDataStore dbcontroller = new LocalDataStore(getContext());
            dbcontroller.openDatabase();
            allPacks = new JSONArray();
            dbcontroller.getChannelPacks();
            Double priceList = dbcontroller.sumPackTotalPrice(allPacks);
            // String.format uses the default locale, so a sum of 1234.5 shows as 1234.50, or as
            // 1234,50 where a comma is the decimal mark.
            packPrice.setText(String.format("%.2f",priceList));

            activePacks = dbcontroller.getChannelPacksByIds(allPacks);
            // Pack types are passed as a parenthesised, quoted list; the bouquet list covers three
            // types and each other list covers one.
            basePacks = dbcontroller.getPacksNotIn(allPacks,"('Base Pack FTA')");
            bouquetPacks = dbcontroller.getPacksNotIn(allPacks,"('Broadcaster Bouquet','MSO Bouquet','Others')");
            payChannels = dbcontroller.getPacksNotIn(allPacks,"('Pay Channel')");
            Log.i("ssss",activePacks.toString());
            dbcontroller.close();

            // true gives the active list Remove buttons; the other three lists get Add buttons.
            populatePackList(activePacks, activePacksLayout, true);
            populatePackList(basePacks, basePacksLayout, false);
            populatePackList(bouquetPacks, bouquetPacksLayout, false);
            populatePackList(payChannels, singleChannelsLayout, false);


            applyPacksButton.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        printSaveButton.setOnClickListener(new ChannelReportClickListener(this));
        // The same EditText that opens the start-date picker is handed to the confirm listener.
        applyPacksButton.setOnClickListener(new PackConfirmClickListener(this, startDateButton));

        Spinner spinner = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.pack_type);
        // Spinner Drop down elements
        String[] categories = {"Base Packs", "Bouquet Packs", "Pay Channels"};
        Context spinnerContext = getContext();
        Objects.requireNonNull(spinnerContext);
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(spinnerContext, android.R.layout.simple_spinner_item, categories);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new PackTypeSelectedListener(this, basePacksCardView, bouquetPacksCardView, singleChannelsCardView, basePacksButton, bouquetPacksButton, singleChannelsButton));
         searchEditText = fragmentView.findViewById(com.mb.sp.mobiBRDS.R.id.searchBarEditText2);
         // The field is assigned before the watcher is added, so applySearchFilter can read it on
         // any text change.
         searchEditText.addTextChangedListener(new PackSearchWatcher(this));

        // One Calendar instance is shared by the date-set listener and the click listener that
        // opens the picker.
        Calendar myCalendar = Calendar.getInstance();
        final FromDatePickerListener date = new FromDatePickerListener(this, startDateButton, myCalendar, durationSpinner);
        startDateButton.setOnClickListener(new StartDateClickListener(this, date, myCalendar));

        return fragmentView;
    }

     /**
      * Queries the store again and rebuilds all four lists. Active packs ignore the search; the
      * other three lists go through PackSearch.getPacksFromDatabase, which receives the EditText
      * itself and the same type lists as the first load. The price label is left unchanged.
      */
     static void applySearchFilter(AddPacksFragment addPacks) {
        LocalDataStore dbcontroller = new LocalDataStore(addPacks.getContext());
        dbcontroller.openDatabase();
        Log.i("searchbar", String.valueOf(addPacks.searchEditText));
        // searchEditText is only set once onCreateView has run, so calling this before that throws
        // NullPointerException.
        Log.i("serious", String.valueOf(addPacks.searchEditText.length()));
        Log.i("lenghth", String.valueOf(addPacks.searchEditText.length()));
        addPacks.activePacks = dbcontroller.getChannelPacksByIds(addPacks.allPacks);
        addPacks.basePacks = PackSearch.getPacksFromDatabase(addPacks.searchEditText, dbcontroller, addPacks.allPacks, "('Base Pack FTA')");
        addPacks.bouquetPacks = PackSearch.getPacksFromDatabase(addPacks.searchEditText, dbcontroller, addPacks.allPacks, "('Broadcaster Bouquet','MSO Bouquet','Others')");
        addPacks.payChannels = PackSearch.getPacksFromDatabase(addPacks.searchEditText, dbcontroller, addPacks.allPacks, "('Pay Channel')");
        // The store is closed before the views are rebuilt, because the four arrays already hold
        // the results in memory.
        dbcontroller.close();

        // Old rows must go first, or each call would append a second copy of every list.
        addPacks.activePacksLayout.removeAllViews();
        addPacks.basePacksLayout.removeAllViews();
        addPacks.bouquetPacksLayout.removeAllViews();
        addPacks.singleChannelsLayout.removeAllViews();
        addPacks.populatePackList(addPacks.activePacks, addPacks.activePacksLayout, true);
        addPacks.populatePackList(addPacks.basePacks, addPacks.basePacksLayout, false);
        addPacks.populatePackList(addPacks.bouquetPacks, addPacks.bouquetPacksLayout, false);
        addPacks.populatePackList(addPacks.payChannels, addPacks.singleChannelsLayout, false);
    }

    /**
     * Repeats the first load from onCreateView: it queries the four lists, writes a new
     * two-decimal price total, closes the store and then rebuilds every list from scratch.
     */
    static  void refreshPacks(AddPacksFragment addPacks){
        LocalDataStore dbController = new LocalDataStore(addPacks.getContext());
        dbController.openDatabase();

        addPacks.activePacks = dbController.getChannelPacksByIds(addPacks.allPacks);
        addPacks.basePacks = dbController.getPacksNotIn(addPacks.allPacks,"('Base Pack FTA')");
        addPacks.bouquetPacks = dbController.getPacksNotIn(addPacks.allPacks,"('Broadcaster Bouquet','MSO Bouquet','Others')");
        addPacks.payChannels = dbController.getPacksNotIn(addPacks.allPacks,"('Pay Channel')");

        Double priceList = dbController.sumPackTotalPrice(addPacks.allPacks);
        addPacks.packPrice.setText(String.format("%.2f",priceList));

        dbController.close();

        addPacks.activePacksLayout.removeAllViews();
        addPacks.basePacksLayout.removeAllViews();
        addPacks.bouquetPacksLayout.removeAllViews();
        addPacks.singleChannelsLayout.removeAllViews();
        addPacks.populatePackList(addPacks.activePacks, addPacks.activePacksLayout, true);
        addPacks.populatePackList(addPacks.basePacks, addPacks.basePacksLayout, false);
        addPacks.populatePackList(addPacks.bouquetPacks, addPacks.bouquetPacksLayout, false);
        addPacks.populatePackList(addPacks.payChannels, addPacks.singleChannelsLayout, false);
    }

    /**
     * Builds one horizontal row of name, price and button; each child has width 0 and weight 1
     * under a weight sum of 3, so each takes a third of the row. isActivePack picks Remove with
     * PackRemoveClickListener4 or Add with AddPackClickListener4, both given the pack id.
     * synchronized locks on the fragment instance.
     */
    @SuppressLint("SetTextI18n")
    private synchronized void addPackRow(String packId, String packName,String packTotalPrice,LinearLayout targetLayout, Boolean isActivePack) {

        final TextView packNameTextView = new TextView(getContext());
        final TextView packTotalPriceTextView = new TextView(getContext());
        final Button addButton = new Button(getContext());

        // getDimension returns pixels as a float, and the cast truncates, so 10.5 becomes 10.
        packNameTextView.setPadding((int)getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int)getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int)getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int)getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding));
        packTotalPriceTextView.setPadding((int)getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int)getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int)getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding),(int)getResources().getDimension(com.mb.sp.mobiBRDS.R.dimen.textViewPadding));
        final LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setWeightSum(3.0f);


        packNameTextView.setText(packName);
        packNameTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // 17 is Gravity.CENTER, the OR of CENTER_HORIZONTAL (1) and CENTER_VERTICAL (16).
        packNameTextView.setGravity(17);


        if(!isActivePack){
            addButton.setText("Add");
            addButton.setOnClickListener(new AddPackClickListener4(this,packId));
        } else {
            addButton.setText("Remove");
            addButton.setOnClickListener(new PackRemoveClickListener4(this,packId));
        }

        addButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addButton.setGravity(17);

        packTotalPriceTextView.setText(packTotalPrice);
        packTotalPriceTextView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        packTotalPriceTextView.setGravity(17);

        layout.addView(packNameTextView);
        layout.addView(packTotalPriceTextView);
        layout.addView(addButton);

        targetLayout.addView(layout);
    }

    /**
     * Adds one row per element in array order. An element missing packId, packName or
     * packTotalPrice makes getString throw; it is logged and skipped, and the rest still show. An
     * empty array adds nothing, and a null array throws before the loop. isAddPack is passed on as
     * isActivePack, so true here gives Remove buttons.
     */
    private void populatePackList(JSONArray packs, LinearLayout targetLayout, Boolean isAddPack) {
        for (int i = 0; i < packs.length(); i++) {
            try {
                JSONObject currentPack = packs.getJSONObject(i);
                addPackRow(currentPack.getString("packId"), currentPack.getString("packName"),currentPack.getString("packTotalPrice"), targetLayout, isAddPack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
