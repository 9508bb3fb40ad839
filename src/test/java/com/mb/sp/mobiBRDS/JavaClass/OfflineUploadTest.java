/*
 * Drives the customer page from the CustomerPage base in a Robolectric run against stub servers.
 * It checks that a collection confirmed with no network is neither sent nor kept. It then plants a
 * pending row in the transaction table and fires the periodic alarm set by the older sign-in
 * screen. The sync service this starts is expected to upload the row, clear it and reload the four
 * customers, and a later run with the servers stopped must leave those four customers in place.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.LoginActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.mainPageUI.CustomerPage;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** A collection made offline is refused; the periodic sync uploads a kept collection and reloads the customers, and keeps them when the back office can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class OfflineUploadTest extends CustomerPage {

    /**
     * Reads the collections waiting for upload from the local store's collection data, under
     * "collectBillList".
     */
    private JSONArray kept() {
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        JSONObject data = store.getCollectionData();
        store.close();
        return data.optJSONArray("collectBillList");
    }

    private int customers() {
        LocalDataStore store = new LocalDataStore(app);
        store.openDatabase();
        // Counts every stored customer in all areas with no search text, which is how the test
        // knows the sign-in download finished.
        int n = store.getCustomersSortedByCustId("All Areas", "", "managedCustomerId", "all", "ASC").length();
        store.close();
        return n;
    }

    @Test
    public void theOfflineCollectionIsRefusedAndThePeriodicSyncUploadsAKeptOne() throws Exception {
        open("ravi", "ravi@123", "1001");
        // the older sign-in screen, which schedules the periodic task
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.signInUsername)).setText("ravi");
        ((TextView) login.findViewById(R.id.editTextPassword)).setText("ravi@123");
        login.findViewById(R.id.signInButton).performClick();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sign-in both schedules the alarm and downloads customers, so the test waits for both: an
        // alarm and four customers.
        idleUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null && customers() == 4);
        ShadowAlarmManager.ScheduledAlarm periodic = shadowOf(alarms).peekNextScheduledAlarm();
        // The periodic task repeats every 15 minutes, that is 900000 ms.
        assertEquals(15 * 60 * 1000, periodic.getIntervalMs());
        // Gives remaining main-looper work five seconds of simulated time to finish before the
        // network is changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // the connection drops between opening the page and confirming the collection
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see no connection for the collection below.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals("Please Check Your Internet Connection", message(collect("120")));
        assertEquals(0, kept().length());
        // The server amount stays at 375.82, so nothing reached the back office.
        assertEquals("375.82", new JSONObject(servers.customerJson("1001")).getString("totalPayableAmount"));

        // a collection waiting for upload
        SQLiteDatabase db = app.openOrCreateDatabase("com.mb.sp.cableguy.mobica20.db", Context.MODE_PRIVATE, null);
        // The row is written straight into the table the sync reads, with customer 1001 and amount
        // 120, standing for a collection kept for upload.
        db.execSQL("INSERT INTO TRANSACTION_DATA_TABLE VALUES (?,?,?,?,?,?,?)",
                new Object[] {"90101120000111101", "1001", "120", "9845000001", "1", "2026-12-15T10:00:00.000Z", "11"});
        db.close();

        // back online, the periodic task's alarm starts SyncService
        shadowOf(network).setActiveNetworkInfo(online);
        // Firing the alarm only records the service intent, so the test starts SyncService itself
        // with that intent.
        shadowOf(alarms).fireAlarm(periodic);
        Intent task = shadowOf((android.app.Application) app).getNextStartedService();
        assertEquals(SyncService.class.getName(), task.getComponent().getClassName());
        assertEquals("CableGuy Periodic Task", task.getStringExtra("tag"));
        Robolectric.buildService(SyncService.class, task).create().startCommand(0, 1);
        // Waiting until the kept list is empty and the customers reloaded shows the upload and the
        // refresh both ran.
        idleUntil(() -> kept().length() == 0 && customers() == 4);
        // 375.82 minus the uploaded 120 gives 255.82.
        assertEquals("255.82", new JSONObject(servers.customerJson("1001")).getString("totalPayableAmount"));
        JSONObject uploaded = new JSONObject(servers.fetch("/prod/getcustomerbillhistory", "{\"customerId\":\"1001\"}"))
                .getJSONArray("customerTranList").getJSONObject(0);
        // The newest entry of the bill history carries the planted transaction id, so the upload
        // kept it.
        assertEquals("90101120000111101", uploaded.getString("transactionId"));
        assertEquals("collection", uploaded.getString("transactionType"));

        // a later run while the back office can't be reached keeps the stored customers
        servers.stop();
        // A second start id runs the service again with the stub servers stopped.
        Robolectric.buildService(SyncService.class, task).create().startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Four customers still stored means a failed reload does not wipe the local table.
        assertEquals(4, customers());
    }
}
