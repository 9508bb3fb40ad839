/*
 * Base class for the Robolectric tests. Before each test it starts the stub servers and Firebase's
 * init provider, and afterwards it stops the servers. Its helpers drive the real screens:
 * signInToHome types credentials into signin_activity, refuses the Bluetooth request and follows
 * started activities to MainActivity. idleUntil and follow poll the main looper so that Volley
 * answers and screen changes can arrive.
 */
package com.mb.sp.mobiBRDS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.new_login.signin_activity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Servers;

/**
 * Runs each test against a fresh copy of the server replacements (stubs/server) on this machine,
 * and idles the main looper while Volley's answers arrive.
 */
public abstract class ServerTest {
    /**
     * A fresh instance is made for each test, so data changed in one test does not carry into the
     * next.
     */
    protected Servers servers;

    static {
        // As on a device, a spinner tells its listener of a selection that changed (at layout), not of every setSelection call
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Before
    public void startServers() throws Exception {
        // The keystore path can be overridden with the stubs.server.p12 system property.
        servers = Servers.start(System.getProperty("stubs.server.p12", "target/servers.p12"), "changeit".toCharArray());
    }

    /** Robolectric installs no content provider: start the one the manifest declares for FirebaseApp, as a device does. */
    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /**
     * Marks the operator paid (the test's own call), signs in through signin_activity, answers the
     * Bluetooth request and follows the app (through the first sync on a fresh install) to MainActivity.
     */
    protected MainActivity signInToHome(String username, String password) {
        // Follows once; if that screen is not MainActivity, such as the first sync on a fresh
        // install, it follows exactly one more.
        Activity next = follow(signInAnsweringBluetooth(username, password));
        return next instanceof MainActivity ? (MainActivity) next : follow(next);
    }

    /** Signs in as signInToHome does, up to the sign-in screen handing on to the next screen. */
    protected signin_activity signInAnsweringBluetooth(String username, String password) {
        // Runs before the click, so the sign-in request already sees the operator as paid.
        servers.markOperatorPaid();
        signin_activity signIn = Robolectric.buildActivity(signin_activity.class).setup().get();
        ((TextView) signIn.findViewById(R.id.signInUsername)).setText(username);
        ((TextView) signIn.findViewById(R.id.editTextPassword)).setText(password);
        signIn.findViewById(R.id.signInButton).performClick();
        return answerBluetoothRequest(signIn);
    }

    /** Waits for the sign-in screen's request to turn Bluetooth on and answers it with a refusal. */
    protected static signin_activity answerBluetoothRequest(signin_activity signIn) {
        // A one-element array, so the lambda can update it.
        Intent[] request = new Intent[1];
        idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(signIn).getNextStartedActivityForResult();
            // Keeps the last intent when nothing new was started; intents started for result
            // before the Bluetooth request are passed over.
            request[0] = next == null ? request[0] : next.intent;
            return request[0] != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request[0].getAction());
        });
        // RESULT_CANCELED is the refusal of the Bluetooth request.
        shadowOf(signIn).receiveResult(request[0], Activity.RESULT_CANCELED, null);
        return signIn;
    }

    /** Idles the main looper until done holds; fails after 20 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any idling, so a condition that already holds returns at
        // once.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs posted main-thread work; the short sleep gives background threads, such
            // as network responses, time to post theirs.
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
        // Started intents without an explicit component are consumed and skipped.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        try {
            // The cast is unchecked: if T does not match the started class, the ClassCastException
            // appears at the caller.
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            // Built with the recorded intent, so its extras reach the new activity.
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
