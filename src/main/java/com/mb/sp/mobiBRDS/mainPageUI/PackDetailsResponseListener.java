/*
 * Acts on p_out_mssg_flg of the modify-packs reply, compared ignoring case. On success it shows a
 * toast. For MSOID setting "3" it then queues a follow-up POST for the box; otherwise it opens the
 * payment-after-modify page for the customer of the fragment reached through
 * parent.owner.fragment.host. On "E" it shows a toast and refreshes the dashboard, and other flags
 * change nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the BRDS modify-packs reply. "S" shows "Packs updated." and, for MSOID "3", fetches the
 * pending SMS actions of the box; otherwise it opens the payment page. "E" refreshes the dashboard
 * entry of the customer.
 */
class PackDetailsResponseListener implements c.a.b.x {
    /**
     * parent, owner, outer, host and adapter all hold the same PackModifyClickListener.
     */
    final PackModifyClickListener parent;
    final PackModifyClickListener owner;
    final JSONArray packs;
    final String agentId;
    final PackModifyClickListener outer, host;
    final PackModifyClickListener adapter;

    PackDetailsResponseListener(PackModifyClickListener parent, JSONArray packs) {
        this.outer = this.host = parent;
        this.parent = parent;
        this.owner = parent;
        this.packs = packs;
        this.adapter = parent;
        // agentId is read once, when the listener is built, using the host fragment's context.
        this.agentId = LocalDataStore.getSetting(parent.owner.fragment.host.getContext(), "agentId");
    }

    @Override
    public void a(Object resp) {
        JSONObject response = (JSONObject) resp;
        Log.i("packdetails API", String.valueOf(response));
        try {
            Context context = parent.owner.fragment.host.getContext();
            String status = response.getString("p_out_mssg_flg");
            if (status.equalsIgnoreCase("S")) {
                Toast.makeText(context, "Packs updated.", Toast.LENGTH_LONG).show();
                // The follow-up body carries the stbId setting, the agentId read earlier and flag
                // "A". PackActivationListener and ReportErrorListener both receive this listener.
                if (LocalDataStore.getSetting(context, "MSOID").equals("3")) {
                    JSONObject content = new JSONObject();
                    content.put("stb_id", LocalDataStore.getSetting(context, "stbId"));
                    content.put("agent_id", agentId);
                    content.put("flag", "A");
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(context).getCacheDir());
                    c.a.b.t request = new c.a.b.F.l(Request.Method.POST, "https://gateway.example/prod/get-package-master-sms", content, new PackActivationListener(this), new ReportErrorListener(this));
                    request.C(new c.a.b.g(60000, 0, 1.0F));
                    queue.a(request);
                } else {
                    // Any other MSOID goes straight to PaymentAfterModifyFragment2 under the
                    // "PaymentCollectionPage" tag, the same tag the payment page uses.
                    androidx.fragment.app.FragmentTransaction transaction = parent.owner.fragment.host.getFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentAfterModifyFragment2(parent.owner.fragment.host.customerJson), "PaymentCollectionPage");
                    transaction.commit();
                }
            } else if (status.equalsIgnoreCase("E")) {
                // After the toast, the customer's dashboard entry is refreshed and MainActivity
                // returns to its default layout.
                Toast.makeText(context, "Customer has more than 1 stb", Toast.LENGTH_LONG).show();
                DashboardFragment.refreshCustomerEntry(parent.owner.fragment.host.customerJson);
                MainActivity.showDefaultLayout();
            }
        } catch (Exception e) {
            // A reply without the flag or a detached host ends here with only a stack trace.
            e.printStackTrace();
        }
    }
}
