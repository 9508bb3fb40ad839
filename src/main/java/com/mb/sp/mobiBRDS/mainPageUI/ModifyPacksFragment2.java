/*
 * Fragment that shows a customer's packs in four sections (active, base, bouquet and single
 * channels) and lets the user add or remove them. onCreateView warns when the stored status is not
 * Active. It wires the section, print, apply, spinner and search controls, and posts the customer,
 * operator and set-top box ids to the active packs URL, with ActivePacksListener as the callback.
 * reloadPacks and filterPacks rebuild all four sections from the local store keyed on allPacks,
 * clearing each layout before adding rows. Active rows offer Remove and the others offer Add, and
 * rows whose packId is in addedPackIds are left out of every section.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains a functionality to retrieve packages associated with a customer and provide options to activate/delete the same, among other functionalities.
 */
public class ModifyPacksFragment2 extends androidx.fragment.app.Fragment {
    JSONObject customer;
    JSONObject selectedPacks;
    /**
     * Pack lists shared with reloadPacks and filterPacks: allPacks is their input and the four
     * section lists hold their query results; onCreateView assigns none of them.
     */
    JSONArray activePacks, basePacks, bouquetPacks, singleChannelPacks, allPacks, allPacksCopy;
    JSONObject chargeDetails =new JSONObject(), recordDetails=new JSONObject(), statusDetails=new JSONObject();
    EditText searchBar;
    String searchText;
    /**
     * Section containers that reloadPacks and filterPacks clear and refill; they are assigned in
     * onCreateView, so those methods must not run before it.
     */
    LinearLayout activePacksLayout, basePacksLayout, bouquetPacksLayout, singleChannelsLayout;
    double collectedTotal=0;
    /**
     * Pack ids to hide; contains() compares with equals, so an id stored as an Integer would not
     * match the String packId read in addPackRows.
     */
    ArrayList addedPackIds=new ArrayList();

    ModifyPacksFragment2(JSONObject customer) {
        this.customer = customer;
        // Both fields point at the same JSONObject, so a change made through either one shows
        // through the other.
        this.selectedPacks = customer;

    }

    /**
     * No-argument constructor used when Android recreates the fragment; the customer is then
     * empty, so reading customerId in onCreateView throws and no pack request is sent.
     */
    public ModifyPacksFragment2() { this(new JSONObject()); }

