/*
 * Builds the modify-packs page for one set-top box on top of the active packs page, then adds a
 * start date field and an apply button. When the view is created it queues three POST requests on
 * one queue: the LCO balance, the box's existing package list keyed by its smart card, and the
 * customer's active packs. The active packs reply goes to storePacks, which rewrites the stored
 * STB pack rows and keeps them in packs. smartCard finds the card by matching the stbId setting
 * against the customer's stored boxes. Picking a date fills both date fields, and the apply
 * listener reads those same fields.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Modify-packs page of one set-top box (tag "ModifyPacksPage"). It shows the box's active packs as
 * the active packs page does, stores the LCO balance ("lco") and the box's SMS state ("r_code"),
 * takes a start date (the end date follows 30 days later) and on apply checks the box's existing
 * packages before the change is sent. count counts the replies of a renewal batch. The box's active
 * packs are kept as its STB pack rows, which the apply step sends.
 */
public class ModifyPacksFragment3 extends ActivePacksFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * All four customer fields hold the same object passed to the constructor; within this class
     * only customerJson is read.
     */
    final JSONObject customerJson;
    final JSONObject customerObject;
    final JSONObject customerEntry;
    final JSONObject customerData;
    /**
     * Empty until the active packs reply arrives; storePacks then swaps in the rows read back from
     * the local store.
     */
    JSONArray packs = new JSONArray();
    double total = 0;
    /**
     * Both stay null until a date is picked; onDateSet sets them in yyyy-MM-dd form.
     */
    String duration, endDate;
    int count = 0;
    int renewalResponseCount = 0;
    /**
     * Shared with the start date click listener and changed in place by onDateSet, so after a pick
     * it holds the start date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    EditText startDateText, endDateText;

    /**
     * The customer is also handed to ActivePacksFragment, which builds the base page from it.
     */
    public ModifyPacksFragment3(JSONObject customer) {
        super(customer);
        this.customerJson = customer;
        this.customerObject = customer;
        this.customerEntry = customer;
        this.customerData = customer;
    }

    /**
     * With an empty customer, onCreateView queues the balance request but then fails on the
     * missing "customerId" inside smartCard. The catch block then skips the package list and
     * active packs requests.
     */
    public ModifyPacksFragment3() { this(new JSONObject()); }

    public JSONObject getCustomer() {
        return customerJson;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout inflated by the parent must contain startdate, end_date and applyPacksButton,
        // because the lookups here use those ids directly.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        startDateText = view.findViewById(R.id.startdate);
        endDateText = view.findViewById(R.id.end_date);
        // The fragment is passed both as itself and as the date-set listener, together with the
        // shared calendar.
        startDateText.setOnClickListener(new DatePickerClickListener2(this, this, myCalendar));

        // requireNonNull throws if the fragment is not attached to a context when the view is
        // built.
        c.a.b.v queue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(getContext()).getCacheDir());
        try {
            JSONObject balanceRequest = new JSONObject();
            balanceRequest.put("client", "EXAMPLECLIENT");
            balanceRequest.put("apikey", "YOUR_API_KEY");
            // The LCO code comes from the saved settings and is shared by the balance and package
            // list requests.
            balanceRequest.put("sms_lcocode", LocalDataStore.getSetting(getContext(), "sms_lcocode"));
            c.a.b.t balance = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/lco_balance", balanceRequest, new LcoBalanceResponseListener(this), new CollectionReportErrorHandler6(this));
            balance.C(new c.a.b.g(500000, 1, 1.0F));
            queue.a(balance);

            // Parsing the text of balanceRequest gives a separate object, so adding the card
            // number below leaves the balance request's body unchanged.
            JSONObject boxRequest = new JSONObject(balanceRequest.toString());
            boxRequest.put("smart_card_no", smartCard());
            c.a.b.t boxState = new c.a.b.F.l(Request.Method.POST, "https://sms-api.example/sms_client_service/Service1.svc/existing_packagelist", boxRequest, new StatusResponseLogger(this), new RequestErrorToastListener(this)::onErrorResponse);
            boxState.C(new c.a.b.g(500000, 1, 1.0F));
            queue.a(boxState);

            JSONObject packsRequest = new JSONObject();
            // Throws if the customer has no "customerId"; the catch below then drops this request.
            packsRequest.put("customerId", customerJson.getString("customerId"));
            packsRequest.put("operatorId", LocalDataStore.getSetting(getContext(), "operatorId"));
            packsRequest.put("stbId", LocalDataStore.getSetting(getContext(), "stbId"));
            // Replies go to storePacks. Errors are ignored, so on failure packs keeps whatever it
            // held before.
            queue.a(new c.a.b.F.l(Request.Method.POST, ApiUrls.getActivePacksUrl(), packsRequest, (c.a.b.x) this::storePacks, (c.a.b.w) error -> { }));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set after the try block, so the apply button is wired even when building one of
        // the requests failed.
        view.findViewById(R.id.applyPacksButton).setOnClickListener(new ExistingPackListClickListener(this, queue, startDateText, endDateText));
        return view;
    }

    /** The box's active packs (active packs reply) become its STB pack rows. */
    void storePacks(Object reply) {
        // A reply without an "active_pac" array, or one that is not a JSONObject, ends up in the
        // catch and leaves packs unchanged.
        try {
            JSONArray activePacks = ((JSONObject) reply).getJSONArray("active_pac");
            LocalDataStore store = new LocalDataStore(getContext());
            store.openDatabase();
            // Clearing before the insert makes the stored STB pack rows hold only this reply's
            // packs, not an accumulation of earlier replies.
            store.clearStbPacks();
            store.insertStbPacks(activePacks);
            packs = store.getActiveStbPacks();
            store.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The smart card of the box (setting stbId): the VC number at its place in the customer's stored boxes. */
    String smartCard() throws org.json.JSONException {
        // Throws JSONException when no stored row exists for the customer id; onCreateView catches
        // it.
        LocalDataStore store = new LocalDataStore(getContext());
        store.openDatabase();
        JSONObject row = store.getCustomerById(customerJson.getString("customerId")).getJSONObject(0);
        store.close();
        // stb_ID and vcNumber are parallel comma-separated lists. For example, stb_ID "S1,S2" with
        // vcNumber "VC1,VC2" and setting stbId "S2" gives index 1 and card "VC2". An stbId that is
        // not in the list gives -1, which falls back to the first card, "VC1".
        int i = Arrays.asList(row.getString("stb_ID").split(",")).indexOf(LocalDataStore.getSetting(getContext(), "stbId"));
        return row.getString("vcNumber").split(",")[Math.max(i, 0)];
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear comes from the picker zero-based, which is the form Calendar.set expects.
        myCalendar.set(year, monthOfYear, dayOfMonth);
        // Locale.US keeps the digits and separators fixed whatever the device language is.
        startDateText.setText(new SimpleDateFormat("dd/MM/yy", Locale.US).format(myCalendar.getTime()));
        duration = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.getTime());
        // Cloning keeps myCalendar on the start date while the copy moves forward.
        Calendar end = (Calendar) myCalendar.clone();
        // Calendar rolls over month ends; a start of 15/01/26 gives an end of 14/02/26 and endDate
        // "2026-02-14".
        end.add(Calendar.DAY_OF_MONTH, 30);
        endDateText.setText(new SimpleDateFormat("dd/MM/yy", Locale.US).format(end.getTime()));
        endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(end.getTime());
    }
}
