/*
 * Row holder for a customer list. Its constructor looks up each text, image and layout view of one
 * row once, so the list adapter can bind customer data to these fields without repeating the
 * lookups.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

class CustomerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  ImageView typeIcon;

  TextView customerName;

  TextView customerId;

  TextView customerNum;

  TextView customerAddress;

  TextView paymentAmount;

  TextView endDate;

  LinearLayout custList;

  LinearLayout detailsLayout;

  LinearLayout actionsLayout;

  TextView prefText;

  TextView phoneText;

  TextView vcText;

  TextView statusText;

  ImageView phoneIcon;


  @SuppressLint({"WrongConstant"})
  CustomerViewHolder(CustomerListAdapter paramCustomerListAdapter, View paramView) {
    // Each findViewById result is cast without a check. A view of the wrong type fails with
    // ClassCastException, and an id absent from the row layout leaves its field null.
    super(paramView);
    this.customerName = (TextView)paramView.findViewById(R.id.customerNameTextView);
    this.customerId = (TextView)paramView.findViewById(R.id.customerIDTextView);
    this.customerNum = (TextView)paramView.findViewById(R.id.customernumTextView);
    this.customerAddress = (TextView)paramView.findViewById(R.id.customerAddressTextView);
    this.paymentAmount = (TextView)paramView.findViewById(R.id.paymentAmountTextView);
    this.endDate = (TextView)paramView.findViewById(R.id.customerEndDateTextView);
    this.prefText = (TextView)paramView.findViewById(R.id.pref);
    this.detailsLayout = (LinearLayout)paramView.findViewById(R.id.h1);
    this.actionsLayout = (LinearLayout)paramView.findViewById(R.id.h2);
    this.phoneText = (TextView)paramView.findViewById(R.id.phone);
    this.vcText = (TextView)paramView.findViewById(R.id.vc);
    this.statusText = (TextView)paramView.findViewById(R.id.status);
    this.phoneIcon = (ImageView)paramView.findViewById(R.id.phone_pic);
    this.custList = (LinearLayout)paramView.findViewById(R.id.cust_list);
    this.typeIcon = (ImageView)paramView.findViewById(R.id.type);
    // 8 is View.GONE, so the customer number takes no space until other code makes it visible. The
    // WrongConstant suppression above covers this raw int.
    this.customerNum.setVisibility(8);
  }
}
