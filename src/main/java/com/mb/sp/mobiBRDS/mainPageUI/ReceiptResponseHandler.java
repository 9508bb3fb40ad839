/*
 * Handles the server's reply to a payment collection and turns a successful one into a local
 * record, a printed receipt, an invoice file upload and an SMS request. The reply enters through
 * a(Object), which passes it to handleResponse. That method first screens for the
 * duplicate-collection message, then on result "SUCCESS" updates LocalDataStore, shows a status
 * dialog and builds the receipt text from the reply, the customer details and the stored settings;
 * the print, whtsapp and operatorSendSMS settings decide which outputs follow. All input comes
 * from the PaymentClickListener given to the constructor and its nested holder. Any exception ends
 * in a dialog showing the stack trace, and MainActivity.showDefaultLayout runs at the end of both
 * the normal and the failing path.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances are handed to a request as the reply callback; a single instance also passes itself to
 * each listener it creates, such as ShareLinkResponseListener2, ReportErrorListener3,
 * ResponseLogListener, ChangeStatusErrorHandler and AlertDismissListener.
 */
class ReceiptResponseHandler implements c.a.b.x{
    /**
     * Source of every view, context, setting lookup and customer field read below; handleResponse
     * reaches them through holder.holder and holder.amountView.
     */
    final PaymentClickListener holder;
    final JSONObject requestBody;
    /**
     * Both are set to the same object as holder in the constructor, so all three fields always
     * refer to one listener.
     */
    final PaymentClickListener owner, invoiceCaller;

    /**
     * requestBody is kept by reference. When the invoice file is produced, handleResponse adds a
     * "pdfinvoice" key to this same object and posts it, so whoever built the object also sees
     * that key afterwards.
     */
    ReceiptResponseHandler(PaymentClickListener holder, JSONObject requestBody){
        this.owner = this.invoiceCaller = holder;
        this.holder = holder;
        this.requestBody = requestBody;
    }

    @Override
    public void a(Object response) {
        // The cast runs outside handleResponse's try block, so a reply that is not a JSONObject
        // throws ClassCastException out of a() instead of reaching the error dialog.
        handleResponse((JSONObject)response);
    }

    /**
     * Synchronized on this handler, so only calls on the same instance are serialized. Every
     * getString on the reply or on customerDetails throws JSONException when the key is missing,
     * and the catch at the end turns that into the stack-trace dialog.
     */
    public synchronized void handleResponse(JSONObject response) {
        try {
            // The duplicate message is checked before "result" is read. When it matches, the
            // method shows only this dialog, skips editCustomerEntry and all receipt work, and
            // goes straight to showDefaultLayout.
            if(response.getString("p_out_mssg").equalsIgnoreCase( "Record duplication prevention(59 seconds)"))
            {
                new AlertDialog.Builder(holder.holder.context)
                        .setTitle("Error")
                        .setMessage("You have successfully collected just few minutes back. Please wait for 5 minutes in case you want to do one more transaction for the same customer")
                        .setCancelable(false)
                        .setNegativeButton("Yes", null).show();
            }
            else {
                // Runs for every reply that is not the duplicate message, including failed
                // transactions, and before "result" is checked.
                DashboardFragment.editCustomerEntry(holder.holder.parent.customerDetails);
                // The reply's p_out_mssg doubles as the transaction id. It is printed as the
                // invoice number, placed in the invoice file's details block and put into
                // object111.
                String tran_id = response.getString("p_out_mssg");
                Log.i("Payment ID", response.toString());
                // Only an exact "SUCCESS", ignoring case, takes the success path; any other value
                // falls to the failure dialog below.
                if (response.getString("result").equalsIgnoreCase("SUCCESS")) {

                    //              <--------------- start of sqlite --------------->

                    JSONObject obj1 = new JSONObject();
                    // The stored values come from the parent's baseText, taxText and collectedText
                    // and the phone field, under the keys shown here, plus the customer's previous
                    // amountCollected as lastCollectedAmount.
                    obj1.put("customerId", holder.holder.parent.baseText);
                    obj1.put("amountCollected", holder.holder.parent.taxText);
                    obj1.put("totalPayableAmount", holder.holder.parent.collectedText);
                    obj1.put("phone", holder.holder.phoneField.getText().toString());
                    obj1.put("lastCollectedAmount", holder.holder.parent.customerDetails.getString("amountCollected"));

                    String enDate35 = holder.holder.statusText.getText().toString();
                    // When the status view still shows the text "Expiry Date", that text itself is
                    // stored as endDate. Otherwise the text is read as yyyy-MM-dd and stored as
                    // dd-MM-yyyy.
                    if (holder.holder.statusText.getText().toString().equals("Expiry Date")) {
                        obj1.put("endDate", holder.holder.statusText.getText().toString());
                    } else {
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                        // A status text not in yyyy-MM-dd form makes parse throw ParseException.
                        // Because this happens before the store update, such a reply leaves
                        // LocalDataStore unchanged and ends in the error dialog.
                        Date date1 = format1.parse(enDate35);
                        SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
                        enDate35 = format2.format(date1);
                        obj1.put("endDate", enDate35);
                    }

                    Log.i("sqlite:", obj1.toString());
                    // The store is opened, updated and closed in that order before any receipt
                    // work, so an exception thrown later in this method does not undo the update
                    // or the success dialog that follows.
                    Context Context50 = holder.holder.parent.getContext();
                    LocalDataStore dataStore2 = new LocalDataStore(Context50);
                    dataStore2.openDatabase();
                    dataStore2.updatePayment(obj1);
                    dataStore2.close();

                    //              <--------------- end of sqlite --------------->


                    new AlertDialog.Builder(holder.holder.context)
                            .setMessage(holder.holder.parent.payableText)
                            .setTitle("Collection Status")
                            .setCancelable(false)
                            .setPositiveButton("Yes", null).show();


                    // Receipt text for the printer
                    StringBuilder print = new StringBuilder();
                    // requireNonNull throws NullPointerException if parent.getContext() returns null. The
                    // catch below turns that into the error dialog.
                    print.append(MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(holder.holder.parent.getContext()), "operatorName"), true));
                    print.append("\r\n");
                    // Boolean.parseBoolean returns true only for "true", ignoring case. Any other
                    // setting value, null included, leaves the optional line out; the same rule
                    // governs every preference check below that uses parseBoolean.
                    if (Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(), "operatorAddressPreference"))) {
                        print.append(LocalDataStore.getSetting(holder.holder.parent.getContext(), "operatorAddress"));
                        print.append("\r\n");
                    }

