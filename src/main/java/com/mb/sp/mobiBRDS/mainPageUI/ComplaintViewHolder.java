/*
 * Caches the five TextViews of one inflated complaint card, found once by id in the constructor,
 * so ComplaintListAdapter can bind them directly each time the row is reused.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mb.sp.mobiBRDS.R;

class ComplaintViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * Package-private fields read by ComplaintListAdapter. Any of them is null if the layout lacks
     * that id.
     */
    TextView customerNameView;
    TextView customerIdView;
    TextView customerAddressView;
    TextView complaintStatusView;
    TextView customerEndDateView;

    ComplaintViewHolder(ComplaintListAdapter a, View v) {
        super(v);
        customerNameView = v.findViewById(R.id.customerNameTextView);
        customerIdView = v.findViewById(R.id.customerIDTextView);
        customerAddressView = v.findViewById(R.id.customerAddressTextView);
        complaintStatusView = v.findViewById(R.id.complaintstatus);
        customerEndDateView = v.findViewById(R.id.customerEndDateTextView);
        CardView complaintView = v.findViewById(R.id.assig_comp);
    }
}
