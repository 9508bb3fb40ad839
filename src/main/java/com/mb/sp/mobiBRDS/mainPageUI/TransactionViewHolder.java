/*
 * Holds the seven text views of one transaction row, looked up once when the holder is created so
 * later use needs no further findViewById calls.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

class TransactionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    TextView transactionIdText;
    TextView transactionTimeText;
    TextView transactionTypeText;
    TextView paymentModeText;
    TextView amountText;
    TextView balanceText;
    TextView remarkText;
    TransactionViewHolder(TransactionListAdapter adapter, View view) {
        super(view);
        // Each id must exist in the row layout that was inflated; otherwise findViewById returns
        // null and the field stays null.
        transactionIdText = view.findViewById(R.id.transactionIdTextView);
        transactionTimeText = view.findViewById(R.id.transactionTimeTextView);
        transactionTypeText = view.findViewById(R.id.transactionTypeTextView);
        paymentModeText = view.findViewById(R.id.modeOfPaymentTextView);
        amountText = view.findViewById(R.id.transactionAmountTextView);
        balanceText = view.findViewById(R.id.balanceAmountTextView);
        remarkText=view.findViewById(R.id.remark);
    }
}
