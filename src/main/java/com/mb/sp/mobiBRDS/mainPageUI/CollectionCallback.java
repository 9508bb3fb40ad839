/*
 * Handles the server's reply to a payment collection made from a customer's month view. A reply
 * carrying the duplicate-prevention message only raises a warning. Any other reply first copies
 * the customer's amounts into collectionData. A SUCCESS result then updates the local store and
 * DashboardFragment's customer data, shows a status dialog and builds a 32-column text receipt
 * that may be printed; depending on stored settings it also writes a PDF invoice, base64-encodes
 * it into invoicePayload and posts it, and posts an SMS request. Customer fields come from the
 * host's requestParams and the month view's input fields, and each branch ends with
 * MainActivity.showDefaultLayout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Built with the listener that started the collection and two JSON objects that this class fills
 * in. All UI, settings and customer data are reached through that listener's holder.currentMonth
 * and its host, so those must still be set when the reply arrives.
 */
class CollectionCallback implements c.a.b.x {

    /**
     * collectionData gets the customer's new amounts and is handed to
     * LocalDataStore.updateCustomerAmounts. invoicePayload gets the encoded PDF under "pdfinvoice"
     * and is sent as the upload body; both objects are the caller's and are changed in place.
     */
    final JSONObject collectionData, invoicePayload;
    /**
     * view and owner are set from the same constructor argument, so they always refer to the same
     * listener; this class reads everything through view.
     */
    final CollectPaymentClickListener view;
    final CollectPaymentClickListener owner;

    CollectionCallback(CollectPaymentClickListener thisinstance, JSONObject data2, JSONObject invoicePayload) {
        this.owner = thisinstance;
        view = thisinstance; collectionData = data2;
        this.invoicePayload = invoicePayload;
    }

    /**
     * Casts the untyped reply to JSONObject and passes it to handleResponse. A reply of any other
     * type throws ClassCastException here, outside handleResponse's catch blocks, so no dialog is
     * shown and the default layout is not restored.
     */
    @Override
    public void a(Object response) {handleResponse((JSONObject)response);  }

