/*
 * Exercises the older LoginActivity, whose fragment container swaps between the login,
 * registration and inactive-payment fragments. Small helpers start the activity, read the fragment
 * currently shown, type into fields and cut the network through Robolectric's connectivity shadow.
 * The tests cover a paid operator's login, which brings a Bluetooth prompt, a background customer
 * download, a repeating sync alarm and then home. They also cover an unpaid operator blocked both
 * online and offline, an offline start with no stored user, and the registration form that posts a
 * sales lead.
 */
package com.mb.sp.mobiBRDS.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.LoginActivity;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest extends ServerTest {

    private static LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleUntil(() -> true);
        return activity;
    }

    private static Fragment shown(LoginActivity activity) {
        // Returns whichever fragment currently fills the login container, or null when none is
        // attached.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_activity_fragment);
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void logIn(LoginActivity activity) {
        type(activity, R.id.signInUsername, "ravi");
        type(activity, R.id.editTextPassword, "ravi@123");
        activity.findViewById(R.id.signInButton).performClick();
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With the active network set to null, ConnectivityManager reports no connection to the
        // whole application.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void loginSyncsSchedulesTheSyncTaskAndOpensHome() throws Exception {
        // The second test leaves this call out, and that login ends on the inactive-payment
        // screen.
        servers.markOperatorPaid();
        LoginActivity activity = start();
        assertTrue(shown(activity) instanceof LoginFragment);
        logIn(activity);
        idleUntil(() -> "Getting information from Online. Please wait...".equals(ShadowToast.getTextOfLatestToast()));
        // Login also asks for Bluetooth to be turned on, through a request-enable intent started
        // for a result.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // SyncService.syncAll downloads the agent's customers
        LocalDataStore db = new LocalDataStore(activity);
        db.openDatabase();
        // The database is polled until customer 1001 appears, because the download finishes after
        // login returns.
        idleUntil(() -> db.getCustomerById("1001").length() == 1);
        db.close();
        ShadowAlarmManager.ScheduledAlarm task = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // The sync task repeats every 15 minutes: 15 × 60 × 1000 = 900000 ms.
        assertEquals(15 * 60 * 1000, task.getIntervalMs());

        // Advancing the main looper by 4.5 seconds lets the delayed move to home run; by then
        // agent id 11 is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(MainActivity.class, follow(activity).getClass());
        assertEquals("11", LocalDataStore.getSetting(activity, "agentId"));
    }

    @Test
    public void unpaidOperatorIsStoppedOnlineAndOffline() {
        LoginActivity activity = start();
        logIn(activity);
        idleUntil(() -> shown(activity) instanceof InactivePaymentFragment);
        // The status the server sent is kept in settings under companyStatus.
        assertEquals("Inactive", LocalDataStore.getSetting(activity, "companyStatus"));

        // Offline, the stored status keeps the agent out
        offline();
        // A fresh activity started offline shows the inactive-payment fragment straight away, with
        // no server to ask.
        assertTrue(shown(start()) instanceof InactivePaymentFragment);
    }

    @Test
    public void offlineWithoutAStoredUserCloses() {
        offline();
        LoginActivity activity = start();
        // With no network and no stored user, the activity finishes at once after showing a toast.
        assertTrue(activity.isFinishing());
        assertEquals("Please connect to internet and try again !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationSendsTheFormAndTheSalesRequest() {
        LoginActivity activity = start();
        activity.findViewById(R.id.registerButton).performClick();
        idleUntil(() -> shown(activity) instanceof RegisterFragment);
        ((Spinner) activity.findViewById(R.id.purpose)).setSelection(1);
        // A short idle lets the spinner's selection callback run before the fields are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        type(activity, R.id.registerName, "Mohan");
        type(activity, R.id.registerCompanyName, "Lake Cable");
        type(activity, R.id.registerContactNumber, "8123456780");
        type(activity, R.id.reg_contact_email, "mohan@mail.example");
        type(activity, R.id.registerCity, "Hassan");
        type(activity, R.id.registerState, "Karnataka");
        type(activity, R.id.registerlang, "Kannada");
        activity.findViewById(R.id.signUpButton).performClick();
        idleUntil(() -> "Request has been registered. We shall contact you soon.".equals(ShadowToast.getTextOfLatestToast()));
        String leads = servers.leads();
        assertTrue(leads, leads.contains("\"remarks\":\"Kannada--- Call me for demo\"") && leads.contains("\"email_id\":\"mohan@mail.example\""));

        // The view_url link opens the vendor site through an ACTION_VIEW intent.
        activity.findViewById(R.id.view_url).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.billing-vendor.example", link.getDataString());

        // Back from registration returns to the login fragment.
        activity.onBackPressed();
        idleUntil(() -> shown(activity) instanceof LoginFragment);
    }
}
