/*
 * Hosts the main screen and keeps app-wide static state that other classes reach directly: the
 * Bluetooth adapter, the saved printer address, the single printer thread, and the views that
 * switch between the bottom-navigation layout and a full-screen customer container. onCreate must
 * run first, since it fills those statics and starts the printer connection. The static helpers
 * build 32-character receipt lines for the printer. onBackPressed walks back through the customer
 * screens by fragment tag, usually rebuilding the payment-collection screen from the customer JSON
 * the current fragment holds.
 */
package com.mb.sp.mobiBRDS;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.mainPageUI.ActivePacksFragment;
import com.mb.sp.mobiBRDS.mainPageUI.AddCustomerFragment;
import com.mb.sp.mobiBRDS.mainPageUI.AddPacksFragment;
import com.mb.sp.mobiBRDS.mainPageUI.AddStbFragment;
import com.mb.sp.mobiBRDS.mainPageUI.CustomerComplaintFragment;
import com.mb.sp.mobiBRDS.mainPageUI.DeletePacksFragment;
import com.mb.sp.mobiBRDS.mainPageUI.EditCustomerFragment;
import com.mb.sp.mobiBRDS.mainPageUI.EditStbFragment;
import com.mb.sp.mobiBRDS.mainPageUI.ExpiryReportFragment;
import com.mb.sp.mobiBRDS.mainPageUI.ModifyPacksFragment;
import com.mb.sp.mobiBRDS.mainPageUI.ModifyPacksFragment2;
import com.mb.sp.mobiBRDS.mainPageUI.ModifyPacksFragment3;
import com.mb.sp.mobiBRDS.mainPageUI.ModifyPacksFragment4;
import com.mb.sp.mobiBRDS.mainPageUI.PacksFragment;
import com.mb.sp.mobiBRDS.mainPageUI.PaymentAfterModifyFragment;
import com.mb.sp.mobiBRDS.mainPageUI.PaymentCollectionFragment;
import com.mb.sp.mobiBRDS.mainPageUI.StbDetailsFragment;
import com.mb.sp.mobiBRDS.mainPageUI.StbReportFragment;
import com.mb.sp.mobiBRDS.mainPageUI.TransactionHistoryFragment;

