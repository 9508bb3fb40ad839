/*
 * Handles the reply to a pack update started from DeletePacksClickListener. A p_out_mssg_flg of S
 * confirms the update and then, depending on the stored MSOID, either requests the package master
 * for the stb again or opens the payment screen for the customer. A flag of E reports the
 * multiple-stb case, refreshes the dashboard entry and restores the default layout. Any other flag
 * does nothing. The fragment and the queue are reached through the listener's owner and parent
 * links.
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

class PackUpdateResponseListener implements c.a.b.x
{
    final DeletePacksClickListener outer;
    final JSONArray packs;
    final DeletePacksClickListener caller;
    final DeletePacksClickListener listener;
    final String agentId;
    PackUpdateResponseListener(DeletePacksClickListener listener, JSONArray new_packs)
    {
        // Read when this listener is built, so the value is the setting as it stood when the
        // update was sent.
        this.agentId = LocalDataStore.getSetting(listener.owner.owner.owner.getContext(), "agentId");
        this.caller = listener;
        this.listener = listener;
        outer = listener;
        packs = new_packs;

    }

    @Override
    public void a(Object response)
    {
        JSONObject jsonResponse = (JSONObject) response;
        Log.i("packdetails API", String.valueOf(jsonResponse));

        try
        {
            // The flag is compared ignoring case, so s and S both count as success. A reply
            // without the key throws, and the catch ends handling silently.
            if(jsonResponse.getString("p_out_mssg_flg").equalsIgnoreCase("S"))
            {
                Toast.makeText(outer.owner.parent.fragment.getActivity().getApplicationContext(), "Packs updated.", Toast.LENGTH_LONG).show();

                String Ms = LocalDataStore.getSetting(outer.owner.parent.fragment.getContext(), "MSOID");
                // Only an MSOID of exactly 3 takes the re-request path; every other value goes to
                // the payment screen.
                if(Ms.equals("3"))
                {
                    JSONObject postData = new JSONObject();

                    postData.put("stb_id", LocalDataStore.getSetting(outer.owner.parent.fragment.getContext(), "stbId"));

                    postData.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(outer.owner.parent.fragment.getContext()), "agentId"));
                    postData.put("flag", "A");

                    // ModifyPacksResponse and CollectionReportErrorListener4 both receive this
                    // listener for the follow-up reply.
                    final c.a.b.t jsonObjReq = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/provider2-get-package-master-sms", postData,
                            new ModifyPacksResponse(this), new CollectionReportErrorListener4(this));

                    jsonObjReq.C(new c.a.b.g(50000, 5, 1.0f));
                    outer.owner.parent.queue.a(jsonObjReq);
                    jsonObjReq.C(new c.a.b.g(50000, 5, 1.0f));
                }
                else {
                    androidx.fragment.app.FragmentManager manager = outer.owner.parent.fragment.getFragmentManager();
                    // If no fragment carries the Delete_channel_brds tag, myPage is null and
                    // getCustomerInfo throws. The catch absorbs that, so no navigation happens.
                    DeletePacksFragment myPage =
                            (DeletePacksFragment) manager
                                    .findFragmentByTag("Delete_channel_brds");

                    JSONObject customerInfo = myPage.getCustomerInfo();

                    androidx.fragment.app.FragmentTransaction transaction = manager
                            .beginTransaction();

                    // Replaces the customer container with the payment page, tagged
                    // PaymentCollectionPage, passing the customer info taken from the delete page.
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentAfterModifyFragment2(customerInfo), "PaymentCollectionPage");

                    transaction.commit();

                }
            }
            else if(jsonResponse.getString("p_out_mssg_flg").equalsIgnoreCase("E"))
            {
                Toast.makeText(outer.owner.parent.fragment.getActivity().getApplicationContext(), "Customer has more than 1 stb", Toast.LENGTH_LONG).show();
                // Customer info here comes from the parent fragment, not from the delete page used
                // in the success branch.
                DashboardFragment.refreshCustomerEntry(outer.owner.parent.fragment.getCustomerInfo());

                MainActivity.showDefaultLayout();
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
