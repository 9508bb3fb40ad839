/*
 * Sets up Bluetooth through Robolectric's shadows, signs in to MainActivity and opens the printer
 * list under Settings. Discovered devices arrive as ACTION_FOUND broadcasts. The list must show
 * each device once, save the chosen MAC address, print a test page over
 * MainActivity.printerThread's socket and hide the list after confirmation. A second sign-in must
 * reconnect to the saved printer with a new socket. Without location permission only paired
 * devices appear.
 */
package com.mb.sp.mobiBRDS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.InputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** The printer is chosen in Settings from paired and discovered devices, then tested. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openPrinterList; the main test broadcasts it again to check that a paired device is
     * not listed twice.
     */
    private BluetoothDevice paired;

    /** A paired printer on the device; Settings opened after signing in; the printer list opened. */
    private LinearLayout openPrinterList(String... granted) {
        // Connect and scan are always granted; callers add more, such as coarse location, through
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app).grantPermissions(granted);
        paired = device("00:11:22:33:44:55", "Paired printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(paired));
        MainActivity main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.navigation_settings).performClick();
        // The settings views may not exist straight after the navigation click, so this waits for
        // the button.
        idleUntil(() -> main.findViewById(R.id.setMACAddress) != null);
        main.findViewById(R.id.setMACAddress).performClick();
        // The list container is taken from the activity, so its rows can be counted as devices
        // arrive.
        return main.findViewById(R.id.bluetoothDevicesListLinearLayout);
    }

    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /**
     * Idles the main looper after the broadcast, so the app's receiver has handled it before any
     * assertion.
     */
    private void found(BluetoothDevice device) {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(app.getMainLooper()).idle();
    }

    /**
     * Each row is a LinearLayout whose first child is the TextView holding the device name.
     */
    private static String label(LinearLayout devices, int row) {
        return ((TextView) ((LinearLayout) devices.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    @Test
    public void choosesADiscoveredPrinterPrintsTheTestPageAndReconnectsOnStart() throws Exception {
        LinearLayout devices = openPrinterList(Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothDevice found = device("66:77:88:99:AA:BB", "Found printer");
        found(found);
        // A device reported again, or one already paired, gets no second row
        found(found);
        found(paired);
        // Three broadcasts plus one paired device leave two rows: the paired printer first, then
        // the one found.
        assertEquals(2, devices.getChildCount());
        assertEquals("Paired printer", label(devices, 0));
        assertEquals("Found printer", label(devices, 1));

        // Clicking the found row stores its address as printerMACAddress and shows it on the
        // settings screen.
        devices.getChildAt(1).performClick();
        assertEquals("66:77:88:99:AA:BB", LocalDataStore.getSetting(app, "printerMACAddress"));
        View settings = devices.getRootView();
        assertEquals("66:77:88:99:AA:BB", ((TextView) settings.findViewById(R.id.displayMACAddress)).getText().toString());

        settings.findViewById(R.id.testPrintForMAC).performClick();
        // Everything the app wrote to the printer socket is read back as one string.
        InputStream printer = shadowOf(MainActivity.printerThread.socket).getOutputStreamSink();
        byte[] printed = new byte[printer.available()];
        printer.read(printed);
        String page = new String(printed);
        // The page opens with the title centred by the same helper the receipts use, followed by
        // CRLF.
        assertTrue(page, page.startsWith(MainActivity.centerText("Test Print", false) + "\r\n"));
        // The page ends with a greeting line, a closing line and three CRLFs of paper feed.
        assertTrue(page, page.endsWith("Dear Ravi Kumar\r\nPrinting test complete.\r\n\r\n\r\n"));

        // The test print is followed by a confirmation dialog; accepting it hides the device list.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Confirm using this device ? ", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(View.GONE, devices.getVisibility());

        // The printer is switched off and on again; the next start of the home screen connects to it
        BluetoothSocket before = MainActivity.printerThread.socket;
        // Clears Robolectric's shadow Bluetooth device state before the second sign-in.
        ShadowBluetoothDevice.reset();
        signInToHome("ravi", "ravi@123");
        // The second start connects by the saved address, with no new choice made.
        assertEquals("66:77:88:99:AA:BB", MainActivity.printerThread.remoteDevice.getAddress());
        assertNotSame(before, MainActivity.printerThread.socket);
        assertTrue(MainActivity.printerThread.socket.isConnected());
    }

    @Test
    public void withoutLocationPermissionOnlyPairedDevicesAreListed() {
        // Without a location grant the app shows a toast and does not scan.
        LinearLayout devices = openPrinterList();
        assertEquals("Location permission required if you want to scan for bluetooth devices.", ShadowToast.getTextOfLatestToast());
        // A device found afterwards is not added, so the paired printer stays the only row.
        found(device("66:77:88:99:AA:BB", "Found printer"));
        assertEquals(1, devices.getChildCount());
        assertEquals("Paired printer", label(devices, 0));
    }
}
