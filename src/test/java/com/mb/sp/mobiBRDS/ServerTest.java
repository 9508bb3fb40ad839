package com.mb.sp.mobiBRDS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import stubs.server.Servers;

/**
 * Runs each test against a fresh copy of the server replacements (stubs/server) on this machine,
 * and idles the main looper while Volley's answers arrive.
 */
public abstract class ServerTest {
    protected Servers servers;

    @Before
    public void startServers() throws Exception {
        servers = Servers.start(System.getProperty("stubs.server.p12", "target/servers.p12"), "changeit".toCharArray());
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** Idles the main looper until done holds; fails after 20 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for activity to start another one, and starts that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        try {
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
