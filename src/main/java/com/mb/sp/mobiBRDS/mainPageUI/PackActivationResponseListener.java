/*
 * Handles the reply listing pack changes to apply to a smart card. With no rows, it returns to
 * payment collection for the customer of the ModifyPacksPage fragment. Otherwise it replaces the
 * temporary rows in LocalDataStore with the reply and counts cancel, add and renew rows to choose
 * a path. Exactly one row of one kind is posted alone to the activation endpoint; any other mix
 * posts every temporary row. Each success listener gets the body sent together with the whole
 * reply array.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class PackActivationResponseListener implements c.a.b.x {


  final PackDetailsResponseListener2 page;
  /**
   * owner, parent and outer all hold the same object as page, because the constructor sets all
   * four to its argument.
   */
  final PackDetailsResponseListener2 owner, parent, outer;

  PackActivationResponseListener(PackDetailsResponseListener2 page) {
    this.owner = this.parent = this.outer = page;
    this.page = page;
  }

  @Override
  public void a(Object paramObject) {
    JSONObject jSONObject = (JSONObject) paramObject;
    // The cast runs outside the try in handleResponse, so a non-JSON reply throws
    // ClassCastException from here.
    handleResponse(jSONObject);
  }

  /**
   * Synchronized on this listener, so two replies delivered to the same instance are handled one
   * after the other.
   */
  public synchronized void handleResponse(JSONObject paramJSONObject) {
    try {
      // A reply without a data array throws here and is swallowed by the outer catch, leaving the
      // screen unchanged.
      JSONArray jSONArray = paramJSONObject.getJSONArray("data");
      Log.e("before", paramJSONObject.toString());
      if (jSONArray.length() == 0) {
        Toast.makeText(this.page.parent.parent.parent.fragment.getContext(), "No records found", Toast.LENGTH_LONG).show();
        androidx.fragment.app.FragmentManager k = this.page.parent.parent.parent.fragment.getFragmentManager();
        // Relies on the ModifyPacksPage fragment still being registered. If it is not,
        // requireNonNull throws and the outer catch ends the handler without navigating.
        ModifyPacksFragment3 fragment = (ModifyPacksFragment3) k.findFragmentByTag("ModifyPacksPage");
        Objects.requireNonNull( fragment);
        JSONObject jSONObject = fragment.getCustomer();
        androidx.fragment.app.FragmentTransaction w = k.beginTransaction();
        w.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(jSONObject),"PaymentCollectionPage");
        w.commit();
      } else {
        LocalDataStore df = new LocalDataStore(this.page.parent.parent.parent.fragment.getContext());
        df.openDatabase();
        // Clearing first means the temporary table holds only this reply's rows when they are
        // counted below.
        df.clearTempSms();
        System.out.println("error2 check");
        df.insertTempSms(jSONArray);
        Log.e("c", String.valueOf(df.countCancelSms()));
        // Checks run in order: exactly one cancel row, then exactly one add row, then exactly one
        // renew row. When one cancel row exists, only that row is sent, even if add or renew rows
        // sit beside it. Two cancel rows with no single add or renew row fall through to the loop
        // that sends every row.
        if (df.countCancelSms() == 1) {
          JSONArray cancelPacks = df.getTempCancelPacks();

          try {
            JSONObject son3 = cancelPacks.getJSONObject(0);
            File cacheDir = Objects.requireNonNull(this.page.parent.parent.parent.fragment.getContext()).getCacheDir();
            c.a.b.v requestQueue2 = c.a.a.a.a_2.sharedQueue(cacheDir);
            JSONObject data3 = new JSONObject();
            try {
              // The body copies mode, lco_code, pack_type, prod_id, stb_number and id from the row
              // under the endpoint's key names. The fixed client and apikey entries are added to
              // every body.
              data3.put("mode", son3.getString("mode"));
              data3.put("client", "EXAMPLE_CLIENT");
              data3.put("apikey", "YOUR_API_KEY");
              data3.put("sms_lcocode", son3.getString("lco_code"));
              data3.put("pkgtype", son3.getString("pack_type"));
              data3.put("pkgcode", son3.getString("prod_id"));
              data3.put("smart_card_no", son3.getString("stb_number"));
              data3.put("id", son3.getString( "id"));
              Log.i(" data", String.valueOf(data3));
              // The body and the full reply array are handed to the success listener, and this
              // listener to the error one.
              c.a.b.t cancel_pack = new c.a.b.F.l(Request.Method.POST,
                      "https://sms-api.service.example/sms_client_service/Service1.svc/activatepackage",
                      data3, new ChangeStatusResponseListener2(this, data3, jSONArray),new CollectionReportErrorPrinter(this));
              requestQueue2.a(cancel_pack);
            } catch (Exception requestException) {
              requestException.printStackTrace();
            }
          } catch (Exception setupException) {
            setupException.printStackTrace();
          }
        } else if (df.countAddSms() == 1) {
          JSONArray cancelPacks = df.getTempAddPacks();
          Log.e("cancel_packsxyz", cancelPacks.toString());

          try {
            JSONObject son3 = cancelPacks.getJSONObject(0);
            File cacheDir = Objects.requireNonNull(this.page.parent.parent.parent.fragment.getContext()).getCacheDir();
            c.a.b.v requestQueue2 = c.a.a.a.a_2.sharedQueue(cacheDir);
            final JSONObject data3 = new JSONObject();

            try {
              data3.put("mode", son3.getString( "mode"));
              data3.put("client", "EXAMPLE_CLIENT");
              data3.put("apikey", "YOUR_API_KEY");
              data3.put("sms_lcocode", son3.getString( "lco_code"));
              data3.put("pkgtype", son3.getString("pack_type"));
              data3.put("pkgcode", son3.getString( "prod_id"));
              data3.put("smart_card_no", son3.getString("stb_number"));
              data3.put("id", son3.getString( "id"));
              Log.i(" data", String.valueOf(data3));
              c.a.b.t cancel_pack2 = new c.a.b.F.l(Request.Method.POST,
                      "https://sms-api.service.example/sms_client_service/Service1.svc/activatepackage",
                      data3, new RequestStatusResponseHandler(this, data3, jSONArray), new CollectionReportErrorListener21(this));
              requestQueue2.a(cancel_pack2);
            } catch (Exception requestException) {
              requestException.printStackTrace();
            }
          } catch (Exception setupException) {
            setupException.printStackTrace();
          }
        } else if (df.countRenewSms() == 1) {
          JSONArray cancelPacks = df.getTempRenewPacks();
          Log.e("cancel_packsxyz", cancelPacks.toString());

          try {
            JSONObject son6 = cancelPacks.getJSONObject(0);
            File cacheDir = Objects.requireNonNull(this.page.parent.parent.parent.fragment.getContext()).getCacheDir();
            c.a.b.v requestQueue3 = c.a.a.a.a_2.sharedQueue(cacheDir);
            JSONObject data6 = new JSONObject();

            try {
              data6.put("mode", son6.getString("mode"));
              data6.put("client", "EXAMPLE_CLIENT");
              data6.put("apikey", "YOUR_API_KEY");
              data6.put("sms_lcocode", son6.getString("lco_code"));
              data6.put("pkgtype", son6.getString("pack_type"));
              data6.put("pkgcode", son6.getString("prod_id"));
              data6.put("smart_card_no", son6.getString( "stb_number"));
              data6.put("id", son6.getString("id"));
              Log.i(" data", String.valueOf(data6));
              c.a.b.t renew_pack = new c.a.b.F.l(Request.Method.POST,
                      "https://sms-api.service.example/sms_client_service/Service1.svc/activatepackage",
                      data6, new StatusChangeResponseListener5(this, data6, jSONArray),new CollectionReportErrorLoggerC(this));
              requestQueue3.a(renew_pack);
            } catch (Exception requestException) {
              requestException.printStackTrace();
            }
          } catch (Exception setupException) {
            setupException.printStackTrace();
          }
        } else {
          // Every temporary row is sent, one request per row, all through the app's one shared
          // queue, without waiting for earlier ones.
          df.openDatabase();
          // The rows are read from the same store that was cleared and refilled above, so they are
          // this reply's rows.
          JSONArray otherPacks = df.getAllTempSms();
          Log.e("other_packs", otherPacks.toString());
          new JSONObject();

          for (int asd = 0; asd < otherPacks.length(); ++asd) {
            JSONObject asdfg = otherPacks.getJSONObject(asd);
            JSONObject data20 = new JSONObject();
            // Unlike the single-row bodies, this one carries no id entry.
            data20.put("mode", asdfg.getString("mode"));
            data20.put("client", "EXAMPLE_CLIENT");
            data20.put("apikey", "YOUR_API_KEY");
            data20.put("sms_lcocode", asdfg.getString( "lco_code"));
            data20.put("pkgtype", asdfg.getString("pack_type"));
            data20.put("pkgcode", asdfg.getString("prod_id"));
            data20.put("smart_card_no", asdfg.getString("stb_number"));
            Log.e("BRDS", data20.toString());
            File cacheDir2 = Objects.requireNonNull(this.page.parent.parent.parent.fragment.getContext()).getCacheDir();
            c.a.b.v requestQueue20 = c.a.a.a.a_2.sharedQueue(cacheDir2);
            c.a.b.t fgh = new c.a.b.F.l(Request.Method.POST,
                    "https://sms-api.service.example/sms_client_service/Service1.svc/activatepackage",
                    data20, new StatusChangeResponseListener6(this, data20, jSONArray), new ErrorDialogListener4(this));
            // Only requests built in this loop call C with 60000, 0 and 1.0; the single-row
            // requests above do not.
            fgh.C(new c.a.b.g(60000, 0, 1.0F));
            requestQueue20.a(fgh);
          }
        }
      }
    } catch (Exception exception3) {
      // Every failure in the handler, including navigation and database errors, ends here with no
      // log line.
      ;
    }
  }

}
