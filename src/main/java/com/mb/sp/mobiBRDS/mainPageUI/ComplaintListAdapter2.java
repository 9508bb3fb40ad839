/*
 * Binds a list of ComplaintItem objects to complaint cards in a RecyclerView shown by
 * AssignedComplaintsFragment. Each bound card shows the customer's name, id, address, complaint
 * status and date, and colours the status by its value. Each card also gets a
 * ComplaintDetailClickListener built from this adapter, the row position and the id view.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

class ComplaintListAdapter2 extends RecyclerView.Adapter<CustomerViewHolder3> {
    /**
     * host and owner are both set to the same fragment passed to the constructor.
     */
    final AssignedComplaintsFragment host;
    final AssignedComplaintsFragment owner;

    /**
     * items is what the adapter binds and counts, and both fields start as the same list object.
     * items is not final, so it can be reassigned, while complaints keeps the list given at
     * construction.
     */
    ArrayList<ComplaintItem> items;
    final ArrayList<ComplaintItem> complaints;

    ComplaintListAdapter2(AssignedComplaintsFragment assignedComplaintsFragment, ArrayList<ComplaintItem> x) {
        host = assignedComplaintsFragment;
        owner = assignedComplaintsFragment;
        this.items = x;
        this.complaints = x;
    }

    @NonNull
    @Override
    public CustomerViewHolder3 onCreateViewHolder(@NonNull ViewGroup Parent, int viewType) {
        CustomerViewHolder3 assignedComplaintViewHolder;
        // Each card is inflated from layout_card_complaint_list without attaching to the parent,
        // because RecyclerView attaches it itself; the holder also receives this adapter.
        assignedComplaintViewHolder = new CustomerViewHolder3(this,LayoutInflater.from(Parent.getContext()).inflate(R.layout.layout_card_complaint_list, Parent, false));
        return assignedComplaintViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder3 customerViewHolder, int position) {
        TextView customerNameTextView = customerViewHolder.customerNameView;
        TextView customerIdTextView = customerViewHolder.customerIdView;
        TextView customerAddressTextView = customerViewHolder.customerAddressView;
        TextView complaintNumberTextView = customerViewHolder.complaintStatusView;
        TextView complaintDateTextView = customerViewHolder.customerEndDateView;
        FrameLayout frameLayout = customerViewHolder.assignCard;

        customerNameTextView.setText(items.get(position).getCustomerName());
        customerIdTextView.setText(items.get(position).getCustomerId());
        customerAddressTextView.setText(items.get(position).getCustomerAddress());
        complaintNumberTextView.setText(items.get(position).getComplaintStatus());
        // The listener captures the position as it was at bind time, together with the id view.
        frameLayout.setOnClickListener(new ComplaintDetailClickListener(this,position,customerIdTextView));
        String complaint_status = items.get(position).getComplaintStatus();
        // The literal sits on the left of equals, so a null status goes to the blue branch without
        // throwing. For example, CLOSED turns green and any status other than these three turns
        // blue.
        if ("NOT ABLE TO FIX".equals(complaint_status)) {
            complaintNumberTextView.setTextColor(Color.rgb(255, 0, 0));
        } else if ("REGISTERED".equals(complaint_status)||"CLOSED".equals(complaint_status)){
            complaintNumberTextView.setTextColor(Color.rgb(1, 120, 17));
        } else{
            complaintNumberTextView.setTextColor(Color.rgb(0, 0, 255));
        }
        complaintDateTextView.setText(items.get(position).getComplaintDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
