/*
 * When tapped, converts the listener's date from dd-MM-yyyy to yyyy-MM-dd and saves it as the
 * end_date_view setting. It then opens CustomerInfoFragment in the customer container, tagged
 * "single_expr".
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

class SingleExpressionClickListener implements View.OnClickListener {
    final ExpiryReportFragment owner;
    final String date;

    SingleExpressionClickListener(ExpiryReportFragment f, String date) {
        owner = f;
        this.date = date;
    }

    @Override
    public void onClick(View view) {
        SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat displayedFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            // If the date does not parse, the catch prints the error and nothing else happens,
            // since the layout switch and the save come after this line.
            String reqS = srcFormat.format(displayedFormat.parse(date));
            MainActivity.showCustomerLayout();
            // Stored before the transaction is committed, so the value is already saved when the
            // new fragment is added.
            LocalDataStore.saveSetting(owner.getActivity(), "end_date_view", reqS);
            androidx.fragment.app.FragmentTransaction transaction = Objects.requireNonNull(owner.getActivity()).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_activity_customer_fragment, new CustomerInfoFragment(), "single_expr");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