    // Function to add each package/channel row in the UI
    @SuppressLint("SetTextI18n")
    private synchronized void addPackRow(String packId, String packName, String price, LinearLayout linearLayout, Boolean isRemovePack){

        // Each call builds fresh views, so calling it twice for one pack adds two rows.
        TextView packNameTextView = new TextView(getContext());
        TextView packTotalPriceTextView = new TextView(getContext());

        Button packAddRemoveButton = new Button(getContext());

        // getDimension returns pixels as a float; the int cast drops the fraction, and the same
        // padding goes on all four sides of both text views.
        packNameTextView.setPadding((int) getResources().getDimension(R.dimen.textViewPadding),(int) getResources().getDimension(R.dimen.textViewPadding),(int) getResources().getDimension(R.dimen.textViewPadding),(int) getResources().getDimension(R.dimen.textViewPadding));
        packTotalPriceTextView.setPadding((int) getResources().getDimension(R.dimen.textViewPadding),(int) getResources().getDimension(R.dimen.textViewPadding),(int) getResources().getDimension(R.dimen.textViewPadding),(int) getResources().getDimension(R.dimen.textViewPadding));

        LinearLayout singlePackLinearLayout = new LinearLayout(getContext());
        singlePackLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 3 and each child at width 0 and weight 1, the name, price and
        // button each take a third of the row.
        singlePackLinearLayout.setWeightSum(3);

        packNameTextView.setText(packName);
        packNameTextView.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,(float) 1));
        packNameTextView.setGravity(Gravity.CENTER);

        // isRemovePack is unboxed here, so a null Boolean throws; callers pass Boolean.TRUE for
        // the active section and Boolean.FALSE for the rest.
        if(!isRemovePack){
            packAddRemoveButton.setText("Add");
            packAddRemoveButton.setOnClickListener(new PackIdClickListener(this,packId));
        }else{
            packAddRemoveButton.setText("Remove");
            packAddRemoveButton.setOnClickListener(new PackRemoveClickListener(this,packId));
        }

        packAddRemoveButton.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,(float) 1));
        packAddRemoveButton.setGravity(Gravity.CENTER);

        packTotalPriceTextView.setText(price);
        packTotalPriceTextView.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,(float) 1));
        packTotalPriceTextView.setGravity(Gravity.CENTER);

        // The order of addView sets the column order: name, then price, then the button, even
        // though the button is configured before the price.
        singlePackLinearLayout.addView(packNameTextView);
        singlePackLinearLayout.addView(packTotalPriceTextView);
        singlePackLinearLayout.addView(packAddRemoveButton);

        linearLayout.addView(singlePackLinearLayout);

    }


    // Function to add each package row to UI
    final void addPackRows(JSONArray packs, LinearLayout linearLayout, Boolean isRemovePack) {
        // packs must be non-null, since length() runs outside the try.
        for (int i=0; i<packs.length(); i++){
            // A pack missing packId, packName or packTotalPrice throws JSONException, which is
            // caught per item, so that pack is skipped and the loop goes on.
            try {
                JSONObject packageDetails = packs.getJSONObject(i);
                // Example: with addedPackIds holding "P7", a pack whose packId is "P7" gets no row
                // in this section.
                if(!addedPackIds.contains(packageDetails.getString("packId"))){
                    addPackRow(packageDetails.getString("packId"), packageDetails.getString("packName"), packageDetails.getString("packTotalPrice"), linearLayout, isRemovePack);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads all four lists before touching any view and closes the store before the UI work; only
     * the local store is queried here.
     */
    static void reloadPacks(ModifyPacksFragment2 modifyPacksFragment2){
        LocalDataStore localDataStore = new LocalDataStore(modifyPacksFragment2.getContext());
        localDataStore.openDatabase();

        modifyPacksFragment2.activePacks = localDataStore.getChannelPacksByIds(modifyPacksFragment2.allPacks);

        // Each type filter is passed as a parenthesised list of quoted type names; the active list
        // is looked up from allPacks alone.
        modifyPacksFragment2.basePacks = localDataStore.getPacksNotIn(modifyPacksFragment2.allPacks, "('Base Pack FTA')");
        modifyPacksFragment2.bouquetPacks = localDataStore.getPacksNotIn(modifyPacksFragment2.allPacks, "('Broadcaster Bouquet','MSO Bouquet','Others')");
        modifyPacksFragment2.singleChannelPacks = localDataStore.getPacksNotIn(modifyPacksFragment2.allPacks, "('Pay Channel')");


        localDataStore.close();

        // Clearing first keeps repeated reloads from stacking duplicate rows.
        modifyPacksFragment2.activePacksLayout.removeAllViews();
        modifyPacksFragment2.basePacksLayout.removeAllViews();
        modifyPacksFragment2.bouquetPacksLayout.removeAllViews();
        modifyPacksFragment2.singleChannelsLayout.removeAllViews();

        // Active rows get Remove buttons (TRUE); the other three sections get Add buttons (FALSE).
        modifyPacksFragment2.addPackRows(modifyPacksFragment2.activePacks, modifyPacksFragment2.activePacksLayout, Boolean.TRUE);

        modifyPacksFragment2.addPackRows(modifyPacksFragment2.basePacks, modifyPacksFragment2.basePacksLayout, Boolean.FALSE);
        modifyPacksFragment2.addPackRows(modifyPacksFragment2.bouquetPacks, modifyPacksFragment2.bouquetPacksLayout, Boolean.FALSE);
        modifyPacksFragment2.addPackRows(modifyPacksFragment2.singleChannelPacks, modifyPacksFragment2.singleChannelsLayout, Boolean.FALSE);

    }

    /**
     * Same rebuild as reloadPacks, but the base, bouquet and single channel lists are narrowed by
     * the search bar text, while the active list ignores the search. searchBar must already be
     * assigned, which onCreateView does just before attaching the text watcher.
     */
    static  void filterPacks(ModifyPacksFragment2 modifyPacksFragment2){
        LocalDataStore localDataStore = new LocalDataStore(modifyPacksFragment2.getContext());
        localDataStore.openDatabase();
        Log.i("searchbar", String.valueOf(modifyPacksFragment2.searchBar));
        // length() on the EditText gives the number of characters currently in it.
        Log.i("serious", String.valueOf(modifyPacksFragment2.searchBar.length()));
        Log.i("lenghth", String.valueOf(modifyPacksFragment2.searchBar.length()));




        modifyPacksFragment2.activePacks = localDataStore.getChannelPacksByIds(modifyPacksFragment2.allPacks);

        modifyPacksFragment2.basePacks = localDataStore.searchPacksByType(modifyPacksFragment2.allPacks, "('Base Pack FTA')", modifyPacksFragment2.searchBar.getText().toString());
        modifyPacksFragment2.bouquetPacks = localDataStore.searchPacksByType(modifyPacksFragment2.allPacks, "('Broadcaster Bouquet','MSO Bouquet','Others')", modifyPacksFragment2.searchBar.getText().toString());
        modifyPacksFragment2.singleChannelPacks = localDataStore.searchPacksByType(modifyPacksFragment2.allPacks, "('Pay Channel')", modifyPacksFragment2.searchBar.getText().toString());

        localDataStore.close();

        modifyPacksFragment2.activePacksLayout.removeAllViews();
        modifyPacksFragment2.basePacksLayout.removeAllViews();
        modifyPacksFragment2.bouquetPacksLayout.removeAllViews();
        modifyPacksFragment2.singleChannelsLayout.removeAllViews();

        modifyPacksFragment2.addPackRows(modifyPacksFragment2.activePacks, modifyPacksFragment2.activePacksLayout, Boolean.TRUE);

        modifyPacksFragment2.addPackRows(modifyPacksFragment2.basePacks, modifyPacksFragment2.basePacksLayout, Boolean.FALSE);
        modifyPacksFragment2.addPackRows(modifyPacksFragment2.bouquetPacks, modifyPacksFragment2.bouquetPacksLayout, Boolean.FALSE);
        modifyPacksFragment2.addPackRows(modifyPacksFragment2.singleChannelPacks, modifyPacksFragment2.singleChannelsLayout, Boolean.FALSE);

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_modify_cpacks, container, false);

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //Getting Important views from layout
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        Button printPacksButton = view.findViewById(R.id.printPacksButton);
        Button applyPacksButton = view.findViewById(R.id.applyPacksButton);

        Button activePacksButton = view.findViewById(R.id.activePacksButton);

        // The stored status must equal Active exactly; any other value, including one differing
        // only in case, triggers the warning. The rest of onCreateView still runs afterwards, so
        // the view is built and the pack request is sent either way.
        if(!LocalDataStore.getSetting(getContext(),"status").equals("Active")){
            // With getActivity() null, no dialog is shown and the fragment stays editable.
            if(getActivity() != null){

                androidx.fragment.app.FragmentActivity activity = getActivity();

                // setCancelable(false) stops the back key and outside taps from closing the
                // dialog; only the Okay button, handled by InactiveStatusDialogListener, closes
                // it.
                new AlertDialog.Builder(activity)
                        .setTitle("Error")
                        .setMessage("InActive SetupBox Cannot be Modified.")
                        .setCancelable(false)
                        .setPositiveButton("Okay", new InactiveStatusDialogListener(this)).show();
                Log.e("Status", "InActive");

            }
        }


        Button basePacksButton = view.findViewById(R.id.basePacksButton);
        Button bouquetPacksButton = view.findViewById(R.id.bouquetPacksButton);
        Button singleChannelsButton = view.findViewById(R.id.singleChannelsButton);

        CardView activePacksCardView = view.findViewById(R.id.activePacksCardView);
        CardView base_packs_card_view = view.findViewById(R.id.basePacksCardView);
        CardView bouquetPacksCardView = view.findViewById(R.id.bouquetPacksCardView);
        CardView single_channels_card_view = view.findViewById(R.id.singleChannelsCardView);

        activePacksLayout= view.findViewById(R.id.activePacksLinearLayout);
        basePacksLayout = view.findViewById(R.id.basePacksLinearLayout);
        bouquetPacksLayout = view.findViewById(R.id.bouquetPacksLinearLayout);
        singleChannelsLayout = view.findViewById(R.id.singleChannelsLinearLayout);

        // Only the single channels card is hidden at start; the other three keep the visibility
        // set in the layout.
        single_channels_card_view.setVisibility(View.GONE);

        // Listener to see which list to be displayed
        activePacksButton.setOnClickListener(new CardVisibilityClickListener(this, activePacksCardView, base_packs_card_view, bouquetPacksCardView, single_channels_card_view));

        // Each visibility listener receives its own button's card first, then the other three
        // cards.
        basePacksButton.setOnClickListener(new CardVisibilityClickListener2(this, base_packs_card_view, activePacksCardView, bouquetPacksCardView, single_channels_card_view));

        bouquetPacksButton.setOnClickListener(new CardVisibilityClickListener3(this, bouquetPacksCardView, activePacksCardView, base_packs_card_view, single_channels_card_view));

        singleChannelsButton.setOnClickListener(new CardVisibilityClickListener4(this, single_channels_card_view, activePacksCardView, base_packs_card_view, bouquetPacksCardView));

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Network Request
        Context context=getContext();
        // This throws outside any try if getContext() is null, so the view is never returned.
        Objects.requireNonNull(context);
        c.a.b.v queue = c.a.a.a.a_2.sharedQueue(context.getCacheDir());

        // If customer has no customerId, getString throws, the catch prints it and no request is
        // queued; the print and apply listeners below are still set.
        JSONObject data = new JSONObject();
        try {
            data.put("customerId",customer.getString("customerId"));
            data.put("operatorId", LocalDataStore.getSetting(getContext(), "operatorId"));
            data.put("stbId",LocalDataStore.getSetting(getContext(),"stbId"));

            Log.i("request", data.toString());

            // The print and apply buttons are passed to ActivePacksListener along with the
            // fragment.
            c.a.b.F.l jsonObjectRequest = new c.a.b.F.l(Request.Method.POST, ApiUrls.getActivePacksUrl(), data,new ActivePacksListener(this, printPacksButton, applyPacksButton),new ReportErrorToastListener(this));
            queue.a(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }



        // These listeners are set even when the request above was not sent.
        printPacksButton.setOnClickListener(new ChannelReportPrintClickListener(this));

        applyPacksButton.setOnClickListener(new PackModifyClickListener2(this));

        // Get the spinner from the XML.
        Spinner dropDown = view.findViewById(R.id.pack_type);
        //create a list of items for the spinner.
        String[] items = new String[]{"Bouquet Packs", "Pay Channels"};
        //create an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Objects.requireNonNull(getContext()),android.R.layout.simple_spinner_item,items);
        //set the spinners adapter to the previously created one.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropDown.setAdapter(adapter);

        dropDown.setOnItemSelectedListener(new PackSpinnerListener2(this, base_packs_card_view, bouquetPacksCardView, single_channels_card_view, basePacksButton, bouquetPacksButton, singleChannelsButton));

        // Assigned before the watcher is attached, so the watcher starts with a fragment whose
        // searchBar is already set.
        searchBar = view.findViewById(R.id.searchBarEditText2);

        // Search filter
        searchBar.addTextChangedListener(new SearchTextWatcher(this));


        return view;
    }

    /**
     * Returns the same object held in customer and selectedPacks, not a copy.
     */
    public JSONObject getCustomer() {
        return customer;
    }
}
