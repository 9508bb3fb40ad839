/*
 * Reacts to a reply that carries p_out_mssg_flg. When the flag is S in either case, it builds a
 * request with the customer's customerId and the stored operatorId and agentId settings. It then
 * queues a POST with CustomerDetailsListener4 and EditCustomerErrorListener5 as its callbacks. Any
 * other flag value does nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class MobileDataFetchResponseListener implements c.a.b.x
{
    final StbEditResponseListener fragment;
    /**
     * fragment and owner hold the same StbEditResponseListener.
     */
    final StbEditResponseListener owner;

    @Override
    public void a(Object result)
    {
        JSONObject response = (JSONObject)result;
        synchronized (this)
        {
            try {

                Log.i("response", response.toString());
                String str1 = response.getString("p_out_mssg_flg");
                // equalsIgnoreCase also accepts "s". A missing flag throws, and the outer catch
                // prints it.
                if (str1.equalsIgnoreCase("S"))
                {
                    JSONObject data = new JSONObject();
                    data.put("customerId",
                            this.fragment.deactivateDialogClickListener.owner.owner.fragment.customer.getString("customerId"));
                    data.put("operatorId", LocalDataStore.getSetting(
                            this.fragment.deactivateDialogClickListener.owner.owner.fragment.getContext(), "operatorId"));
                    Context context = this.fragment.deactivateDialogClickListener.owner.owner.fragment.getContext();
                    Objects.requireNonNull(context);
                    data.put("agentId", LocalDataStore
                            .getSetting(context, "agentId"));

                    // getContext is dereferenced here for getCacheDir, so a detached fragment
                    // throws into the outer catch.
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(
                            this.fragment.deactivateDialogClickListener.owner.owner.fragment.getContext().getCacheDir());
                    Log.i("fetch", data.toString());
                    // Exceptions from building or queuing the request are dropped here without
                    // being logged.
                    try
                    {
                        queue.a(new c.a.b.F.l(Request.Method.POST,
                                "https://gateway.backend.example/prod/cableguy2-mobile-data-fetch-test",
                                data, new CustomerDetailsListener4(this),
                                new EditCustomerErrorListener5(this)));
                    }
                    catch (Exception requestException)
                    {
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    MobileDataFetchResponseListener(StbEditResponseListener fragment)
    {
        this.fragment = fragment;
        this.owner = fragment;
    }
}
