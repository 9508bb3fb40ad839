package com.mb.sp.mobiBRDS.new_login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTest {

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
        idleUntil(() -> "Invalid Credentials".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unpaidOperatorStopsAtTheSubscriptionScreenUntilPaid() {
        inactive_payment inactive = follow(signIn("ravi", "ravi@123"));
        assertEquals("Your Subscription fee of Rs. 1500 is due.",
                ((TextView) inactive.findViewById(R.id.due_amt)).getText().toString());

        servers.markOperatorPaid();
        signin_activity activity = signIn("ravi", "ravi@123");
        // The login asks for Bluetooth first; the answer leads on to the home screen
        Intent[] request = new Intent[1];
        idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            request[0] = next == null ? request[0] : next.intent;
            return request[0] != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request[0].getAction());
        });
        shadowOf(activity).receiveResult(request[0], Activity.RESULT_CANCELED, null);
        MainActivity main = follow(activity);
        idleUntil(() -> main.findViewById(R.id.navigation_home) != null);
    }
}