import java.util.Objects;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Read from LocalDataStore in onCreate; an empty value means no printer is set up, and
     * connectPrinter then does nothing.
     */
    static String printerMacAddress;
    /**
     * Default adapter, also used by BluetoothPrinterThread for device lookup and discovery.
     */
    static BluetoothAdapter bluetoothAdapter;
    /**
     * Created once at class load and shared by every MainActivity instance, so a recreated
     * activity reuses the same connection.
     */
    public static BluetoothPrinterThread printerThread = new BluetoothPrinterThread();

    /**
     * Set in onCreate; showCustomerLayout, showDefaultLayout and onBackPressed read these views
     * without null checks, so they depend on onCreate having run.
     */
    @SuppressLint("StaticFieldLeak")
    static BottomNavigationView bottomNavigationBar;
    /**
     * Application context, so showToast can be called from BluetoothPrinterThread without an
     * activity reference.
     */
    @SuppressLint("StaticFieldLeak")
    static Context appContext;
    /**
     * Two containers that alternate: the default one sits with the bottom bar, and the customer
     * one takes the full screen.
     */
    static FrameLayout defaultFragmentLayout;
    static FrameLayout customerFragmentLayout;

    /**
     * Order matters: appContext and the adapter must be set before connectPrinter, because
     * connecting uses the adapter and shows a toast through appContext.
     */
    @Override
    protected synchronized void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainActivity.appContext = getApplicationContext();

        MainActivity.printerMacAddress = LocalDataStore.getSetting(getApplicationContext(), "printerMACAddress");
        MainActivity.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Thread.start may be called only once per thread, so a recreated activity skips it; the
        // empty synchronized block then just waits until no other thread holds printerThread's
        // monitor, for example during a connect or print.
        if (printerThread.getState().equals(Thread.State.NEW))
            printerThread.start();
        else
            synchronized (printerThread) {
            }
        // Connects on the UI thread; the socket connect blocks until it succeeds or fails.
        connectPrinter();

        MainActivity.bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        MainActivity.defaultFragmentLayout = findViewById(R.id.main_activity_default_fragment);
        MainActivity.customerFragmentLayout = findViewById(R.id.main_activity_customer_fragment);
        // Binds the bottom bar to the navigation graph hosted in navigation_host_fragment, so
        // tapping an item navigates there.
        NavController navController = Navigation.findNavController(this, R.id.navigation_host_fragment);
        NavigationUI.setupWithNavController(MainActivity.bottomNavigationBar, navController);
    }

    /**
     * Switches to the full-screen customer container. When it holds more than one child, the
     * oldest (index 0) is removed, so with two stacked views only the newest stays.
     */
    public static void showCustomerLayout() {
        bottomNavigationBar.setVisibility(View.GONE);
        defaultFragmentLayout.setVisibility(View.GONE);
        customerFragmentLayout.setVisibility(View.VISIBLE);

        if (customerFragmentLayout.getChildCount() > 1) {
            customerFragmentLayout.removeViewAt(0);
        }
    }

    /**
     * Reverse of showCustomerLayout; it leaves the customer container's children in place, so
     * callers that need them gone remove them themselves, as onBackPressed does.
     */
    public static void showDefaultLayout() {
        bottomNavigationBar.setVisibility(View.VISIBLE);
        defaultFragmentLayout.setVisibility(View.VISIBLE);
        customerFragmentLayout.setVisibility(View.GONE);
    }

    // Wraps text to 32-character lines, indenting continuation lines by the prefix width
    public static String wrapWithIndent(final String indent, final String text) {
        // start indexes text. Each outer pass consumes 32 minus the indent length characters, so
        // the indent must be shorter than 32 for start to advance. Example: indent "Name: " (6)
        // and 40 characters give "Name: " plus 26 characters, CRLF, six spaces, then the last 14.
        // Empty text returns just the indent.
        int start = 0;
        StringBuilder output = new StringBuilder();
        output.append(indent.toCharArray());

        char[] array = text.toCharArray();
        while (start < text.length()) {
            // The loop keeps counting past the end of text without appending, so start can end
            // beyond text.length(), which also ends the outer loop.
            for (int i = 0; i < (32 - indent.length()); i++) {
                if (start < text.length()) {
                    output.append(array[start]);
                }
                start++;
            }
            // A line break and blank indent are added only when characters remain, so output never
            // ends with an empty indented line.
            if (start < text.length()) {
                output.append("\r\n");
                for (int i = 0; i < indent.length(); i++) {
                    output.append(" ");
                }
            }
        }
        return output.toString();
    }

    // Left-aligns a and right-aligns b on a 32-character line
    public static String padBetween(final String a, final String b) {
        final int spaceAvailable = 32;
        StringBuilder output = new StringBuilder();

        output.append(a.toCharArray());
        // When a and b together fill 32 or more characters, the count is zero or negative and they
        // are joined with no space. Example: "Total" and "100" get 24 spaces between them.
        for (int i = 0; i < (spaceAvailable - (a.length() + b.length())); i++) {
            output.append(" ");
        }

        return output.append(b.toCharArray()).toString();
    }

    /**
     * Synchronized on MainActivity.class. Called from onCreate and from
     * BluetoothPrinterThread.printText whenever no output stream is held. An empty saved address
     * skips connecting, so printing then sends nothing.
     */
    synchronized static void connectPrinter() {
        if (!printerMacAddress.isEmpty()) {
            printerThread.connectToPrinter(printerMacAddress);
        }
    }

    /**
     * Uses the static application context, so it works from any class once onCreate has set
     * appContext.
     */
    synchronized static void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Same check as LoginActivity.isNetworkConnected: false when the service or the active network
     * is missing, else the network's connected state.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Centers text on a 32-character line
    public static String centerText(final String text, final boolean makeUpperCase) {
        int maxChars = 32;
        StringBuilder output = new StringBuilder();
        String result;

        // i runs from 0 to 32. Left padding is (32 - length) / 2 spaces, rounded down; then text
        // is written once, i jumps past it, and the rest is filled with spaces. Example: "ABC"
        // gives 14 spaces, ABC, then 15 spaces, 32 in all.
        for (int i = 0; i <= maxChars; i++) {
            // If text is longer than 32, the left padding is negative, so i = 0 already matches:
            // the text is appended as is, and the jump ends the loop with no spaces.
            if (i >= ((maxChars - text.length()) / 2) && i <= ((maxChars - text.length()) / 2) + text.length()) {
                output.append(text.toCharArray());
                // Together with the loop's own i++, this moves i one past the text's last column,
                // so the upper bound of the condition is not met again.
                i += text.length();
            } else {
                output.append(" ");
            }
        }
        result = output.toString();
        // Upper-casing happens after padding, so only letters in text change.
        if (makeUpperCase)
            return result.toUpperCase();
        else
            return result;
    }

    /**
     * Back either asks to exit or steps from the visible customer screen to the screen before it.
     * Screens are recognised by fragment tag, and the else-if order decides which wins when more
     * than one tagged fragment is present and not hidden.
     */
    @Override
    public void onBackPressed() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            AlertDialog.Builder dialogBuilder = null;
            // All three layout states match what showDefaultLayout sets, meaning no customer
            // screen is open, so back offers to leave the app.
            if (bottomNavigationBar.getVisibility() == View.VISIBLE && defaultFragmentLayout.getVisibility() == View.VISIBLE && customerFragmentLayout.getVisibility() == View.GONE) {
                dialogBuilder = new AlertDialog.Builder(this)
                        .setMessage("Do you want to exit ? ")
                        .setCancelable(false)
                        .setPositiveButton("Okay", new MainExitListener(this))
                        .setNegativeButton("No", null);
            } else {
                // Each branch looks its tag up again inside requireNonNull; the outer null check
                // has already passed, so this only satisfies the nullable return of
                // findFragmentByTag.
                if (fragmentManager.findFragmentByTag("barcode") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("barcode")).isHidden()) {
                    showDefaultLayout();
                    // After returning to the default layout, the first child of the customer
                    // container is removed, and a second one when more than one remains: with
                    // three children two go, leaving one.
                    customerFragmentLayout.removeViewAt(0);
                    if (customerFragmentLayout.getChildCount() > 1) {
                        customerFragmentLayout.removeViewAt(0);
                    }
                } else if (fragmentManager.findFragmentByTag("TransactionHistoryPage") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("TransactionHistoryPage")).isHidden()) {
                    // Most branches take the customer JSON the current screen holds and rebuild
                    // PaymentCollectionFragment from it, so the customer's payment page is the
                    // common step back.
                    JSONObject obj = ((TransactionHistoryFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("TransactionHistoryPage"))).getCustomerData();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("check_stb") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("check_stb")).isHidden()) {
                    JSONObject obj = ((StbDetailsFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("check_stb"))).getDetails();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("check_stb1") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("check_stb1")).isHidden()) {
                    JSONObject obj = ((EditStbFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("check_stb1"))).getCustomerJson();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("Add_channel") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("Add_channel")).isHidden()) {
                    JSONObject obj = ((ModifyPacksFragment2) Objects.requireNonNull(fragmentManager.findFragmentByTag("Add_channel"))).getCustomer();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("brds_success") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("brds_success")).isHidden()) {
                    // On the success screen back only shows a toast and stays put, so the user has
                    // to pick an operation.
                    Toast.makeText(getApplicationContext(), "Select Any One Operation", Toast.LENGTH_LONG).show();
                } else if (fragmentManager.findFragmentByTag("renew_channel_BRDS") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("renew_channel_BRDS")).isHidden()) {
                    JSONObject obj = ((ActivePacksFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("renew_channel_BRDS"))).getCustomerData();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("Add_channel_brds") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("Add_channel_brds")).isHidden()) {
                    // The add and delete pack screens step back to the pack list tagged
                    // View_channel_brds, whose own back leads to payment collection.
                    JSONObject obj = ((ModifyPacksFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("Add_channel_brds"))).getUserInfo();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PacksFragment(obj), "View_channel_brds");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("Delete_channel_brds") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("Delete_channel_brds")).isHidden()) {
                    JSONObject obj = ((DeletePacksFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("Delete_channel_brds"))).getCustomerInfo();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PacksFragment(obj), "View_channel_brds");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("View_channel_brds") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("View_channel_brds")).isHidden()) {
                    JSONObject obj = ((PacksFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("View_channel_brds"))).getCustomer();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("Add_channel_brds1") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("Add_channel_brds1")).isHidden()) {
                    JSONObject obj = ((ModifyPacksFragment4) Objects.requireNonNull(fragmentManager.findFragmentByTag("Add_channel_brds1"))).getCustomer();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // ModifyPacksFragment3 is added under the PaymentCollectionPage tag, so the
                    // next back matches that branch below and shows the default layout.
                    transaction.replace(R.id.main_activity_customer_fragment, new ModifyPacksFragment3(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("add_stb_info") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("add_stb_info")).isHidden()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new AddCustomerFragment(), "AddCustomer");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("AddPack") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("AddPack")).isHidden()) {
                    JSONObject obj = ((AddPacksFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("AddPack"))).getCustomerObject();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new AddStbFragment(obj), "add_stb_info");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("stb") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("stb")).isHidden()) {
                    JSONObject obj = ((StbReportFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("stb"))).getCustomerData();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("new_payment") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("new_payment")).isHidden()) {
                    JSONObject obj = ((PaymentAfterModifyFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("new_payment"))).getCustomerData();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("ComplaintsPage") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("ComplaintsPage")).isHidden()) {
                    JSONObject obj = ((CustomerComplaintFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("ComplaintsPage"))).getCustomer();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("ModifyPacksPage") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("ModifyPacksPage")).isHidden()) {
                    JSONObject obj = ((ModifyPacksFragment3) Objects.requireNonNull(fragmentManager.findFragmentByTag("ModifyPacksPage"))).getCustomer();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("edit customer") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("edit customer")).isHidden()) {
                    JSONObject obj = ((EditCustomerFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("edit customer"))).getCustomer();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_activity_customer_fragment, new PaymentCollectionFragment(obj), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("single_expr") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("single_expr")).isHidden()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Also tagged PaymentCollectionPage, so a further back from the expiry report
                    // goes straight to the default layout.
                    transaction.replace(R.id.main_activity_customer_fragment, new ExpiryReportFragment(), "PaymentCollectionPage");
                    transaction.commit();
                } else if (fragmentManager.findFragmentByTag("PaymentCollectionPage") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("PaymentCollectionPage")).isHidden()){
                    showDefaultLayout();
                }else if (fragmentManager.findFragmentByTag("pay1") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("pay1")).isHidden()) {
                    showDefaultLayout();
                } else if (fragmentManager.findFragmentByTag("AddCustomer") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("AddCustomer")).isHidden()) {
                    showDefaultLayout();
                    customerFragmentLayout.removeViewAt(0);
                    if (customerFragmentLayout.getChildCount() > 1) {
                        customerFragmentLayout.removeViewAt(0);
                    }
                } else if (fragmentManager.findFragmentByTag("comp_list") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("comp_list")).isHidden()) {
                    showDefaultLayout();
                    customerFragmentLayout.removeViewAt(0);
                    if (customerFragmentLayout.getChildCount() > 1) {
                        customerFragmentLayout.removeViewAt(0);
                    }
                } else if (fragmentManager.findFragmentByTag("Reports") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("Reports")).isHidden()) {
                    showDefaultLayout();
                    customerFragmentLayout.removeViewAt(0);
                    if (customerFragmentLayout.getChildCount() > 1) {
                        customerFragmentLayout.removeViewAt(0);
                    }
                } else if (fragmentManager.findFragmentByTag("area_summary") != null && !Objects.requireNonNull(fragmentManager.findFragmentByTag("area_summary")).isHidden()) {
                    showDefaultLayout();
                    customerFragmentLayout.removeViewAt(0);
                    if (customerFragmentLayout.getChildCount() > 1) {
                        customerFragmentLayout.removeViewAt(0);
                    }
                } else {
                    dialogBuilder = new AlertDialog.Builder(this)
                            .setMessage("Do you want to exit ? ")
                            .setCancelable(false)
                            .setPositiveButton("Okay", new MainExitFallbackListener(this))
                            .setNegativeButton("No", null);
                }
            }
            // Only the exit branches set a builder; all other branches have already acted.
            if (dialogBuilder != null) {
                dialogBuilder.show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error Try Again!...M1", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
