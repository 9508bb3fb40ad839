/*
 * From the JSONObject given to a, replaces the customers table with its results array and records
 * the current time as a sync row. It then builds a POST c.a.b.F.l carrying the stored operatorId,
 * with a new PacksResponseListener and CollectionReportErrorListener. Both hold this object, so
 * the later listeners reach its activity and progressBar through it. The progress bar is not
 * hidden here; the later listeners hide it.
 */
package com.mb.sp.mobiBRDS.intro_package;

import android.util.Log;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class DownSyncResponseListener implements c.a.b.x {
    final First_sync_activity activity;
    final ProgressBar progressBar;
    DownSyncResponseListener(First_sync_activity activity1,ProgressBar progressBar1)
    {
        this.activity = activity1;
        this.progressBar = progressBar1;
    }
    @Override
    public
    void a(Object response) {

        JSONObject jsonObject = (JSONObject)response;
        Log.i("Response",jsonObject.toString());
        try{
            LocalDataStore localDataStore = new LocalDataStore(this.activity);
            localDataStore.openDatabase();
            // Clearing first means the table holds only this response's rows. If results is
            // missing, getJSONArray throws after the clear, and the outer catch leaves the table
            // empty with no packs request built.
            localDataStore.clearCustomers();
            localDataStore.insertCustomers(jsonObject.getJSONArray("results"));
            //Sync Time saving
            Locale currentLocale = Locale.getDefault();
            // Keeps the date, hour and minute in the device locale, e.g. "18-12-2026 14:05".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", currentLocale);
            String currentTime =  simpleDateFormat.format(new Date());
            Log.e("currentTime", currentTime);
            JSONObject times=new JSONObject();
            times.put("ID", "1");
            times.put("duration", currentTime);
            // A failure while saving the sync time is caught here on its own, so the packs step
            // below still runs.
            try {

                localDataStore.insertSync(times);

            } catch (Exception e) {
                e.printStackTrace();
            }
            //Done sync time saving
            localDataStore.close();


            File cacheDir = Objects.requireNonNull(this.activity).getCacheDir();
            c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);


            JSONObject operatorId = new JSONObject();
            try {
                operatorId.put("operatorId", LocalDataStore.getSetting(this.activity, "operatorId"));
                c.a.b.F.l jsondetails = new c.a.b.F.l(Request.Method.POST, "https://api.example/prod/mobile-all-packs", operatorId, new PacksResponseListener(this), new CollectionReportErrorListener(this));
                requestQueue.a(jsondetails);
            } catch (JSONException | IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


    }
}
