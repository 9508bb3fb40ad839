/*
 * Checks that Settings' logout finishes MainActivity and starts the sign-in activity, which still
 * sees the stored username.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;
import com.mb.sp.mobiBRDS.new_login.signin_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings "logout" closes the app's main screen and shows the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends ServerTest {

    @Test
    public void logoutReturnsToSignIn() {
        MainActivity main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.navigation_settings).performClick();
        idleUntil(() -> main.findViewById(R.id.logout) != null);
        main.findViewById(R.id.logout).performClick();
        // The click finishes the activity at once, without waiting on the looper.
        assertTrue(main.isFinishing());
        // follow, inherited from ServerTest, gives the sign-in activity that the logout started.
        signin_activity signIn = follow(main);
        // Nothing is cleared: the agent is still known
        assertEquals("ravi", LocalDataStore.getSetting(signIn, "username"));
    }
}
