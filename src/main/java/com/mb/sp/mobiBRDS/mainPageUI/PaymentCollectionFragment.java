/*
 * Builds the payment collection screen for one customer, whose JSON must carry "customerId".
 * onCreateView inflates the layout, fills a payment-method spinner, posts a data-fetch request
 * handled by CustomerDetailsResponseListener3, loads the customer's stored rows from
 * LocalDataStore into customerDetails, shows the amounts and dates, and binds each card to a click
 * listener that receives this fragment. The create*Cell helpers build c.d.b.V.b1 cells from text,
 * and the named wrappers map them to invoice parts. customerDetails, the shared selectedCalendar
 * and the input fields are the state those listeners are handed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.google.android.material.card.MaterialCardView;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentCollectionFragment extends androidx.fragment.app.Fragment {
    /**
     * Constructor argument; onCreateView reads its "customerId" for both the network request and
     * the local lookup, and throws if the key is absent.
     */
    JSONObject customer;
    /**
     * Rows that LocalDataStore.getCustomerById returns for the id; only the last row's values
     * survive in customerDetails.
     */
    private JSONArray customerRecords;
    public String publicText;
    String collectedText;
    String mobileText;
    String sortText;
    String remarkText;
    /**
     * Starts empty and is filled key by key in onCreateView; if no row is found it stays empty,
     * and every getString on it then throws.
     */
    JSONObject customerDetails = new JSONObject();
    JSONObject extraDetails = new JSONObject();
    /**
     * These three start as references to the customerDetails object itself, so a put through any
     * of them is seen through all until one is reassigned.
     */
    JSONObject updatedCustomer = customerDetails;
    JSONObject stbInfo = customerDetails;
    JSONObject stbData = customerDetails;
    JSONObject customerInfo;
    JSONObject currentCustomer;
    String pendingText;
    String baseText;
    String taxText;
    String payableText;
    /**
     * Set only when endDate parses; otherwise it keeps its earlier value, which is null on first
     * use.
     */
    String formattedEndDate;
    String baseBillAmount;
    String endDate;
    String customerId;
    /**
     * Built in onCreateView from the fragment context; a local dialog of the same name, built
     * later from the activity, is the one handed to the discount and opening-balance listeners.
     */
    ProgressDialog progressDialog;
    final JSONObject customerData;
    /**
     * The same JSONObject goes into all four fields, so a change made through one is visible
     * through the others.
     */
    public PaymentCollectionFragment(JSONObject customerObject) {
        this.customerData = customerObject;
        this.customer = customerObject;
        this.customerInfo = customerObject;
        this.currentCustomer = customerObject;
    }

    /**
     * With the empty object, the request build and the local lookup both fail on "customerId" and
     * are only printed, then reading "area" throws in the outer try, so the retry toast shows and
     * the later listeners are never bound.
     */
    public PaymentCollectionFragment() { this(new JSONObject()); }

    /**
     * Every create*Cell helper except createPlainCell follows this pattern: a c.d.b.V.J takes the
     * result of c.d.b.p.a or c.d.b.p.b, its b(content) result is wrapped in a new c.d.b.V.b1, and
     * setters run on the cell. They differ only in font arguments, an optional p call, and which
     * setters run. Here X and Y get 0 and G0 gets 5.
     */
    public c.d.b.V.b1 createHelveticaCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        paragraph.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.X(0.0F);
        cell.Y(0.0F);
        cell.G0(5.0F);
        return cell;
    }

    /**
     * Same as createHelveticaCell except that S(0) replaces the X and Y calls.
     */
    public c.d.b.V.b1 createCenteredHelveticaCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        paragraph.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        cell.G0(5.0F);
        return cell;
    }

    /**
     * Uses c.d.b.p.b with "Times-Roman", 13 and a third argument of 1; the cell calls match
     * createCenteredHelveticaCell.
     */
    public c.d.b.V.b1 createBoldTimesHeaderCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        paragraph.a(c.d.b.p.b("Times-Roman", 13.0F, 1));
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        cell.G0(5.0F);
        return cell;
    }

    /**
     * The only helper calling H0: W and Y get 0, E0 gets 2, and the common G0(5) is also applied.
     */
    public c.d.b.V.b1 createRightAlignedCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        paragraph.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);

        cell.W(0.0F);
        cell.Y(0.0F);
        cell.E0(2);
        cell.G0(5.0F);
        cell.H0(20.0F);
        return cell;
    }

    /**
     * The font object gets p(c.d.b.e_2.c_3) before the paragraph takes it; size 11 here against 10
     * in createBlueCell.
     */
    public c.d.b.V.b1 createBlueCenteredCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.a("Helvetica", 11.0F);
        font.p(c.d.b.e_2.c_3);
        paragraph.a(font);
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.E0(1);
        cell.G0(5.0F);
        return cell;
    }

    /**
     * The only helper with no paragraph: the text goes straight into c.d.b.E, so no font is set
     * here. The cell gets E0(1), G0(5) and V and Y with 0.
     */
    public c.d.b.V.b1 createPlainCell(String content) {
        c.d.b.E chunk = new c.d.b.E(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.E0(1);
        cell.G0(5.0F);
        cell.V(0.0F);
        cell.Y(0.0F);
        return cell;
    }

    /**
     * Same font steps as createBlueCenteredCell but at 10; the cell gets only S(0), with no G0
     * padding call.
     */
    public c.d.b.V.b1 createBlueCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.a("Helvetica", 10.0F);
        font.p(c.d.b.e_2.c_3);
        paragraph.a(font);
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        return cell;
    }

    /**
     * "Times-Roman" 13 with p(c.d.b.e_2.d); the cell gets only S(0).
     */
    public c.d.b.V.b1 createTimesCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.a("Times-Roman", 13.0F);
        font.p(c.d.b.e_2.d);
        paragraph.a(font);
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        return cell;
    }

    /**
     * Same as createTimesCell but built through c.d.b.p.b with third argument 1.
     */
    public c.d.b.V.b1 createBoldTimesCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.b("Times-Roman", 13.0F, 1);
        font.p(c.d.b.e_2.d);
        paragraph.a(font);
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        return cell;
    }

    /**
     * Same font as createBlueCell; the cell adds E0(1) to the S(0) call.
     */
    public c.d.b.V.b1 createBlueRightCell(String content) {
        c.d.b.V.J paragraph = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.a("Helvetica", 10.0F);
        font.p(c.d.b.e_2.c_3);
        paragraph.a(font);
        c.d.b.F chunk = paragraph.b(content);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.E0(1);
        cell.S(0);
        return cell;
    }

    /** Column heading of the invoice table. */
    public c.d.b.V.b1 createHeaderCell(String content) {
        return createBlueCenteredCell(content);
    }

    /** Invoice table cell: side borders only, so blank rows keep the column lines. */
    public c.d.b.V.b1 createBodyCell(String content) {
        return createPlainCell(content);
    }

    /** Line of the terms block, small and borderless. */
    public c.d.b.V.b1 createTermsCell(String content) {
        return createCenteredHelveticaCell(content);
    }

    /** Label of the totals box (Total Payable, Collected Amount, Balance). */
    public c.d.b.V.b1 createTotalLabelCell(String content) {
        return createHelveticaCell(content);
    }

    /** Amount of the totals box, right-aligned. */
    public c.d.b.V.b1 createTotalValueCell(String content) {
        return createRightAlignedCell(content);
    }

    /** Centred footer line under the invoice. */
    public c.d.b.V.b1 createFooterCell(String content) {
        return createBlueRightCell(content);
    }

    /** Bold title of the sender and customer blocks ("From,", "To,"). */
    public c.d.b.V.b1 createAddressTitleCell(String content) {
        return createBoldTimesHeaderCell(content);
    }

    /** Line of the sender and customer blocks. */
    public c.d.b.V.b1 createAddressCell(String content) {
        return createBlueCell(content);
    }

    /** Bold title of the invoice and box details blocks. */
    public c.d.b.V.b1 createDetailsTitleCell(String content) {
        return createBoldTimesCell(content);
    }

    /** Line of the invoice and box details blocks. */
    public c.d.b.V.b1 createDetailsCell(String content) {
        return createTimesCell(content);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With more than one child already in the container, its first child is removed before
        // inflating; with zero or one child nothing is removed.
        if (container.getChildCount() > 1) {
            container.removeViewAt(0);
        }
        // Not attached here (false), so the caller attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_payment_collection, container, false);
        Context context;
        try {
            context = getContext();
            Log.i("Customer Details",String.valueOf(customer));
        } catch (Exception e) {
            return view;
        }
        try {
            ProgressBar progressBar = view.findViewById(R.id.progress_circular4);
            ProgressBar progressBar5 = view.findViewById(R.id.progress_circular5);
            TextView clickHere = view.findViewById(R.id.click_here);
            ImageView typeArrow = view.findViewById(R.id.type_arrow);
            CardView transactionExp = view.findViewById(R.id.tran_details);
            clickHere.setOnClickListener(new ExpandToggleClickListener(this,clickHere,transactionExp,typeArrow));
            // The field dialog gets title "Loading.."; nothing in this method shows it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Loading..");
            progressDialog.setMessage("PleaseWait");
            Spinner paymentMethodSpinner = view.findViewById(R.id.paymentMethodSpinner);
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, e.g. March is 2 + 1 = 3. It
            // is compared later with monthId % 12 and passed to PaymentDialogHolder.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // Data for the spinner
            ArrayList<String> payments = new ArrayList<>();
            payments.add("Cash");
            payments.add("Cheque");
            payments.add("UPI");
            payments.add("Card");
            payments.add("Net Banking");
            // Create an ArrayAdapter using the string array and a default spinner layout
            ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()),
                    android.R.layout.simple_spinner_item, payments);
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            paymentMethodSpinner.setAdapter(adapter);
            TextView startdate = view.findViewById(R.id.startdate);
            // Starts one month ahead of today. The date listeners and PaymentDialogHolder all get
            // this same instance, so a change any of them makes is seen by the others.
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.add(Calendar.MONTH,1);
            try {
                c.a.b.v queue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(getContext()).getCacheDir());
                JSONObject arrParam = new JSONObject();

                // The body carries customerId from the constructor JSON plus operatorId and
                // agentId from saved settings; the response goes to the two listeners bound to
                // this fragment.
                arrParam.put("customerId", customer.getString("customerId"));
                arrParam.put("operatorId", LocalDataStore.getSetting(getContext(), "operatorId"));
                arrParam.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(getContext()), "agentId"));
                Log.i(" PACKREQUEST",String.valueOf(arrParam));
                queue.a(new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(), arrParam,
                        new CustomerDetailsResponseListener3(this),
                        new CollectionReportPageErrorListener(this))) ;
            }
            catch (Exception e) {
                // A failure building or queueing the request is only printed, and setup continues
                // with local data.
                e.printStackTrace();
            }
            DatePickerDateSetListener date = new DatePickerDateSetListener(this,startdate,selectedCalendar);
            startdate.setOnClickListener(new DatePickerClickListener6(this,date,selectedCalendar));
            Button collectionButton = view.findViewById(R.id.collectionButton);
            EditText amount = view.findViewById(R.id.customerCollectAmount);
            EditText Mobile = view.findViewById(R.id.customerMobileNumber);
            EditText remark = view.findViewById(R.id.customerRemark);
            CardView newPayment = view.findViewById(R.id.printVisitedSlip);
            CardView transactionDetails = view.findViewById(R.id.customerTransactionsDetails);
            CardView complaintsButton = view.findViewById(R.id.customerComplaintsButton);
            CardView modifyPacks = view.findViewById(R.id.customerModifyPacks);
            CardView editCustomer = view.findViewById(R.id.edit);
            CardView stb_click = view.findViewById(R.id.stb_click);
            MaterialCardView addChannel = view.findViewById(R.id.add_ch);
            MaterialCardView SmssRenew = view.findViewById(R.id.r_ch);
            MaterialCardView importSync = view.findViewById(R.id.import_sync);
            LinearLayout brds = view.findViewById(R.id.layout_brds);
            ProgressBar brdspg = view.findViewById(R.id.sync_brds);
            CardView barcodeClick = view.findViewById(R.id.barcode_click);
            CardView addDis = view.findViewById(R.id.add_dis);
            androidx.fragment.app.FragmentActivity mActivity = getActivity();
            ProgressDialog progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage("Please Wait");
            progressDialog.setTitle("Please Wait");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            addDis.setOnClickListener(new AddDiscountClickListener(this,progressDialog));
            CardView editopbal = view.findViewById(R.id.edit_open_bal);
            editopbal.setOnClickListener(new OpenBalanceClickListener(this,progressDialog));
            LinearLayout tlayout = view.findViewById(R.id.link_t);
            LinearLayout dis_showblck = view.findViewById(R.id.cardLayout4);
            String discountFlag = LocalDataStore.getSetting(getContext(),"Discount_per");
            // Only the exact value "Y" shows the discount block; any other value hides it.
            if(discountFlag.equals("Y")) {
                dis_showblck.setVisibility(LinearLayout.VISIBLE);
            }
            else{
                dis_showblck.setVisibility(LinearLayout.GONE);
            }
            MaterialCardView sendLink = view.findViewById(R.id.send_link);
            sendLink.setOnClickListener(new SaltRequestClickListener(this,tlayout,progressBar5));
            CardView printLastBill = view.findViewById(R.id.printlastbill);
            // If no active network connection
            if (!MainActivity.isNetworkConnected(getContext()))
            {
                // Offline, these seven actions are hidden, though their click listeners are still
                // bound below.
                collectionButton.setVisibility(View.GONE);
                transactionDetails.setVisibility(View.GONE);
                complaintsButton.setVisibility(View.GONE);
                modifyPacks.setVisibility(View.GONE);
                printLastBill.setVisibility(View.GONE);
                newPayment.setVisibility(View.GONE);
                editCustomer.setVisibility(View.GONE);
            }
            LocalDataStore localDataStore = new LocalDataStore(getContext());
            // Opened before the lookup; the inner catch below keeps a lookup or parse error from
            // skipping the close that follows it.
            localDataStore.openDatabase();
            try {
                customerRecords = localDataStore.getCustomerById(customer.getString("customerId"));
                JSONObject jsonObject = new JSONObject();
                // Each row overwrites the same 19 keys, so with several rows the last one wins. A
                // row missing any key throws partway through, leaving the keys already copied from
                // that row in place.
                for (int i = 0; i < customerRecords.length(); i++) {
                    jsonObject = customerRecords.getJSONObject(i);
                    customerDetails.put("customerName",jsonObject.getString("customerName"));
                    customerDetails.put("customerId",jsonObject.getString("customerId"));
                    customerDetails.put("managedCustomerId",jsonObject.getString("managedCustomerId"));
                    customerDetails.put("totalPayableAmount",jsonObject.getString("totalPayableAmount"));
                    customerDetails.put("endDate",jsonObject.getString("endDate"));
                    customerDetails.put("previousPendingAmount",jsonObject.getString("previousPendingAmount"));
                    customerDetails.put("monthId",jsonObject.getString("monthId"));
                    customerDetails.put("baseBillAmount",jsonObject.getString("baseBillAmount"));
                    customerDetails.put("taxBillAmount",jsonObject.getString("taxBillAmount"));
                    customerDetails.put("amountCollected",jsonObject.getString("amountCollected"));
                    customerDetails.put("phone",jsonObject.getString("phone"));
                    customerDetails.put("address",jsonObject.getString("address"));
                    customerDetails.put("stbNumber",jsonObject.getString("stbNumber"));
                    customerDetails.put("vcNumber",jsonObject.getString("vcNumber"));
                    customerDetails.put("lastCollectedAmount",jsonObject.getString("lastCollectedAmount"));
                    customerDetails.put("lastCollectedTime",jsonObject.getString("lastCollectedTime"));
                    customerDetails.put("stb_ID",jsonObject.getString("stb_ID"));
                    customerDetails.put("status",jsonObject.getString("status"));
                    customerDetails.put("area",jsonObject.getString("area"));
                    Log.e("Perticular Customer", customerRecords.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            localDataStore.close();
            // This sits outside the inner try: when no row was loaded, "area" is missing and
            // getString throws into the outer catch. Then no listener below is bound, including
            // the collection button's, and the retry toast appears.
            LocalDataStore.saveSetting(getContext(),"area",customerDetails.getString("area"));
            barcodeClick.setOnClickListener(new BarcodeClickListener(this));
            CardView editStb = view.findViewById(R.id.edit_stb);
            editStb.setOnClickListener(new StbEditClickListener(this,context));
            newPayment.setOnClickListener(new NewPaymentClickListener(this));

            transactionDetails.setOnClickListener(new TransactionsClickListener(this));

            complaintsButton.setOnClickListener(new ComplaintsClickListener(this));

            editCustomer.setOnClickListener(new EditCustomerClickListener(this,context));

            stb_click.setOnClickListener(new StbActionClickListener(this,context));

            modifyPacks.setOnClickListener(new EditPackClickListener(this));

            importSync.setOnClickListener(new PackageListClickListener(this,brds,brdspg));

            LocalDataStore.getSetting(getContext(),"MSOID");
            SmssRenew.setOnClickListener(new SmsRenewClickListener(this,context));

            addChannel.setOnClickListener(new AddChannelClickListener(this,context));

            printLastBill.setOnClickListener(new FetchLastBillClickListener(this));
            // A throw here, such as a missing key or an unparseable number, stops filling the
            // remaining fields. The collection button is still bound after this block.
            try {
                TextView customerNameTextView = view.findViewById(R.id.customerNameTextView);
                customerNameTextView.setText(customerDetails.getString("customerName"));

                TextView customerIDTextView = view.findViewById(R.id.customerIDTextView);
                customerIDTextView.setText(customerDetails.getString("managedCustomerId"));

                TextView vcIdTextView = view.findViewById(R.id.vcIdTextView);
                vcIdTextView.setTextIsSelectable(true);
                vcIdTextView.setText(customerDetails.getString("vcNumber"));

                TextView stbIdTextView = view.findViewById(R.id.stbIdTextView);
                stbIdTextView.setText(customerDetails.getString("stbNumber"));

                TextView customerEndDate = view.findViewById(R.id.customerEndDate);
                try {
                    // An empty endDate leaves the text view untouched.
                    if (!customerDetails.getString("endDate").isEmpty()) {
                        // Rewrites the month number as its full name in the default locale, e.g.
                        // month 03 becomes March; neither format is given a Locale.
                        SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy");
                        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MMMM-yyyy");
                        try {
                            Date date1 = sourceFormat.parse(customerDetails.getString("endDate"));
                            formattedEndDate = targetFormat.format(date1);
                        } catch (Exception e) {
                        }
                        // If parsing failed above, formattedEndDate keeps its previous value, null
                        // on first view, and that is what gets set.
                        customerEndDate.setText(formattedEndDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TextView customerPendingAmount = view.findViewById(R.id.customerPendingAmount);
                // Locale.US fixes the dot as decimal separator, e.g. "1250.5" becomes "₹ 1250.50".
                // A non-numeric string throws NumberFormatException and ends the display block.
                customerPendingAmount.setText(String.format(Locale.US, "₹ %.2f", Float.parseFloat(customerDetails.getString("previousPendingAmount"))));

                TextView customerBaseBillAmount = view.findViewById(R.id.customerBaseBillAmount);
                // Base and tax are shown only when monthId % 12 differs from the current month,
                // e.g. monthId 15 gives 3, so they stay blank in March.
                if (!(Integer.parseInt(customerDetails.getString("monthId"))%12 == (currentMonth))) {
                    customerBaseBillAmount.setText(String.format(Locale.US, "₹ %.2f", Float.parseFloat(customerDetails.getString("baseBillAmount"))));
                }

                TextView customerTaxBillAmount = view.findViewById(R.id.customerTaxBillAmount);
                if (!(Integer.parseInt(customerDetails.getString("monthId"))%12 == (currentMonth))) {
                    customerTaxBillAmount.setText(String.format(Locale.US, "₹ %.2f", Float.parseFloat(customerDetails.getString("taxBillAmount"))));
                }

                TextView customerCollectedAmount = view.findViewById(R.id.customerCollectedAmount);
                // Shown with a "(-)" prefix as a deduction from the total.
                customerCollectedAmount.setText(String.format(Locale.US,"(-)₹ %.2f", Float.parseFloat(customerDetails.getString("amountCollected"))));

                TextView customerTotalPayableAmount = view.findViewById(R.id.customerTotalPayableAmount);
                customerTotalPayableAmount.setText(String.format(Locale.US,"₹ %.2f", Float.parseFloat(customerDetails.getString("totalPayableAmount"))));

                // Prefills the amount only when something is payable, e.g. "499" becomes "499.00",
                // while "0.00" leaves the field empty.
                if (Float.parseFloat(customerDetails.getString("totalPayableAmount")) > 0.00) {
                    amount.setText(String.format(Locale.US, "%.2f", Float.parseFloat(customerDetails.getString("totalPayableAmount"))));
                }
                String techFlag = LocalDataStore.getSetting(getContext(),"techFlag");
                // "Y" makes the mobile field fully non-interactive; any other value only sets it
                // clickable, and the other flags stay as the layout sets them.
                if (techFlag.equals("Y")) {
                    Mobile.setClickable(false);
                    Mobile.setLongClickable(false);
                    Mobile.setFocusable(false);
                    Mobile.setFocusableInTouchMode(false);
                }
                else {
                    Mobile.setClickable(true);
                }
                // A lock value of "N" makes the amount field read-only; any other value only sets
                // it clickable.
                if((LocalDataStore.getSetting(getContext(),"lock")).equals("N"))
                {
                    amount.setClickable(false);
                    amount.setFocusable(false);
                    amount.setLongClickable(false);
                    amount.setFocusableInTouchMode(false);
                }
                else{
                    amount.setClickable(true);
                }
                // Set after the flags; setting text from code works even on a non-focusable field.
                Mobile.setText(customerDetails.getString("phone"));


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Receives the inputs, spinner, month and shared calendar. This line runs even when
            // the display block failed, but not when an earlier step of the outer try threw.
            collectionButton.setOnClickListener(new PaymentDialogHolder(this,amount,Mobile,context,collectionButton,progressBar,startdate,paymentMethodSpinner,currentMonth,selectedCalendar,remark));
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
                // getActivity() can be null once the fragment is detached, so the toast is wrapped
                // and a failure showing it is swallowed.
                Toast.makeText(getActivity(), "Try Again....", Toast.LENGTH_LONG).show();
            }
            catch (Exception ignored) {
            }
        }
        // Every path that gets this far returns the inflated view, filled or not.
        return view;
    }
}
