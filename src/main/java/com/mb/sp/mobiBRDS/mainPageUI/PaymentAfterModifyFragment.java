/*
 * Payment screen for one customer. onCreateView inflates the layout, fills the payment-method
 * spinner and posts customerId, operatorId and agentId to ApiUrls.getDataFetchUrl through the
 * shared request queue. The response goes to CustomerDetailsListener together with the inflated
 * view, the current month and the input views, and that listener fills the screen; failures go to
 * CollectionReportErrorListener9. The remaining methods wrap a string in a font and return a b1
 * object with fixed settings, and each create*Cell method only delegates to one of them.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentAfterModifyFragment extends androidx.fragment.app.Fragment {

    JSONObject customerDetails = new JSONObject();
    JSONArray customerDetailsList;
    String customerId, customerName, customerPhone, customerAddress, endDate, previousPendingAmount;
    String baseBillAmount, taxBillAmount, collectedAmount;
    String formattedEndDate, statusText;
    /**
     * Customer record given at construction; its customerId decides which customer the request
     * fetches.
     */
    private JSONObject customerData;
    /**
     * Used by createTotalLabelCell. It sets a Helvetica 10 span and then zero X and Y values on
     * the result.
     */
    public c.d.b.V.b1 createTextParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        span.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.X(0.0F);
        paragraph.Y(0.0F);
        paragraph.G0((float) 5);
        return paragraph;
    }

    /**
     * Keeps the reference as given, and getCustomerData hands back this same object.
     */
    public PaymentAfterModifyFragment(JSONObject jSONObject) {
        this.customerData = jSONObject;
    }

    /**
     * Used when the fragment is created without data, as Android does when it recreates fragments.
     * The empty object has no customerId, so onCreateView prints the exception and sends no
     * request.
     */
    public PaymentAfterModifyFragment() { this(new JSONObject()); }

    /** Column heading of the invoice table. */
    public c.d.b.V.b1 createHeaderCell(String content) {
        // Each create*Cell method returns a new object from one paragraph helper below, so styling
        // changes for a role are made in that helper.
        return createBoldBodyParagraph(content);
    }

    /** Invoice table cell: side borders only, so blank rows keep the column lines. */
    public c.d.b.V.b1 createBodyCell(String content) {
        return createPlainParagraph(content);
    }

    /** Line of the terms block, small and borderless. */
    public c.d.b.V.b1 createTermsCell(String content) {
        return createRightAlignedParagraph(content);
    }

    /** Label of the totals box (Total Payable, Collected Amount, Balance). */
    public c.d.b.V.b1 createTotalLabelCell(String content) {
        return createTextParagraph(content);
    }

    /** Amount of the totals box, right-aligned. */
    public c.d.b.V.b1 createTotalValueCell(String content) {
        return createSpacedParagraph(content);
    }

    /** Centred footer line under the invoice. */
    public c.d.b.V.b1 createFooterCell(String content) {
        return createCenteredGrayParagraph(content);
    }

    /** Bold title of the sender and customer blocks ("From,", "To,"). */
    public c.d.b.V.b1 createAddressHeadingCell(String content) {
        return createBoldTitleParagraph(content);
    }

    /** Line of the sender and customer blocks. */
    public c.d.b.V.b1 createAddressCell(String content) {
        return createGrayHeaderParagraph(content);
    }

    /** Bold title of the invoice and box details blocks. */
    public c.d.b.V.b1 createDetailsHeadingCell(String content) {
        return createBoldHeadingParagraph(content);
    }

    /** Line of the invoice and box details blocks. */
    public c.d.b.V.b1 createDetailsCell(String content) {
        return createTimesHeadingParagraph(content);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_payment_after_modify_packs, viewGroup, false);
        Context context = getContext();
        // MONTH is 0-based; adding 1 gives 1 for January through 12 for
        // December. This value is passed on as the current month.
        int i = Calendar.getInstance().get(Calendar.MONTH) + 1;
        Spinner spinner = (Spinner) inflate.findViewById(R.id.paymentMethodSpinner);
        ArrayList arrayList = new ArrayList();
        arrayList.add("Cash");
        arrayList.add("Cheque");
        arrayList.add("UPI");
        arrayList.add("Card");
        arrayList.add("Net Banking");
        // requireNonNull throws if the fragment has no context. The spinner lists the five methods
        // in the order they were added, and Cash at position 0 is the initial selection.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_spinner_item, arrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        Button button2 = (Button) inflate.findViewById(R.id.collectionButton);
        // The amount, mobile and remark inputs are handed to the listener, which prefills the
        // amount and mobile fields.
        EditText editText4 = (EditText) inflate.findViewById(R.id.customerCollectAmount);
        EditText editText5 = (EditText) inflate.findViewById(R.id.customerMobileNumber);
        EditText editText6 = (EditText) inflate.findViewById(R.id.customerRemark);
        // This requireNonNull is outside the try, so a null from getContext() makes view creation throw.
        File cacheDir = Objects.requireNonNull(getContext()).getCacheDir();
        // The request goes through the app's one shared queue.
        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
        // A missing customerId throws JSONException inside this try. The catch only prints it, so
        // no request is sent and the view is returned showing its layout values.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("customerId", this.customerData.getString("customerId"));
            // operatorId and agentId are read from stored settings and sent with the customerId.
            jSONObject.put("operatorId", LocalDataStore.getSetting(getContext(), "operatorId"));
            jSONObject.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(getContext()), "agentId"));
            Log.i(" PACKREQUEST", String.valueOf(jSONObject));
            // Posts the JSON body. On success CustomerDetailsListener receives, in this order, the
            // inflated view, month i, the amount and mobile inputs, the button, the context, the
            // spinner and the remark input.
            requestQueue.a(new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(), jSONObject, new CustomerDetailsListener(this, inflate, i, editText4, editText5, button2, context, spinner, editText6), new CollectionReportErrorListener9(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }

    /**
     * Used by createTermsCell. It has the same Helvetica 10 span as createTextParagraph but calls
     * S(0) instead of setting X and Y.
     */
    public c.d.b.V.b1 createRightAlignedParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        span.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.S(0);
        paragraph.G0((float) 5);
        return paragraph;
    }

    /**
     * Used by createAddressHeadingCell. Times-Roman 13 comes from p.b with a style argument of 1,
     * unlike the p.a fonts in most helpers.
     */
    public c.d.b.V.b1 createBoldTitleParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        span.a(c.d.b.p.b("Times-Roman", 13.0F, 1));
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.S(0);
        paragraph.G0((float) 5);
        return paragraph;
    }

    /**
     * Used by createTotalValueCell, and the only helper here that also calls H0, with 20.
     */
    public c.d.b.V.b1 createSpacedParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        span.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.W(0.0F);
        paragraph.Y(0.0F);
        paragraph.E0(2);
        paragraph.G0((float) 5);
        paragraph.H0((float) 20);
        return paragraph;
    }

    /**
     * Used by createHeaderCell. It sets Helvetica 11, the largest Helvetica size here, and applies
     * e_2.c_3 to the font before it goes into the span.
     */
    public c.d.b.V.b1 createBoldBodyParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.a("Helvetica", 11.0F);
        font.p(c.d.b.e_2.c_3);
        span.a(font);
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.E0(1);
        paragraph.G0((float) 5);
        return paragraph;
    }

    /**
     * Used by createBodyCell. It builds its chunk straight from the string, so this method sets no
     * font, unlike every other helper here.
     */
    public c.d.b.V.b1 createPlainParagraph(String content) {
        c.d.b.E chunk = new c.d.b.E(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.E0(1);
        paragraph.G0((float) 5);
        paragraph.V(0.0F);
        paragraph.Y(0.0F);
        return paragraph;
    }

    /**
     * Returns the fragment's own object, not a copy, so changes made by a caller are seen here
     * too.
     */
    public JSONObject getCustomerData() {
        return this.customerData;
    }

    /**
     * Used by createAddressCell. It has the same font setup as createCenteredGrayParagraph but no
     * E0(1) call.
     */
    public c.d.b.V.b1 createGrayHeaderParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.a("Helvetica", 10.0F);
        font.p(c.d.b.e_2.c_3);
        span.a(font);
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.S(0);
        return paragraph;
    }

    /**
     * Used by createDetailsCell; Times-Roman 13 from p.a, with e_2.d applied to the font.
     */
    public c.d.b.V.b1 createTimesHeadingParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.a("Times-Roman", 13.0F);
        font.p(c.d.b.e_2.d);
        span.a(font);
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.S(0);
        return paragraph;
    }

    /**
     * Used by createDetailsHeadingCell. It matches createTimesHeadingParagraph except that the
     * font comes from p.b with a style argument of 1.
     */
    public c.d.b.V.b1 createBoldHeadingParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.b("Times-Roman", 13.0F, 1);
        font.p(c.d.b.e_2.d);
        span.a(font);
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.S(0);
        return paragraph;
    }

    /**
     * Used by createFooterCell; Helvetica 10 with e_2.c_3, followed by E0(1) and S(0).
     */
    public c.d.b.V.b1 createCenteredGrayParagraph(String content) {
        c.d.b.V.J span = new c.d.b.V.J();
        c.d.b.o font = c.d.b.p.a("Helvetica", 10.0F);
        font.p(c.d.b.e_2.c_3);
        span.a(font);
        c.d.b.F chunk = span.b(content);
        c.d.b.V.b1 paragraph = new c.d.b.V.b1(chunk);
        paragraph.E0(1);
        paragraph.S(0);
        return paragraph;
    }
}
