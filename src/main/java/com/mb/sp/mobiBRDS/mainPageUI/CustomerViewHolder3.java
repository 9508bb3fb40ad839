/*
 * Holds one complaint row's views for ComplaintListAdapter2. The constructor looks up five text
 * views and the assign card once, so binding code can reuse these fields instead of searching the
 * row again.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

class CustomerViewHolder3 extends RecyclerView.ViewHolder {
    CardView assignCard;
    TextView customerNameView, customerIdView, customerAddressView,complaintStatusView,customerEndDateView;

    CustomerViewHolder3(final ComplaintListAdapter2 adapter, View view) {
        super(view);
        // findViewById returns null for an id absent from the inflated row, which leaves that
        // field null.
        customerNameView = view.findViewById(R.id.customerNameTextView);
        customerIdView = view.findViewById(R.id.customerIDTextView);
        customerAddressView = view.findViewById(R.id.customerAddressTextView);
        complaintStatusView = view.findViewById(R.id.complaintstatus);
        customerEndDateView = view.findViewById(R.id.customerEndDateTextView);
        assignCard = view.findViewById(R.id.assig_comp);
    }
}