    /**
     * synchronized locks only this callback instance, so two replies delivered to the same
     * instance are handled one after the other. The outer try catches a missing key anywhere; the
     * inner try covers the SUCCESS work and the status dialogs.
     */
    synchronized public void handleResponse(JSONObject response) {
        try {
            // The reply's message is compared to the duplicate-prevention text ignoring case. A
            // match skips every update and only warns the agent. getString throws when p_out_mssg
            // is absent, which sends control to the outer catch.
            if (response.getString("p_out_mssg").equalsIgnoreCase("Record duplication prevention(59 seconds)")){
                new AlertDialog.Builder(view.holder.currentMonth.context).setTitle("Error").setMessage("You have successfully collected just few minutes back. Please wait for 5 minutes in case you want to do one more transaction for the same customer")
                        .setCancelable(false).setNegativeButton("Yes", null).show();
            }else {
                // The server message is kept in host.paymentMode. The receipt's invoice line and
                // the PDF's Invoice Number both read it later, so it serves as the invoice number
                // on a successful collection.
                view.holder.currentMonth.host.paymentMode = response.getString("p_out_mssg");
                // Each requestParams.getString throws JSONException when its key is absent. The
                // outer catch then shows the retry dialog and the default layout, with no local
                // update. Note that lastCollectedAmount is filled from the amountCollected key.
                collectionData.put("customerId", view.holder.currentMonth.host.requestParams.getString("customerId"));
                // The amount is stored exactly as typed in the field, as a string; it is not
                // parsed or checked here.
                collectionData.put("amountCollected", view.holder.currentMonth.collectAmountField.getText().toString());
                // totalPayableAmount comes from host.remark, the same value the PDF later shows as
                // Balance.
                collectionData.put("totalPayableAmount", view.holder.currentMonth.host.remark);
                collectionData.put("previousPendingAmount", (view.holder.currentMonth.host.requestParams.getString("previousPendingAmount")));
                collectionData.put("baseBillAmount", (view.holder.currentMonth.host.requestParams.getString("baseBillAmount")));
                // endDate comes from host.receiptNote, while the printed EndDate line and the
                // PDF's End Date read host.receiptDate.
                collectionData.put("endDate", view.holder.currentMonth.host.receiptNote);
                collectionData.put("lastCollectedAmount", view.holder.currentMonth.host.requestParams.getString("amountCollected"));
                collectionData.put("taxBillAmount", view.holder.currentMonth.host.requestParams.getString("taxBillAmount"));
                collectionData.put("phone",view.holder.currentMonth.mobileField.getText().toString());
                collectionData.put("monthId",view.holder.currentMonth.host.requestParams.getString("monthId"));

                // The local store and the customer list take the new amounts only when result is
                // SUCCESS; a failed collection leaves them as they were.
                if (response.optString("result").equalsIgnoreCase("SUCCESS")) {
                    LocalDataStore localDataStore = new LocalDataStore(view.holder.currentMonth.host.getContext());
                    localDataStore.openDatabase();
                    localDataStore.updateCustomerAmounts(collectionData);
                    localDataStore.close();
                    Log.i("Dashboard_modify", view.holder.currentMonth.host.requestParams.toString());
                    // updateCustomerPack receives the whole requestParams object, which was logged
                    // on the line above.
                    DashboardFragment.updateCustomerPack(view.holder.currentMonth.host.requestParams);
                }
                Log.i("Response", response.toString());
                try {
                    // Unlike the optString test above, getString throws when result is missing.
                    // That reply goes to the inner catch and gets the retry dialog, and the local
                    // update above has already been skipped.
                    if (response.getString("result").equalsIgnoreCase("SUCCESS"))
                    {
                        JSONObject arr=new JSONObject();
                        arr.put("customerId",view.holder.currentMonth.host.requestParams.getString("customerId"));
                        arr.put("amountCollected",view.holder.currentMonth.host.collectAmount);
                        arr.put("totalPayableAmount",view.holder.currentMonth.host.remark);
                        // The status dialog shows host.receiptTitle and is raised before the
                        // receipt is built. A later failure in this branch therefore stacks the
                        // error dialog over it.
                        new AlertDialog.Builder(view.holder.currentMonth.context).setMessage(view.holder.currentMonth.host.receiptTitle).setTitle("Collection Status")
                                .setCancelable(false).setPositiveButton("Yes", null).show();

                        // Receipt text for the thermal printer
                        StringBuilder sb = new StringBuilder();
                        // requireNonNull throws when host.getContext() returns null, and that aborts the
                        // receipt through the inner catch.
                        sb.append(MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(view.holder.currentMonth.host.getContext()),"operatorName"), true)).append("\r\n");
                        // Boolean.parseBoolean is true only for "true" in any letter case. Any
                        // other stored value leaves this optional line off the receipt, and the
                        // same rule holds for every preference checked this way below.
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"operatorAddressPreference"))) {
                            sb.append(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"operatorAddress")).append("\r\n");
                        }
                        // Each separator is 32 dashes followed by CRLF, which fixes the receipt
                        // width at 32 characters.
                        for (int i = 0; i < 32; i++) sb.append("-");
                        sb.append("\r\n");
                        sb.append(MainActivity.centerText("Receipt", false)).append("\r\n");
                        // The timestamp is the device's current time in 12-hour form with an am/pm
                        // marker, formatted in the default locale.
                        sb.append(MainActivity.centerText(new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", java.util.Locale.getDefault()).format(new Date()), false));
                        sb.append("\r\n");
                        for (int i = 0; i < 32; i++) sb.append("-");
                        sb.append("\r\n");
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"GSTINPreference"))) {
                            sb.append(MainActivity.wrapWithIndent("GSTIN : ", LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"GSTIN"))).append("\r\n");
                        }
                        sb.append(MainActivity.wrapWithIndent("Receipt No    : ", view.holder.currentMonth.host.receiptAmount)).append("\r\n");
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"invoice"))) {
                            // Printed only when the invoice setting parses as true; the value is
                            // the p_out_mssg stored in paymentMode above.
                            sb.append(MainActivity.wrapWithIndent("invoice : ", view.holder.currentMonth.host.paymentMode)).append("\r\n");
                        }
                        // getString throws when managedCustomerId or customerName is missing. That
                        // aborts the whole receipt through the inner catch, and nothing is
                        // printed, because printing happens only after the receipt text is
                        // complete.
                        sb.append(MainActivity.wrapWithIndent("Customer ID   : ", view.holder.currentMonth.host.requestParams.getString("managedCustomerId"))).append("\r\n");
                        sb.append(MainActivity.wrapWithIndent("Customer Name : ", view.holder.currentMonth.host.requestParams.getString("customerName"))).append("\r\n");
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"customerAddressPreference"))) {
                            sb.append(MainActivity.wrapWithIndent("Address : ", view.holder.currentMonth.host.requestParams.getString("address"))).append("\r\n");
                        }
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"setupBoxNumberPreference"))) {
                            sb.append(MainActivity.wrapWithIndent("STB No. : ", view.holder.currentMonth.host.requestParams.getString("stbNumber"))).append("\r\n");
                        }
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"viewingCardNumberPreference"))) {
                            sb.append(MainActivity.wrapWithIndent("VC No. : ", view.holder.currentMonth.host.requestParams.getString("vcNumber"))).append("\r\n");
                        }
                        for (int i = 0; i < 32; i++) sb.append("-");
                        sb.append("\r\n");
                        // org.json's getString returns the text "null" for a JSON null, so the
                        // "null" and empty checks are what omit the line when no pending amount is
                        // known.
                        if(view.holder.currentMonth.host.requestParams.getString("previousPendingAmount") != null &&
                                !TextUtils.equals(view.holder.currentMonth.host.requestParams.getString("previousPendingAmount"), "null") &&
                                !TextUtils.isEmpty(view.holder.currentMonth.host.requestParams.getString("previousPendingAmount")))
                        {
                            // The amount is parsed and printed with two decimals in the default
                            // locale; for example "50" prints as 50.00, and a locale that uses a
                            // decimal comma prints 50,00.
                            sb.append(MainActivity.padBetween("Pending Amount : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(view.holder.currentMonth.host.requestParams.getString("previousPendingAmount"))))).append("\r\n");
                        }
                        if(view.holder.currentMonth.host.requestParams.getString("baseBillAmount") != null &&
                                !TextUtils.equals(view.holder.currentMonth.host.requestParams.getString("baseBillAmount"), "null") &&
                                !TextUtils.isEmpty(view.holder.currentMonth.host.requestParams.getString("baseBillAmount")))
                        {
                            sb.append(MainActivity.padBetween("Base Amount : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(view.holder.currentMonth.host.requestParams.getString("baseBillAmount"))))).append("\r\n");
                        }
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"GSTPreference"))) {
                            // Each tax half is printed separately. For example, taxBillAmount "36"
                            // gives CGST 18.00 and SGST 18.00. A "null" or empty taxBillAmount
                            // makes parseFloat throw, which ends the receipt in the inner catch.
                            float tax = (Float.parseFloat(view.holder.currentMonth.host.requestParams.getString("taxBillAmount")));
                            sb.append(MainActivity.padBetween("CGST : ", String.format(Locale.getDefault(), "%.2f", tax / 2))).append("\r\n");
                            sb.append(MainActivity.padBetween("SGST : ", String.format(Locale.getDefault(), "%.2f", tax / 2))).append("\r\n");
                        }
                        for (int i = 0; i < 32; i++) sb.append("-");
                        sb.append("\r\n");
                        // Total Payable adds the remaining due to the amount just paid. For
                        // example, a totalPayableAmount of "100" and a field value of "236" print
                        // 336.00. This parse has no "null" guard, so a "null" totalPayableAmount
                        // or a non-numeric field throws into the inner catch.
                        sb.append(MainActivity.padBetween("Total Payable : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(view.holder.currentMonth.host.requestParams.getString("totalPayableAmount")) + (Float.parseFloat(view.holder.currentMonth.collectAmountField.getText().toString()))))).append("\r\n");
                        sb.append(MainActivity.padBetween("Amount Paid : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(view.holder.currentMonth.collectAmountField.getText().toString())))).append("\r\n");
                        // The Due Amount block, with its own separator, appears only when
                        // totalPayableAmount holds a real value. The same pattern governs the Last
                        // Paid block below.
                        if(view.holder.currentMonth.host.requestParams.getString("totalPayableAmount") != null &&
                                !TextUtils.equals(view.holder.currentMonth.host.requestParams.getString("totalPayableAmount"), "null") &&
                                !TextUtils.isEmpty(view.holder.currentMonth.host.requestParams.getString("totalPayableAmount")))
                        {

                            for (int i = 0; i < 32; i++) sb.append("-");
                            sb.append("\r\n");
                            sb.append(MainActivity.padBetween("Due Amount : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(view.holder.currentMonth.host.requestParams.getString("totalPayableAmount"))))).append("\r\n");
                        }
                        // This reads lastCollectedAmount from requestParams, which is a different
                        // source from the value stored under the same key in collectionData above.
                        if(view.holder.currentMonth.host.requestParams.getString("lastCollectedAmount") != null &&
                                !TextUtils.equals(view.holder.currentMonth.host.requestParams.getString("lastCollectedAmount"), "null") &&
                                !TextUtils.isEmpty(view.holder.currentMonth.host.requestParams.getString("lastCollectedAmount")))
                        {

                            for (int i = 0; i < 32; i++) sb.append("-");
                            sb.append("\r\n");
                            sb.append(MainActivity.padBetween("Last Paid : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(view.holder.currentMonth.host.requestParams.getString("lastCollectedAmount"))))).append("\r\n");
                        }
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"endDatePreference"))) {
                            sb.append(MainActivity.wrapWithIndent("EndDate : ", view.holder.currentMonth.host.receiptDate)).append("\r\n");
                        }
                        // Only the literal "null" skips this line. A missing key throws from
                        // getString, and an empty or badly formed value makes parse throw a
                        // ParseException; both end in the inner catch.
                        if(!view.holder.currentMonth.host.requestParams.getString("lastCollectedTime").equals("null")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.US);
                            // The trailing 'Z' is matched as a literal character, so the stored
                            // time is read in the device's default time zone rather than as UTC
                            // before being reprinted in 12-hour form.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            Date date = format.parse(view.holder.currentMonth.host.requestParams.getString("lastCollectedTime"));
                            Objects.requireNonNull(date);
                            sb.append(MainActivity.padBetween("Paid At : ", sdf.format(date))).append("\r\n");
                        }
                        for (int i = 0; i < 32; i++) sb.append("-");
                        sb.append("\r\n");
                        sb.append(MainActivity.wrapWithIndent("Collected By : ", LocalDataStore.getSetting(Objects.requireNonNull(view.holder.currentMonth.host.getContext()),"agentName"))).append("\r\n");
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"supportNumberPreference"))) {
                            sb.append(MainActivity.wrapWithIndent("Support Number : ", LocalDataStore.getSetting(Objects.requireNonNull(view.holder.currentMonth.host.getContext()),"operatorSupportNumber"))).append("\r\n");
                        }
                        // The preference value is both the switch and the text. Any non-empty
                        // custom message is printed as-is between separators.
                        if (!LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"customMessagePreference").isEmpty()) {
                            for (int i = 0; i < 32; i++) sb.append("-");
                            sb.append("\r\n");
                            sb.append(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"customMessagePreference")).append("\r\n");
                        }
                        for (int i = 0; i < 32; i++) sb.append("-");
                        sb.append("\r\n");
                        sb.append(MainActivity.centerText("Thank You", false));
                        // Three CRLFs follow the final line, so the printed text ends with blank
                        // lines after "Thank You".
                        sb.append("\r\n\r\n\r\n");
                        Log.i("Print", sb.toString());
                        // Printing needs the setting to equal "true" exactly, case-sensitive,
                        // unlike the parseBoolean checks above. The full receipt text is sent in
                        // one call.
                        if (LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"print").equals("true")) {
                            MainActivity.printerThread.printText(sb.toString());
                        }
                        // PDF invoice, uploaded as base64
                        if(LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"whtsapp").equals("true")){
                            final File invoicePDF = new File("/sdcard/Download/test1.pdf");
                            Uri path = null;
                            if (Build.VERSION.SDK_INT <  24) path = Uri.fromFile(invoicePDF );
                            else path = Uri.parse( invoicePDF.getPath());
                            // actualReceiptDocument is tied to a stream over the output file
                            // before any element is built. Only elements passed to its b method
                            // near the end of this block reach the file, in the order they are
                            // passed.
                            c.d.b.j actualReceiptDocument = new c.d.b.j(c.d.b.D.a);
                            c.d.b.V.I1.G(actualReceiptDocument , new FileOutputStream(invoicePDF));
                            actualReceiptDocument.f();

                            c.d.b.g line = new c.d.b.g(new c.d.b.V.Y1.c_2());
                            c.d.b.V.J f = new c.d.b.V.J();
                            f.a(c.d.b.p.b("Times-Roman", 13.0F, 1));
                            c.d.b.F phrase = f.b("From,");
                            c.d.b.E p1 =new c.d.b.E(phrase);
                            c.d.b.V.J f2 = new c.d.b.V.J();
                            f2.a(c.d.b.p.b("Times-Roman", 25.0F, 7));
                            // p2, titled "Receipt", is the first element placed in the document.
                            c.d.b.E p2 =new c.d.b.E(f2.b("Receipt"));
                            p2.R(1);
                            p1.z(new c.d.b.g(line));
                            p1.z(f2.b("Invoice Details,"));
                            p1.S(55.0F);

                            c.d.b.g SEP = new c.d.b.g(new c.d.b.V.Y1.b_2());
                            c.d.b.E blankLine = new c.d.b.E(" ");
                            c.d.b.E p4 =new c.d.b.E(f2.b("Monthly Details"));
                            p4.R(1);
                            new c.d.b.g(new c.d.b.V.Y1.b_2());

                            // tablepdf is built in groups of five cells, matching the five headers
                            // below. Each data row, the two spacer groups of five, and the final
                            // pair cellx and cell12 (given 3 and 2 through B0) all add up to five.
                            c.d.b.V.h1 tablepdf = new c.d.b.V.h1(5);
                            tablepdf.g0(100.0F);
                            tablepdf.h0(new float[]{ 3, 2, 2, 2,2});
                            tablepdf.a(view.holder.currentMonth.host.headerCell("Description"));
                            tablepdf.a(view.holder.currentMonth.host.headerCell("Base Price"));
                            tablepdf.a(view.holder.currentMonth.host.headerCell("CGST"));
                            tablepdf.a(view.holder.currentMonth.host.headerCell("SGST"));
                            tablepdf.a(view.holder.currentMonth.host.headerCell("Total"));

                            // tax is half of taxBillAmount and fills both tax columns. For
                            // example, a taxBillAmount of 36 and a base of 200 give 18.0 in each
                            // tax cell and a row total of 236.0.
                            float tax =(Float.parseFloat(view.holder.currentMonth.host.requestParams.getString("taxBillAmount")))/2;
                            sb.append(MainActivity.padBetween("CGST : ", String.format(Locale.getDefault(),"%.2f",tax))).append("\r\n");
                            sb.append(MainActivity.padBetween("SGST : ", String.format(Locale.getDefault(),"%.2f",tax))).append("\r\n");

                            tablepdf.a(view.holder.currentMonth.host.bodyCell("Monthly Rental"));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(view.holder.currentMonth.host.requestParams.getString("baseBillAmount")));
                            // The PDF cells use String.valueOf on the float, so they read like
                            // 18.0 rather than the two-decimal form on the printed receipt.
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(String.valueOf(tax)));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(String.valueOf(tax)));
                            float total =(Float.parseFloat(view.holder.currentMonth.host.requestParams.getString("baseBillAmount")))+tax+tax;
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(String.valueOf(total)));

                            tablepdf.a(view.holder.currentMonth.host.bodyCell("Previous Due"));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            // The pending amount cell shows the stored text unchanged, including
                            // the text "null" when requestParams holds a JSON null.
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(view.holder.currentMonth.host.requestParams.getString("previousPendingAmount")));
                            // The PDF's Total Payable adds the previous pending amount to the row
                            // total, for example 236 + 50 = 286.0. As on the receipt, a "null" or
                            // empty previousPendingAmount counts as zero.
                            String pendingAmount = view.holder.currentMonth.host.requestParams.getString("previousPendingAmount");
                            float total1 =total + (TextUtils.isEmpty(pendingAmount) || TextUtils.equals(pendingAmount, "null") ? 0f : Float.parseFloat(pendingAmount));

                            // Spacer cells
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(" "));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));

                            tablepdf.a(view.holder.currentMonth.host.bodyCell(" "));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));

                            tablepdf.a(view.holder.currentMonth.host.bodyCell(" "));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));
                            tablepdf.a(view.holder.currentMonth.host.bodyCell(""));

                            // nested1 is a single-column block holding a blank line, the terms
                            // heading and two terms lines; it is wrapped in cellx to sit beside
                            // the totals.
                            c.d.b.V.h1 nested1 = new c.d.b.V.h1(1);
                            nested1.g0(100.0F);
                            nested1.a(view.holder.currentMonth.host.termsCell(" "));

                            nested1.a(view.holder.currentMonth.host.termsCell("Terms and Condition"));
                            nested1.a(view.holder.currentMonth.host.termsCell(" * This is a Computer Generated Invoice and Does not Require any Condition"));
                            nested1.a(view.holder.currentMonth.host.termsCell(" * Channel rates are subject to change by broadcasters."));

                            c.d.b.V.b1 cellx = new c.d.b.V.b1(nested1);
                            cellx.B0(3);
                            cellx.G0(1.0F);
                            tablepdf.a(cellx);

                            // nested pairs each label with its value in two columns: Total Payable
                            // is total1, Collected Amount is the field text as typed, and Balance
                            // is host.remark.
                            c.d.b.V.h1 nested = new c.d.b.V.h1(2);
                            nested.g0(50.0F);
                            nested.a(view.holder.currentMonth.host.totalLabelCell("Total Payable"));
                            nested.a(view.holder.currentMonth.host.totalValueCell(String.valueOf(total1)));
                            nested.a(view.holder.currentMonth.host.totalLabelCell("Collected Amount"));
                            nested.a(view.holder.currentMonth.host.totalValueCell(view.holder.currentMonth.collectAmountField.getText().toString()));
                            nested.a(view.holder.currentMonth.host.totalLabelCell("Balance"));
                            nested.a(view.holder.currentMonth.host.totalValueCell(view.holder.currentMonth.host.remark));
                            c.d.b.V.b1 cell12 = new c.d.b.V.b1(nested);
                            cell12.B0(2);
                            tablepdf.a(cell12);
                            c.d.b.V.h1 table2 = new c.d.b.V.h1(1);
                            table2.g0(100.0F);
                            table2.a(view.holder.currentMonth.host.footerCell(" "));
                            table2.a(view.holder.currentMonth.host.footerCell("Powered by www.receipts.example"));
                            Locale locatio = Locale.getDefault();
                            new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", locatio).format(new Date());
                            // Amountdue actually holds the operator's GSTIN label and value. It is
                            // indented with five spaces further down and shown as the last line of
                            // the From block.
                            String Amountdue = "GSTIN : " + LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"GSTIN");


                            // AddressTABLE takes cellPdf22 with 4 and invoiceCell with 2 through
                            // B0, adding up to its six. customerTABLE below follows the same 4 and
                            // 2 split for the customer block and Other Details.
                            c.d.b.V.h1 AddressTABLE = new c.d.b.V.h1(6);
                            AddressTABLE.g0(100.0F);
                            AddressTABLE.z().S(0);

                            c.d.b.V.h1 table22 = new c.d.b.V.h1(1);
                            table22.g0(20.0F);
                            String From = "From,";
                            table22.a(view.holder.currentMonth.host.partyTitleCell(From));
                            // Each party line is indented with five spaces. The operator lines
                            // come from stored settings, and the customer lines below come from
                            // requestParams.
                            String operator = "     "+ LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"operatorName");
                            table22.a(view.holder.currentMonth.host.partyLineCell(operator));
                            String Support = "     "+ LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"operatorSupportNumber");
                            table22.a(view.holder.currentMonth.host.partyLineCell(Support));
                            String Address = "     "+ LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"operatorAddress");
                            table22.a(view.holder.currentMonth.host.partyLineCell(Address));
                            Amountdue = "     " + Amountdue;
                            table22.a(view.holder.currentMonth.host.partyLineCell(Amountdue));
                            c.d.b.V.b1 cellPdf22 = new c.d.b.V.b1(table22);
                            cellPdf22.S(0);
                            cellPdf22.B0(4);
                            cellPdf22.G0(1.0F);
                            AddressTABLE.a(cellPdf22);

                            c.d.b.V.h1 invoiceTable = new c.d.b.V.h1(1);
                            invoiceTable.z().S(0);
                            invoiceTable.g0(40.0F);
                            // The invoice number is the server's p_out_mssg kept in paymentMode,
                            // and the invoice date is today in dd-MM-yyyy form.
                            String invoiceNumber = " Invoice Number:" + view.holder.currentMonth.host.paymentMode;
                            String invoiceDate = " Invoice Date     :" + new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                            invoiceTable.a(view.holder.currentMonth.host.detailsTitleCell("Invoice Details,"));
                            invoiceTable.a(view.holder.currentMonth.host.detailsLineCell(invoiceNumber));
                            invoiceTable.a(view.holder.currentMonth.host.detailsLineCell(invoiceDate));
                            c.d.b.V.b1 invoiceCell = new c.d.b.V.b1(invoiceTable);
                            invoiceCell.B0(2);
                            invoiceCell.S(0);
                            AddressTABLE.a(invoiceCell);

                            c.d.b.V.h1 customerTABLE = new c.d.b.V.h1(6);
                            customerTABLE.g0(100.0F);
                            customerTABLE.z().S(0);

                            c.d.b.V.h1 table21 = new c.d.b.V.h1(1);
                            table21.g0(20.0F);
                            From = "To,";
                            table21.a(view.holder.currentMonth.host.partyTitleCell(From));
                            operator = "     "+ view.holder.currentMonth.host.requestParams.getString("customerName");
                            table21.a(view.holder.currentMonth.host.partyLineCell(operator));
                            String Number = "     "+ view.holder.currentMonth.host.requestParams.getString("phone");
                            table21.a(view.holder.currentMonth.host.partyLineCell(Number));
                            String address = "     "+ view.holder.currentMonth.host.requestParams.getString("address");
                            table21.a(view.holder.currentMonth.host.partyLineCell(address));
                            String area = "     "+ view.holder.currentMonth.host.requestParams.getString("area");
                            table21.a(view.holder.currentMonth.host.partyLineCell(area));
                            c.d.b.V.b1 cellPdf21 = new c.d.b.V.b1(table21);
                            cellPdf21.S(0);
                            cellPdf21.B0(4);
                            cellPdf21.G0(1.0F);
                            customerTABLE.a(cellPdf21);

                            c.d.b.V.h1 table1 = new c.d.b.V.h1(1);
                            table1.z().S(0);
                            table1.g0(40.0F);
                            String stb=view.holder.currentMonth.host.requestParams.getString("stbNumber");
                            String viewing=view.holder.currentMonth.host.requestParams.getString("vcNumber");
                            // Values longer than 14 characters keep their first 14 characters plus
                            // "....". For example, a 20-character STB number becomes 18
                            // characters, while shorter values are kept whole.
                            if(stb.length()>14){
                                stb=stb.substring(0,14);
                                stb=stb.concat("....");
                            }
                            if(viewing.length()>14){
                                viewing=viewing.substring(0,14);
                                viewing=viewing.concat("....");
                            }
                            String setupBox = " STB Number  :" + stb;
                            String viewingCard = " VC Number    :" + viewing;
                            String customerrid = " End Date        :" +view.holder.currentMonth.host.receiptDate;
                            String custrid = " Customer ID   :" + view.holder.currentMonth.host.requestParams.getString("managedCustomerId");
                            table1.a(view.holder.currentMonth.host.detailsTitleCell("Other Details,"));
                            table1.a(view.holder.currentMonth.host.detailsLineCell(setupBox));
                            table1.a(view.holder.currentMonth.host.detailsLineCell(viewingCard));
                            table1.a(view.holder.currentMonth.host.detailsLineCell(customerrid));
                            table1.a(view.holder.currentMonth.host.detailsLineCell(custrid));


                            c.d.b.V.b1 cellPdfdesc1 = new c.d.b.V.b1(table1);
                            cellPdfdesc1.B0(2);
                            cellPdfdesc1.S(0);
                            customerTABLE.a(cellPdfdesc1);
                            // Only these seven elements are written, in this order; the element is
                            // closed afterwards, and only then is the finished file read back
                            // below.
                            actualReceiptDocument.b(p2);
                            actualReceiptDocument.b(AddressTABLE);
                            actualReceiptDocument.b(SEP);
                            actualReceiptDocument.b(customerTABLE);
                            actualReceiptDocument.b(blankLine);
                            actualReceiptDocument.b(tablepdf);
                            actualReceiptDocument.b(table2);
                            actualReceiptDocument.close();
                            File pdfFile = new File("/sdcard/Download/test1.pdf");
                            Uri pathA = null;
                            if (Build.VERSION.SDK_INT <  24) pathA = Uri.fromFile(pdfFile);
                            else pathA = Uri.parse( pdfFile.getPath());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The buffer is the file length plus 100 bytes, and only the count
                            // returned by the single read is encoded. Base64 flag 0 is the DEFAULT
                            // encoding, which inserts line breaks into the output.
                            int size = (int) pdfFile.length() ;
                            byte[] bytes = new byte[size + 100];
                            FileInputStream fis=new FileInputStream(pdfFile);
                            int read = fis.read(bytes);
                            String encoded = Base64.encodeToString(bytes, 0, read, 0);
                            // The encoded PDF is stored in the caller's invoicePayload, which
                            // becomes the body of the upload request below.
                            invoicePayload.put("pdfinvoice", encoded);
                            final File cacheDir = Objects.requireNonNull(view.holder.currentMonth.host.getContext()).getCacheDir();
                            // The request queue comes from sharedQueue, keyed to the context's
                            // cache directory; requireNonNull throws into the inner catch when the
                            // host has no context.
                            final c.a.b.v mRequestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                            try
                            {
                                // The POST carries invoicePayload. ShareLinkResponseListener and
                                // CollectionReportErrorListener32 each receive this callback, and
                                // this try only catches exceptions raised while building or
                                // enqueuing the request.
                                mRequestQueue.a(new c.a.b.F.l(Request.Method.POST,
                                        "https://invoices.example/prod/convertpdfandstoreindb",
                                        invoicePayload, new ShareLinkResponseListener(this), new CollectionReportErrorListener32(this)));
                            }
                            catch (Exception ex) {ex.printStackTrace();}
                        }
                        // SMS notification to the customer
                        if(LocalDataStore.getSetting(view.holder.currentMonth.context,"operatorSendSMS").equalsIgnoreCase("Y")) {
                            androidx.fragment.app.FragmentActivity activity=view.holder.currentMonth.host.getActivity();
                            final File cacheDir = Objects.requireNonNull(activity).getApplicationContext().getCacheDir();
                            final c.a.b.v mRequestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                            Log.i("SHARED ", String.valueOf(LocalDataStore.getSetting(view.holder.currentMonth.context,"operatorSendSMS")));

                            JSONObject shareInvoicePayload = new JSONObject();
                            JSONArray smsArrayList = new JSONArray();
                            JSONArray smsArray = new JSONArray();
                            JSONObject details = new JSONObject();
                            try {

                                // The SMS body sends cust_details as an array holding one object
                                // with the paid amount, the remaining due, the operator and
                                // customer names, the phone typed in the field, and a fixed
                                // message_id of "2".
                                details.put("tran_amount", view.holder.currentMonth.collectAmountField.getText().toString());
                                details.put("due_amnt", view.holder.currentMonth.host.requestParams.getString("totalPayableAmount"));
                                details.put("company_name", LocalDataStore.getSetting(Objects.requireNonNull(view.holder.currentMonth.host.getContext()), "operatorName"));
                                details.put("NAME", view.holder.currentMonth.host.requestParams.getString("customerName"));
                                details.put("mobile_number", view.holder.currentMonth.mobileField.getText().toString());
                                details.put("message_id", "2");
                                smsArray.put(details);
                                Log.i("sms array ", String.valueOf(smsArray));
                                shareInvoicePayload.put("cust_details",smsArray);
                                Log.i("data for sms", String.valueOf(shareInvoicePayload));
                                // Errors from building the payload or enqueuing are printed and
                                // swallowed here, so the toast and the default layout still
                                // follow.
                                mRequestQueue.a(new c.a.b.F.l(Request.Method.POST,
                                        "https://sms.example/prod/crmsmscollectbillandrenew",
                                        shareInvoicePayload, new DetailsResponseListener2(this), new ErrorLogListener(this)));
                            } catch (Exception ex) {ex.printStackTrace();}

                        }
                        // The toast depends only on the whtsapp setting. This method does not wait
                        // for the upload's listeners, but a failure earlier in the PDF block jumps
                        // to the inner catch and so skips it.
                        if (LocalDataStore.getSetting(view.holder.currentMonth.host.getContext(),"whtsapp").equals("true")) {
                            // custom_toast1 is inflated with the custom_toast view from
                            // view.rootView as its parent and then shown as the toast's view.
                            View layout = view.holder.currentMonth.host.getLayoutInflater().inflate(R.layout.custom_toast1, (ViewGroup) view.rootView.findViewById(R.id.custom_toast));
                            Toast toast = new Toast(view.holder.currentMonth.context);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();
                        }
                    }else if (response.getString("p_out_mssg").equalsIgnoreCase("Record duplication prevention(59 seconds)")){
                        new AlertDialog.Builder(view.holder.currentMonth.context).setTitle("Error").setMessage("You have successfully collected just few minutes back. Please wait for 5 minutes in case you want to do one more transaction for the same customer")
                                .setCancelable(false).setNegativeButton("OK", null).show();
                    }else{
                        new AlertDialog.Builder(view.holder.currentMonth.context).setTitle("Transaction Status").setMessage("Your Transaction Failed")
                                .setCancelable(false).setNegativeButton("OK", null).show();
                    }

                    // Restoring the layout and returning here keeps the shared call after the
                    // inner catch from running a second time on this path.
                    MainActivity.showDefaultLayout();
                    return;
                } catch (Exception e2) {
                    // Any failure inside the SUCCESS work or the status dialogs ends here. The
                    // retry dialog is shown without checking that the activity is still attached,
                    // and control then falls through to the default layout below.
                    e2.printStackTrace();
                    new AlertDialog.Builder(view.holder.currentMonth.context).setMessage("Error.. Please Try Again!!!!")
                            .setCancelable(false).setNegativeButton("OK", null).show();
                }
            }
            // Reached after the duplicate-prevention warning and after the inner catch.
            MainActivity.showDefaultLayout();
        }catch(Exception e){
            // A reply or customer details without an expected key end here: the agent is told,
            // unless the page has closed, and the default layout comes back.
            e.printStackTrace();
            // The error dialog is raised only while the host still has an activity, so a page that
            // has already closed gets no dialog, but the default layout is restored either way.
            if (view.holder.currentMonth.host.getActivity() != null) {
                new AlertDialog.Builder(view.holder.currentMonth.context).setMessage("Error.. Please Try Again!!!!")
                        .setCancelable(false).setNegativeButton("OK", null).show();
            }
            MainActivity.showDefaultLayout();
        }
    }
}
