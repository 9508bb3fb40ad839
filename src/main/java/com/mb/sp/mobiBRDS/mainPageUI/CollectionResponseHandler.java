/*
 * Handles the server's reply to a cash collection. A duplicate-prevention reply only warns the
 * agent and restores the main layout. Any other reply records the server message and fills
 * transactionData; a SUCCESS result also saves the new amounts locally and refreshes the
 * dashboard. On success the handler builds a text receipt for the printer and may render an A4 PDF
 * invoice, which is Base64-encoded into pdfRequestBody and posted. It may also post an SMS
 * request, and it shows status dialogs and a toast. Customer values come from the owner's
 * detailsListener fragment and its customerDetails JSON, settings come from LocalDataStore, and
 * handleCollectionResponse ends each of its paths by calling MainActivity.showDefaultLayout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.itextpdf.text.pdf.draw.VerticalPositionMark;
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
 * Volley listener for the collection post. onResponse hands the reply to handleCollectionResponse,
 * which reads the agent's inputs and the customer's details through owner.outer.detailsListener
 * and its fragment.
 */
class CollectionResponseHandler implements Response.Listener {
    /**
     * owner and callback are set from the same constructor argument, so both refer to one
     * listener; the handler's code reads everything through owner.
     */
    final TransactionConfirmListener owner;
    /**
     * Receives the fields written before the local database update. Whatever the caller already
     * put in it stays unless a key written here replaces it.
     */
    final JSONObject transactionData;
    /**
     * Body of the invoice upload. The encoded PDF is added to it under pdfinvoice just before it
     * is posted, so any fields the caller put in go along unchanged.
     */
    final JSONObject pdfRequestBody;
    final TransactionConfirmListener callback;

    CollectionResponseHandler(TransactionConfirmListener owner, JSONObject transactionData, JSONObject pdfRequestBody) {
        this.callback = owner;
        this.owner = owner;
        this.transactionData = transactionData;
        this.pdfRequestBody = pdfRequestBody;
    }

