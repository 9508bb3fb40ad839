/*
 * Acts on the reply to a complaint status update. When the server accepts the update, the customer
 * layout is shown and a new assigned-complaints list replaces the current page.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Handles the reply to a complaint status update sent from the assigned-complaints list. On flag
 * "S" (any case) it reopens that list; any other flag leaves the screen as it is.
 */
class ComplaintCloseResponseListener implements c.a.b.x {
    final ComplaintCloseClickListener owner;

    ComplaintCloseResponseListener(ComplaintCloseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject serverResponse = (JSONObject) response;
        synchronized (this) {
            Log.i("complaint_close", serverResponse.toString());
            try {
                // A missing p_out_mssg_flg throws and is only printed; as with any flag other than
                // S, the screen does not change.
                if (serverResponse.getString("p_out_mssg_flg").equalsIgnoreCase("S")) {
                    MainActivity.showCustomerLayout();
                    // requireNonNull throws if the host fragment is detached; by then the layout
                    // has already been switched.
                    androidx.fragment.app.FragmentTransaction transaction = Objects.requireNonNull(owner.outer.holder.host.getActivity()).getSupportFragmentManager().beginTransaction();
                    // replace removes whatever fragment held the container. No addToBackStack call
                    // is made, so Back does not return to the closed complaint.
                    transaction.replace(R.id.main_activity_customer_fragment, new AssignedComplaintsFragment(), "comp_list");
                    transaction.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
