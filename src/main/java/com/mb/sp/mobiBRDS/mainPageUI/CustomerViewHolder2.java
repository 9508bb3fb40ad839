/*
 * Caches the five views of a set-top box row so that binding needs no view lookups.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

/**
 * Holds the views of one set-top box row, looked up once at construction. The adapter argument is
 * not kept.
 */
class CustomerViewHolder2 extends RecyclerView.ViewHolder {
    View constraintLayout;
    TextView stbMaster;
    TextView stbNumber;
    TextView status;
    TextView expiryDate;

    CustomerViewHolder2(StbDetailAdapter adapter, View view) {
        super(view);
        // These lookups happen only once, at construction. Note which ids the fields read:
        // stbMaster reads customerIDTextView, and stbNumber reads customerNameTextView.
        constraintLayout = view.findViewById(R.id.check_stb_detail);
        stbMaster = view.findViewById(R.id.customerIDTextView);
        stbNumber = view.findViewById(R.id.customerNameTextView);
        status = view.findViewById(R.id.stb_status);
        expiryDate = view.findViewById(R.id.customerEndDateTextView);
    }
}