                    // Each separator is 32 dashes followed by CRLF, and every separator in this
                    // receipt uses that same width.
                    for (int i = 0; i < 32; i++) {
                        print.append("-");
                    }
                    print.append("\r\n");
                    print.append(MainActivity.centerText("Receipt", false));
                    print.append("\r\n");

                    // Twelve-hour time with the AM/PM marker, then day-month-year, in the device's
                    // default locale; the time is taken when the receipt is built.
                    SimpleDateFormat df1 = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault());
                    String date1 = df1.format(new Date());
                    print.append(MainActivity.centerText(date1, false));
                    print.append("\r\n");

                    for (int i = 0; i < 32; i++) {
                        print.append("-");
                    }
                    print.append("\r\n");

                    // The invoice line carries tran_id, the reply's p_out_mssg, not a number read
                    // from the settings.
                    if (Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(), "invoice"))) {
                        print.append(MainActivity.wrapWithIndent("invoice : ", tran_id));
                        print.append("\r\n");
                    }
                    // The label and the GSTIN setting are passed separately to wrapWithIndent.
                    if (Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(), "GSTINPreference"))) {
                        print.append(MainActivity.wrapWithIndent("GSTIN : ", LocalDataStore.getSetting(holder.holder.parent.getContext(), "GSTIN")));
                        print.append("\r\n");
                    }

                    // This differs from the stored record: when the status view shows "Expiry
                    // Date", the receipt prints the parent's formattedEndDate instead of that
                    // literal text. Otherwise the status text is reformatted from yyyy-MM-dd to
                    // dd-MM-yyyy, and a text in another form throws here.
                    if(Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(),"endDatePreference"))) {
                        String enDate3 = holder.holder.statusText.getText().toString();
                        if (holder.holder.statusText.getText().toString().equals("Expiry Date")) {
                            print.append(MainActivity.wrapWithIndent("EndDate : ", holder.holder.parent.formattedEndDate));
                        }
                        else {
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                            Date date3 = format1.parse(enDate3);
                            SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yyyy");
                            enDate3 = format2.format(date3);
                            print.append(MainActivity.wrapWithIndent("EndDate : ", enDate3));
                        }
                        print.append("\r\n");
                    }

                    // The receipt number is the parent's pendingText, not tran_id.
                    print.append(MainActivity.wrapWithIndent("Receipt No    : ", holder.holder.parent.pendingText));
                    print.append("\r\n");
                    // The ID and name lines always print, with no preference check, so these two
                    // customer keys must be present.
                    print.append(MainActivity.wrapWithIndent("Customer ID   : ", holder.holder.parent.customerDetails.getString("managedCustomerId")));
                    print.append("\r\n");
                    print.append(MainActivity.wrapWithIndent("Customer Name : ", holder.holder.parent.customerDetails.getString("customerName")));
                    print.append("\r\n");
                    // Address, STB number and VC number each print only when their own preference
                    // setting parses as true.
                    if (Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(), "customerAddressPreference"))) {
                        print.append(MainActivity.wrapWithIndent("Address : ", holder.holder.parent.customerDetails.getString("address")));
                        print.append("\r\n");
                    }
                    if (Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(), "setupBoxNumberPreference"))) {
                        print.append(MainActivity.wrapWithIndent("STB No. : ", holder.holder.parent.customerDetails.getString("stbNumber")));
                        print.append("\r\n");
                    }
                    if (Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(), "viewingCardNumberPreference"))) {
                        print.append(MainActivity.wrapWithIndent("VC No. : ", holder.holder.parent.customerDetails.getString("vcNumber")));
                        print.append("\r\n");
                    }

                    for (int i = 0; i < 32; i++) {
                        print.append("-");
                    }
                    print.append("\r\n");

                    // The base and tax amounts must parse as numbers, because the parse runs here
                    // before the checks below; an empty or "null" pending amount counts as zero.
                    // For example, pending 100 + base 200 + tax 36 gives 336.00 as "Total
                    // Payable". Other text that is not a number throws and ends in the catch
                    // dialog.
                    float totalPayableAmount =parsePending(holder.holder.parent.customerDetails.getString("previousPendingAmount")) + Float.parseFloat(holder.holder.parent.customerDetails.getString("baseBillAmount")) + Float.parseFloat(holder.holder.parent.customerDetails.getString("taxBillAmount"));

                    // The pending line is skipped for null, the text "null" or empty text, the
                    // same cases parsePending turns into zero, so a missing pending amount adds
                    // nothing to the total and prints no line.
                    if(holder.holder.parent.customerDetails.getString("previousPendingAmount")!=null&&!TextUtils.equals(holder.holder.parent.customerDetails.getString("previousPendingAmount"), "null")&&!TextUtils.isEmpty(holder.holder.parent.customerDetails.getString("previousPendingAmount")))
                    {
                        print.append(MainActivity.padBetween("Pending Amount : ", String.format(Locale.getDefault(),"%.2f",Float.parseFloat(holder.holder.parent.customerDetails.getString("previousPendingAmount")))));
                        print.append("\r\n");
                    }
                    // Base amount has already been parsed into the total above, so this check only
                    // controls whether the line appears.
                    if(holder.holder.parent.customerDetails.getString("baseBillAmount")!=null&&!TextUtils.equals(holder.holder.parent.customerDetails.getString("baseBillAmount"), "null")&&!TextUtils.isEmpty(holder.holder.parent.customerDetails.getString("baseBillAmount")))
                    {
                        print.append(MainActivity.padBetween("Base Amount : ", String.format(Locale.getDefault(),"%.2f",Float.parseFloat(holder.holder.parent.customerDetails.getString("baseBillAmount")))));
                        print.append("\r\n");
                    }

                    // The tax amount is split evenly between two lines. For example, a
                    // taxBillAmount of 36 prints CGST 18.00 and SGST 18.00. Both lines appear only
                    // when GSTPreference parses as true; the total above includes the full tax
                    // either way.
                    if (Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(), "GSTPreference"))) {
                        print.append(MainActivity.padBetween("CGST : ", String.format(Locale.getDefault(),"%.2f",Float.parseFloat(holder.holder.parent.customerDetails.getString("taxBillAmount")) / 2)));
                        print.append("\r\n");
                        print.append(MainActivity.padBetween("SGST : ", String.format(Locale.getDefault(),"%.2f",Float.parseFloat(holder.holder.parent.customerDetails.getString("taxBillAmount")) / 2)));
                        print.append("\r\n");
                    }

                    for (int i = 0; i < 32; i++) {
                        print.append("-");
                    }
                    print.append("\r\n");
                    // The float total is shown with two decimals in the default locale, so 336
                    // prints as 336.00.
                    print.append(MainActivity.padBetween("Total Payable : ", String.format(Locale.getDefault(),"%.2f",Float.parseFloat(String.valueOf(totalPayableAmount)))));
                    print.append("\r\n");
                    // The amount field text must parse as a float. Empty text throws
                    // NumberFormatException, which lands in the error dialog after the store
                    // update and the success dialog have already happened.
                    print.append(MainActivity.padBetween("Amount Paid : ", String.format(Locale.getDefault(),"%.2f",Float.parseFloat(holder.holder.amountField.getText().toString()))));
                    print.append("\r\n");

                    // The due line and its separator appear only when collectedText is not null,
                    // not the text "null" and not empty.
                    if(holder.holder.parent.collectedText!=null&&!TextUtils.equals(holder.holder.parent.collectedText, "null")&&!TextUtils.isEmpty(holder.holder.parent.collectedText))
                    {
                        for (int i = 0; i < 32; i++) {
                            print.append("-");
                        }
                        print.append("\r\n");
                        print.append(MainActivity.padBetween("Due Amount : ", String.format(Locale.getDefault(),"%.2f",Float.parseFloat(holder.holder.parent.collectedText))));
                        print.append("\r\n");
                    }

                    // Same presence rule as the pending line, applied to the customer's
                    // lastCollectedAmount.
                    if(holder.holder.parent.customerDetails.getString("lastCollectedAmount")!=null&&!TextUtils.equals(holder.holder.parent.customerDetails.getString("lastCollectedAmount"), "null")&&!TextUtils.isEmpty(holder.holder.parent.customerDetails.getString("lastCollectedAmount"))) {
                        for (int i = 0; i < 32; i++) {
                            print.append("-");
                        }
                        print.append("\r\n");
                        print.append(MainActivity.padBetween("Last Paid : ", String.format(Locale.getDefault(),"%.2f",Float.parseFloat(holder.holder.parent.customerDetails.getString("lastCollectedAmount")))));
                        print.append("\r\n");
                    }
                    // Only the text "null" skips this line. A missing key throws from getString,
                    // and any other text must match the pattern below or parse throws.
                    if(!holder.holder.parent.customerDetails.getString("lastCollectedTime").equals("null")) {
                        SimpleDateFormat df22 = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.US);
                        // The quoted 'Z' is matched as literal text, so the time is read in the
                        // formatter's default time zone and printed in 12-hour form.
                        SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                        Date date10 = df3.parse(holder.holder.parent.customerDetails.getString("lastCollectedTime"));
                        Objects.requireNonNull(date10);
                        String date77 = df22.format(date10);
                        print.append(MainActivity.padBetween("Paid At : ", date77));
                        print.append("\r\n");
                    }

                    for (int i = 0; i < 32; i++) {
                        print.append("-");
                    }
                    print.append("\r\n");
                    // The agent name always prints, with no preference check.
                    print.append(MainActivity.wrapWithIndent("Collected By : ", LocalDataStore.getSetting(Objects.requireNonNull(holder.holder.parent.getContext()), "agentName")));
                    print.append("\r\n");
                    // With the preference on, an empty operatorSupportNumber makes the line show
                    // the stored "Phone" setting under the label Agent Number; otherwise the
                    // support number is shown.
                    if (Boolean.parseBoolean(LocalDataStore.getSetting(holder.holder.parent.getContext(), "supportNumberPreference"))) {
                        if (LocalDataStore.getSetting(Objects.requireNonNull(holder.holder.parent.getContext()), "operatorSupportNumber").isEmpty()) {
                            print.append(MainActivity.wrapWithIndent("Agent Number : ", LocalDataStore.getSetting(Objects.requireNonNull(holder.holder.parent.getContext()), "Phone")));
                        } else {
                            print.append(MainActivity.wrapWithIndent("Support Number : ", LocalDataStore.getSetting(Objects.requireNonNull(holder.holder.parent.getContext()), "operatorSupportNumber")));
                        }
                        print.append("\r\n");
                    }
                    // Any non-empty value turns the message block on, and that value is printed as
                    // the message text itself, after a separator.
                    if (!LocalDataStore.getSetting(holder.holder.parent.getContext(), "customMessagePreference").isEmpty()) {
                        for (int i = 0; i < 32; i++) {
                            print.append("-");
                        }
                        print.append("\r\n");
                        print.append(LocalDataStore.getSetting(holder.holder.parent.getContext(), "customMessagePreference"));
                        print.append("\r\n");
                    }

                    for (int i = 0; i < 32; i++) {
                        print.append("-");
                    }
                    print.append("\r\n");
                    // The centred closing line is followed by CRLF and then two more, leaving two
                    // blank lines at the end of the text.
                    print.append(MainActivity.centerText("Thank You", false));
                    print.append("\r\n");
                    print.append("\r\n");
                    print.append("\r\n");
                    Log.i("Print", print.toString());

                    String f1  = "false";
                    String s1  = "false";
                    Log.i("print",LocalDataStore.getSetting(holder.holder.parent.getContext(),"print").toString());
                    Log.i("Whtsapp",LocalDataStore.getSetting(holder.holder.parent.getContext(),"whtsapp").toString());

                    // These checks need the exact lowercase text "true", unlike the parseBoolean
                    // checks above, which ignore case.
                    if(LocalDataStore.getSetting(holder.holder.parent.getContext(),"print").equals("true"))
                    {
                        f1 = "true";
                    }
                    if(LocalDataStore.getSetting(holder.holder.parent.getContext(),"whtsapp").equals("true"))
                    {
                        s1 = "true";
                    }
                    if(f1.equals("true"))
                    {
                        // The receipt goes to the printer only when the print setting is "true";
                        // the same text was already logged just above.
                        MainActivity.printerThread.printText(print.toString());
                    }

                    // PDF invoice, uploaded for sharing
                    if(s1.equals("true"))
                    {
                        // The invoice file always uses the name test1.pdf in the cache directory,
                        // so each successful collection replaces the previous file.
                        File file52 = new File(Objects.requireNonNull(holder.holder.parent.getContext()).getCacheDir(), "test1.pdf");
                        Uri uri341;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri341 = Uri.fromFile(file52);
                        } else {
                            uri341 = Uri.parse(file52.getPath());
                        }

                        c.d.b.j document = new c.d.b.j(c.d.b.D.a);

                        // new FileOutputStream creates the file or truncates an existing one
                        // before the document is written into it.
                        c.d.b.V.I1.G(document, new FileOutputStream(file52));

                        // Opening the created document to change it
                        document.f();

                        c.d.b.g mainFont = new c.d.b.g(new c.d.b.V.Y1.c_2());
                        c.d.b.V.J fontSelector1 = new c.d.b.V.J();
                        fontSelector1.a(c.d.b.p.b("Times-Roman", 13.0F, 1));
                        c.d.b.E paragraph1 = new c.d.b.E(fontSelector1.b("From,"));
                        c.d.b.V.J fontSelector2 = new c.d.b.V.J();
                        fontSelector2.a(c.d.b.p.b("Times-Roman", 25.0F, 7));
                        c.d.b.E paragraph_heading2 = new c.d.b.E(fontSelector2.b("Receipt"));
                        paragraph_heading2.R(1);
                        paragraph1.z(new c.d.b.g(mainFont));
                        paragraph1.z(fontSelector2.b("Invoice Details,"));
                        paragraph1.S(55.0F);

                        c.d.b.g boldMainFont = new c.d.b.g(new c.d.b.V.Y1.b_2());
                        c.d.b.E paragraph2 = new c.d.b.E(" ");
                        c.d.b.E paragraph_heading = new c.d.b.E(fontSelector2.b("Monthly Details"));
                        paragraph_heading.R(1);
                        new c.d.b.g(new c.d.b.V.Y1.b_2());

                        // table4 is built with 5 and given five width weights, the first larger
                        // than the others; every group of cells added to it below comes in runs of
                        // five in the order of the headers.
                        c.d.b.V.h1 table4 = new c.d.b.V.h1(5);
                        table4.g0(100.0F);
                        table4.h0(new float[]{3.0F, 2.0F, 2.0F, 2.0F, 2.0F});
                        // adding multiple cells
                        c.d.b.V.b1 cell11_111 = holder.holder.parent.createHeaderCell("Description");
                        c.d.b.V.b1 cell21 = holder.holder.parent.createHeaderCell("Base Price");
                        c.d.b.V.b1 cell31 = holder.holder.parent.createHeaderCell("CGST");
                        c.d.b.V.b1 cell41 = holder.holder.parent.createHeaderCell("SGST");
                        c.d.b.V.b1 cel52 = holder.holder.parent.createHeaderCell("Total");

                        // Header cells go in as Description, Base Price, CGST, SGST, Total; the
                        // body runs that follow keep that column order.
                        table4.a(cell11_111);
                        table4.a(cell21);
                        table4.a(cell31);
                        table4.a(cell41);
                        table4.a(cel52);
                        // The same halving as on the receipt: a tax of 36 gives 18 per share.
                        float taxBillAmount4 = Float.parseFloat(holder.holder.parent.customerDetails.getString("taxBillAmount"));
                        taxBillAmount4 = taxBillAmount4 / 2;
                        print.append(MainActivity.padBetween("CGST : ", String.format(Locale.getDefault(), "%.2f", taxBillAmount4)));
                        print.append("\r\n");
                        print.append(MainActivity.padBetween("SGST : ", String.format(Locale.getDefault(), "%.2f", taxBillAmount4)));
                        print.append("\r\n");

                        // First body run: label, base amount as received, both tax halves and
                        // their sum.
                        c.d.b.V.b1 cell11 = holder.holder.parent.createBodyCell("Monthly Rental");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell(holder.holder.parent.customerDetails.getString("baseBillAmount"));
                        table4.a(cell11);
                        // String.valueOf on a float gives text such as "18.0", not the two-decimal
                        // "18.00" used on the printed receipt.
                        cell11 = holder.holder.parent.createBodyCell(String.valueOf(taxBillAmount4));
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell(String.valueOf(taxBillAmount4));
                        table4.a(cell11);
                        // Row total is base plus both halves. For example, base 200 with tax 36
                        // gives 200 + 18 + 18 = 236.0.
                        float totalPayableAmount1 = Float.parseFloat(holder.holder.parent.customerDetails.getString("baseBillAmount"));
                        totalPayableAmount1 = totalPayableAmount1 + taxBillAmount4 + taxBillAmount4;
                        cell11 = holder.holder.parent.createBodyCell(String.valueOf(totalPayableAmount1));
                        table4.a(cell11);

                        // Previous Due puts the raw previousPendingAmount text in the last cell,
                        // so a value of "null" appears as written.
                        cell11 = holder.holder.parent.createBodyCell("Previous Due");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell(holder.holder.parent.customerDetails.getString("previousPendingAmount"));
                        table4.a(cell11);

                        // The running total then adds the pending amount through parsePending,
                        // where "null" or empty adds 0. Continuing the example, 236 + 100 = 336.0.
                        totalPayableAmount1 += parsePending(holder.holder.parent.customerDetails.getString("previousPendingAmount"));

                        // Four more runs of five cells, each starting with a single space and the
                        // rest empty, follow the Previous Due run.
                        cell11 = holder.holder.parent.createBodyCell(" ");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);

                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);

                        cell11 = holder.holder.parent.createBodyCell(" ");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);


                        cell11 = holder.holder.parent.createBodyCell(" ");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);
                        cell11 = holder.holder.parent.createBodyCell("");
                        table4.a(cell11);

                        // Holds the terms lines: a blank cell, the heading and two starred notes,
                        // each made by createTermsCell.
                        c.d.b.V.h1 table5 = new c.d.b.V.h1(1);
                        table5.g0(100.0F);
                        //adding multiple cells


                        cell11 = holder.holder.parent.createTermsCell(" ");
                        table5.a(cell11);
                        cell11 = holder.holder.parent.createTermsCell("Terms and Condition");
                        table5.a(cell11);
                        cell11 = holder.holder.parent.createTermsCell(" * This is a Computer Generated Invoice and Does not Require any Condition");
                        table5.a(cell11);
                        cell11 = holder.holder.parent.createTermsCell(" * Channel rates are subject to change by broadcasters.");
                        table5.a(cell11);

                        // The terms table is wrapped in a c.d.b.V.b1 and added to table4 as a
                        // single element after the body runs.
                        c.d.b.V.b1 table123333221 = new c.d.b.V.b1(table5);
                        table123333221.B0(3);
                        table123333221.G0(1.0F);
                        table4.a(table123333221);


                        // Built with 2 and filled as label and value pairs: Total Payable,
                        // Collected Amount and Balance.
                        c.d.b.V.h1 table99 = new c.d.b.V.h1(2);
                        table99.g0(50.0F);
                        c.d.b.V.b1 monpayable = holder.holder.parent.createTotalLabelCell("Total Payable");
                        table99.a(monpayable);
                        // The value is totalPayableAmount1 from above, including the pending
                        // amount, shown as float text such as "336.0".
                        monpayable = holder.holder.parent.createTotalValueCell(String.valueOf(totalPayableAmount1));
                        table99.a(monpayable);
                        monpayable = holder.holder.parent.createTotalLabelCell("Collected Amount");
                        table99.a(monpayable);

                        // The collected amount is the amount field's raw text, not a parsed
                        // number.
                        monpayable = holder.holder.parent.createTotalValueCell(holder.holder.amountField.getText().toString());
                        table99.a(monpayable);
                        monpayable = holder.holder.parent.createTotalLabelCell("Balance");
                        table99.a(monpayable);
                        // Balance is the parent's collectedText, the same value sent as due_amnt
                        // in the SMS payload.
                        monpayable = holder.holder.parent.createTotalValueCell(holder.holder.parent.collectedText);
                        table99.a(monpayable);

                        c.d.b.V.b1 table12345 = new c.d.b.V.b1(table99);
                        table12345.B0(2);
                        table4.a(table12345);


                        // Footer table with a blank cell and the powered-by line; it is the last
                        // element added to the document.
                        c.d.b.V.h1 table3111 = new c.d.b.V.h1(1);
                        table3111.g0(100.0F);
                        c.d.b.V.b1 modes = holder.holder.parent.createFooterCell(" ");
                        table3111.a(modes);
                        modes = holder.holder.parent.createFooterCell("Powered by www.billing-vendor.example");
                        table3111.a(modes);

                        Locale lo11 = Locale.getDefault();
                        new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", lo11).format(new Date());
                        // Prefixes the stored GSTIN, which becomes the last line of the From
                        // block.
                        String templong333 = "GSTIN : " + LocalDataStore.getSetting(holder.holder.parent.getContext(), "GSTIN");


                        //<------------------tableprint 1--------------------------->
                        c.d.b.V.h1 table12111 = new c.d.b.V.h1(6);
                        // Top block of the invoice, built with 6; it receives the From block and
                        // then the Invoice Details block.
                        table12111.g0(100.0F);
                        table12111.z().S(0);

                        // <------------------tableprint 3--------------------------->
                        c.d.b.V.h1 table12345678 = new c.d.b.V.h1(1);
                        table12345678.g0(20.0F);

                        // From block: title cell, then operator name, support number, address and
                        // GSTIN line, each prefixed with five spaces.
                        c.d.b.V.b1 cell113_1_1 = holder.holder.parent.createAddressTitleCell("From,");
                        table12345678.a(cell113_1_1);

                        String tpo1_1 = "     " + LocalDataStore.getSetting(holder.holder.parent.getContext(), "operatorName");
                        c.d.b.V.b1 tpa111 = holder.holder.parent.createAddressCell(tpo1_1);

                        String tpp2_1 = "     " + LocalDataStore.getSetting(holder.holder.parent.getContext(), "operatorSupportNumber");
                        c.d.b.V.b1 tpp3_1 = holder.holder.parent.createAddressCell(tpp2_1);

                        String tpa3_1 = "     " + LocalDataStore.getSetting(holder.holder.parent.getContext(), "operatorAddress");
                        c.d.b.V.b1 tpa333_1 = holder.holder.parent.createAddressCell(tpa3_1);

                        String tpy3_1 = "     " + templong333;
                        c.d.b.V.b1 tpy333_1 = holder.holder.parent.createAddressCell(tpy3_1);

                        // The four address cells go in after the title cell, in this order,
                        // regardless of the order they were built in.
                        table12345678.a(tpa111);
                        table12345678.a(tpp3_1);
                        table12345678.a(tpa333_1);
                        table12345678.a(tpy333_1);

                        c.d.b.V.b1 table12345678910 = new c.d.b.V.b1(table12345678);
                        table12345678910.S(0);
                        table12345678910.B0(4);
                        table12345678910.G0(1.0F);
                        table12111.a(table12345678910);

                        // <------------------tableprint 2--------------------------->
                        c.d.b.V.h1 tables12 = new c.d.b.V.h1(1);
                        // adding multiple cells
                        tables12.z().S(0);
                        // Invoice Details block: title, then the invoice number from tran_id and
                        // today's date.
                        tables12.g0(40.0F);
                        String invoiceNumber_3 = " Invoice Number:" + tran_id;
                        Locale lo2_1 = Locale.getDefault();
                        SimpleDateFormat df232_1 = new SimpleDateFormat("dd-MM-yyyy", lo2_1);
                        // The invoice date is formatted separately from the receipt timestamp,
                        // day-month-year only, in the default locale.
                        String invoiceDate_1 = " Invoice Date     :" + df232_1.format(new Date());
                        cell113_1_1 = holder.holder.parent.createDetailsTitleCell("Invoice Details.,");
                        tables12.a(cell113_1_1);
                        cell113_1_1 = holder.holder.parent.createDetailsCell(invoiceNumber_3);
                        tables12.a(cell113_1_1);
                        cell113_1_1 = holder.holder.parent.createDetailsCell(invoiceDate_1);
                        tables12.a(cell113_1_1);


                        c.d.b.V.b1 table121 = new c.d.b.V.b1(tables12);
                        table121.B0(2);
                        table121.S(0);
                        table12111.a(table121);

                        //tableprint 4
                        c.d.b.V.h1 tablep4 = new c.d.b.V.h1(6);
                        // Second block, built with 6, holding the customer's To block and the
                        // Other Details block.
                        tablep4.g0(100.0F);
                        tablep4.z().S(0);
                        //<------------------------------tableprint 5--------------------->
                        c.d.b.V.h1 tablep5 = new c.d.b.V.h1(1);
                        tablep5.g0(20.0F);
                        // adding multiple cells
                        c.d.b.V.b1 tablep72 = holder.holder.parent.createAddressTitleCell("To,");
                        tablep5.a(tablep72);

                        String tornamename = "     " + holder.holder.parent.customerDetails.getString("customerName");
                        c.d.b.V.b1 tablep322 = holder.holder.parent.createAddressCell(tornamename);

                        String tppsl3 = "     " + holder.holder.parent.customerDetails.getString("phone");
                        c.d.b.V.b1 tppsl333 = holder.holder.parent.createAddressCell(tppsl3);

                        String tpS3_1 = "     " + holder.holder.parent.customerDetails.getString("address");
                        c.d.b.V.b1 tpSE333_1 = holder.holder.parent.createAddressCell(tpS3_1);

                        String tpU3_1 = "     " + holder.holder.parent.customerDetails.getString("area");
                        c.d.b.V.b1 tpPL333_1 = holder.holder.parent.createAddressCell(tpU3_1);

                        tablep5.a(tablep322);
                        tablep5.a(tppsl333);
                        tablep5.a(tpSE333_1);
                        tablep5.a(tpPL333_1);


                        c.d.b.V.b1 tablep11 = new c.d.b.V.b1(tablep5);
                        tablep11.S(0);
                        tablep11.B0(4);
                        tablep11.G0(1.0F);
                        tablep4.a(tablep11);
                        //<------------------------------tableprint 6--------------------->
                        c.d.b.V.h1 tablep6 = new c.d.b.V.h1(1);
                        // adding multiple cells
                        tablep6.z().S(0);
                        tablep6.g0(40.0F);
                        // long box numbers are shortened to 14 characters
                        String st = holder.holder.parent.customerDetails.getString("stbNumber");
                        // A number longer than 14 characters keeps its first 14 and gains "....".
                        // For example, a 20-character number becomes 18 characters, 14 kept plus
                        // four dots; 14 or fewer are left whole.
                        if (st.length() > 14) {
                            st = st.substring(0, 14).concat("....");
                        }
                        String vc = holder.holder.parent.customerDetails.getString("vcNumber");
                        if (vc.length() > 14) {
                            vc = vc.substring(0, 14).concat("....");
                        }
                        String tppL13 = " STB Number  :" + st;
                        String tppv13 = " VC Number    :" + vc;

                        // Uses formattedEndDate when the status view shows "Expiry Date";
                        // otherwise the status text is used as it stands, without the yyyy-MM-dd
                        // reformatting the receipt applies.
                        String tppen13 = holder.holder.statusText.getText().toString();
                        if (holder.holder.statusText.getText().toString().equals("Expiry Date")) {
                            tppen13 = holder.holder.parent.formattedEndDate;
                        }
                        tppen13 = " End Date        :" + tppen13;
                        // Last detail line; the ID comes from managedCustomerId, the same key
                        // printed on the receipt.
                        String tppcustIDName3 = " Customer ID   :" + holder.holder.parent.customerDetails.getString("managedCustomerId");

                        c.d.b.V.b1 tablep3 = holder.holder.parent.createDetailsTitleCell("Other Details,");
                        tablep6.a(tablep3);

                        tablep3 = holder.holder.parent.createDetailsCell(tppL13);
                        tablep6.a(tablep3);

                        tablep3 = holder.holder.parent.createDetailsCell(tppv13);
                        tablep6.a(tablep3);

                        tablep3 = holder.holder.parent.createDetailsCell(tppen13);
                        tablep6.a(tablep3);
                        tablep3 = holder.holder.parent.createDetailsCell(tppcustIDName3);
                        tablep6.a(tablep3);

                        c.d.b.V.b1 tablep2 = new c.d.b.V.b1(tablep6);
                        tablep2.B0(2);
                        tablep2.S(0);
                        tablep4.a(tablep2);

                        // Parts go into the document in this order: heading, From and Invoice
                        // Details block, boldMainFont, To and Other Details block, a one-space
                        // paragraph, the charges table, then the footer.
                        document.b(paragraph_heading2);
                        document.b(table12111);
                        document.b(boldMainFont);
                        document.b(tablep4);
                        document.b(paragraph2);
                        document.b(table4);
                        document.b(table3111);

                        // Closing the document
                        document.close();

                        // The file is reached again by the same path after the document is closed,
                        // so the bytes read below are what was written to test1.pdf.
                        File newFile2 = new File(Objects.requireNonNull(holder.holder.parent.getContext()).getCacheDir(), "test1.pdf");
                        Uri outPutfileUri23;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            outPutfileUri23 = Uri.fromFile(newFile2);
                        } else {
                            outPutfileUri23 = Uri.parse(newFile2.getPath());
                        }

                        ByteArrayOutputStream bos23 = new ByteArrayOutputStream();
                        // The buffer is the file length plus 100 bytes, so a file larger than that
                        // cannot fit in one buffer.
                        int size23 = (int) newFile2.length();
                        byte[] bytes23 = new byte[size23+100];
                        // A single read call fills the buffer; only the count it returns is used
                        // by the encoding step below.
                        int bytesRead23 = new FileInputStream(newFile2).read(bytes23);

                        // Only the first bytesRead bytes are encoded. With Base64.DEFAULT,
                        // Android's encoder inserts line breaks into the output string.
                        String encodeString = Base64.encodeToString(bytes23, 0, bytesRead23, Base64.DEFAULT);
                        // Adds the encoded file to the same requestBody object received in the
                        // constructor, which then becomes the body of the POST below.
                        this.requestBody.put("pdfinvoice", encodeString);
                        Context context1 = Objects.requireNonNull(holder.holder.parent.getContext());
                        File cacheDir1 = context1.getCacheDir();
                        c.a.b.v requestQueue01 = c.a.a.a.a_2.sharedQueue(cacheDir1);

                        try {
                            // The reply arrives later through ShareLinkResponseListener2 and
                            // ReportErrorListener3, both built with this handler. An exception
                            // while queuing is only printed and shows nothing to the user.
                            requestQueue01.a(new c.a.b.F.l(Request.Method.POST, "https://pdf-api.example/prod/convertpdfandstoreindb", requestBody, new ShareLinkResponseListener2(this), new ReportErrorListener3(this)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Collects customer id, invoice id, operator id and agent id from the
                    // settings; the object is written to the log here.
                    JSONObject object111 = new JSONObject();
                    object111.put("customerId", holder.holder.parent.baseText);
                    object111.put("invoice", tran_id);
                    object111.put("operatorId", LocalDataStore.getSetting(holder.holder.parent.getContext(), "operatorId"));
                    object111.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(holder.holder.parent.getContext()), "agentId"));
                    Log.i("online", object111.toString());

                    try{
                        // SMS is sent only when operatorSendSMS equals "Y", ignoring case. This
                        // reads the preference through holder.holder.context, not parent.getContext().
                        if(LocalDataStore.getSetting(holder.holder.context,"operatorSendSMS").equalsIgnoreCase("Y"))
                        {
                            // Reached only when operatorSendSMS matches "Y", ignoring case; the
                            // request goes through a queue obtained with the cache directory.
                            Context context6 = Objects.requireNonNull(holder.holder.parent.getContext());
                            File cacheDir3 = context6.getCacheDir();
                            c.a.b.v requestQueue05 = c.a.a.a.a_2.sharedQueue(cacheDir3);

                            Log.i("SHARED ", String.valueOf(LocalDataStore.getSetting(holder.holder.context, "operatorSendSMS")));
                            JSONObject inputJob = new JSONObject();
                            String urlForSms2 = "https://sms-api.example/prod/crmsmscollectbillandrenew";
                            // array1 is declared next to array2, while array2 alone is filled and
                            // sent as cust_details.
                            JSONArray array1 = new JSONArray();

                            JSONArray array2 = new JSONArray();
                            JSONObject object50 = new JSONObject();
                            try {
                                Toast.makeText(holder.holder.parent.getActivity(),"loader3",Toast.LENGTH_LONG);
                                // One customer entry: paid amount and due amount as text, operator
                                // name, customer name, the phone field's number and message_id
                                // "2".
                                object50.put("tran_amount",holder.holder.amountField.getText().toString());
                                object50.put("due_amnt",holder.holder.parent.collectedText);
                                object50.put("company_name", LocalDataStore.getSetting(Objects.requireNonNull(holder.holder.parent.getContext()), "operatorName"));
                                // The name is read from parent.customer, a different object from
                                // the customerDetails used everywhere else in this method.
                                object50.put("NAME",holder.holder.parent.customer.getString("customerName"));
                                object50.put("mobile_number",holder.holder.phoneField.getText().toString());
                                object50.put("message_id", "2");
                                array2.put(object50);
                                Log.i("sms array ", String.valueOf(array2));
                                inputJob.put("cust_details",array2);


                                Log.i("data for sms", String.valueOf(inputJob));
                                ResponseLogListener resultListener = new ResponseLogListener(this);
                                ChangeStatusErrorHandler errorHandler10 = new ChangeStatusErrorHandler(this);

                                // resultListener::onResponse receives the success reply and
                                // errorHandler10 the failure; both were built with this handler.
                                c.a.b.F.l jsonRequest2 = new c.a.b.F.l(Request.Method.POST,urlForSms2, inputJob, resultListener::onResponse, errorHandler10);
                                requestQueue05.a(jsonRequest2);
                            } catch (Exception e18) {
                                // Failures while building or queuing the SMS request are only
                                // printed; the receipt flow continues.
                                e18.printStackTrace();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Reached only by exceptions thrown outside the inner try, such as the
                        // operatorSendSMS lookup, and shows a toast instead of the error dialog.
                        Toast.makeText(holder.holder.parent.getActivity(), "PleaseWait",Toast.LENGTH_LONG).show();
                    }
                    // Reads the whtsapp setting again with the same exact "true" rule that chose
                    // whether to build the invoice file.
                    if(LocalDataStore.getSetting(holder.holder.parent.getContext(), "whtsapp").equals("true")) {
                        LayoutInflater inflater1 = holder.holder.parent.getLayoutInflater();
                        // The custom layout is inflated with the custom_toast view found under
                        // holder.amountView, then shown as a long toast at the bottom.
                        @SuppressLint("InflateParams") View wh1 = inflater1.inflate(R.layout.custom_toast1, (ViewGroup) holder.amountView.findViewById(R.id.custom_toast));
                        Toast toast1 = new Toast(holder.holder.context);
                        toast1.setGravity(Gravity.BOTTOM, 0, 0);
                        toast1.setDuration(Toast.LENGTH_LONG);
                        toast1.setView(wh1);
                        toast1.show();
                    }

                } else if(response.getString("p_out_mssg").equalsIgnoreCase( "Record duplication prevention(59 seconds)"))
                {
                    new AlertDialog.Builder(holder.holder.context)
                            .setTitle("Error")
                            .setMessage("You have successfully collected just few minutes back. Please wait for 5 minutes in case you want to do one more transaction for the same customer")
                            .setCancelable(false)
                            .setNegativeButton("OK", null).show();
                }
                else {
                    new AlertDialog.Builder(holder.holder.context)
                            .setTitle("Transaction Status")
                            .setMessage("Your Transaction Failed")
                            .setCancelable(false)
                            .setNegativeButton("Yes", null).show();
                }
            }
            // Runs after every path through the try that completes, including the duplicate and
            // failure dialogs.
            MainActivity.showDefaultLayout();

        } catch (Exception e) {
            e.printStackTrace();
            // The full stack trace is turned into a string and used as the dialog's message text.
            StringWriter sw1 = new StringWriter();
            PrintWriter pw1 = new PrintWriter(sw1);
            e.printStackTrace(pw1);
            String ex1 = sw1.toString();
            // The error dialog uses parent.getActivity() as its context, unlike the other dialogs, which use
            // holder.holder.context.
            new AlertDialog.Builder(holder.holder.parent.getActivity())
                    .setTitle("Error").setMessage(ex1)
                    .setCancelable(false)
                    .setPositiveButton("Okay", new AlertDismissListener(this)).show();
            // The catch ends with the same layout reset as the normal path.
            MainActivity.showDefaultLayout();
        }
    }

    /**
     * Returns 0 for null, the text "null" or empty text, so a missing pending amount adds nothing.
     * For example, "null" gives 0f and "100" gives 100f.
     */
    private static float parsePending(String value) {
        if (value == null || TextUtils.equals(value, "null") || TextUtils.isEmpty(value)) {
            return 0f;
        }
        // Any other text must be a valid float. Float.parseFloat ignores surrounding spaces but
        // throws NumberFormatException on text such as "abc", and that exception ends in the error
        // dialog.
        return Float.parseFloat(value);
    }

}
