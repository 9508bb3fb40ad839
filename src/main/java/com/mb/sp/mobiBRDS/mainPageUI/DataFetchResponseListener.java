/*
 * Reacts to a JSON reply carrying p_out_mssg_flg. A failure shows p_out_mssg and restores the
 * default layout. Success, or an errorType of "TypeError", marks isupdated as "no" and posts a
 * fetch of the customer's details through the host's request queue. The fetch carries customerId,
 * operatorId and agentId, and reports to CustomerDetailsResponseListener or
 * EditCustomerErrorListener3.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;

import java.util.Objects;

import org.json.JSONObject;

class DataFetchResponseListener
  implements c.a.b.x
{
  DataFetchResponseListener(ManageCustomerResponseHandler z)
  {
    owner = z;
  }
  
  final ManageCustomerResponseHandler owner;
  
  public void a(Object o)
  {
    JSONObject response = (JSONObject) o;
    synchronized (this)
    {
      Log.i("Response1", response.toString());
      try
      {
        // This branch needs both conditions: a flag other than "S" and an errorType other than
        // "TypeError". A missing "errorType" counts as other than "TypeError".
        if (!(response.getString("p_out_mssg_flg").equalsIgnoreCase("S")) && !(response.optString("errorType").equalsIgnoreCase("TypeError"))) {
          Toast.makeText(owner.host.owner.getContext(), response.getString("p_out_mssg"), Toast.LENGTH_LONG).show();
          MainActivity.showDefaultLayout();
        }
        else if ((response.getString("p_out_mssg_flg").equalsIgnoreCase("S")) || (response.getString("errorType").equalsIgnoreCase("TypeError")))
          {
        	// isupdated is reset to "no" before the fetch is queued, whether or not the fetch
        	// later succeeds.
        	LocalDataStore.saveSetting(owner.host.owner.getContext(),"isupdated","no");
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("customerId", owner.host.owner.customer.getString("customerId"));
            paramsObj.put("operatorId", LocalDataStore.getSetting(owner.host.owner.getContext(), "operatorId"));
            paramsObj.put("agentId", LocalDataStore.getSetting(Objects.requireNonNull(owner.host.owner.getContext()), "agentId"));
            Log.i("customer_details",owner.host.owner.customer.toString() );
			Log.i("fetch",paramsObj.toString());
            c.a.b.F.l customerDetailFetchRequest = new c.a.b.F.l(Request.Method.POST,
            	       "https://api.example/prod/cableguy2-mobile-data-fetch-test", 
                    paramsObj,
                    new CustomerDetailsResponseListener(this),
                    new EditCustomerErrorListener3(this)
                );
        owner.host.requestQueue.a(customerDetailFetchRequest);
          }
          else
          {
        	  
            Toast.makeText(owner.host.owner.getContext(), response.getString("p_out_mssg"), Toast.LENGTH_LONG).show();
            MainActivity.showDefaultLayout();
          }
      }
      catch (Exception localObject1) {
        
      }
    }
  }
}
