/*
 * Handles the transaction history response. An empty customerTranList shows a toast and replaces
 * the customer container with PaymentCollectionFragment for the same customerData. Otherwise each
 * entry is rewritten in place into display text (formatted time, rupee amounts, readable type) and
 * turned into a TransactionRecord for TransactionListAdapter. The rewritten array is then handed
 * to PaymentHistoryShareClickListener on the history button.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BillHistoryResponseListener implements c.a.b.x {
    final TransactionHistoryFragment fragment;
    final Button historyButton;
    final View rootView;

    BillHistoryResponseListener(TransactionHistoryFragment fragment, Button historyButton, View rootView) {
        this.fragment = fragment;
        this.historyButton = historyButton;
        this.rootView = rootView;
    }


    @Override
    public void a(Object response) {
        JSONObject serverResponse = (JSONObject) response;
        // Locks on this listener, so responses delivered to the same instance are processed one at
        // a time.
        synchronized (this) {
            try {
                // getJSONArray throws if the key is missing or is not an array. The outer catch
                // then prints the error, and nothing on screen changes.
                final JSONArray transactions = serverResponse.getJSONArray("customerTranList");
                if (transactions.length() == 0) {
                    try {

                        Toast.makeText(fragment.getContext(), "No Transaction to display...", Toast.LENGTH_LONG).show();

                        androidx.fragment.app.FragmentTransaction transaction = Objects.requireNonNull(fragment.getActivity()).getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(fragment.customerData), "PaymentCollectionPage");
                        transaction.commit();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The history button is made visible only on this non-empty path.
                    historyButton.setVisibility(View.VISIBLE);
                    View historyFragmentView = rootView;
                    RecyclerView transactionHistoryRecyclerView = historyFragmentView.findViewById(R.id.transactionHistoryRecyclerView);
                    transactionHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                    ArrayList<TransactionRecord> transactionRecords = new ArrayList<>();
                    // Each entry has its own try, so a bad entry is printed and skipped while the
                    // rest are still listed. Entries are changed in place, so the share listener
                    // sees the display strings, not the raw values.
                    for (int i = 0; i < transactions.length(); i++) {
                        try {
                            JSONObject t = transactions.getJSONObject(i);
                            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aaa dd-MM-yyyy", Locale.US);
                            // Because 'Z' is a quoted literal, parsing and formatting both use the
                            // device time zone. The hour and date digits therefore carry over
                            // unchanged, only reordered and shown in 12-hour form with AM/PM.
                            Date transactionDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).parse(t.getString("transactionTime"));
                            t.put("transactionTime", displayFormat.format(Objects.requireNonNull(transactionDate)));
                            String amountText;
                            // A rebate with collectedAmount "150" becomes "(-) ₹ 150.00", and any
                            // other type becomes "₹ 150.00". The decimal separator follows the
                            // device locale.
                            if (t.getString("transactionType").equals("rebate")) {
                                amountText = String.format(Locale.getDefault(), "(-) \u20B9 %.2f", Float.parseFloat(t.getString("collectedAmount")));
                            } else {
                                amountText = String.format(Locale.getDefault(), "\u20B9 %.2f", Float.parseFloat(t.getString("collectedAmount")));
                            }
                            t.put("collectedAmount", amountText);
                            t.put("balanceAmount", String.format(Locale.getDefault(), "\u20B9 %.2f", Float.parseFloat(t.getString("balanceAmount"))));
                            // Runs after the rebate check above, which needs the raw lowercase
                            // value. Four raw types are mapped to labels, and any other type is
                            // kept as sent.
                            if (t.getString("transactionType").equals("mobile_collection")) {
                                t.put("transactionType", "Mobile Collection");
                            } else if (t.getString("transactionType").equals("collection")) {
                                t.put("transactionType", "Collection");
                            } else if (t.getString("transactionType").equals("rebate")) {
                                t.put("transactionType", "Rebate");
                            } else if (t.getString("transactionType").equals("opening")) {
                                t.put("transactionType", "Opening");
                            }
                            t.put("modeOfPayment", t.getString("modeOfPayment"));
                            // A Remark that is empty or the text "null" becomes an empty string. A
                            // missing Remark key throws and skips the entry.
                            String remark = (t.getString("Remark").isEmpty() || t.getString("Remark").equalsIgnoreCase("null")) ? "" : t.getString("Remark");
                            transactionRecords.add(new TransactionRecord(t.getString("transactionId"), t.getString("transactionTime"),
                                    t.getString("transactionType"), t.getString("modeOfPayment"), t.getString("collectedAmount"), t.getString("balanceAmount"), remark));
                        } catch (NumberFormatException | JSONException | ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    transactionHistoryRecyclerView.setAdapter(new TransactionListAdapter(transactionRecords));
                    historyButton.setOnClickListener(new PaymentHistoryShareClickListener(this, transactions));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
