/*
 * Reads a package list reply, finds the end date of the Basic package and sends it on. The date is
 * converted from MM/dd/yy to yyyy-MM-dd and sent as endDate in a POST with flag C. The POST also
 * carries the customer id and the stored stbId, operator, VC and STB-number settings, with
 * EndDateUpdateResponse and CollectionReportErrorListener14 as callbacks. Afterwards the reply's
 * status is saved as the r_code setting, which DeleteChannelClickListener checks before allowing
 * pack deletion.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class PackageDateResponseListener implements c.a.b.x
{
    final ExistingPackageListResponseListener owner;
    /**
     * request holds the same object as owner.
     */
    final ExistingPackageListResponseListener request;

    @Override
    public void a(Object result)
    {
        JSONObject response = (JSONObject)result;
        synchronized(this){
        try
        {
            // The value is discarded, but a reply without err_message throws here before anything
            // is sent or saved.
            response.getString("err_message");
            String str2 = response.getString("status");

            // The same data value is read once as a string for logging and again as an array for
            // the loop.
            String data = response.getString("data");
            Log.e("msg",data);
            JSONArray dataarray = response.getJSONArray("data");

            String endday="";

            // If several entries are Basic, the last one's date wins; if none is, endDate is sent
            // as an empty string.
            for (int j = 0; j < dataarray.length(); j++)
            {
                JSONObject innerobj = dataarray.getJSONObject(j);
                if(innerobj.getString("package_cat").equals("Basic")){

                    Log.e("brds_end_date",innerobj.getString("end_date"));
                    SimpleDateFormat parseFormat = new SimpleDateFormat("MM/dd/yy");
                    SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // An end_date that does not fit MM/dd/yy throws ParseException into the outer
                    // catch, which skips both the request and the r_code save.
                    Date dt = parseFormat.parse(innerobj.getString("end_date"));

                    String date11 = displayFormat.format(dt);
                    Log.e("EndDateoutput", date11);
                    endday = date11;
                }

            }

            Context context = this.owner.owner.owner.parent.parent.parent.parent.fragment.getContext();
            Objects.requireNonNull(context);
            File cacheDir = context.getCacheDir();
            c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
            JSONObject data1 = new JSONObject();
            // Failures while building or queuing the request are caught here, so r_code is still
            // saved afterwards.
            try
            {
                data1.put("cust_num", this.owner.owner.owner.parent.parent.parent.parent.fragment.getCustomerData().getString("customerId"));
                data1.put("stb_id", LocalDataStore.getSetting(this.owner.owner.owner.parent.parent.parent.parent.fragment.getContext(), "stbId"));
                Context operatorContext = this.owner.owner.owner.parent.parent.parent.parent.fragment.getContext();
                Objects.requireNonNull(operatorContext);
                data1.put("operator_id", LocalDataStore.getSetting(operatorContext, "operatorId"));
                data1.put("vc_number", LocalDataStore.getSetting(this.owner.owner.owner.parent.parent.parent.parent.fragment.getContext(), "vcNumber"));
                data1.put("stb_number", LocalDataStore.getSetting(this.owner.owner.owner.parent.parent.parent.parent.fragment.getContext(), "stbNumber"));
                data1.put("endDate",endday);

                data1.put("flag", "C");

                Log.i(" data", String.valueOf(data1));
                c.a.b.F.l dataFetchRequest = new c.a.b.F.l(Request.Method.POST, "https://gateway.backend.example/prod/cableguy2-get-package-master-sms", data1, new EndDateUpdateResponse(this), new CollectionReportErrorListener14(this));
                queue.a(dataFetchRequest);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // r_code is saved right after the request is queued, not when its reply arrives.
            LocalDataStore.saveSetting(this.owner.owner.owner.parent.parent.parent.parent.fragment.getContext(), "r_code", str2);
        }
        catch (Exception ex2)
        {
            ex2.printStackTrace();
        }
    }
    }
    PackageDateResponseListener(ExistingPackageListResponseListener owner)
    {
        this.owner = owner;
        this.request = owner;
    }
}
