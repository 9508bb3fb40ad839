/*
 * Turns the login server's JSON reply into stored settings and the next screen. a(Object) casts
 * the reply and hands it to handleLoginResponse. On a messageFlag of "S", that method copies the
 * submitted credentials from the request body and many agent and operator fields from the reply
 * into LocalDataStore, and seeds defaults on the first login. It then either sends an inactive
 * company to inactive_payment, or runs the i.e and Bluetooth checks and opens MainActivity or
 * First_sync_activity. Other flags show a toast and hide the progress bar on
 * clickHandler.activity, which both handlers share with SignInClickListener.
 */
package com.mb.sp.mobiBRDS.new_login;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c.a.b.x;
import c.c.a.b.d.i;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.intro_package.First_sync_activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements x {
    /**
     * Body that was sent with the request; on success the username and password are read from
     * here, not from the reply.
     */
    final JSONObject requestBody;
    /**
     * Gives access to the sign-in activity, its progress bar, startActivity and finish.
     */
    final SignInClickListener clickHandler;

    LoginResponseHandler(SignInClickListener clickHandler1, JSONObject requestBody1) {
        this.clickHandler = clickHandler1;
        this.requestBody = requestBody1;
    }

    @Override
    public void a(Object response) {
        // The cast assumes the reply is a JSONObject; any other type throws ClassCastException
        // here, before any setting is saved.
        this.handleLoginResponse((JSONObject) response);
    }

    /**
     * Synchronized on this handler instance only; SignInClickListener builds a new handler on
     * every click, so separate attempts do not block each other.
     */
    public synchronized void handleLoginResponse(JSONObject response) {
        Log.i("  sms", String.valueOf(response));
        try {
            // Check response message flag
            if (response.getString("messageFlag").equalsIgnoreCase("S")) {
                // Save response data to LocalDataStore
                LocalDataStore.saveSetting(clickHandler.activity, "username", requestBody.getString("username"));
                // Each getString throws JSONException when its key is absent, so the saves stop at
                // the first missing field and the earlier ones stay written.
                LocalDataStore.saveSetting(clickHandler.activity, "password", requestBody.getString("password"));
                LocalDataStore.saveSetting(clickHandler.activity, "agentName", response.getString("agentName"));
                LocalDataStore.saveSetting(clickHandler.activity, "agentId", response.getString("agentId"));
                LocalDataStore.saveSetting(clickHandler.activity, "agentPhone", response.getString("agentPhone"));
                // The same agentPhone value is stored under two keys, agentPhone and Phone.
                LocalDataStore.saveSetting(clickHandler.activity, "Phone", response.getString("agentPhone"));
                LocalDataStore.saveSetting(clickHandler.activity, "offlineLimit", response.getString("offlineLimit"));
                // usableOfflineLimit is reset to the full offlineLimit on every successful login.
                LocalDataStore.saveSetting(clickHandler.activity, "usableOfflineLimit", response.getString("offlineLimit"));
                LocalDataStore.saveSetting(clickHandler.activity, "operatorId", response.getString("operatorId"));
                LocalDataStore.saveSetting(clickHandler.activity, "operatorName", response.getString("operatorName"));
                LocalDataStore.saveSetting(clickHandler.activity, "operatorGSTIN", response.getString("operatorGSTIN"));
                LocalDataStore.saveSetting(clickHandler.activity, "GSTIN", response.getString("GSTIN"));
                LocalDataStore.saveSetting(clickHandler.activity, "opp", response.getString("opp"));
                LocalDataStore.saveSetting(clickHandler.activity, "Show_lco",
                        response.getString("Show_lco"));
                // Stored key and reply key differ here: the reply's DisPer is saved as
                // Discount_per.
                LocalDataStore.saveSetting(clickHandler.activity, "Discount_per", response.getString("DisPer"));
                // type and type2 are always reset to "all", whatever the user chose before.
                LocalDataStore.saveSetting(clickHandler.activity, "type", "all");
                LocalDataStore.saveSetting(clickHandler.activity, "imp_flag", response.getString("imp_flag"));
                // Reply key Amount_lock is saved under the key lock.
                LocalDataStore.saveSetting(clickHandler.activity, "lock", response.getString("Amount_lock"));
                LocalDataStore.saveSetting(clickHandler.activity, "mainAgent", response.getString("mainAgent"));
                LocalDataStore.saveSetting(clickHandler.activity, "techFlag", response.getString("techFlag"));
                // Reply key operatorSupport is saved as operatorSupportNumber.
                LocalDataStore.saveSetting(clickHandler.activity, "operatorSupportNumber", response.getString("operatorSupport"));
                LocalDataStore.saveSetting(clickHandler.activity, "operatorAddress", response.getString("operatorAddress"));
                LocalDataStore.saveSetting(clickHandler.activity, "editPermission", response.getString("editPermission"));
                LocalDataStore.saveSetting(clickHandler.activity, "remainingBalance", response.getString("remainingBalance"));
                LocalDataStore.saveSetting(clickHandler.activity, "companyStatus", response.getString("companyStatus"));
                LocalDataStore.saveSetting(clickHandler.activity, "operatorSendSMS", response.getString("operatorSendSMS"));
                LocalDataStore.saveSetting(clickHandler.activity, "sms_integration", response.getString("sms_integration"));
                LocalDataStore.saveSetting(clickHandler.activity, "edit_flag", response.getString("edit_flag"));
                // isupdated and sms are written on every login and again in the first-login block
                // below, so both end with the same fixed values.
                LocalDataStore.saveSetting(clickHandler.activity, "isupdated", "no");
                LocalDataStore.saveSetting(clickHandler.activity, "sms", "mms");
                // Reply key operator_cycle is saved as cycle.
                LocalDataStore.saveSetting(clickHandler.activity, "cycle", response.getString("operator_cycle"));
                // The four customer filter preferences are reset on each login to show all
                // customers: all is true, status, paid and unpaid are false.
                LocalDataStore.saveSetting(clickHandler.activity, "allCustomerPreference", String.valueOf(true));
                LocalDataStore.saveSetting(clickHandler.activity, "statusCustomerPreference", String.valueOf(false));
                LocalDataStore.saveSetting(clickHandler.activity, "paidCustomerPreference", String.valueOf(false));
                LocalDataStore.saveSetting(clickHandler.activity, "unpaidCustomerPreference", String.valueOf(false));
                // Reply key MSO_ID is saved as MSOID.
                LocalDataStore.saveSetting(clickHandler.activity, "MSOID", response.getString("MSO_ID"));
                LocalDataStore.saveSetting(clickHandler.activity, "sms_lcocode", response.getString("sms_lcocode"));
                // AppVersion comes from the version_code string resource, not from the reply.
                LocalDataStore.saveSetting(clickHandler.activity, "AppVersion", clickHandler.activity.getResources().getString(R.string.version_code));
                LocalDataStore.saveSetting(clickHandler.activity, "as_comp", "no");
                LocalDataStore.saveSetting(clickHandler.activity, "AppVersion", clickHandler.activity.getResources().getString(R.string.version_code));
                LocalDataStore.saveSetting(clickHandler.activity, "print", "true");
                LocalDataStore.saveSetting(clickHandler.activity, "type2", "all");

                // Check for fresh install
                if (LocalDataStore.getSetting(clickHandler.activity, "freshInstall").isEmpty()) {
                    // This block runs only while freshInstall is empty. Saving freshInstall as a
                    // dd-MM-yyyy date makes it non-empty, so these defaults are written once and
                    // later logins keep whatever the user changed. Until then, SignInClickListener
                    // keeps sending freshInstall "Y" on every attempt.
                    LocalDataStore.saveSetting(clickHandler.activity, "AppVersion", clickHandler.activity.getResources().getString(R.string.version_code));
                    LocalDataStore.saveSetting(clickHandler.activity, "sorttype", "ASC");
                    // Formatted with Locale.US, so the date is always written in the dd-MM-yyyy
                    // pattern.
                    LocalDataStore.saveSetting(clickHandler.activity, "freshInstall", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
                    LocalDataStore.saveSetting(clickHandler.activity, "operatorAddressPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(clickHandler.activity, "customerAddressPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(clickHandler.activity, "setupBoxNumberPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(clickHandler.activity, "viewingCardNumberPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(clickHandler.activity, "GSTINPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(clickHandler.activity, "GSTPreference", String.valueOf(false));
                    LocalDataStore.saveSetting(clickHandler.activity, "supportNumberPreference", String.valueOf(false));
                    // The custom message starts as an empty string.
                    LocalDataStore.saveSetting(clickHandler.activity, "customMessagePreference", "");
                    // Sorting starts ascending by managedCustomerId.
                    LocalDataStore.saveSetting(clickHandler.activity, "sortByPreference", "managedCustomerId");

                    // The area filter starts at "All Areas" with list position 0; the two values
                    // are meant to stay in step.
                    LocalDataStore.saveSetting(clickHandler.activity, "area", "All Areas");
                    LocalDataStore.saveSetting(clickHandler.activity, "Area_Position", "0");

                    LocalDataStore.saveSetting(clickHandler.activity, "re", "n");
                    LocalDataStore.saveSetting(clickHandler.activity, "isupdated", "no");
                    LocalDataStore.saveSetting(clickHandler.activity, "new", "s");
                    LocalDataStore.saveSetting(clickHandler.activity, "sms", "mms");
                }

                // companyStatus is read back from the value just saved, so the check uses this
                // reply; "Inactive" is matched ignoring case.
                if (LocalDataStore.getSetting(clickHandler.activity, "companyStatus").equalsIgnoreCase("Inactive")) {
                    clickHandler.activity.progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(clickHandler.activity, inactive_payment.class);
                    // The extras keys cust_name and amount_pending are the ones inactive_payment
                    // reads.
                    intent.putExtra("cust_name", response.getString("operatorName"));
                    intent.putExtra("amount_pending", response.getString("remainingBalance"));
                    clickHandler.activity.startActivity(intent);
                    clickHandler.activity.finish();
                    // Returning here skips saving lastLoginDate and the normal navigation, so an
                    // inactive company never reaches MainActivity from this path.
                    return;
                }
            } else {
                // The comparison is case-sensitive: only the exact text UNAUTHORIZED gives
                // "Invalid Credentials"; any other text gives the generic error toast.
                if (response.getString("messageText").equals("UNAUTHORIZED")) {
                    Toast.makeText(clickHandler.activity, "Invalid Credentials", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(clickHandler.activity, "Error! Please try again later...", Toast.LENGTH_LONG).show();
                }
                // The progress bar is hidden after either failure toast, so the user can try
                // again.
                clickHandler.activity.progressBar.setVisibility(View.GONE);
                return;
            }
        } catch (JSONException e) {
            // A missing or non-string key in either branch lands here. The method returns without
            // a toast and without hiding the progress bar, and any settings saved before the
            // failing key stay saved.
            e.printStackTrace();
            return;
        }
        // Reached only after a successful login for a company that is not inactive.
        try {
            // When i.e returns anything but 0, only the toast below is shown and the sign-in
            // screen stays open.
            if (i.e(clickHandler.activity.getApplicationContext()) == 0) {
                try {
                    // lastLoginDate is saved only on this path. SignInClickListener compares it
                    // with today's date when there is no network.
                    LocalDataStore.saveSetting(clickHandler.activity, "lastLoginDate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
                } catch (Exception ignored) {
                }
                Toast.makeText(clickHandler.activity, "Getting information from Online. Please wait...", Toast.LENGTH_LONG).show();
                // Check for Bluetooth adapter
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                // A null default adapter means the device reports no Bluetooth, so routing depends
                // only on the "fresh" setting.
                if (btAdapter == null) {
                    // No Bluetooth present
                    if (!LocalDataStore.getSetting(clickHandler.activity, "fresh").equals("Y")) {
                        // "fresh" was set by SignInClickListener before the request: "Y" on a
                        // first install opens First_sync_activity, any other value opens
                        // MainActivity.
                        clickHandler.activity.startActivity(new Intent(clickHandler.activity, MainActivity.class));
                    } else {
                        clickHandler.activity.startActivity(new Intent(clickHandler.activity, First_sync_activity.class));
                    }
                } else {
                    // Bluetooth present on the device
                    if (!btAdapter.isEnabled()) {
                        // Request code 500 matches signin_activity.onActivityResult, which does
                        // the same routing once the user answers the prompt.
                        clickHandler.activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 500);
                        // Returning keeps the sign-in activity alive so it can receive that
                        // result; finishing here would drop it.
                        return;
                    } else {
                        // Bluetooth ON
                        if (!LocalDataStore.getSetting(clickHandler.activity, "fresh").equals("Y")) {
                            clickHandler.activity.startActivity(new Intent(clickHandler.activity, MainActivity.class));
                        } else {
                            clickHandler.activity.startActivity(new Intent(clickHandler.activity, First_sync_activity.class));
                        }
                    }
                }

                // Both Bluetooth-absent and Bluetooth-on routes end here, closing the sign-in
                // screen behind the new one.
                clickHandler.activity.finish();
            } else {
                Toast.makeText(clickHandler.activity, "Google Play Services required to use the application.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }
}
