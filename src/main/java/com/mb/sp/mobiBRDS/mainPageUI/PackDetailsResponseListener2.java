/*
 * Reacts to the pack update response according to its p_out_mssg_flg status. On "S" it confirms
 * the update. When the stored MSOID setting is "3", it then requests the package master list for
 * the stored STB with flag "A". Otherwise it replaces the customer area with a payment screen for
 * the customer held by the modify-packs page. On "E" it reports several STBs, refreshes the
 * dashboard entry and returns to the default layout, and any other flag does nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class PackDetailsResponseListener2 implements c.a.b.x {

    final JSONArray packs;
    final ModifyPacksClickListener parent;
    final String agentId;
    /**
     * owner, host, listener, outer and parent all hold the same ModifyPacksClickListener passed to
     * the constructor.
     */
    final ModifyPacksClickListener owner, host, listener, outer;

    PackDetailsResponseListener2(ModifyPacksClickListener _parent, JSONArray _packs) {
        this.owner = this.host = this.listener = this.outer = _parent;
        this.packs = _packs;
        this.parent = _parent;
        // The agent id is read once, when the listener is built.
        this.agentId = LocalDataStore.getSetting(_parent.owner.host.fragment.getContext(), "agentId");
    }

    @Override
    public void a(Object resp) {
        JSONObject response = (JSONObject) resp;
        Log.i("packdetails API", String.valueOf(response));

        try {
            String status = response.getString("p_out_mssg_flg");
            // The comparison ignores case, so "s" and "S" take the same branch.
            if (status.equalsIgnoreCase("S")) {
                Toast.makeText(parent.owner.host.fragment.getActivity().getApplicationContext(), "Packs updated.", Toast.LENGTH_LONG).show();
                if (LocalDataStore.getSetting(parent.owner.host.fragment.getContext(), "MSOID").equals("3")) {

                    JSONObject content = new JSONObject();
                    content.put("stb_id", LocalDataStore.getSetting(parent.owner.host.fragment.getContext(), "stbId"));
                    content.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(parent.owner.host.fragment.getContext()), "agentId"));
                    content.put("flag", "A");

                    String endPoint = "https://gateway.example/prod/get-package-master-sms";
                    c.a.b.t renewalPackListRequest = new c.a.b.F.l(Request.Method.POST, endPoint, content, new PackActivationResponseListener(this), new PackDetailsErrorListener(this));
                    renewalPackListRequest.C(new c.a.b.g(60000,
                            0,
                            1.0F));
                    // The request goes to the queue held by parent.owner.host rather than a new
                    // one, and its response is handled by PackActivationResponseListener.
                    parent.owner.host.requestQueue.a(renewalPackListRequest);

                    renewalPackListRequest.C(new c.a.b.g(60000,
                            0,
                            1.0F));

                } else {
                    androidx.fragment.app.FragmentManager mm = parent.owner.host.fragment.getFragmentManager();
                    // The page is looked up by its "ModifyPacksPage" tag; if it is absent,
                    // getCustomer fails, the catch below prints the trace and no navigation
                    // happens.
                    ModifyPacksFragment3 mpf = (ModifyPacksFragment3) mm.findFragmentByTag("ModifyPacksPage");
                    JSONObject customer = mpf.getCustomer();

                    androidx.fragment.app.FragmentTransaction transaction = mm.beginTransaction();
                    PaymentAfterModifyFragment2 pmnt = new PaymentAfterModifyFragment2(customer);
                    // replace removes whatever fragment sits in main_activity_customer_fragment
                    // and tags the new one "PaymentCollectionPage" so it can be looked up later.
                    transaction.replace(R.id.main_activity_customer_fragment, pmnt, "PaymentCollectionPage");
                    transaction.commit();
                }
            } else if (status.equalsIgnoreCase("E")) {
                Toast.makeText(parent.owner.host.fragment.getActivity().getApplicationContext(), "Customer has more than 1 stb", Toast.LENGTH_LONG).show();
                DashboardFragment.refreshCustomerEntry(parent.owner.host.fragment.customerJson);
                MainActivity.showDefaultLayout();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
