/*
 * Acts on a renewal reply. If data[0].p_out_mssg_flg is "S", it posts a customer-details request
 * for the active-packs page's customer through the queue from sharedQueue, and
 * CustomerDetailsListener3 handles the answer. Any other flag does nothing.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Handles the answer to the renewal confirmation sent with the box's new end date. When its first
 * data entry's flag is "S", the customer's details are fetched again and stored by
 * CustomerDetailsListener3.
 */
class EndDateUpdateResponse implements c.a.b.x {
    final PackageDateResponseListener page;
    final PackageDateResponseListener owner;

    EndDateUpdateResponse(PackageDateResponseListener page) {
        this.page = page;
        this.owner = page;
    }

    @Override
    public void a(Object response) {
        JSONObject result = (JSONObject) response;
        // The body runs under this object's lock, so replies delivered to the same handler are
        // processed one at a time.
        synchronized (this) {
            try {
                Log.e("res", result.toString());
                // A missing or empty data array throws here and is caught below, so only an
                // explicit "S" leads to a fetch. For example, a flag of "F" leaves the page as it
                // is.
                if (result.getJSONArray("data").getJSONObject(0).getString("p_out_mssg_flg").equals("S")) {
                    // The fragment is reached through a long chain of owner and parent fields,
                    // each of which must be non-null.
                    ActivePacksFragment fragment = page.owner.owner.owner.parent.parent.parent.parent.fragment;
                    // requireNonNull turns a detached fragment into an exception, which the catch
                    // prints instead of sending a request.
                    Context context = Objects.requireNonNull(fragment.getContext());
                    c.a.b.v queue = c.a.a.a.a_2.sharedQueue(context.getCacheDir());
                    JSONObject request = new JSONObject();
                    request.put("customerId", fragment.getCustomerData().getString("customerId"));
                    request.put("operatorId", LocalDataStore.getSetting(context, "operatorId"));
                    request.put("agentId", LocalDataStore.getSetting(context, "agentId"));
                    Log.i(" PACKREQUEST", String.valueOf(request));
                    // The new listener receives both this handler and the queue, while errors go
                    // to CollectionReportErrorListener14 along with the page.
                    queue.a(new c.a.b.F.l(Request.Method.POST, ApiUrls.getDataFetchUrl(), request, new CustomerDetailsListener3(this, queue), new CollectionReportErrorListener14(page)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
