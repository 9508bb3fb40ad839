/*
 * Holds the views of one StbListAdapter row. The constructor looks up the name, end date, id,
 * amount and status text views and the STB detail layout once, so binding code can set them
 * without calling findViewById again.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

class CustomerViewHolder5 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    TextView amountText;
    TextView endDateText;
    TextView idText;
    TextView nameText;
    LinearLayout stbDetailLayout;
    TextView statusText;

    CustomerViewHolder5(StbListAdapter adapter, View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.customerNameTextView);
        this.endDateText = (TextView) view.findViewById(R.id.customerEndDateTextView);
        this.idText = (TextView) view.findViewById(R.id.customerIDTextView);
        this.amountText = (TextView) view.findViewById(R.id.paymentAmountTextView);
        this.stbDetailLayout = (LinearLayout) view.findViewById(R.id.check_stb_detail);
        this.statusText = (TextView) view.findViewById(R.id.stb_status);
    }
}