    @Override
    public void onResponse(Object obj) {
        handleCollectionResponse((JSONObject) obj);
    }
    /**
     * synchronized serialises calls on one handler instance, so two replies delivered to the same
     * handler cannot build receipts or write the shared PDF file at the same time.
     */
    public synchronized void handleCollectionResponse(JSONObject obj) {
        float cgst;float taxAmount;
        File whatISLocalFile;
        String pdfEncoded;
        // Header Table :
        PdfPTable headerTable , fromTable,toTable,bottomTable;
        try {
            // The duplicate-prevention reply is recognised only by this exact message text,
            // compared without regard to case. It shows a warning, restores the default layout and
            // returns before anything is stored, printed or posted.
            if(obj.getString("p_out_mssg").equalsIgnoreCase("Record duplication prevention(59 seconds)")){
                new AlertDialog.Builder(owner.outer.detailsListener.context)
                        .setTitle("Error")
                        .setMessage("You have successfully collected just few minutes back. Please wait for 5 minutes in case you want to do one more transaction for the same customer")
                        .setCancelable(false)
                        .setNegativeButton("Yes",null)
                        .show();
                // Restoring the layout before returning keeps this early exit consistent with the
                // other paths, which all end the same way.
                MainActivity.showDefaultLayout();
                return;
            }
            if(!obj.getString("p_out_mssg").equalsIgnoreCase("Record duplication prevention(59 seconds)")) {
                // The server's message is kept on the fragment. Later it is printed as the invoice
                // line of the receipt and becomes the Invoice Number in the PDF header.
                owner.outer.detailsListener.fragment.statusText = obj.getString("p_out_mssg");

                //Putting the transaction data into local data store
                transactionData.put("customerId", owner.outer.detailsListener.fragment.customerId);
                transactionData.put("amountCollected", owner.outer.detailsListener.amountInput.getText().toString());
                transactionData.put("totalPayableAmount", owner.outer.detailsListener.fragment.customerPhone);
                // A key missing from customerDetails throws here, outside the inner try. The outer
                // catch then shows the retry dialog and restores the default layout.
                transactionData.put("previousPendingAmount", owner.outer.detailsListener.fragment.customerDetails.getString("previousPendingAmount"));
                transactionData.put("baseBillAmount", owner.outer.detailsListener.fragment.customerDetails.getString("baseBillAmount"));
                transactionData.put("endDate", owner.outer.detailsListener.fragment.endDate);
                // Stored under lastCollectedAmount but read from the amountCollected key of
                // customerDetails, so the value is the customer's previous collection, not the one
                // being entered now.
                transactionData.put("lastCollectedAmount", owner.outer.detailsListener.fragment.customerDetails.getString("amountCollected"));
                transactionData.put("taxBillAmount", owner.outer.detailsListener.fragment.customerDetails.getString("taxBillAmount"));
                transactionData.put("phone",owner.outer.detailsListener.phoneInput.getText().toString());
                // The phone comes from the phone input field rather than from customerDetails, so
                // an edited number is what gets stored.
                transactionData.put("monthId",owner.outer.detailsListener.fragment.customerDetails.getString("monthId"));

                LocalDataStore databaseHandle;

                //Updating the local database
                Context context1 = owner.outer.detailsListener.fragment.getContext();
                // The local store and the dashboard take the new amounts only when result is
                // SUCCESS; a failed collection leaves them as they were.
                if (obj.optString("result").equalsIgnoreCase("SUCCESS")) {
                    databaseHandle = new LocalDataStore(context1);
                    // The store is opened before the update and closed right after it, so no
                    // database handle is held beyond this reply.
                    databaseHandle.openDatabase();
                    databaseHandle.updateCustomerAmounts(transactionData);
                    databaseHandle.close();

                    //updating the dashboard values for collected and pending
                    Log.i("Dashboard_modify", owner.outer.detailsListener.fragment.customerDetails.toString());
                    // The dashboard is refreshed from customerDetails as it stands;
                    // transactionData is not passed to it.
                    DashboardFragment.updateCustomerPack(owner.outer.detailsListener.fragment.customerDetails);
                }

                // The raw reply is logged whatever the result, after the local update has been
                // decided.
                Log.i("Response", obj.toString());

                // Failures from here on, such as an unparseable amount, a missing detail key or a
                // detached fragment, are caught by the inner catch. By then the local store may
                // already hold the new amounts, since the update above runs first.
                try {
                    if (obj.getString("result").equalsIgnoreCase("SUCCESS")) {

                        // The name is fixed, so every receipt PDF is written to the same file in
                        // the Download folder and replaces the one before it.
                        String whatsapp_fileName ="test"+"1";

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("customerId", owner.outer.detailsListener.fragment.customerId);
                        jsonObject.put("amountCollected", owner.outer.detailsListener.fragment.customerName);
                        jsonObject.put("totalPayableAmount", owner.outer.detailsListener.fragment.customerPhone);

                        // This dialog is shown before the receipt is built, so it stays up even if
                        // a later step fails and the retry dialog appears on top of it.
                        new AlertDialog.Builder(owner.outer.detailsListener.context)
                                .setMessage(owner.outer.detailsListener.fragment.customerAddress)
                                .setTitle("Collection Status")
                                .setCancelable(false)
                                .setPositiveButton("Yes", null)
                                .show();

                        //building the receipt text
                        StringBuilder printBuffer = new StringBuilder();
                        // Objects.requireNonNull throws when the fragment is no longer attached
                        // and getContext returns null; that exception lands in the inner catch.
                        printBuffer.append(MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(owner.outer.detailsListener.fragment.getContext()), "operatorName"), true));
                        printBuffer.append("\r\n");
                        // Boolean.parseBoolean is true only for the text true, in any letter case.
                        // Any other setting value, including null, leaves the optional line out.
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "operatorAddressPreference"))) {
                            printBuffer.append(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "operatorAddress"));
                            printBuffer.append("\r\n");
                        }
                        // A rule of 32 dashes followed by CRLF separates each block of the receipt
                        // text; the same rule is repeated below between sections.
                        for (int i = 0; i < 32; i++)
                            printBuffer.append("-");
                        printBuffer.append("\r\n");
                        printBuffer.append(MainActivity.centerText("Receipt", false));
                        printBuffer.append("\r\n");
                        // Uses a 12-hour clock with an AM or PM marker, then day, month and year,
                        // in the device's default locale.
                        String dateString = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault()).format(new Date());
                        printBuffer.append(MainActivity.centerText(dateString, false));
                        printBuffer.append("\r\n");
                        for (int i = 0; i < 32; i++)
                            printBuffer.append("-");
                        printBuffer.append("\r\n");
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "GSTINPreference"))) {
                            // The GSTIN line appears only when GSTINPreference parses as true.
                            printBuffer.append(MainActivity.wrapWithIndent("GSTIN : ", LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "GSTIN")));
                            printBuffer.append("\r\n");
                        }
                        // The Receipt No line takes the fragment's collectedAmount field.
                        printBuffer.append(MainActivity.wrapWithIndent("Receipt No    : ", owner.outer.detailsListener.fragment.collectedAmount));
                        printBuffer.append("\r\n");
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "invoice"))) {
                            // Shows the server message stored in statusText at the start of this
                            // reply.
                            printBuffer.append(MainActivity.wrapWithIndent("invoice : ", owner.outer.detailsListener.fragment.statusText));
                            printBuffer.append("\r\n");
                        }
                        // Customer ID and Customer Name are always printed. A missing key throws
                        // JSONException into the inner catch.
                        printBuffer.append(MainActivity.wrapWithIndent("Customer ID   : ", owner.outer.detailsListener.fragment.customerDetails.getString("managedCustomerId")));
                        printBuffer.append("\r\n");
                        printBuffer.append(MainActivity.wrapWithIndent("Customer Name : ", owner.outer.detailsListener.fragment.customerDetails.getString("customerName")));
                        printBuffer.append("\r\n");
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "customerAddressPreference"))) {
                            printBuffer.append(MainActivity.wrapWithIndent("Address : ", owner.outer.detailsListener.fragment.customerDetails.getString("address")));
                            printBuffer.append("\r\n");
                        }
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "setupBoxNumberPreference"))) {
                            printBuffer.append(MainActivity.wrapWithIndent("STB No. : ", owner.outer.detailsListener.fragment.customerDetails.getString("stbNumber")));
                            printBuffer.append("\r\n");
                        }
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "viewingCardNumberPreference"))) {
                            printBuffer.append(MainActivity.wrapWithIndent("VC No. : ", owner.outer.detailsListener.fragment.customerDetails.getString("vcNumber")));
                            printBuffer.append("\r\n");
                        }

                        for (int i = 0; i < 32; i++)
                            printBuffer.append("-");
                        printBuffer.append("\r\n");
                        // org.json returns a JSON null as the text null, so that text and the
                        // empty string are treated as absent. The line is then left out rather
                        // than failing in Float.parseFloat.
                        if (owner.outer.detailsListener.fragment.customerDetails.getString("previousPendingAmount") != null &&
                                !TextUtils.equals(owner.outer.detailsListener.fragment.customerDetails.getString("previousPendingAmount"), "null") &&
                                !TextUtils.isEmpty(owner.outer.detailsListener.fragment.customerDetails.getString("previousPendingAmount"))) {
                            // The amount is parsed as a float and printed with two decimals, so a
                            // pending "100" prints as 100.00. The decimal separator follows the
                            // default locale.
                            printBuffer.append(MainActivity.padBetween("Pending Amount : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(owner.outer.detailsListener.fragment.customerDetails.getString("previousPendingAmount")))));
                            printBuffer.append("\r\n");
                        }
                        if (owner.outer.detailsListener.fragment.customerDetails.getString("baseBillAmount") != null &&
                                !TextUtils.equals(owner.outer.detailsListener.fragment.customerDetails.getString("baseBillAmount"), "null") &&
                                !TextUtils.isEmpty(owner.outer.detailsListener.fragment.customerDetails.getString("baseBillAmount"))) {
                            printBuffer.append(MainActivity.padBetween("Base Amount : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(owner.outer.detailsListener.fragment.customerDetails.getString("baseBillAmount")))));
                            printBuffer.append("\r\n");
                        }

                        // With GSTPreference on, the tax is split evenly between the two lines: a
                        // taxBillAmount of "54" prints CGST 27.00 and SGST 27.00.
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "GSTPreference"))) {
                            taxAmount = Float.parseFloat(owner.outer.detailsListener.fragment.customerDetails.getString("taxBillAmount"));
                            cgst = taxAmount / 2;
                            printBuffer.append(MainActivity.padBetween("CGST : ", String.format(Locale.getDefault(), "%.2f", cgst)));
                            printBuffer.append("\r\n");
                            printBuffer.append(MainActivity.padBetween("SGST : ", String.format(Locale.getDefault(), "%.2f", cgst)));
                            printBuffer.append("\r\n");
                        }

                        for (int i = 0; i < 32; i++)
                            printBuffer.append("-");
                        printBuffer.append("\r\n");
                        // Total Payable is the stored totalPayableAmount plus the amount just
                        // entered: a stored 200 and a payment of 150 give 350.00. Both must parse
                        // as floats or the inner catch runs.
                        printBuffer.append(MainActivity.padBetween("Total Payable : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(owner.outer.detailsListener.fragment.customerDetails.getString("totalPayableAmount")) + Float.parseFloat(owner.outer.detailsListener.amountInput.getText().toString()))));
                        printBuffer.append("\r\n");
                        // Amount Paid repeats the typed amount with two decimals, e.g. 150.00.
                        printBuffer.append(MainActivity.padBetween("Amount Paid : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(owner.outer.detailsListener.amountInput.getText().toString()))));
                        printBuffer.append("\r\n");
                        if (owner.outer.detailsListener.fragment.customerDetails.getString("totalPayableAmount") != null &&
                                !TextUtils.equals(owner.outer.detailsListener.fragment.customerDetails.getString("totalPayableAmount"), "null") &&
                                !TextUtils.isEmpty(owner.outer.detailsListener.fragment.customerDetails.getString("totalPayableAmount"))) {
                            for (int i = 0; i < 32; i++)
                                printBuffer.append("-");
                            printBuffer.append("\r\n");
                            // Due Amount repeats the stored totalPayableAmount on its own, e.g.
                            // 200.00 in the example above.
                            printBuffer.append(MainActivity.padBetween("Due Amount : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(owner.outer.detailsListener.fragment.customerDetails.getString("totalPayableAmount")))));
                            printBuffer.append("\r\n");
                        }
                        if (owner.outer.detailsListener.fragment.customerDetails.getString("lastCollectedAmount") != null &&
                                !TextUtils.equals(owner.outer.detailsListener.fragment.customerDetails.getString("lastCollectedAmount"), "null") &&
                                !TextUtils.isEmpty(owner.outer.detailsListener.fragment.customerDetails.getString("lastCollectedAmount"))) {
                            for (int i = 0; i < 32; i++)
                                printBuffer.append("-");
                            printBuffer.append("\r\n");
                            printBuffer.append(MainActivity.padBetween("Last Paid : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(owner.outer.detailsListener.fragment.customerDetails.getString("lastCollectedAmount")))));
                            printBuffer.append("\r\n");
                        }
                        // The end date is printed in the fragment's preformatted form, not
                        // reparsed here.
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "endDatePreference"))) {
                            printBuffer.append(MainActivity.wrapWithIndent("EndDate : ", owner.outer.detailsListener.fragment.formattedEndDate));
                            printBuffer.append("\r\n");
                        }
                        // Only a JSON null is skipped here. Any other text must match the input
                        // pattern, or parsing throws into the inner catch.
                        if (!owner.outer.detailsListener.fragment.customerDetails.getString("lastCollectedTime").equals("null")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.US);
                            // The trailing Z is quoted, so it is matched as a literal letter. The
                            // time is therefore read in the device's default zone before being
                            // reformatted like the receipt date.
                            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            Date lastCollectedDate = input.parse(owner.outer.detailsListener.fragment.customerDetails.getString("lastCollectedTime"));
                            printBuffer.append(MainActivity.padBetween("Paid At : ", sdf.format(Objects.requireNonNull(lastCollectedDate))));
                            printBuffer.append("\r\n");
                        }

                        for (int i = 0; i < 32; i++)
                            printBuffer.append("-");
                        printBuffer.append("\r\n");
                        // Collected By comes from the agentName setting and is always printed.
                        printBuffer.append(MainActivity.wrapWithIndent("Collected By : ", LocalDataStore.getSetting(Objects.requireNonNull(owner.outer.detailsListener.fragment.getContext()), "agentName")));
                        printBuffer.append("\r\n");
                        if (Boolean.parseBoolean(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "supportNumberPreference"))) {
                            printBuffer.append(MainActivity.wrapWithIndent("Support Number : ", LocalDataStore.getSetting(Objects.requireNonNull(owner.outer.detailsListener.fragment.getContext()), "operatorSupportNumber")));
                            printBuffer.append("\r\n");
                        }
                        // Any non-empty custom message is printed as is, between a rule and the
                        // closing Thank You.
                        if (!LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "customMessagePreference").isEmpty()) {
                            for (int i = 0; i < 32; i++)
                                printBuffer.append("-");
                            printBuffer.append("\r\n");

                            printBuffer.append(LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "customMessagePreference"));
                            printBuffer.append("\r\n");
                        }
                        for (int i = 0; i < 32; i++)
                            printBuffer.append("-");
                        printBuffer.append("\r\n");
                        // The three CRLFs after Thank You add blank lines at the end of the
                        // printed text.
                        printBuffer.append(MainActivity.centerText("Thank You", false));
                        printBuffer.append("\r\n");
                        printBuffer.append("\r\n");
                        printBuffer.append("\r\n");
                        Log.i("Print", printBuffer.toString());


                        // Exact, case-sensitive comparison with true, unlike the
                        // Boolean.parseBoolean checks above.
                        if (LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "print").equals("true")) {

                            MainActivity.printerThread.printText(printBuffer.toString());

                        }


                        // The whole PDF invoice path, including the upload, runs only when the
                        // whtsapp setting is exactly true.
                        if (LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "whtsapp").equals("true")) {

                            whatISLocalFile = new File("/sdcard/Download/" + whatsapp_fileName + ".pdf");
                            Uri whatUri = (Build.VERSION.SDK_INT < 24)
                                    ? Uri.fromFile(whatISLocalFile)
                                    : Uri.parse(whatISLocalFile.getPath());

                            Rectangle pageSize = PageSize.A4;
                            Document document = new Document(pageSize);

                            // The writer must be attached before document.open. document.close at
                            // the end flushes the file so it can be read back below.
                            PdfWriter.getInstance(document, new FileOutputStream(whatISLocalFile));

                            document.open();

                            Chunk glue = new Chunk(new VerticalPositionMark());

                            FontSelector selector0 = new FontSelector();
                            selector0.addFont(FontFactory.getFont("Times-Roman", 13.0f, Font.BOLD));
                            Phrase phrase0 = selector0.process("From,");
                            Paragraph paragraph0 = new Paragraph(phrase0);

                            FontSelector selector3 = new FontSelector();
                            // selector3 is reused for the other headings, so they share this
                            // 25-point bold, italic, underlined Times-Roman font.
                            selector3.addFont(FontFactory.getFont("Times-Roman", 25.0f, Font.BOLD | Font.ITALIC | Font.UNDERLINE));
                            Phrase phrase3 = selector3.process("Receipt");
                            Paragraph paragraph3 = new Paragraph(phrase3);
                            paragraph3.setAlignment(Element.ALIGN_CENTER);

                            // built but not added to the document
                            paragraph0.add(new Chunk(glue));
                            paragraph0.add(selector3.process("Invoice Details,"));
                            paragraph0.setIndentationLeft(55f);

                            // A horizontal rule added between the header and the To block.
                            Chunk lineSeparator = new Chunk(new LineSeparator());

                            // A paragraph holding one space, added as a blank line before the
                            // charges table.
                            Paragraph paragraphSpace = new Paragraph(" ");

                            Phrase phrase = selector3.process("Monthly Details");
                            Paragraph paragraph = new Paragraph(phrase);
                            paragraph.setAlignment(Element.ALIGN_CENTER);

                            new Chunk(new LineSeparator());

                            // Five columns share the width in 3:2:2:2:2 proportion, so Description
                            // gets 3/11 of it. Every row added below fills exactly five column
                            // slots.
                            PdfPTable table = new PdfPTable(5);
                            table.setWidthPercentage(100);

                            float[] columnWidths = {3f, 2f, 2f, 2f, 2f};
                            table.setWidths(columnWidths);
                            table.addCell(owner.outer.detailsListener.fragment.createHeaderCell("Description"));
                            table.addCell(owner.outer.detailsListener.fragment.createHeaderCell("Base Price"));
                            table.addCell(owner.outer.detailsListener.fragment.createHeaderCell("CGST"));
                            table.addCell(owner.outer.detailsListener.fragment.createHeaderCell("SGST"));
                            table.addCell(owner.outer.detailsListener.fragment.createHeaderCell("Total"));

                            float cgst1;
                            // The PDF always splits taxBillAmount in half for both taxes, whether
                            // or not GSTPreference is set: "54" gives 27.0 in each column.
                            cgst1 = Float.parseFloat(owner.outer.detailsListener.fragment.customerDetails.getString("taxBillAmount")) / 2;

                            printBuffer.append(MainActivity.padBetween("CGST : ", String.format(Locale.getDefault(), "%.2f", cgst1)));
                            printBuffer.append("\r\n");
                            printBuffer.append(MainActivity.padBetween("SGST : ", String.format(Locale.getDefault(), "%.2f", cgst1)));
                            printBuffer.append("\r\n");

                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell("Monthly Rental"));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(owner.outer.detailsListener.fragment.customerDetails.getString("baseBillAmount")));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(String.valueOf(cgst1)));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(String.valueOf(cgst1)));
                            // The row total is the base plus both halves: a base of "300" with tax
                            // "54" gives 354.0. It is written with String.valueOf, so it has no
                            // fixed decimals.
                            float totalAmount = Float.parseFloat(owner.outer.detailsListener.fragment.customerDetails.getString("baseBillAmount")) + cgst1 + cgst1;
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(String.valueOf(totalAmount)));
                            // Previous Due row: a label, three empty cells, then the pending
                            // amount text exactly as stored, which may read null.
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell("Previous Due"));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(owner.outer.detailsListener.fragment.customerDetails.getString("previousPendingAmount")));
                            // The previous due is added on top of the rental total, so 354.0 plus
                            // a pending "100" gives 454.0, which is shown as Total Payable. Unlike
                            // on the receipt, a "null" or empty previousPendingAmount counts as
                            // zero.
                            String pendingAmount = owner.outer.detailsListener.fragment.customerDetails.getString("previousPendingAmount");
                            float totalAmount2 = totalAmount + (TextUtils.isEmpty(pendingAmount) || TextUtils.equals(pendingAmount, "null") ? 0f : Float.parseFloat(pendingAmount));
                            // Twenty padding cells make four blank rows of five, spacing out the
                            // table before the totals row.
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(" "));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(" "));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(" "));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));
                            table.addCell(owner.outer.detailsListener.fragment.createBodyCell(""));

                            PdfPTable nestedTable = new PdfPTable(1);
                            nestedTable.setWidthPercentage(100);
                            nestedTable.addCell(owner.outer.detailsListener.fragment.createTermsCell(" "));
                            nestedTable.addCell(owner.outer.detailsListener.fragment.createTermsCell("Terms and Condition"));
                            nestedTable.addCell(owner.outer.detailsListener.fragment.createTermsCell(" * This is a Computer Generated Invoice and Does not " +
                                    "Require any Condition"));
                            nestedTable.addCell(owner.outer.detailsListener.fragment.createTermsCell(" * Channel rates are subject to change by broadcasters."));
                            PdfPCell nestedCell = new PdfPCell(nestedTable);
                            // The terms block spans three columns and the totals block below spans
                            // two, together one full row of five.
                            nestedCell.setColspan(3);
                            nestedCell.setBorderWidth(1f);
                            table.addCell(nestedCell);

                            PdfPTable nestedTable1 = new PdfPTable(2);
                            nestedTable1.setWidthPercentage(50);
                            nestedTable1.addCell(owner.outer.detailsListener.fragment.createTotalLabelCell("Total Payable"));


                            // Total Payable here is totalAmount2, e.g. 454.0, not the stored
                            // totalPayableAmount printed on the receipt.
                            nestedTable1.addCell(owner.outer.detailsListener.fragment.createTotalValueCell(String.valueOf(totalAmount2)));
                            nestedTable1.addCell(owner.outer.detailsListener.fragment.createTotalLabelCell("Collected Amount"));
                            // Collected Amount is the raw text of the amount field, not
                            // reformatted.
                            nestedTable1.addCell(owner.outer.detailsListener.fragment.createTotalValueCell(owner.outer.detailsListener.amountInput.getText().toString()));

                            nestedTable1.addCell(owner.outer.detailsListener.fragment.createTotalLabelCell("Balance"));

                            nestedTable1.addCell(owner.outer.detailsListener.fragment.createTotalValueCell(owner.outer.detailsListener.fragment.customerPhone));
                            PdfPCell nestedCell1 = new PdfPCell(nestedTable1);
                            nestedCell1.setColspan(2);
                            table.addCell(nestedCell1);

                            // A one-column footer table added after the charges table.
                            PdfPTable nestedTable2 = new PdfPTable(1);
                            nestedTable2.setWidthPercentage(100);
                            nestedTable2.addCell(owner.outer.detailsListener.fragment.createFooterCell(" "));
                            nestedTable2.addCell(owner.outer.detailsListener.fragment.createFooterCell("Powered by www.billing-vendor.example"));
                            final String timeStamp = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy",
                                    Locale.getDefault()).format(new Date());

                            // FOR Headings
                            String xxx = "GSTIN : " + LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "GSTIN");
                            // Header row of six slots: the From block spans four and the Invoice
                            // Details block spans two. The bottom table below repeats this 4 + 2
                            // split for To and Other Details.
                            headerTable = new PdfPTable(6);
                            headerTable.setWidthPercentage(100);

                            // The default cell only styles content added as plain text or phrases.
                            // The nested blocks are PdfPCell objects, so each sets NO_BORDER
                            // itself.
                            PdfPCell def = headerTable.getDefaultCell();
                            def.setBorder(Rectangle.NO_BORDER);

                            //For From
                            fromTable = new PdfPTable(1);
                            fromTable.setWidthPercentage(20);


                            fromTable.addCell(owner.outer.detailsListener.fragment.createAddressHeadingCell("From,"));
                            // The five spaces indent each address line under its heading.
                            fromTable.addCell(owner.outer.detailsListener.fragment.createAddressCell("     " + LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "operatorName")));
                            fromTable.addCell(owner.outer.detailsListener.fragment.createAddressCell("     " + LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "operatorSupportNumber")));
                            fromTable.addCell(owner.outer.detailsListener.fragment.createAddressCell("     " + LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "operatorAddress")));
                            fromTable.addCell(owner.outer.detailsListener.fragment.createAddressCell("     " + xxx));
                            PdfPCell fromCell = new PdfPCell(fromTable);
                            fromCell.setBorder(Rectangle.NO_BORDER);
                            fromCell.setColspan(4);
                            fromCell.setBorderWidth(1f);
                            headerTable.addCell(fromCell);


                            //For Invoice Details
                            PdfPTable fromTable2 = new PdfPTable(1);
                            fromTable2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            fromTable2.setWidthPercentage(40);
                            String xx = " Invoice Number:" + owner.outer.detailsListener.fragment.statusText;
                            final String timeStamp3 = new SimpleDateFormat("dd-MM-yyyy",
                                    Locale.getDefault()).format(new Date());
                            // Invoice Date uses only day, month and year, in the default locale.
                            String xxx2 = " Invoice Date     :" + timeStamp3;
                            fromTable2.addCell(owner.outer.detailsListener.fragment.createDetailsHeadingCell("Invoice Details,"));
                            fromTable2.addCell(owner.outer.detailsListener.fragment.createDetailsCell(xx));
                            fromTable2.addCell(owner.outer.detailsListener.fragment.createDetailsCell(xxx2));

                            PdfPCell fromCell2 = new PdfPCell(fromTable2);
                            fromCell2.setBorder(Rectangle.NO_BORDER);
                            fromCell2.setColspan(2);
                            headerTable.addCell(fromCell2);

                            bottomTable = new PdfPTable(6);
                            bottomTable.setWidthPercentage(100);

                            PdfPCell def2 = bottomTable.getDefaultCell();
                            def2.setBorder(Rectangle.NO_BORDER);

                            //For To
                            toTable = new PdfPTable(1);
                            toTable.setWidthPercentage(20);

                            // The To block lists name, phone, address and area from
                            // customerDetails; a missing key throws into the inner catch.
                            toTable.addCell(owner.outer.detailsListener.fragment.createAddressHeadingCell("To,"));
                            toTable.addCell(owner.outer.detailsListener.fragment.createAddressCell("     " + owner.outer.detailsListener.fragment.customerDetails.getString("customerName")));
                            toTable.addCell(owner.outer.detailsListener.fragment.createAddressCell("     " + owner.outer.detailsListener.fragment.customerDetails.getString("phone")));
                            toTable.addCell(owner.outer.detailsListener.fragment.createAddressCell("     " + owner.outer.detailsListener.fragment.customerDetails.getString("address")));
                            toTable.addCell(owner.outer.detailsListener.fragment.createAddressCell("     " + owner.outer.detailsListener.fragment.customerDetails.getString("area")));
                            PdfPCell toCell = new PdfPCell(toTable);
                            toCell.setBorder(Rectangle.NO_BORDER);
                            toCell.setColspan(4);
                            toCell.setBorderWidth(1f);
                            bottomTable.addCell(toCell);

                            //For other details
                            PdfPTable otherTable2 = new PdfPTable(1);
                            otherTable2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                            otherTable2.setWidthPercentage(40);

                            // long numbers are cut to 14 characters
                            String STBNum = owner.outer.detailsListener.fragment.customerDetails.getString("stbNumber");
                            String finalSTBNum;
                            // A number longer than 14 characters keeps its first 14 followed by
                            // four dots, so a 16-character STB number shows 14 characters and then
                            // the dots. Shorter numbers appear whole.
                            if (STBNum.length() > 14) {
                                String substring = STBNum.substring(0, 14);
                                finalSTBNum = substring.concat("....");
                            } else
                                finalSTBNum = STBNum;

                            String vcNum = owner.outer.detailsListener.fragment.customerDetails.getString("vcNumber");

                            String finalVcNum;
                            // The VC number is shortened the same way as the STB number.
                            if (vcNum.length() > 14) {
                                String substring = vcNum.substring(0, 14);
                                finalVcNum = substring.concat("....");
                            } else
                                finalVcNum = vcNum;
                            String STBNumber = " STB Number  :" + finalSTBNum;
                            String VCNumber = " VC Number    :" + finalVcNum;
                            String EndDate = " End Date        :" + owner.outer.detailsListener.fragment.formattedEndDate;
                            // Customer ID uses managedCustomerId, the same key as on the receipt.
                            String CustomerId=" Customer ID   :"+ owner.outer.detailsListener.fragment.customerDetails.getString("managedCustomerId");
                            otherTable2.addCell(owner.outer.detailsListener.fragment.createDetailsHeadingCell("Other Details,"));
                            otherTable2.addCell(owner.outer.detailsListener.fragment.createDetailsCell(STBNumber));
                            otherTable2.addCell(owner.outer.detailsListener.fragment.createDetailsCell(VCNumber));
                            otherTable2.addCell(owner.outer.detailsListener.fragment.createDetailsCell(EndDate));
                            otherTable2.addCell(owner.outer.detailsListener.fragment.createDetailsCell(CustomerId));

                            PdfPCell otherCell2 = new PdfPCell(otherTable2);
                            otherCell2.setColspan(2);
                            otherCell2.setBorder(Rectangle.NO_BORDER);
                            bottomTable.addCell(otherCell2);


                            // Page order: the centred Receipt title, From and Invoice Details, a
                            // horizontal line, To and Other Details, a blank line, the charges
                            // table, then the footer.
                            document.add(paragraph3);
                            document.add(headerTable);
                            document.add(lineSeparator);
                            document.add(bottomTable);
                            document.add(paragraphSpace);

                            document.add(table);
                            document.add(nestedTable2);
                            //Close document and outputStream.
                            document.close();

                            //READING A PDF FILE AND CONVERTING TO BASE 64

                            ByteArrayOutputStream inputStream;

                            java.io.File fileReader;
                            // Reads back the file just closed at the same path. The buffer is 100
                            // bytes larger than the file.
                            fileReader = new java.io.File("/sdcard/Download/" + whatsapp_fileName + ".pdf");
                            Uri uri = (Build.VERSION.SDK_INT < 24)
                                    ? Uri.fromFile(fileReader)
                                    : Uri.parse(fileReader.getPath());
                            inputStream = new ByteArrayOutputStream();
                            byte[] bytes;
                            byte[] buffer = new byte[(int) fileReader.length() + 100];

                            // One read call fills the buffer, and only the returned count of bytes
                            // is encoded, so the spare room at the end is not sent.
                            int length = new FileInputStream(fileReader).read(buffer);
                            bytes = buffer;

                            // Base64.DEFAULT inserts line breaks into the output, and that text is
                            // what goes into pdfinvoice.
                            pdfEncoded = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
                            pdfRequestBody.put("pdfinvoice", pdfEncoded);

                            // uploading the invoice
                            File cacheDir = Objects.requireNonNull(owner.outer.detailsListener.fragment.getContext()).getCacheDir();
                            // The upload goes through the app's one shared queue, and the reply
                            // arrives later on listeners that are given this handler.
                            RequestQueue mRequestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);

                            // This try covers only queueing the request. The reply or error
                            // arrives later on the two listeners.
                            try {
                                mRequestQueue.add(new c.a.b.F.l(Request.Method.POST,
                                        "https://invoice-api.example/prod/convertpdfandstoreindb",
                                        pdfRequestBody, new DynamicLinkResponseListener(this), new CollectionReportErrorLogger(this)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // SMS notification
                        if(LocalDataStore.getSetting(owner.outer.detailsListener.context, "operatorSendSMS").equalsIgnoreCase("Y")){
                            // Objects.requireNonNull throws if the fragment has no activity, and
                            // the exception is caught by the inner catch.
                            Context appContext = Objects.requireNonNull(owner.outer.detailsListener.fragment.getActivity()).getApplicationContext();

                            File cacheDir = appContext.getCacheDir();
                            final RequestQueue mRequestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
                            Log.i("SHARED ", String.valueOf(LocalDataStore.getSetting(owner.outer.detailsListener.context, "operatorSendSMS")));

                            JSONObject outerBody = new JSONObject();
                            new JSONArray();
                            JSONArray outerarray = new JSONArray();
                            JSONObject smsObject;
                            smsObject = new JSONObject();

                            //REQUEST PAYLOAD
                            try {
                                // A single customer object carries the typed amount, the stored
                                // due amount, the operator name, the customer name and the number
                                // from the phone field.
                                smsObject.put("tran_amount", owner.outer.detailsListener.amountInput.getText().toString());
                                smsObject.put("due_amnt", owner.outer.detailsListener.fragment.customerDetails.getString("totalPayableAmount"));
                                smsObject.put("company_name", LocalDataStore.getSetting(Objects.requireNonNull(owner.outer.detailsListener.fragment.getContext()), "operatorName"));

                                smsObject.put("NAME", owner.outer.detailsListener.fragment.customerDetails.getString("customerName"));
                                smsObject.put("mobile_number", owner.outer.detailsListener.phoneInput.getText().toString());
                                smsObject.put("message_id", "2");
                                outerarray.put(smsObject);

                                Log.i("sms array ", String.valueOf(outerarray));

                                // The server receives a cust_details array holding that single
                                // object.
                                outerBody.put("cust_details", outerarray);
                                Log.i("data for sms", String.valueOf(outerBody));

                                // Queued on the same shared queue as the upload. Outcomes go to
                                // the listener and error listener built from this handler.
                                mRequestQueue.add(new c.a.b.F.l(Request.Method.POST,
                                        "https://sms-api.example/prod/crmsmscollectbillandrenew", outerBody,
                                        new DetailsResponseListener(this), new GenericErrorListener(this)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }



                        // After the requests are queued, the same whtsapp check shows a long
                        // custom toast at the bottom of the screen.
                        if (LocalDataStore.getSetting(owner.outer.detailsListener.fragment.getContext(), "whtsapp").equals("true")) {

                            LayoutInflater inflater_lay = owner.outer.detailsListener.fragment.getLayoutInflater();
                            View layout = inflater_lay.inflate(R.layout.custom_toast1,
                                    (ViewGroup) owner.view.findViewById(R.id.custom_toast));
                            Toast toast = new Toast(owner.outer.detailsListener.context);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();


                        }
                    } else if (obj.getString("p_out_mssg").equalsIgnoreCase("Record duplication prevention(59 seconds)")) {
                        new AlertDialog.Builder(owner.outer.detailsListener.context)
                                .setTitle("Error")
                                .setMessage("You have successfully collected just few minutes back. Please wait for 5 minutes in case you want to do one more transaction for the same customer")
                                .setCancelable(false)
                                .setNegativeButton("OK", null)
                                .show();

                    } else {
                        // Any reply whose result is not SUCCESS ends here; nothing was printed,
                        // posted or saved locally.
                        new AlertDialog.Builder(owner.outer.detailsListener.context)
                                .setTitle("Transaction Status")
                                .setMessage("Your Transaction Failed")
                                .setCancelable(false)
                                .setNegativeButton("OK", null)
                                .show();
                    }
                    // Restoring the layout and returning here means the call after the inner try
                    // runs only when the inner catch was taken.
                    MainActivity.showDefaultLayout();
                    return;

                } catch (Exception e) {
                    // The retry dialog follows, and control then falls out to restore the default
                    // layout below.
                    e.printStackTrace();


                    new AlertDialog.Builder(owner.outer.detailsListener.context)
                            .setMessage("Error.. Please Try Again!!!!")
                            .setCancelable(false)
                            .setNegativeButton("OK", null)
                            .show();

                }
            }
            MainActivity.showDefaultLayout();

        } catch (Exception e) {
            // A reply or customer details without an expected key end here: the agent is told,
            // unless the page has closed, and the default layout comes back.
            e.printStackTrace();
            // getActivity is null once the fragment has left its activity. The dialog is then
            // skipped, but the layout is still restored.
            if (owner.outer.detailsListener.fragment.getActivity() != null) {
                new AlertDialog.Builder(owner.outer.detailsListener.context)
                        .setMessage("Error.. Please Try Again!!!!")
                        .setCancelable(false)
                        .setNegativeButton("OK", null)
                        .show();
            }
            MainActivity.showDefaultLayout();
        }
    }
}
