/*
 * Starts a retrack for the customer shown in a PaymentCollectionFragment, first saving the
 * customer's status under the "status" setting. When stbNumber, vcNumber and stb_ID all contain a
 * comma, it saves flag "M", fun "retrack" and fetch "Y" and shows a StbDetailsFragment. Otherwise
 * it saves flag "S", fetch "Y", the stb id and VC number, then posts a RETRACK request with the
 * stored LCO code and the VC value. StatusAlertResponseListener or SilentErrorListener2 handles
 * the reply.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

class StbActionClickListener implements View.OnClickListener
{
    final PaymentCollectionFragment owner;
    final Context context;

    StbActionClickListener(PaymentCollectionFragment owner, Context context)
    {
        this.owner = owner;
        this.context=context;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            LocalDataStore.saveSetting(owner.getContext(),"status",owner.customerDetails.getString("status"));

            String stbs = owner.customerDetails.getString("stbNumber");
            String vcs = owner.customerDetails.getString("vcNumber");
            String stbid = owner.customerDetails.getString("stb_ID");
            // Several boxes: let the user pick one; a single box is retracked directly
            if (stbs.contains(",") && vcs.contains(",")&& stbid.contains(",")) {
                LocalDataStore.saveSetting(owner.getContext(),"flag", "M");
                // A failure in the fragment switch is printed here, after the flag, fun and fetch
                // settings have already been saved.
                try
                {
                    LocalDataStore.saveSetting(owner.getContext(),"fun","retrack");
                    LocalDataStore.saveSetting(owner.getContext(),"fetch","Y");
                    androidx.fragment.app.FragmentManager manager = Objects.requireNonNull(owner.getActivity()).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
				    transaction.replace(R.id.main_activity_customer_fragment, new StbDetailsFragment(owner.customer), "check_stb");
				    transaction.commit();

                }catch (Exception e23)
                {
                    e23.printStackTrace();
                }


            }
            else {
                LocalDataStore.saveSetting(owner.getContext(),"flag", "S");
                LocalDataStore.saveSetting(owner.getContext(),"fetch","Y");
                // These settings are written before the request is sent, so they hold this box's
                // values even if the request later fails.
                LocalDataStore.saveSetting(owner.getContext(),"stbId",owner.customerDetails.getString("stb_ID"));
                LocalDataStore.saveSetting(owner.getContext(),"vcNumber",owner.customerDetails.getString("vcNumber"));
                Context loadManager2=Objects.requireNonNull(owner.getContext());
                File cacheDir2=loadManager2.getCacheDir();
                c.a.b.v q=c.a.a.a.a_2.sharedQueue(cacheDir2);
                String u = "https://sms-api.example/sms_client_service/Service1.svc/stb_action";
                JSONObject data = new JSONObject();
                try {
                    data.put("mode", "RETRACK");
                    data.put("client", "EXAMPLE_CLIENT");
                    data.put("apikey", "YOUR_API_KEY");
                    data.put("sms_lcocode", LocalDataStore.getSetting(owner.getContext(), "sms_lcocode"));
                    // smart_card_no takes the whole vcNumber string; it can still contain commas
                    // when only some of the three fields had one.
                    data.put("smart_card_no",vcs);
                    // Log the request without the API key
                    JSONObject logData = new JSONObject(data.toString());
                    logData.remove("apikey");
                    Log.i(" data", String.valueOf(logData));
                    c.a.b.t re = new c.a.b.F.l(Request.Method.POST, u, data, new StatusAlertResponseListener(this), new SilentErrorListener2(this)::onErrorResponse);
                    // This request passes 50000, 5 and 1.0f to c.a.b.g, unlike the 60000, 0 and
                    // 1.0f used by the other requests shown.
                    re.C(new c.a.b.g(50000, 5, 1.0f));
                    q.a(re);
                }catch (Exception e4)
                {
                    e4.printStackTrace();
                }
            }


        }catch (Exception e14)
        {
            e14.printStackTrace();
        }


    }
}
