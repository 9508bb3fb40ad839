/*
 * Shows a payment form for one customer and supplies the cell builders for its invoice table.
 * onCreateView inflates the layout, fills the payment-method spinner, and posts a fetch built from
 * customerId plus the stored operatorId and agentId to ApiUrls.getDataFetchUrl().
 * CustomerDetailsListener2 gets the reply together with the form's views, the context and a
 * month-based receipt number, and RequestFailureToastListener gets failures. Each public make*
 * method builds a c.d.b.V.b1 from a font setup and cell calls, and each named wrapper maps one
 * invoice region onto one of them, so editing a make* method changes every region and caller using
 * it.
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

import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentAfterModifyFragment2 extends androidx.fragment.app.Fragment {

    String receiptTitle;
    /**
     * Read once, in onCreateView, for customerId.
     */
    private JSONObject customer;
    String receiptFooter;
    JSONArray packArray;
    String receiptPackName;
    String receiptAmount;
    String receiptStatus;
    String receiptDate;
    String receiptNote;
    JSONObject requestParams=new JSONObject();
    String mobileNumber,remark,paymentMode,collectAmount;



    /**
     * customer must hold "customerId". Without it, the fetch in onCreateView is skipped after a printed
     * trace.
     */
    public PaymentAfterModifyFragment2(JSONObject customer) {
        this.customer = customer;

    }

    /**
     * Android uses the public no-argument constructor when it recreates a fragment. That instance
     * has an empty customer, so onCreateView prints a trace and sends no fetch.
     */
    public PaymentAfterModifyFragment2() { this(new JSONObject()); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Helvetica at 10.0F, then X(0), Y(0) and G0(5); totalLabelCell is its caller in this class.
     */
    public c.d.b.V.b1 makePaddedText(String data) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        fontPara.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = fontPara.b(data);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.X(0.0F);
        cell.Y(0.0F);
        cell.G0(5.0f);
        return cell;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payment_after_modify_packs, container, false);

        Context context = this.getContext();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12: in March MONTH is 2 and
        // receiptNumber is 3. The value is fixed when the view is created.
        final int receiptNumber = Calendar.getInstance().get(Calendar.MONTH)+1;


        // Entries appear in the order added, so positions 0 to 4 are Cash, Cheque, UPI, Card, Net
        // Banking; reordering the adds moves each mode's position.
        Spinner paymentMethodSpinner = (Spinner) view.findViewById(R.id.paymentMethodSpinner);
        List<String> paymentModes = new ArrayList<>();
        paymentModes.add("Cash");
        paymentModes.add("Cheque");
        paymentModes.add("UPI");
        paymentModes.add("Card");
        paymentModes.add("Net Banking");
        // requireNonNull throws NullPointerException when the fragment has no context, before any
        // request is built.
        ArrayAdapter<String> spinnerDataAdapter = new ArrayAdapter<>(Objects.requireNonNull(this.getContext()), android.R.layout.simple_spinner_item, paymentModes);
        spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentMethodSpinner.setAdapter(spinnerDataAdapter);


        final Button collectionButton = view.findViewById(R.id.collectionButton);
        final EditText customerCollectAmount = view.findViewById(R.id.customerCollectAmount);
        final EditText customerMobileNumber = view.findViewById(R.id.customerMobileNumber);
        final EditText customerRemark = view.findViewById(R.id.customerRemark);

        File cacheDir = Objects.requireNonNull(this.getContext()).getCacheDir();
        c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);

        // A missing customerId makes getString throw JSONException; the catch prints it and the
        // inflated view is still returned, with no fetch sent.
        try {
            JSONObject obj = new JSONObject();
            obj.put("customerId", customer.getString("customerId"));
            // operatorId and agentId come from the settings store through this fragment's context.
            obj.put("operatorId", LocalDataStore.getSetting(this.getContext(), "operatorId"));
            obj.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(this.getContext()), "agentId"));
            Log.i(" PACKREQUEST", String.valueOf(obj));

            // The success listener receives every form view it needs plus the context and
            // receiptNumber; this method attaches no click handler to collectionButton itself.
            c.a.b.F.l stbPostRequest = new c.a.b.F.l (
                    1,
                    ApiUrls.getDataFetchUrl(),
                    obj,
                    new CustomerDetailsListener2(this,view,receiptNumber,customerCollectAmount,customerMobileNumber,collectionButton,context,paymentMethodSpinner,customerRemark),
                    new RequestFailureToastListener(this)
            );


            requestQueue.a(stbPostRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Same steps as makeBoldHeading except the font: Helvetica 10.0F through p.a here, Times-Roman
     * 13.0F with style 1 through p.b there. Both then call S(0) and G0(5).
     */
    public c.d.b.V.b1 makeCenteredText(String db) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        fontPara.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = fontPara.b(db);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        cell.G0(5.0f);
        return cell;
    }

    public c.d.b.V.b1 makeBoldHeading(String db) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        fontPara.a(c.d.b.p.b("Times-Roman", 13.0F, 1));
        c.d.b.F chunk = fontPara.b(db);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        cell.G0(5.0f);
        return cell;
    }

    /**
     * Differs from makePaddedText by W(0) in place of X(0), plus E0(2) and H0(20f); totalValueCell
     * uses it opposite totalLabelCell's builder.
     */
    public c.d.b.V.b1 makeSpacedText(String db) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        fontPara.a(c.d.b.p.a("Helvetica", 10.0F));
        c.d.b.F chunk = fontPara.b(db);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.W(0.0F);
        cell.Y(0.0F);
        cell.E0(2);
        cell.G0(5.0f);
        cell.H0(20f);
        return cell;
    }

    /**
     * Helvetica 11.0F in colour c_3, then E0(1) and G0(5); headerCell's builder, one point larger
     * than the other c_3 builders.
     */
    public c.d.b.V.b1 makeColoredText(String db) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        c.d.b.o helvGreen = c.d.b.p.a("Helvetica", 11.0F);
        helvGreen.p(c.d.b.e_2.c_3);
        fontPara.a(helvGreen);
        c.d.b.F chunk = fontPara.b(db);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.E0(1);
        cell.G0(5.0f);
        return cell;
    }

    /**
     * The only builder that wraps the text in c.d.b.E directly, with no font step; it then calls
     * E0(1), G0(5), V(0) and Y(0).
     */
    public c.d.b.V.b1 makePlainCell(String db) {
        c.d.b.V.b1 cell = new c.d.b.V.b1(new c.d.b.E(db));
        cell.E0(1);
        cell.G0(5.0f);
        cell.V(0.0F);
        cell.Y(0.0F);
        return cell;
    }

    /**
     * Same font as makeCenteredColoredText, Helvetica 10.0F in c_3, but calls only S(0), without
     * E0(1).
     */
    public c.d.b.V.b1 makeColoredCellText(String db) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        c.d.b.o helvGreen = c.d.b.p.a("Helvetica", 10.0F);
        helvGreen.p(c.d.b.e_2.c_3);
        fontPara.a(helvGreen);
        c.d.b.F chunk = fontPara.b(db);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        return cell;
    }

    /**
     * Differs from makeBoldTimesHeading only in using p.a without the style argument; both use
     * colour d and S(0).
     */
    public c.d.b.V.b1 makeTimesHeading(String db) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        c.d.b.o timesGreen = c.d.b.p.a("Times-Roman", 13.0F);
        timesGreen.p(c.d.b.e_2.d);
        fontPara.a(timesGreen);
        c.d.b.F chunk = fontPara.b(db);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        return cell;
    }

    public c.d.b.V.b1 makeBoldTimesHeading(String db) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        c.d.b.o timesGreen = c.d.b.p.b("Times-Roman", 13.0F, 1);
        timesGreen.p(c.d.b.e_2.d);
        fontPara.a(timesGreen);
        c.d.b.F chunk = fontPara.b(db);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.S(0);
        return cell;
    }

    public c.d.b.V.b1 makeCenteredColoredText(String db) {
        c.d.b.V.J fontPara = new c.d.b.V.J();
        c.d.b.o helvGreen = c.d.b.p.a("Helvetica", 10.0F);
        helvGreen.p(c.d.b.e_2.c_3);
        fontPara.a(helvGreen);
        c.d.b.F chunk = fontPara.b(db);
        c.d.b.V.b1 cell = new c.d.b.V.b1(chunk);
        cell.E0(1);
        cell.S(0);
        return cell;
    }

    /** Column heading of the invoice table. */
    public c.d.b.V.b1 headerCell(String content) {
        return makeColoredText(content);
    }

    /** Invoice table cell: side borders only, so blank rows keep the column lines. */
    public c.d.b.V.b1 bodyCell(String content) {
        return makePlainCell(content);
    }

    /** Line of the terms block, small and borderless. */
    public c.d.b.V.b1 termsCell(String content) {
        return makeCenteredText(content);
    }

    /** Label of the totals box (Total Payable, Collected Amount, Balance). */
    public c.d.b.V.b1 totalLabelCell(String content) {
        return makePaddedText(content);
    }

    /** Amount of the totals box, right-aligned. */
    public c.d.b.V.b1 totalValueCell(String content) {
        return makeSpacedText(content);
    }

    /** Centred footer line under the invoice. */
    public c.d.b.V.b1 footerCell(String content) {
        return makeCenteredColoredText(content);
    }

    /** Bold title of the sender and customer blocks ("From,", "To,"). */
    public c.d.b.V.b1 partyTitleCell(String content) {
        return makeBoldHeading(content);
    }

    /** Line of the sender and customer blocks. */
    public c.d.b.V.b1 partyLineCell(String content) {
        return makeColoredCellText(content);
    }

    /** Bold title of the invoice and box details blocks. */
    public c.d.b.V.b1 detailsTitleCell(String content) {
        return makeBoldTimesHeading(content);
    }

    /** Line of the invoice and box details blocks. */
    public c.d.b.V.b1 detailsLineCell(String content) {
        return makeTimesHeading(content);
    }
}
