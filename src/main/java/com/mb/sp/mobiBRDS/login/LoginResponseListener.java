/*
 * Processes the login server's JSON reply. On messageFlag S it saves the submitted credentials and
 * the returned agent and operator fields into LocalDataStore, and seeds default preferences after
 * the first successful login. It then either swaps in InactivePaymentFragment for an inactive
 * company, or starts a sync, schedules a periodic SyncService task, asks to enable Bluetooth and
 * finally hands off to NavigateToMainRunnable after a delay. Any other reply shows a toast and
 * hides the progress bar.
 */
package com.mb.sp.mobiBRDS.login;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import c.a.b.x;

import com.google.android.gms.gcm.a_2;
import com.google.android.gms.gcm.f_2;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.JavaClass.SyncService;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements x {

    final LoginClickListener loginClickListener;
    /**
     * The exact JSON object that was sent, read back for the username and password to store.
     */
    final JSONObject request;

    LoginResponseListener(LoginClickListener loginClickListener, JSONObject request) {
        this.loginClickListener = loginClickListener;
        this.request = request;
    }

    @Override
    public void a(Object object) {
        // The reply is cast to JSONObject. Any other type throws ClassCastException here, outside
        // the JSONException catch below.
        handleLoginResponse((JSONObject) object);
    }

    /**
     * synchronized locks only this instance. LoginClickListener builds a new listener per click,
     * so separate login attempts are not serialized against each other.
     */
    public synchronized void handleLoginResponse(JSONObject response) {
        Log.i("  sms", String.valueOf(response));
        try {
            // The flag is compared ignoring case, so s and S both count as success. Any getString
            // on a key missing from the reply throws JSONException, which jumps to the final catch
            // and skips every later save in this block.
            if (response.getString("messageFlag").equalsIgnoreCase("S")) {
                LocalDataStore.saveSetting(loginClickListener.context, "username", request.getString("username"));
                LocalDataStore.saveSetting(loginClickListener.context, "password", request.getString("password"));
                LocalDataStore.saveSetting(loginClickListener.context, "agentName", response.getString("agentName"));
                LocalDataStore.saveSetting(loginClickListener.context, "agentId", response.getString("agentId"));
                LocalDataStore.saveSetting(loginClickListener.context, "agentPhone", response.getString("agentPhone"));
                LocalDataStore.saveSetting(loginClickListener.context, "Phone", response.getString("agentPhone"));
                LocalDataStore.saveSetting(loginClickListener.context, "offlineLimit", response.getString("offlineLimit"));
                // usableOfflineLimit is reset to the full offlineLimit on every successful login,
                // not only the first.
                LocalDataStore.saveSetting(loginClickListener.context, "usableOfflineLimit", response.getString("offlineLimit"));
                LocalDataStore.saveSetting(loginClickListener.context, "operatorId", response.getString("operatorId"));
                LocalDataStore.saveSetting(loginClickListener.context, "operatorName", response.getString("operatorName"));
                LocalDataStore.saveSetting(loginClickListener.context, "operatorGSTIN", response.getString("operatorGSTIN"));
                LocalDataStore.saveSetting(loginClickListener.context, "type", "all");
                LocalDataStore.saveSetting(loginClickListener.context, "lock", response.getString("Amount lock"));
                LocalDataStore.saveSetting(loginClickListener.context, "mainAgent", response.getString("mainAgent"));
                LocalDataStore.saveSetting(loginClickListener.context, "techFlag", response.getString("techFlag"));
                LocalDataStore.saveSetting(loginClickListener.context, "operatorSupportNumber", response.getString("operatorSupport"));
                LocalDataStore.saveSetting(loginClickListener.context, "operatorAddress", response.getString("operatorAddress"));
                LocalDataStore.saveSetting(loginClickListener.context, "editPermission", response.getString("editPermission"));
                LocalDataStore.saveSetting(loginClickListener.context, "remainingBalance", response.getString("remainingBalance"));
                LocalDataStore.saveSetting(loginClickListener.context, "companyStatus", response.getString("companyStatus"));
                LocalDataStore.saveSetting(loginClickListener.context, "operatorSendSMS", response.getString("operatorSendSMS"));

                LocalDataStore.saveSetting(loginClickListener.context, "isupdated", "no");
                LocalDataStore.saveSetting(loginClickListener.context, "sms", "mms");

                LocalDataStore.saveSetting(loginClickListener.context, "AppVersion", loginClickListener.fragment.getResources().getString(R.string.version_code));

                LocalDataStore.saveSetting(loginClickListener.context, "as_comp", "no");
                LocalDataStore.saveSetting(loginClickListener.context, "AppVersion", loginClickListener.fragment.getResources().getString(R.string.version_code));
                LocalDataStore.saveSetting(loginClickListener.context, "print", "true");

                // An empty freshInstall means no successful login has completed yet in the stored
                // settings. This block fills the defaults and sets freshInstall to today's
                // dd-MM-yyyy date, so later logins skip it and LoginClickListener sends
                // freshInstall N.
                if (LocalDataStore.getSetting(loginClickListener.context, "freshInstall").isEmpty()) {
                    LocalDataStore.saveSetting(loginClickListener.context, "AppVersion", loginClickListener.fragment.getResources().getString(R.string.version_code));

                    // This one write uses the fragment's current context rather than the stored
                    // one, so the fragment must still be attached; requireNonNull throws
                    // otherwise.
                    Context context = loginClickListener.fragment.getContext();
                    Objects.requireNonNull(context);

                    LocalDataStore.saveSetting(context, "freshInstall", new SimpleDateFormat
                            ("dd-MM-yyyy", Locale.US).format(new Date()));
                    // The display flags start as the string false and the custom message as an
                    // empty string.
                    LocalDataStore.saveSetting(loginClickListener.context, "operatorAddressPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "customerAddressPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "setupBoxNumberPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "viewingCardNumberPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "GSTINPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "GSTPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "supportNumberPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "customMessagePreference", "");

                    LocalDataStore.saveSetting(loginClickListener.context, "statusCustomerPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "paidCustomerPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(loginClickListener.context, "unpaidCustomerPreference", String.valueOf(false));
                    // Of the four customer flags, only allCustomerPreference starts true.
                    LocalDataStore.saveSetting(loginClickListener.context, "allCustomerPreference", String.valueOf(true));
                    LocalDataStore.saveSetting(loginClickListener.context, "sortByPreference", "managedCustomerId");

                    LocalDataStore.saveSetting(loginClickListener.context, "area", "All Areas");
                    LocalDataStore.saveSetting(loginClickListener.context, "Area_Position", "0");
                    LocalDataStore.saveSetting(loginClickListener.context, "re", "n");
                    LocalDataStore.saveSetting(loginClickListener.context, "isupdated", "no");
                    LocalDataStore.saveSetting(loginClickListener.context, "new", "s");
                    LocalDataStore.saveSetting(loginClickListener.context, "sms", "mms");

                }

                // companyStatus is read back from the value just saved. Inactive, in any case,
                // replaces the login fragment and stops here with no sync, no scheduled task and
                // no navigation.
                if (LocalDataStore.getSetting(loginClickListener.context, "companyStatus").equalsIgnoreCase("Inactive")) {
                    loginClickListener.progressBar.setVisibility(View.GONE);
                    FragmentActivity activity = loginClickListener.fragment.getActivity();
                    Objects.requireNonNull(activity);

                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    Fragment NextFragment = new InactivePaymentFragment();
                    fragmentTransaction.replace(R.id.login_activity_fragment, NextFragment);
                    fragmentTransaction.commit();
                } else {
                    try {
                        // Only a result of 0 continues to sync and navigation. Any other value
                        // shows the Play Services toast and stays on the login screen.
                        int response1 = c.c.a.b.d.i.e(loginClickListener.context);
                        if (response1 == 0) {
                            try {
                                // lastLoginDate is recorded only if syncAll returns without
                                // throwing. It is the date that LoginClickListener compares with
                                // today when there is no network.
                                SyncService.syncAll(loginClickListener.context);
                                LocalDataStore.saveSetting(loginClickListener.context, "lastLoginDate", new SimpleDateFormat
                                        ("dd-MM-yyyy", Locale.US).format(new Date()));

                                // Schedule the periodic sync task
                                a_2 mGcmNetworkManager = a_2.a(loginClickListener.context);

                                // The periodic task is built around SyncService.class. Because the
                                // whole block ends in an empty catch, a failure in the sync or the
                                // scheduling still lets the toast, the Bluetooth prompt and the
                                // navigation below run.
                                f_2 task = new f_2();
                                task.e(SyncService.class);
                                task.b(15 * 60);
                                task.g(true);
                                task.f("CableGuy Periodic Task");
                                task.c(0);
                                task.d(false);

                                mGcmNetworkManager.b(task.a());
                            } catch (Exception e) {//ignore
                            }
                            Toast.makeText(loginClickListener.context, "Getting information from Online. Please wait...", Toast.LENGTH_LONG).show();
                            // getDefaultAdapter returns null on devices without Bluetooth, so the
                            // prompt is skipped there. The value 500 is the request code delivered
                            // back to the fragment's onActivityResult.
                            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                                Intent turnOnIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                loginClickListener.fragment.startActivityForResult(turnOnIntent, 500);
                            }
                            // Navigation to the main screen runs 4500 ms later;
                            // NavigateToMainRunnable checks that the fragment is still attached
                            // before starting anything.
                            new Handler().postDelayed(new NavigateToMainRunnable(this), 4500);
                        } else {
                            Toast.makeText(loginClickListener.context, "Google Play Services required to use the application.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {//ignore
                    }
                }
            } else if (response.getString("messageText").equals("UNAUTHORIZED")) {
                Toast.makeText(loginClickListener.context, "Invalid Credentials", Toast.LENGTH_LONG).show();
                loginClickListener.progressBar.setVisibility(View.GONE);
            } else {
                Toast.makeText(loginClickListener.context, "Error! Please try again later...", Toast.LENGTH_LONG).show();
                loginClickListener.progressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
