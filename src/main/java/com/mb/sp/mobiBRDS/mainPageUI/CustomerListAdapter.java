/*
 * Turns each CustomerRecord into a customer row. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder writes ten of the record's fields into the holder's text views and sets the
 * row's click handler. getItemCount reports the size of the shared list.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

/**
 * Binds the dashboard's CustomerRecord list to customer rows. A row tap opens the customer's
 * payment page through CustomerSearchClickListener.
 */
class CustomerListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<CustomerViewHolder> {
    /**
     * Kept by reference; changes show after the matching notify call.
     */
    final ArrayList<CustomerRecord> items;

    CustomerListAdapter(ArrayList<CustomerRecord> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, leaving RecyclerView to add
        // it.
        return new CustomerViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_customer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        CustomerRecord customer = items.get(position);
        holder.customerName.setText(customer.customerName);
        // The visible id is the managed customer id, while the plain customerId goes into the
        // hidden number on the next line.
        holder.customerId.setText(customer.managedCustomerId);
        // The hidden number holds the customer id that the row click looks up.
        holder.customerNum.setText(customer.customerId);
        holder.customerAddress.setText(customer.address);
        holder.paymentAmount.setText(customer.totalPayableAmount);
        holder.endDate.setText(customer.endDate);
        holder.prefText.setText(customer.userPref);
        holder.phoneText.setText(customer.phone);
        holder.vcText.setText(customer.vcNumber);
        holder.statusText.setText(customer.status);
        // A new listener built without row data is set on every bind. What it needs is carried by
        // the row's own text views, so the listener does not depend on the position.
        holder.itemView.setOnClickListener(new CustomerSearchClickListener());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
