/*
 * a reads "err_message" and "status" from the response and builds a status-change body. The body
 * carries the stored stbId, an empty agent_id, and the pkgtype and pkgcode taken from the pack
 * details given at construction. It is posted with EditCustomerSuccessListener and
 * CollectionReportErrorListener20. Before queueing, the request is given a c.a.b.g built from
 * 50000, 1 and 1f. If either response key is missing, getString throws, the trace is printed, and
 * nothing is sent.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.util.Objects;

import org.json.JSONObject;

class StatusChangeResponseListener3 implements c.a.b.x {
    final PackActivationResponseListener2 owner;
    /**
     * The pack request given at construction; its "pkgtype" and "pkgcode" must be present, or the
     * send is abandoned.
     */
    final JSONObject packDetails;

    StatusChangeResponseListener3(PackActivationResponseListener2 listener, JSONObject packRequest) {
        owner = listener;
        packDetails = packRequest;
    }

    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        // Locks on this instance, so overlapping a calls on one listener run one at a time.
        synchronized (this) {
            try {
                String errm = response.getString("err_message");
                String r_code = response.getString("status");
                Log.e("re_res", response.toString());
                JSONObject request = new JSONObject();
                request.put("stb_id", LocalDataStore.getSetting(owner.owner.owner.owner.fragment.getContext(), "stbId"));
                Objects.requireNonNull(owner.owner.owner);
                request.put("agent_id", "");
                // The names are swapped: the response's "status" goes out as r_code, and its
                // "err_message" goes out as status.
                request.put("r_code", r_code);
                request.put("pkgtype", packDetails.getString("pkgtype"));
                request.put("pkgcode", packDetails.getString("pkgcode"));
                request.put("status", errm);
                Log.e("re_request", request.toString());
                // The queue comes from the cache directory of the fragment context four owners up.
                // requireNonNull throws if that context is null.
                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(Objects.requireNonNull(owner.owner.owner.owner.fragment.getContext()).getCacheDir());
                c.a.b.t jsonObjectRequest = new c.a.b.F.l(Request.Method.POST, "https://api.operator-portal.example/prod/cableguy2-change-brds-status", request, new EditCustomerSuccessListener(this), new CollectionReportErrorListener20(this));
                jsonObjectRequest.C(new c.a.b.g(50000, 1, 1f));
                requestQueue.a(jsonObjectRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
