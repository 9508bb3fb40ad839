/*
 * Feeds assigned complaints to a RecyclerView. onCreateViewHolder inflates one complaint card per
 * holder, and onBindViewHolder copies a ComplaintRecord's customer name, id, address, status and
 * date into that card and colours the status. getItemCount limits positions to the list's size.
 * The list is held by reference, so whoever changes it must notify the adapter before the change
 * shows.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

/**
 * Binds the ComplaintRecord entries of the home screen's assigned-complaint list to complaint
 * cards; a click on a card opens its detail dialog. owner, host, fragment and outer all name the
 * fragment that owns the list, items and complaints the list itself.
 */
class ComplaintListAdapter3 extends RecyclerView.Adapter<CustomerViewHolder4> {
    final dash_AssignedComplaint owner;
    final dash_AssignedComplaint host;
    final dash_AssignedComplaint fragment;
    final dash_AssignedComplaint outer;
    final ArrayList<ComplaintRecord> items;
    final ArrayList<ComplaintRecord> complaints;

    ComplaintListAdapter3(dash_AssignedComplaint fragment, ArrayList<ComplaintRecord> items) {
        this.owner = fragment;
        this.host = fragment;
        this.fragment = fragment;
        this.outer = fragment;
        this.items = items;
        this.complaints = items;
    }

    @NonNull
    @Override
    public CustomerViewHolder4 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to its parent itself. Passing
        // parent still lets the card's layout parameters take effect.
        return new CustomerViewHolder4(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_complaint_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder4 holder, int position) {
        ComplaintRecord complaint = items.get(position);
        holder.nameView.setText(complaint.getCustomerName());
        holder.idView.setText(complaint.getCustomerId());
        holder.addressView.setText(complaint.getCustomerAddress());
        holder.statusView.setText(complaint.getStatus());
        // A new listener carrying this bind's position and id view is set on every bind, so a
        // recycled card never keeps the previous row's click target.
        holder.assignCard.setOnClickListener(new ComplaintDetailClickListener2(this, position, holder.idView));
        // Same status colours as the assigned-complaints list.
        if ("NOT ABLE TO FIX".equals(complaint.getStatus())) {
            holder.statusView.setTextColor(Color.rgb(255, 0, 0));
        } else if ("REGISTERED".equals(complaint.getStatus()) || "CLOSED".equals(complaint.getStatus())) {
            holder.statusView.setTextColor(Color.rgb(1, 120, 17));
        } else {
            // Any other status, including null, ends up blue. Every branch sets a colour, so a
            // recycled card never keeps the previous row's colour.
            holder.statusView.setTextColor(Color.rgb(0, 0, 255));
        }
        // The end-date slot shows the complaint date, which is the same value
        // ComplaintRecord.getEndDate returns.
        holder.endDateView.setText(complaint.getComplaintDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
