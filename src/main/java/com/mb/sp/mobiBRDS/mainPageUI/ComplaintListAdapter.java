/*
 * RecyclerView adapter that shows ComplaintRecord entries as complaint cards. Each row binds the
 * name, id and address, binds the end date but keeps it invisible, and colours the status green
 * when it is exactly "Active" and red otherwise. It keeps the list reference it was given.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

class ComplaintListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Raw list in which every element must be a ComplaintRecord, since binding casts each one.
     */
    private ArrayList items;

    ComplaintListAdapter(StbReportFragment f, ArrayList a) {

        this.items = a;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_complaint_list, parent, false);
        // Inflates without attaching to the parent, because RecyclerView attaches rows itself.
        return new ComplaintViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
        ComplaintViewHolder viewHolder = (ComplaintViewHolder) holder;
        // Any exception while binding, such as a non-ComplaintRecord item or a null status, is
        // swallowed and leaves that row partly filled.
        try {
            TextView customerNameView = viewHolder.customerNameView;
            TextView customerIdView = viewHolder.customerIdView;
            TextView customerAddressView = viewHolder.customerAddressView;
            TextView complaintStatusView = viewHolder.complaintStatusView;
            TextView customerEndDateView = viewHolder.customerEndDateView;
            customerNameView.setText(((ComplaintRecord) items.get(position)).getCustomerName());
            customerIdView.setText(((ComplaintRecord) items.get(position)).getCustomerId());
            customerAddressView.setText(((ComplaintRecord) items.get(position)).getCustomerAddress());
            customerAddressView.setTextColor(Color.rgb(255, 0, 0));
            customerEndDateView.setText(((ComplaintRecord) items.get(position)).getEndDate());
            customerEndDateView.setVisibility(View.INVISIBLE);
            // The comparison is case-sensitive, so "active" is drawn red while "Active" gets
            // rgb(1, 120, 17), a dark green.
            if (((ComplaintRecord) items.get(position)).getStatus().equals("Active")) {
                complaintStatusView.setText(((ComplaintRecord) items.get(position)).getStatus());
                complaintStatusView.setTextColor(Color.rgb(1, 120, 17));
            } else {
                complaintStatusView.setText(((ComplaintRecord) items.get(position)).getStatus());
                complaintStatusView.setTextColor(Color.rgb(255, 0, 0));
            }
        } catch (Exception e) {
            /*Do nothing*/
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
