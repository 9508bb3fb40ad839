/*
 * Drives the sign-in screen against the test servers and follows each step to the activity it
 * starts, through follow and, where the app first asks about Bluetooth, answerBluetoothRequest.
 * The operator starts unpaid, so signing in stops at the inactive_payment screen until
 * markOperatorPaid lets it through, to the first download on a fresh install or to home after
 * that. Values saved from the login reply are read back through LocalDataStore.
 */
package com.mb.sp.mobiBRDS.new_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;
import com.mb.sp.mobiBRDS.intro_package.First_sync_activity;
import com.mb.sp.mobiBRDS.intro_package.welcome_screen_2;
import com.mb.sp.mobiBRDS.mainPageUI.MainActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTest {

    /**
     * Builds a fresh activity on every call, so each sign-in starts from a new screen; the
     * returned activity is what follow takes.
     */
    private static signin_activity signIn(String username, String password) {
        signin_activity activity = Robolectric.buildActivity(signin_activity.class).setup().get();
        activity.usernameField.setText(username);
        activity.passwordField.setText(password);
        activity.findViewById(R.id.signInButton).performClick();
        return activity;
    }

    @Test
    public void wrongPasswordIsRefused() {
        signIn("ravi", "not-the-password");
        // Polled, since the refusal toast comes after the click has returned.
        idleUntil(() -> "Invalid Credentials".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unpaidOperatorStopsAtTheSubscriptionScreenUntilPaid() {
        inactive_payment inactive = follow(signIn("ravi", "ravi@123"));
        assertEquals("Your Subscription fee of Rs. 1500 is due.",
                ((TextView) inactive.findViewById(R.id.due_amt)).getText().toString());

        servers.markOperatorPaid();
        // The login asks for Bluetooth first; the answer leads on to the home screen
        MainActivity main = follow(answerBluetoothRequest(signIn("ravi", "ravi@123")));
        idleUntil(() -> main.findViewById(R.id.navigation_home) != null);
    }

    @Test
    public void loginSavesTheReplyAndRemembersTheUser() {
        servers.markOperatorPaid();
        signin_activity activity = Robolectric.buildActivity(signin_activity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.remember)).setChecked(true);
        activity.usernameField.setText("meena");
        activity.passwordField.setText("meena@123");
        activity.findViewById(R.id.signInButton).performClick();
        // A fresh install goes through the first download
        First_sync_activity sync = follow(answerBluetoothRequest(activity));
        // Fields of meena's login reply are stored as string settings; editPermission false is
        // what refuses her box edits on the customer page.
        assertEquals("12", LocalDataStore.getSetting(sync, "agentId"));
        assertEquals("Sunrise Cable Network", LocalDataStore.getSetting(sync, "operatorName"));
        assertEquals("false", LocalDataStore.getSetting(sync, "editPermission"));
        assertEquals("Y", LocalDataStore.getSetting(sync, "lock"));
        assertEquals("Y", LocalDataStore.getSetting(sync, "Discount_per"));
        assertEquals("30", LocalDataStore.getSetting(sync, "cycle"));
        assertEquals("3", LocalDataStore.getSetting(sync, "MSOID"));

        signin_activity again = Robolectric.buildActivity(signin_activity.class).setup().get();
        assertEquals("meena", again.usernameField.getText().toString());
        assertEquals("meena@123", again.passwordField.getText().toString());
        // With a remembered user, the register link is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.registerButton).getVisibility());
        again.findViewById(R.id.signInButton).performClick();
        // The second sign-in skips the first download and goes straight to MainActivity.
        assertEquals(MainActivity.class, follow(answerBluetoothRequest(again)).getClass());
    }

    @Test
    public void registerLinkOpensTheRegistrationForms() {
        signin_activity activity = Robolectric.buildActivity(signin_activity.class).setup().get();
        activity.findViewById(R.id.registerButton).performClick();
        assertEquals(welcome_screen_2.class, follow(activity).getClass());
    }

    @Test
    public void withoutANetworkNoLoginIsPossible() {
        signin_activity activity = Robolectric.buildActivity(signin_activity.class).setup().get();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.usernameField.setText("ravi");
        activity.passwordField.setText("ravi@123");
        activity.findViewById(R.id.signInButton).performClick();
        // Offline, with no last login date saved, the click gets the same toast as a wrong
        // password.
        assertEquals("Invalid Credentials", ShadowToast.getTextOfLatestToast());
        // An agent who last logged in on another day is told to go online
        LocalDataStore.saveSetting(activity, "lastLoginDate", "01-01-2020");
        activity.findViewById(R.id.signInButton).performClick();
        assertEquals("Login with an active Internet connection.", ShadowToast.getTextOfLatestToast());
        // The offline attempt saves no username.
        assertEquals("", LocalDataStore.getSetting(activity, "username"));
    }

    @Test
    public void payingTheSubscriptionOpensTheGatewayWhichLeavesItDue() {
        inactive_payment inactive = follow(signIn("ravi", "ravi@123"));
        assertEquals("Hello,Sunrise Cable Network", ((TextView) inactive.findViewById(R.id.cust_name)).getText().toString());
        inactive.findViewById(R.id.click_to_pay1).performClick();
        MainActivity1 page = follow(inactive);
        // MainActivity1 hosts the payment WebView opened from the subscription screen.
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://payments-api.example/pay/TNP501"));
        // The gateway's page finishes without reaching the return page: no success message
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // No dialog was shown at all, so there is no success message either.
        assertNull(ShadowDialog.getLatestDialog());

        // The fee stays due: signing in again still stops at the subscription screen, and
        // companyStatus stays Inactive.
        assertEquals(inactive_payment.class, follow(signIn("ravi", "ravi@123")).getClass());
        assertEquals("Inactive", LocalDataStore.getSetting(page, "companyStatus"));
    }
}
