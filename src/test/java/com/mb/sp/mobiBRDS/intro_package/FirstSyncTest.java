/*
 * Checks the first sync that follows sign-in, using ServerTest helpers against the stub servers. A
 * full sign-in must fill the local store with the agent's customers, channel packs, areas, agent
 * names and a sync time before home opens. If the servers stop before the downloads, the sync
 * screen must still move on to MainActivity.
 */
package com.mb.sp.mobiBRDS.intro_package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.ServerTest;
import com.mb.sp.mobiBRDS.new_login.signin_activity;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstSyncTest extends ServerTest {

    @Test
    public void firstSyncFillsTheDatabaseThenOpensHome() throws Exception {
        MainActivity main = signInToHome("ravi", "ravi@123");
        LocalDataStore db = new LocalDataStore(main);
        db.openDatabase();
        // Customer 1003 has two boxes, and they come back as one comma-joined stbNumber.
        JSONArray customer = db.getCustomerById("1003");
        assertEquals("Chetan Naik", customer.getJSONObject(0).getString("customerName"));
        assertEquals("STB100003,STB100004", customer.getJSONObject(0).getString("stbNumber"));
        // Only the agent's own customers come down
        assertEquals(0, db.getCustomerById("1005").length());
        // Eight channel packs is the stub catalogue's count.
        assertEquals(8, db.getChannelPacks().length());
        // Comparing as a list checks both which area names are stored and that they come back
        // alphabetical.
        assertEquals(Arrays.asList("Gandhi Nagar", "Lake View", "Station Road"), db.getAreaNames());
        // containsAll allows further agent names beyond these three.
        assertTrue(db.getAgentNames().containsAll(Arrays.asList("Ravi Kumar", "Meena Rao", "Suresh Gowda")));
        // The pattern checks only the shape of the stored sync time: two, two and four digits,
        // then hours and minutes.
        assertTrue(db.getSyncDuration().getString("duration").matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        db.close();
    }

    @Test
    public void aFailedDownloadStillOpensHome() {
        signin_activity signIn = signInAnsweringBluetooth("ravi", "ravi@123");
        // the connection is lost before the first sync's downloads
        servers.stop();
        First_sync_activity sync = follow(signIn);
        // Following the sync screen still reaches MainActivity.
        assertEquals(MainActivity.class, follow(sync).getClass());
    }
}
