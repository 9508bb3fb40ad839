/*
 * Shows a list of TransactionRecord items in RecyclerView cards. Each card shows the id, time,
 * type, amount and balance; a remark appears only when it is not empty, and the numeric payment
 * mode code becomes a display label. The adapter keeps the caller's list and reads it on every
 * bind and count.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

class TransactionListAdapter extends RecyclerView.Adapter<TransactionViewHolder> {
    /**
     * The list is untyped, and every element is cast to TransactionRecord when bound, so an
     * element of any other type throws on bind.
     */
    private ArrayList items;

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_transaction_list, parent, false);
        // The adapter passes itself to each holder it creates.
        return new TransactionViewHolder(this,view);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        TextView transactionidText = holder.transactionIdText;
        TextView transactiontimeText = holder.transactionTimeText;
        TextView transactiontypeText = holder.transactionTypeText;
        TextView amountText = holder.amountText;
        TextView balanceText = holder.balanceText;
        TextView paymentModeText = holder.paymentModeText;
        TextView remarkText = holder.remarkText;

        transactionidText.setText(((TransactionRecord)items.get(position)).getTransactionId());
        transactiontimeText.setText(((TransactionRecord)items.get(position)).getTime());
        transactiontypeText.setText(((TransactionRecord)items.get(position)).getType());
        amountText.setText(((TransactionRecord)items.get(position)).getAmount());
        balanceText.setText(((TransactionRecord)items.get(position)).getBalance());
        // Visibility is set in both branches because holders are reused, and a card whose remark
        // was hidden must show again for a record that has one.
        if (((TransactionRecord)items.get(position)).getRemark().isEmpty()){
            remarkText.setVisibility(View.GONE);
        }else{
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(((TransactionRecord)items.get(position)).getRemark());
        }
        // Payment mode codes are mapped to their display labels
        if (((TransactionRecord) items.get(position)).getPaymentMode().equals("1")) {
            paymentModeText.setText("Cash");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("2")) {
            paymentModeText.setText("Cheque");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("3")) {
            paymentModeText.setText("Online Payment");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("4")) {
            paymentModeText.setText("UPI");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("5")) {
            paymentModeText.setText("Card");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("6")) {
            paymentModeText.setText("DD");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("7")) {
            paymentModeText.setText("Accounts");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("8")) {
            paymentModeText.setText("Net Banking");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("9")) {
            paymentModeText.setText("Other");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("10")) {
            paymentModeText.setText("Rebate");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("11")) {
            paymentModeText.setText("Opening");
        }
        if (((TransactionRecord)items.get(position)).getPaymentMode().equals("12")) {
            paymentModeText.setText("Non Payment");
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so a null list throws here.
        return items.size();
    }

    /**
     * The list is stored as given; the adapter adds no items of its own.
     */
    TransactionListAdapter(ArrayList itemsList) {
        items = itemsList;
    }
}
