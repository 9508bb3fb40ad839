/*
 * Shows a customer's active packs with price totals and rows that can each be acted on.
 * onCreateView inflates the layout and lets a button show or hide the packs card. It builds two
 * POST requests from customerInfo and stored settings and passes them to the shared queue: one to
 * the active-packs URL with ActivePackResponseListener, and one for the existing package list
 * keyed by smart-card number. refreshPacks recomputes filteredPacks and both totals from packList
 * through LocalDataStore, then redraws the rows. addPackRows and addPackRow turn each pack JSON
 * object into one weighted horizontal row.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeletePacksFragment extends androidx.fragment.app.Fragment {

    int packCount = 0;
    double total = 0;

    /**
     * packList is the input that refreshPacks reads. filteredPacks holds what it derives from
     * packList, and is what gets drawn.
     */
    JSONArray filteredPacks, packList;
    JSONObject customerInfo;
    public TextView packPriceText;
    public TextView lcoPackPriceText;
    LinearLayout activePacksLayout;

    /**
     * customerInfo must carry "customerId" and "vcNumber" strings. If either is missing, getString
     * throws in onCreateView and the catch skips the matching request.
     */
    DeletePacksFragment(JSONObject customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * The no-argument form uses an empty JSONObject, so both getString calls throw and neither
     * request reaches the queue. The apply listener is still attached.
     */
    public DeletePacksFragment() { this(new JSONObject()); }

    public JSONObject getCustomerInfo(){
        return customerInfo;
    }

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_delete_packs, container, false);
        final Button printPacksButton = (Button) view.findViewById(R.id.printPacksButton);
        final Button applyPacksButton = (Button) view.findViewById(R.id.applyPacksButton);
        Button activePacksButton = (Button) view.findViewById(R.id.activePacksButton);
        String cycle = LocalDataStore.getSetting(getContext(), "cycle");
        // parseInt throws NumberFormatException unless the stored "cycle" value is an integer
        // string, which aborts onCreateView.
        Integer.parseInt(cycle);


        packPriceText = (TextView) view.findViewById(R.id.pack_price);
        lcoPackPriceText = (TextView) view.findViewById(R.id.lco_pack_price);
        String status = LocalDataStore.getSetting(getContext(), "status");

        // A status other than "Active" is only logged, and only while the fragment has an
        // activity. The view is built either way.
        if (!status.equals("Active")) {
            if (getActivity() != null) {
                Log.e("Status", "InActive");
            }
        }



        final CardView activePacksCard = (CardView) view.findViewById(R.id.activePacksCardView);

        activePacksLayout = (LinearLayout) view.findViewById(R.id.activePacksLinearLayout);



        // Only GONE counts as hidden here. A card that is INVISIBLE becomes GONE on the first tap.
        activePacksButton.setOnClickListener(v -> {
            if (activePacksCard.getVisibility() == View.GONE) {

                activePacksCard.setVisibility(View.VISIBLE);
            } else {
                activePacksCard.setVisibility(View.GONE);

            }
        });


        // The request goes through the app's one shared queue, which the apply button's listener
        // also reuses. requireNonNull throws NullPointerException at once if getContext() yields
        // null.
        c.a.b.v queue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(getContext()).getCacheDir());
        // The request body carries the customer id from customerInfo, plus the operator and STB
        // ids from stored settings.
        JSONObject data = new JSONObject();
        try {
            data.put("customerId", customerInfo.getString("customerId"));
            data.put("operatorId", LocalDataStore.getSetting(getContext(), "operatorId"));
            data.put("stbId",LocalDataStore.getSetting(getContext(), "stbId"));
            Log.i("request", data.toString());
            c.a.b.t JsonArrayRequest = new c.a.b.F.l(Request.Method.POST,
                    com.mb.sp.mobiBRDS.JavaClass.ApiUrls.getActivePacksUrl(), data, new ActivePackResponseListener(this, applyPacksButton), new CollectionReportErrorToastListener2(this));
            queue.a(JsonArrayRequest);


        } catch (Exception e) {
            e.printStackTrace();
        }


        // The package-list request goes through the same shared queue; queue3 is never passed on.
        c.a.b.v queue3 = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(getContext()).getCacheDir());

        JSONObject data3 = new JSONObject();
        try {
            data3.put("client", "EXAMPLECLIENT");
            data3.put("apikey", "YOUR_API_KEY");
            data3.put("sms_lcocode", LocalDataStore.getSetting(getContext(), "sms_lcocode"));
            // Reading vcNumber last means a missing value throws after the other fields are set.
            // The catch then skips logging and queuing.
            data3.put("smart_card_no", customerInfo.getString("vcNumber"));
            // Log the request without the API key
            JSONObject loggedData = new JSONObject(data3.toString());
            loggedData.remove("apikey");
            Log.i(" data", String.valueOf(loggedData));
            c.a.b.t JsonObjectRequest1 = new c.a.b.F.l(Request.Method.POST, "https://api.example/sms_client_service/Service1.svc/existing_packagelist", data3, new ErrorResponseListener2(this), new ExistingPackagesErrorListener(this));

            JsonObjectRequest1.C(new c.a.b.g(500000,1, 1f));

            queue3.a(JsonObjectRequest1);
        } catch (Exception e) {
            e.printStackTrace();
        }







        // The apply listener gets the same queue object that the active-packs request went
        // through.
        applyPacksButton.setOnClickListener(new ApplyPacksClickListener(this, queue));
        return view;
    }


    /**
     * Runs in three steps: open the local store, compute filteredPacks and both totals from
     * packList, close the store. It then clears activePacksLayout and adds a row for each filtered
     * pack with editing on, so every row gets RemovePackClickListener. It needs packPriceText,
     * lcoPackPriceText and activePacksLayout, which onCreateView assigns, and it touches views, so
     * it must run on the main thread.
     */
    static void refreshPacks(DeletePacksFragment deletePacksFragment) {

        LocalDataStore ds = new LocalDataStore(deletePacksFragment.getContext());
        ds.openDatabase();

        deletePacksFragment.filteredPacks = ds.getChannelPacksByIds(deletePacksFragment.packList);


        ds.getPacksNotIn(deletePacksFragment.packList, "('Base Pack FTA')");
        ds.getPacksNotIn(deletePacksFragment.packList, "('Broadcaster Bouquet','MSO Bouquet','Others')");
        ds.getPacksNotIn(deletePacksFragment.packList, "('Pay Channel')");
        Double packPrice = ds.sumPackTotalPrice(deletePacksFragment.packList);
        // Two decimals in the default locale, e.g. a sum of 153.456 shows as "153.46".
        deletePacksFragment.packPriceText.setText(String.format("%.2f", packPrice));
        Double serviceTax = ds.sumServiceTax(deletePacksFragment.packList);
        deletePacksFragment.lcoPackPriceText.setText(String.format("%.2f", serviceTax));

        ds.close();



        // Clear rows and re-add
            deletePacksFragment.activePacksLayout.removeAllViews();

            deletePacksFragment.addPackRows(deletePacksFragment.filteredPacks, deletePacksFragment.activePacksLayout, true);
    }


    /**
     * Each element must hold string fields packName, packTotalPrice, packId, packType and
     * Channel_Type. An element missing any of them is printed and skipped, and the rest still get
     * rows. An empty array adds nothing, and every row is built with packFont "NO".
     */
    final void addPackRows(JSONArray packsList, LinearLayout packsLayout, Boolean editing) {


        for (int i = 0; i < packsList.length(); i++) {
            try {
                JSONObject tp = packsList.getJSONObject(i);

                String packName = tp.getString("packName");
                String packTotalPrice = tp.getString("packTotalPrice");
                String packId = tp.getString("packId");
                String packType = tp.getString("packType");
                String channeltype = tp.getString("Channel_Type");


                addPackRow(packId, packName, packTotalPrice, channeltype, packType, "NO", packsLayout, editing);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }




    /**
     * Builds one row with a weight sum of 7: name 3, and channel type, type code, price and icon 1
     * each. Each cell has width 0, so the name takes 3/7 of the row and each other cell 1/7. The
     * method is synchronized on the fragment, so rows from concurrent callers are appended one at
     * a time.
     */
    @SuppressLint("SetTextI18n")
    private synchronized void addPackRow(final String packId, String packName, String packTotalPrice, String channelType, String packType,
                                         String packFont, LinearLayout ll, Boolean editingRequired) {

        // The dimensions are returned in pixels and truncated to int.
        int textViewPadding = (int) getResources().getDimension(R.dimen.textViewPadding);
        int textViewPadding3 = (int) getResources().getDimension(R.dimen.textViewPadding3);

        final TextView packNameView = new TextView(getContext());
        TextView packAmountView = new TextView(getContext());
        TextView packtypeView = new TextView(getContext());
        TextView channeltypeview = new TextView(getContext());
        channeltypeview.setPadding(textViewPadding, textViewPadding, textViewPadding3, textViewPadding);
        channeltypeview.setText(channelType);
        channeltypeview.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        channeltypeview.setGravity(Gravity.LEFT);
        ImageView buttonView = new ImageView(getContext());
        if (packFont.equals("BOLD")) {
            packNameView.setTextColor(Color.parseColor("#000000"));
            packAmountView.setTextColor(Color.parseColor("#000000"));
            packtypeView.setTextColor(Color.parseColor("#000000"));
        }


        packNameView.setPadding(textViewPadding, textViewPadding, textViewPadding, textViewPadding);
        packAmountView.setPadding(textViewPadding, textViewPadding, textViewPadding3, textViewPadding);
        packtypeView.setPadding(textViewPadding, textViewPadding, textViewPadding, textViewPadding);


        LinearLayout packRow = new LinearLayout(getContext());
        packRow.setOrientation(LinearLayout.HORIZONTAL);
        packRow.setWeightSum(7f);

        packNameView.setText(packName);
        packNameView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
        packNameView.setGravity(Gravity.LEFT);

        View.OnClickListener listener;
        // False gives the error icon with AddPackClickListener3. True gives the close icon with
        // RemovePackClickListener. A null value throws on unboxing.
        if (!editingRequired) {
            buttonView.setImageResource(R.drawable.error_center_x);
            listener = new AddPackClickListener3(this, packId);
        } else {
            // A packId of "Action" gets no icon image but still gets the remove listener.
            if (!packId.equals("Action"))
                buttonView.setImageResource(R.drawable.ic_close_black_24dp);
            listener = new RemovePackClickListener(this, packId, packType);
        }
        buttonView.setOnClickListener(listener);
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        packAmountView.setText(packTotalPrice);
        packAmountView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        packAmountView.setGravity(Gravity.LEFT);

        // Only these four packType values get a code. Any other value, e.g. "Broadcaster Bouquet",
        // leaves the type cell empty.
        if (packType.equals("Base Pack FTA")) {
            packtypeView.setText("BSP");
        } else if (packType.equals("MSO Bouquet")) {
            packtypeView.setText("ADN");
        } else if (packType.equals("Pay Channel")) {
            packtypeView.setText("ALA");
        } else if (packType.equals("TYP")) {
            packtypeView.setText("Type");
        }

        packtypeView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        packtypeView.setGravity(Gravity.LEFT);


        packRow.addView(packNameView);
        packRow.addView(channeltypeview);
        packRow.addView(packtypeView);
        packRow.addView(packAmountView);
        packRow.addView(buttonView);

        // Every cell ends up black, whatever packFont was.
        packNameView.setTextColor(Color.parseColor("#000000"));
        packAmountView.setTextColor(Color.parseColor("#000000"));
        packtypeView.setTextColor(Color.parseColor("#000000"));
        channeltypeview.setTextColor(Color.parseColor("#000000"));


        // Rows are appended after any already in the layout. refreshPacks clears the layout first
        // to avoid duplicates.
        ll.addView(packRow);

    }

}
