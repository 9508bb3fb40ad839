/*
 * Handles a tap on a row of the dashboard's customer list. It hides the keyboard, wires dial
 * listeners onto the row's phone icon and number, and looks the row's customer number up in
 * DashboardFragment.customerArray. On a match it saves the current search query, switches
 * MainActivity to its customer layout, and replaces the customer container with a
 * PaymentCollectionFragment for that customer's JSON. Its data comes from static fields of
 * DashboardFragment, which must be set before any tap; any uncaught exception ends the click
 * silently.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

class CustomerSearchClickListener implements View.OnClickListener {


    @Override
    public void onClick(View view) {
        try {
            InputMethodManager INM = (InputMethodManager) Objects.requireNonNull(Objects.requireNonNull(DashboardFragment.hostActivity).getSystemService(Context.INPUT_METHOD_SERVICE));
            INM.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The tapped view is the row itself, so its adapter position leads to its view holder;
            // when no holder is found for that position the click does nothing.
            int itemPosition = DashboardFragment.customerRecyclerView.getChildAdapterPosition(view);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = DashboardFragment.customerRecyclerView.findViewHolderForAdapterPosition(itemPosition);
            if (holder!=null){
                View mView = holder.itemView;
                TextView custNumTextView = (TextView) mView.findViewById(R.id.customernumTextView);
                TextView phoneNumText = (TextView) mView.findViewById(R.id.phone);
                ImageView phone_Icon = (ImageView) mView.findViewById(R.id.phone_pic);
                // These listeners are set again on every tap, replacing whatever listeners these
                // two views had.
                phone_Icon.setOnClickListener(new DialClickListener2(this,phoneNumText));
                phoneNumText.setOnClickListener(new DialClickListener3(this,phoneNumText));
                // -1 means "not found"; the loop keeps the first entry whose customerId matches
                // ignoring case, so "c101" in the row matches "C101" in the array.
                int position = -1;
                String customer_num = custNumTextView.getText().toString();
                for (int i = 0; i < DashboardFragment.customerArray.length(); i++) {
                    try {
                        // An entry without customerId throws inside this inner try, is printed and
                        // skipped, so one bad entry does not end the search.
                        if (DashboardFragment.customerArray.getJSONObject(i).getString("customerId").toUpperCase().equalsIgnoreCase(customer_num.toUpperCase())) {
                            position = i;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (position > -1) {
                    try {
                        // Any failure in this block is printed, but steps already done, such as
                        // the saved query or the layout switch, are not undone.
                        LocalDataStore.saveSetting(Objects.requireNonNull(DashboardFragment.hostActivity), "search_string", DashboardFragment.searchView.getQuery().toString());
                        MainActivity.showCustomerLayout();
                        androidx.fragment.app.FragmentManager fragmentManager = Objects.requireNonNull(DashboardFragment.hostActivity).getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(DashboardFragment.customerArray.getJSONObject(position)), "PaymentCollectionPage");
                        fragmentTransaction.commit();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }catch (Exception ignored)
        {

        }
    }
}
