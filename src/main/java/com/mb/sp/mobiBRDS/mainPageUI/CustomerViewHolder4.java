/*
 * Caches the row's text views and assign card once per holder so binding code reads fields instead
 * of searching the view tree.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mb.sp.mobiBRDS.R;

class CustomerViewHolder4 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    TextView nameView, idView, addressView,statusView, endDateView;
    CardView assignCard;

    /**
     * Every lookup uses itemView, so the row layout must contain all six ids.
     */
    CustomerViewHolder4(ComplaintListAdapter3 adapter, View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.customerNameTextView);
        idView = itemView.findViewById(R.id.customerIDTextView);
        addressView = itemView.findViewById(R.id.customerAddressTextView);
        statusView = itemView.findViewById(R.id.complaintstatus);
        endDateView = itemView.findViewById(R.id.customerEndDateTextView);
        assignCard = itemView.findViewById(R.id.assig_comp);
    }
}
