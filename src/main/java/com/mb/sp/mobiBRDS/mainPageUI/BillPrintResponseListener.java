/*
 * Turns the JSON reply for a customer's last payment into plain-text receipts and sends each one
 * to the shared printer thread. The callback a casts the reply to JSONObject and passes it to
 * printBill, which walks the customerDetailsList array. Each list entry supplies the invoice,
 * receipt number, amount paid, amount due and collection time. Name, IDs, address, box and card
 * numbers and the bill amounts come from the customer fragment's customerDetails, and operator,
 * agent and layout choices come from LocalDataStore settings. Each entry yields one receipt, so a
 * list of two entries prints two receipts with the same customer section.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.text.TextUtils;
import android.util.Log;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class BillPrintResponseListener implements c.a.b.x {
    final FetchLastBillClickListener fetchLastBillClickListener;

    BillPrintResponseListener(FetchLastBillClickListener fetchLastBillClickListener) {
        this.fetchLastBillClickListener = fetchLastBillClickListener;
    }


    @Override
    public void a(Object response) {

        JSONObject myres = (JSONObject) response;
        printBill(myres);

    }

    /**
     * Synchronized on this listener, so two replies reaching the same instance build and print one
     * after the other rather than interleaved. If customerDetailsList is missing, the outer catch
     * prints the trace and nothing is printed.
     */
    synchronized public void printBill(JSONObject result) {

        try {

            JSONArray jsonArray = result.getJSONArray("customerDetailsList");

            Log.i("response for last bill", String.valueOf(jsonArray));

            for (int i = 0; i < (jsonArray.length()); i++) {

                // This per-entry catch means a bad entry skips only its own receipt, and later
                // entries still print. A bad entry is one with a missing key, an unparsable number
                // or date, or a null context.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);


                    StringBuilder d = new StringBuilder();


                    // Print Header.
                    d.append(MainActivity.centerText(LocalDataStore.getSetting(Objects.requireNonNull(fetchLastBillClickListener.customerFragment.getContext()), "operatorName"), true));
                    d.append("\r\n");
                    // Boolean.parseBoolean is true only for the text "true" in any letter case, so
                    // a missing or different setting value leaves the optional line out. The same
                    // holds for every preference flag below.
                    Boolean operatorAddressPreference = Boolean.parseBoolean(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "operatorAddressPreference"));
                    if (operatorAddressPreference) {
                        d.append(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "operatorAddress"));
                        d.append("\r\n");
                    }

                    // Separator line of 32 dashes followed by CRLF; the same loop recurs between
                    // each section below.
                    for (char jj = 0; jj < 32; jj++)
                        d.append("-");
                    d.append("\r\n");
                    d.append(MainActivity.centerText("Last Bill", false));
                    d.append("\r\n");
                    // The header time is the moment of printing, in the device locale, not the
                    // collection time, which is printed separately under Paid At.
                    d.append(MainActivity.centerText(((new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.getDefault())).format(new Date())), false));
                    d.append("\r\n");
                    Boolean invoicePreference = Boolean.parseBoolean(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "invoice"));
                    if (invoicePreference) {
                        d.append(MainActivity.wrapWithIndent("invoice : ", jsonObject.getString("INV_NUM")));
                        d.append("\r\n");
                    }
                    for (char jj = 0; jj < 32; jj++)
                        d.append("-");
                    d.append("\r\n");
                    Boolean GSTINPreference = Boolean.parseBoolean(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "GSTINPreference"));
                    if (GSTINPreference) {
                        d.append(MainActivity.wrapWithIndent("GSTIN : ", LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "GSTIN")));
                        d.append("\r\n");
                    }
                      d.append(MainActivity.wrapWithIndent("Receipt No    : ", jsonObject.getString("TRAN_ID")));
                    d.append("\r\n");
                    d.append(MainActivity.wrapWithIndent("Customer ID   : ", fetchLastBillClickListener.customerFragment.customerDetails.getString("managedCustomerId")));
                    d.append("\r\n");
                    d.append(MainActivity.wrapWithIndent("Customer Name : ", fetchLastBillClickListener.customerFragment.customerDetails.getString("customerName")));
                    d.append("\r\n");

                    Boolean customerAddressPreference = Boolean.parseBoolean(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "customerAddressPreference"));
                    if (customerAddressPreference) {
                        d.append(MainActivity.wrapWithIndent("Address : ", fetchLastBillClickListener.customerFragment.customerDetails.getString("address")));
                        d.append("\r\n");
                    }
                    Boolean setupBoxNumberPreference = Boolean.parseBoolean(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "setupBoxNumberPreference"));
                    if (setupBoxNumberPreference) {
                        d.append(MainActivity.wrapWithIndent("STB No. : ", fetchLastBillClickListener.customerFragment.customerDetails.getString("stbNumber")));
                        d.append("\r\n");
                    }
                    Boolean viewingCardNumberPreference = Boolean.parseBoolean(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "viewingCardNumberPreference"));
                    if (viewingCardNumberPreference) {
                        d.append(MainActivity.wrapWithIndent("VC No. : ", fetchLastBillClickListener.customerFragment.customerDetails.getString("vcNumber")));
                        d.append("\r\n");
                    }
                    for (char jj = 0; jj < 32; jj++)
                        d.append("-");
                    d.append("\r\n");
                    // Amounts are parsed as float and shown with two decimals in the default
                    // locale. For example, "199.5" prints "199.50", or "199,50" in comma-decimal
                    // locales.
                    // A "null" or empty pending amount counts as zero, as on the receipt.
                    String pending = fetchLastBillClickListener.customerFragment.customerDetails.getString("previousPendingAmount");
                    float pendingAmount = TextUtils.isEmpty(pending) || TextUtils.equals(pending, "null") ? 0f : Float.parseFloat(pending);
                    d.append(MainActivity.padBetween("Pending Amount : ", String.format(Locale.getDefault(), "%.2f", pendingAmount)));
                    d.append("\r\n");
                    // The base amount has no empty or "null" guard, so such a value makes
                    // Float.parseFloat throw and the whole receipt is dropped by the entry's
                    // catch.
                    d.append(MainActivity.padBetween("Base Amount : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(fetchLastBillClickListener.customerFragment.customerDetails.getString("baseBillAmount")))));
                    d.append("\r\n");

                    Boolean GSTPreference = Boolean.parseBoolean(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "GSTPreference"));
                    if (GSTPreference) {
                        // Tax is split evenly into CGST and SGST: a taxBillAmount of "36" prints
                        // 18.00 on each line. A missing or unparsable tax drops only these two
                        // lines, because of the local catch.
                        try {
                            float tax = Float.parseFloat(fetchLastBillClickListener.customerFragment.customerDetails.getString("taxBillAmount"));
                            d.append(MainActivity.padBetween("CGST : ", String.format(Locale.getDefault(), "%.2f", tax / 2)));
                            d.append("\r\n");
                            d.append(MainActivity.padBetween("SGST : ", String.format(Locale.getDefault(), "%.2f", tax / 2)));
                            d.append("\r\n");
                        } catch (Exception ex) {
                        }
                    }


                    for (char jj = 0; jj < 32; jj++)
                        d.append("-");
                    d.append("\r\n");

                    // Total Payable adds pending, base and tax: pending 100, base 199.5 and tax 36
                    // give 335.50. taxBillAmount is parsed again here, outside the GST check, so
                    // an unparsable tax fails the whole receipt even when the GST lines are turned
                    // off.
                    d.append(MainActivity.padBetween("Total Payable : ", String.format(Locale.getDefault(), "%.2f", pendingAmount + Float.parseFloat(fetchLastBillClickListener.customerFragment.customerDetails.getString("baseBillAmount")) + Float.parseFloat(fetchLastBillClickListener.customerFragment.customerDetails.getString("taxBillAmount")))));
                    d.append("\r\n");
                    // Amount Paid and Due Amount come from the list entry, not from
                    // customerDetails, so they describe that one payment. For example,
                    // COLLECTED_AMOUNT "300" and BALANCE "35.5" print 300.00 and 35.50.
                    d.append(MainActivity.padBetween("Amount Paid : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(jsonObject.getString("COLLECTED_AMOUNT")))));
                    d.append("\r\n");
                    for (char jj = 0; jj < 32; jj++)
                        d.append("-");
                    d.append("\r\n");
                    d.append(MainActivity.padBetween("Due Amount : ", String.format(Locale.getDefault(), "%.2f", Float.parseFloat(jsonObject.getString("BALANCE")))));
                    d.append("\r\n");
                    for (char jj = 0; jj < 32; jj++)
                        d.append("-");
                    d.append("\r\n");
                    SimpleDateFormat g = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy",
                            Locale.US);
                    // COLLECTION_DATE must match the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' pattern, or
                    // parsing throws and the receipt is skipped. Parsing and output both use the
                    // US locale, so the am/pm marker does not follow the device language.
                    Date dateObj = Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).parse(jsonObject.getString("COLLECTION_DATE")));
                    d.append(MainActivity.padBetween("Paid At : ", g.format(dateObj)));
                    d.append("\r\n");
                    for (char jj = 0; jj < 32; jj++)
                        d.append("-");
                    d.append("\r\n");
                    d.append(MainActivity.wrapWithIndent("Collected By : ", LocalDataStore.getSetting(Objects.requireNonNull(fetchLastBillClickListener.customerFragment.getContext()), "agentName")));
                    d.append("\r\n");

                    Boolean supportNumberPreference = Boolean.parseBoolean(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "supportNumberPreference"));
                    if (supportNumberPreference) {
                        // With the support number turned on, the operator's support number is
                        // preferred. Only when it is empty does the agent's stored Phone print,
                        // under the label Agent Number.
                        if (LocalDataStore.getSetting(Objects.requireNonNull(fetchLastBillClickListener.customerFragment.getContext()), "operatorSupportNumber").isEmpty()) {
                            d.append(MainActivity.wrapWithIndent("Agent Number : ", LocalDataStore.getSetting(Objects.requireNonNull(fetchLastBillClickListener.customerFragment.getContext()), "Phone")));
                        } else
                            d.append(MainActivity.wrapWithIndent("Support Number : ", LocalDataStore.getSetting(Objects.requireNonNull(fetchLastBillClickListener.customerFragment.getContext()), "operatorSupportNumber")));
                        d.append("\r\n");
                    }
                    // customMessagePreference holds the message text itself, not a flag, so any
                    // non-empty value is printed between separators.
                    if (!(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "customMessagePreference").isEmpty())) {
                        for (char jj = 0; jj < 32; jj++)
                            d.append("-");
                        d.append("\r\n");
                        d.append(LocalDataStore.getSetting(fetchLastBillClickListener.customerFragment.getContext(), "customMessagePreference"));
                        d.append("\r\n");
                    }
                    for (char jj = 0; jj < 32; jj++)
                        d.append("-");
                    d.append("\r\n");
                    d.append(MainActivity.centerText("Thank You", false));

                    d.append("\r\n\r\n\r\n");


                    Log.i("Print", d.toString());
                    // One printText call per entry with the complete receipt string, after the
                    // same text is logged.
                    MainActivity.printerThread.printText(d.toString());

                } catch (Exception e) {
                    e.printStackTrace();


                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
