/*
 * Base class for tests that work on one customer's page. It signs in once per test and goes
 * through the bottom tabs and the customer list to the chosen row. Its helpers find views in
 * whatever fragment fills the customer container, type text, collect a payment through the
 * confirmation dialog and read dialog messages. pairPrinter must run before the app prints: it
 * registers a bonded Bluetooth device and starts a thread that copies what is written to that
 * device's socket into a buffer that printed() reads.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Signs in and opens a customer's page (PaymentCollectionFragment, tag "PaymentCollectionPage") by a
 * tap on its row of the customer list; a paired Bluetooth printer can stand in for the device.
 */
public abstract class CustomerPage extends ServerTest {
    /**
     * The printer's MAC, saved as the app's printer setting and used to create the bonded device.
     */
    protected static final String PRINTER = "00:11:22:33:44:55";
    protected final Context app = RuntimeEnvironment.getApplication();
    protected MainActivity main;
    /**
     * The customer page last opened by open.
     */
    protected PaymentCollectionFragment page;
    /**
     * Shared by the reader thread and the test thread; both lock on it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Pairs a printer with the MAC the app has saved in printerMACAddress and collects what reaches its socket. */
    protected void pairPrinter() throws Exception {
        // The permission is granted so the app can reach bonded devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        LocalDataStore.saveSetting(app, "printerMACAddress", PRINTER);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        // getOutputStreamSink below gives the readable end of what is written to this socket's
        // output stream.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            byte[] b = new byte[1024];
            try {
                // Reads until the stream ends or throws; each chunk is appended under the lock so
                // printed() never sees half a write.
                for (int n; (n = sink.read(b)) > 0; ) synchronized (printed) { printed.write(b, 0, n); }
            } catch (Exception ignored) {
            }
        });
        // As a daemon, the thread does not keep the test JVM alive if the sink never closes.
        reader.setDaemon(true);
        reader.start();
    }

    protected String printed() {
        synchronized (printed) { return printed.toString(); }
    }

    /** Signs in (once) and opens the customer's page by a tap on its row; waits for the page's own fetch of the customer. */
    protected PaymentCollectionFragment open(String user, String password, String customerId) throws Exception {
        // main is kept across calls within one test, so later opens skip sign-in and keep the user
        // already signed in.
        main = main != null ? main : signInToHome(user, password);
        Fragment before = tapRow(customerId);
        // Waiting for a page instance other than before makes a reopen of the same customer wait
        // for the new page, and an endDate containing T shows that the page's own fetch has
        // replaced the stored copy.
        idleUntil(() -> (page = (PaymentCollectionFragment) main.getSupportFragmentManager().findFragmentByTag("PaymentCollectionPage")) != before
                && page != null && page.customerDetails.optString("endDate").contains("T"));
        return page;
    }

    /**
     * Goes back to the tabs, opens the customer list (the Dashboard tab) and taps the customer's row,
     * as the agent does. Returns what the customer container held before the tap.
     */
    protected Fragment tapRow(String customerId) {
        View tabs = main.findViewById(R.id.bottom_navigation_bar);
        // pressBack always returns false, so idleUntil keeps pressing back and polling until the
        // tab bar is visible.
        idleUntil(() -> tabs.getVisibility() == View.VISIBLE || pressBack());
        main.findViewById(R.id.navigation_dashboard).performClick();
        View[] row = new View[1];
        // The one-element array lets the lambda hand back the row it found.
        idleUntil(() -> (row[0] = row(customerId)) != null);
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment);
        row[0].performClick();
        return before;
    }

    private boolean pressBack() {
        main.onBackPressed();
        return false;
    }

    /** The customer list's row for customerId, once the list is laid out, or null. */
    private View row(String customerId) {
        RecyclerView list = main.findViewById(R.id.customerList_recyclerView);
        if (list == null) return null;
        // Measuring and laying out at 1080 by 5000 pixels makes the RecyclerView create child
        // views for its rows before they are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.customernumTextView)).getText().toString().equals(customerId))
                return list.getChildAt(i);
        return null;
    }

    /** A view of the screen now shown in the customer container. */
    protected <T extends android.view.View> T view(int id) {
        // Looked up on each call, so after a navigation it reads from the screen now in the
        // container; requireView throws if that fragment has no view.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_customer_fragment).requireView().findViewById(id);
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Types the amount, clicks the screen's collect button, answers Yes and waits for the next dialog. */
    protected AlertDialog collect(String amount) {
        type(R.id.customerCollectAmount, amount);
        view(R.id.collectionButton).performClick();
        AlertDialog confirm = dialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until another dialog replaces the confirmation as the latest one, then returns
        // that dialog.
        idleUntil(() -> dialog() != confirm);
        return dialog();
    }

    /** Reads a link the app handed on (the servers answer GETs too). */
    protected static byte[] download(String url) throws Exception {
        // try-with-resources closes the stream after all bytes are read.
        try (InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message(AlertDialog d) {
        // String.valueOf turns a missing message into the text null instead of throwing.
        return String.valueOf(shadowOf(d).getMessage());
    }
}
