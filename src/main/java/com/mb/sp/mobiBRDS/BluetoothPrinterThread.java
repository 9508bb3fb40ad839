/*
 * Holds one RFCOMM connection to a Bluetooth printer and writes text to it, using the static
 * adapter that MainActivity sets up. connectToPrinter opens the socket and keeps its output
 * stream. printText reconnects through MainActivity.connectPrinter when no stream is held, and
 * drops the socket after a write error so the next call reconnects. All methods synchronize on
 * this instance, so a connect and a print never overlap; run has no body, so the work happens on
 * whichever thread calls in.
 */
package com.mb.sp.mobiBRDS;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothPrinterThread extends Thread {

    BluetoothSocket socket;
    OutputStream outputStream;
    BluetoothDevice remoteDevice;

    BluetoothPrinterThread() {}

    public synchronized Set getBondedDevices() {
        return MainActivity.bluetoothAdapter.getBondedDevices();
    }

    synchronized public void connectToPrinter(String printerMacAddress) {
        remoteDevice = MainActivity.bluetoothAdapter.getRemoteDevice(printerMacAddress);
        this.socket = null;
        // Initiate connection
        try {
            // connect blocks the calling thread until the link is made or fails; an IOException
            // leaves outputStream as it was, so a failed first connect keeps it null.
            this.socket = remoteDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
            if (this.socket != null && !this.socket.isConnected()) {
                this.socket.connect();
                MainActivity.showToast("Connecting to printer");
                outputStream = this.socket.getOutputStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    synchronized public void printText(String text) {
        try {
            if (outputStream == null) {
                MainActivity.connectPrinter();
            }
            if (outputStream != null) {
                MainActivity.showToast("Printing...");
                // getBytes uses the platform default charset.
                outputStream.write(text.getBytes());
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            outputStream = null;
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            this.socket = null;
        }
    }

    synchronized public void startDiscovery() {
        MainActivity.bluetoothAdapter.startDiscovery();
    }

    synchronized public void stopDiscovery() {
        if (MainActivity.bluetoothAdapter.isDiscovering()) {
            MainActivity.bluetoothAdapter.cancelDiscovery();
        }
    }

    @Override
    synchronized public void run() {

    }
}
