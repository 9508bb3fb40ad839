/*
 * Handles the complaint-close response by logging it. Only when p_out_mssg_flg equals "S", in
 * either letter case, does it show the customer layout and replace the customer container with a
 * new AssignedComplaintsFragment tagged "comp_list". Any other flag leaves the screen as it is.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

class ComplaintCloseListener implements c.a.b.x {
    final ComplaintUpdateClickListener ownerFragment;

    ComplaintCloseListener(ComplaintUpdateClickListener ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Override
    public void a(Object response) {
        JSONObject serverResponse = (JSONObject) response;
        synchronized (this) {
            Log.i("complaint_close", serverResponse.toString());

            try {
                if (serverResponse.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                    MainActivity.showCustomerLayout();
                    // A missing flag key or a null activity ends in the catch, where it is printed
                    // and nothing changes on screen.
                    androidx.fragment.app.FragmentTransaction transaction = Objects.requireNonNull(ownerFragment.owner.holder.host.getActivity()).getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new AssignedComplaintsFragment(), "comp_list");
                    transaction.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
