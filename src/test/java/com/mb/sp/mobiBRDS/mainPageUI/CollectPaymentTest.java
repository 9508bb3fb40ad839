/*
 * Collects payments from the customer page and the visited-slip page against the stub servers. It
 * checks the server's customer and bill history, the local customer row, the 32-column printed
 * receipt, the WhatsApp intent with its invoice link, and the text message request. Further tests
 * cover a confirmation after the network drops, a refused zero amount, input checks before any
 * dialog opens, a repeated collection that gets the duplicate answer, and the invoice PDF written
 * on the slip page.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Collect a payment from the customer page and give the receipt (printer, WhatsApp PDF, text message). */
@RunWith(RobolectricTestRunner.class)
public class CollectPaymentTest extends CustomerPage {

    private JSONObject lastTransaction(String customerId) throws Exception {
        // Takes the first entry of the bill history as the newest transaction.
        return new JSONObject(servers.fetch("/prod/getcustomerbillhistory", "{\"customerId\":\"" + customerId + "\"}"))
                .getJSONArray("customerTranList").getJSONObject(0);
    }

    private JSONObject localRow(String customerId) throws Exception {
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        JSONArray rows = store.getCustomerById(customerId);
        store.close();
        return rows.getJSONObject(0);
    }

    /** Taps the customer page's visited-slip card and waits for its page to fetch the customer. */
    private PaymentAfterModifyFragment openVisitedSlip() {
        view(R.id.printVisitedSlip).performClick();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("new_payment") != null);
        PaymentAfterModifyFragment slip = (PaymentAfterModifyFragment) main.getSupportFragmentManager().findFragmentByTag("new_payment");
        // The wait ends once the fetched endDate contains "T". The local row stores its end date
        // as dd-MM-yyyy, so that "T" shows the page now holds the server's copy.
        idleUntil(() -> slip.customerDetails.optString("endDate").contains("T"));
        return slip;
    }

    @Test
    public void collectsPrintsTheReceiptSharesTheInvoiceAndTextsTheCustomer() throws Exception {
        pairPrinter();
        open("ravi", "ravi@123", "1001");
        LocalDataStore.saveSetting(app, "whtsapp", "true");
        LocalDataStore.saveSetting(app, "setupBoxNumberPreference", "true");
        LocalDataStore.saveSetting(app, "endDatePreference", "true");
        // These preferences switch on WhatsApp, the STB number, the end date, the invoice line and
        // a custom closing message; the VC number stays off.
        LocalDataStore.saveSetting(app, "invoice", "true");
        LocalDataStore.saveSetting(app, "custom", "Thanks & see you");
        ((Spinner) view(R.id.paymentMethodSpinner)).setSelection(2);
        type(R.id.customerRemark, "paid at the door");
        // The next date is set 45 days ahead through the date picker, as a user would pick it.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 45);
        view(R.id.startdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlertDialog status = collect("200");
        assertEquals("Amount Received : ₹ 200.00", message(status));

        // the back office took it: UPI (4), the remark, the next date; the transaction id is "9" + MMddHHmmss + agent 11 + customer 101
        JSONObject customer = new JSONObject(servers.customerJson("1001"));
        // 375.82 owed minus 200 collected leaves 175.82.
        assertEquals("175.82", customer.getString("totalPayableAmount"));
        String nextDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(next.getTime());
        // The server's end date begins with the picked day in yyyy-MM-dd; the local row below has
        // the same day as dd-MM-yyyy.
        assertTrue(customer.getString("endDate").startsWith(nextDate));
        JSONObject txn = lastTransaction("1001");
        assertEquals("UPI", txn.getString("modeOfPayment"));
        assertEquals("paid at the door", txn.getString("Remark"));
        String receiptNo = txn.getString("transactionId");
        assertTrue(receiptNo, receiptNo.matches("9\\d{10}11101"));
        // the customer's stored row
        JSONObject row = localRow("1001");
        assertEquals("175.82", row.getString("totalPayableAmount"));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(next.getTime()), row.getString("endDate"));

        // the 32-column receipt reached the printer, with the parts the print preferences chose
        idleUntil(() -> printed().contains("Thank You"));
        String receipt = printed();
        assertTrue(receipt, receipt.contains("\r\ninvoice : INV501-00001\r\n"));
        assertTrue(receipt, receipt.contains("\r\nEndDate : " + row.getString("endDate") + "\r\n"));
        assertTrue(receipt, receipt.contains("\r\nReceipt No    : " + receiptNo + "\r\n"));
        assertTrue(receipt, receipt.contains("\r\nSTB No. : STB100001\r\n"));
        // Amounts are right-aligned to 32 columns: 13 characters of label, 13 spaces and "200.00".
        assertTrue(receipt, receipt.contains("\r\nAmount Paid :             200.00\r\n"));
        assertTrue(receipt, receipt.contains("\r\nDue Amount :              175.82\r\n"));
        assertFalse(receipt, receipt.contains("VC No."));
        // Every receipt line must fit the printer's 32 columns.
        for (String line : receipt.split("\r\n")) assertTrue(line, line.length() <= 32);

        // WhatsApp opens on the typed number with the shortened link of the stored invoice PDF
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent whatsapp = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        Uri chat = whatsapp.getData();
        // The chat number is the typed mobile number with 91 in front.
        assertEquals("919845000001", chat.getQueryParameter("phone"));
        String text = chat.getQueryParameter("text");
        assertTrue(text, text.startsWith("Dear Customer,We Received your Payment Thank You.\nSunrise Cable Network\n"));
        assertTrue(text, text.endsWith("\nThanks & see you"));
        // The fourth line of the message text is the short link to the invoice.
        String shortLink = text.split("\n")[3];
        assertTrue(shortLink, shortLink.startsWith("https://links.example/"));
        // The short link's "link" parameter points at the stored PDF, which is downloaded and
        // read.
        PdfReader pdf = new PdfReader(download(Uri.parse(shortLink).getQueryParameter("link")));
        String invoice = PdfTextExtractor.getTextFromPage(pdf, 1);
        assertTrue(invoice, invoice.contains("Anil Sharma") && invoice.contains("Invoice Number:INV501-"));

        // the text message request
        JSONObject sms = new JSONArray(servers.smsRequests()).getJSONObject(0).getJSONArray("cust_details").getJSONObject(0);
        assertEquals("200", sms.getString("tran_amount"));
        assertEquals("175.82", sms.getString("due_amnt"));
        assertEquals("9845000001", sms.getString("mobile_number"));
        assertEquals("2", sms.getString("message_id"));
    }

    @Test
    public void aPaymentConfirmedOfflineOnTheVisitedSlipPageIsRefusedNotCounted() throws Exception {
        open("ravi", "ravi@123", "1001");
        PaymentAfterModifyFragment slip = openVisitedSlip();
        type(R.id.customerCollectAmount, "150");
        view(R.id.collectionButton).performClick();
        AlertDialog confirm = dialog();
        // The network drops after the confirmation dialog opened but before Yes is pressed.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // Neither the page's customer nor the server shows a change from 375.82.
        assertEquals("375.82", slip.customerDetails.getString("totalPayableAmount"));
        assertEquals("375.82", new JSONObject(servers.customerJson("1001")).getString("totalPayableAmount"));
    }

    @Test
    public void aCollectionRefusedOnTheVisitedSlipPageLeavesTheStoredCustomerAsItWas() throws Exception {
        open("ravi", "ravi@123", "1001");
        openVisitedSlip();
        type(R.id.customerMobileNumber, "9845000099");
        // the back office refuses a zero amount
        assertEquals("Your Transaction Failed", message(collect("0")));
        // The stored phone stays as it was, not the newly typed number.
        assertEquals("9845000001", localRow("1001").getString("phone"));
    }

    @Test
    public void refusesAnEmptyOrMalformedAmountAndAPhoneWithPunctuation() throws Exception {
        open("ravi", "ravi@123", "1001");
        AlertDialog before = dialog();
        EditText amount = view(R.id.customerCollectAmount);
        // Each bad amount must set an error and open no dialog. Clearing the error first shows
        // that the error comes from this click.
        for (String bad : new String[] {"", "1,500", "."}) {
            amount.setText(bad);
            amount.setError(null);
            view(R.id.collectionButton).performClick();
            assertTrue(bad, amount.getError() != null);
            assertEquals(before, dialog());
        }
        amount.setText("100");
        EditText phone = view(R.id.customerMobileNumber);
        phone.setText("98450.00001");
        view(R.id.collectionButton).performClick();
        // A dot inside the phone number is refused, even with a valid amount.
        assertEquals("Enter a valid phone number", String.valueOf(phone.getError()));
        assertEquals(before, dialog());
        // "No" on the confirmation sends nothing
        phone.setText("9845000001");
        view(R.id.collectionButton).performClick();
        assertEquals("Are you sure? Want to make Transaction of Rs.100", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Pressing No leaves the server amount at 375.82.
        assertEquals("375.82", new JSONObject(servers.customerJson("1001")).getString("totalPayableAmount"));
    }

    @Test
    public void aSecondCollectionWithinAMinuteGetsTheDuplicateAnswer() throws Exception {
        open("ravi", "ravi@123", "1002");
        assertEquals("Amount Received : ₹ 100.00", message(collect("100")));
        open("ravi", "ravi@123", "1002");
        assertEquals("You have successfully collected just few minutes back. Please wait for 5 minutes in case you "
                + "want to do one more transaction for the same customer", message(collect("100")));
        // Only the first collection counted; the server shows 100, not 200.
        assertEquals("100", new JSONObject(servers.customerJson("1002")).getString("amountCollected"));
    }

    @Test
    public void collectsFromTheVisitedSlipPage() throws Exception {
        pairPrinter();
        open("ravi", "ravi@123", "1001");
        openVisitedSlip();
        // the WhatsApp invoice is written to the phone's Download folder (made by the build)
        LocalDataStore.saveSetting(app, "whtsapp", "true");
        java.io.File invoice = new java.io.File("/sdcard/Download/test1.pdf");
        // Deleting any earlier file means the PDF read below can only come from this collection.
        invoice.delete();

        assertEquals("Amount Received : ₹ 150.00", message(collect("150")));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The status dialog is still showing after WhatsApp opened.
        assertEquals("Amount Received : ₹ 150.00", message(dialog()));
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(invoice.getPath()), 1);
        assertTrue(text, text.contains("Anil Sharma") && text.contains("Collected Amount 150"));
        // 375.82 minus 150 leaves 225.82.
        assertEquals("225.82", new JSONObject(servers.customerJson("1001")).getString("totalPayableAmount"));
        idleUntil(() -> printed().contains("Thank You"));
        assertTrue(printed(), printed().contains("\r\nAmount Paid :             150.00\r\n"));
        assertTrue(printed(), printed().contains("\r\nCustomer Name : Anil Sharma\r\n"));
    }
}
