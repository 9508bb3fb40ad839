/*
 * Entry screen that picks which login-stage fragment to show, based on network state and values
 * saved by LocalDataStore. Online it always shows LoginFragment. Offline it relies on a previously
 * stored username and company status, and closes itself when there is none. Back from a visible
 * registration fragment returns to login; otherwise an exit dialog asks for confirmation.
 */
package com.mb.sp.mobiBRDS;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.login.InactivePaymentFragment;
import com.mb.sp.mobiBRDS.login.LoginFragment;
import com.mb.sp.mobiBRDS.login.RegisterFragment;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Fragment fragment = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        if (isNetworkConnected(getApplicationContext())) {
            fragment = new LoginFragment();
        } else {
            String user_name = LocalDataStore.getSetting(getApplicationContext(), "username");
            // No saved username means no earlier login, so offline use is refused; fragment stays
            // null, so nothing is committed while the activity finishes.
            if (user_name.isEmpty()) {

                Toast.makeText(getApplicationContext(), "Please connect to internet and try again !", Toast.LENGTH_LONG).show();
                finish();

            } else{
                // Offline with a saved user: a stored status equal to Inactive in any letter case
                // routes to the inactive-payment screen instead of login.
                if (LocalDataStore.getSetting(getApplicationContext(), "companyStatus").equalsIgnoreCase("Inactive")){
                    fragment = new InactivePaymentFragment();
                } else {
                    fragment = new LoginFragment();
                }
            }
        }

        if (fragment != null)
            showFragment(fragment);

    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.login_activity_fragment, fragment, null);
        transaction.commit();

    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network,
     * and true only if the active one reports connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        RegisterFragment obj = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("RegistrationFragment");
        if (obj != null && !(obj.isDetached()) && !(obj.isHidden())) {
            showFragment(new LoginFragment());
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("Do you want to exit ? ")
                    .setCancelable(false)
                    .setPositiveButton("Okay", new LoginExitListener(this))
                    .setNegativeButton("No", null)
                    .show();
        }
    }
}
