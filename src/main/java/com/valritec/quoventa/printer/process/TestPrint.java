/*
 * Sends one fixed line of text to a bonded Bluetooth printer chosen by a fixed address, using the
 * same find, connect, write and disconnect sequence as PrinterPayment. imprimir sets texto, then
 * calls FindBluetoothDevice, openBluetoothPrinter, printData and disconnectBT in that order; these
 * share the adapter, socket, stream and buffer fields. Here the socket is created through a
 * service-record lookup for the given UUID. No Context or Activity is held, so the user is never
 * asked to enable Bluetooth.
 */
package com.valritec.quoventa.printer.process;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class TestPrint {

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;

    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;

    byte[] readBuffer;
    int readBufferPosition;
    volatile boolean stopWorker;

    String texto = "";

    /**
     * Each step swallows its own exceptions, so the outer catch sees only what escapes them; a
     * failed connect still lets printData and disconnectBT run.
     */
    public void imprimir() {
        try {
            texto = "esta es prueba";
            FindBluetoothDevice();
            openBluetoothPrinter();
            printData();
            disconnectBT();
        }catch (Exception e) { e.printStackTrace(); }
    }

    void FindBluetoothDevice() {
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With Bluetooth off, the bonded set is empty; with no adapter, the null reference
            // throws. Either way bluetoothDevice stays unset.
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if (bondedDevices.size() > 0) {

                Iterator iterator = bondedDevices.iterator();
                while (iterator.hasNext()) {

                    BluetoothDevice device = (BluetoothDevice) iterator.next();
                    // Every bonded device visited before the match is logged with its address and
                    // name.
                    Log.d("impresora","impresora disp: "+device.getAddress() + " ** "+device.getName());
                    if (device.getAddress().equals("AC:3F:A4:16:DC:3A")) {
                        bluetoothDevice = device;
                        Log.d("Paired","Impresora agregada");
                        break;
                    }
                }

            }
        }catch (Exception e) { e.printStackTrace(); }
    }

    void openBluetoothPrinter() throws IOException {
        try {
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            // createRfcommSocketToServiceRecord looks up the RFCOMM channel for this UUID on the
            // printer when connect is called.
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
            // connect blocks until the link is up; any failure is swallowed without logging, which
            // leaves outputStream null on first use, so printData's write fails inside its catch.
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
            beginListenData();
        }catch (Exception e) { }
    }

    /**
     * Same line reader as in PrinterPayment: it polls inputStream, collects bytes up to a newline
     * in the 1024-byte readBuffer and posts a task for each complete line.
     */
    void beginListenData(){
        try {
            final Handler handler = new Handler();
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            thread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int byteAvailable = inputStream.available();
                            if (byteAvailable > 0) {
                                byte[] packetByte = new byte[byteAvailable];
                                inputStream.read(packetByte);
                                for (int i = 0; i < byteAvailable; i++) {
                                    byte b = packetByte[i];
                                    if (b == '\n') {
                                        byte[] encodedByte = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedByte, 0, encodedByte.length);
                                        // Each completed line is decoded as US-ASCII; e.g. the
                                        // bytes "ERR\n" give "ERR" and reset readBufferPosition to
                                        // 0.
                                        final String receivedString = new String(encodedByte, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {

                                            }
                                        });
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The error is not logged; the loop simply ends.
                            stopWorker = true;
                        }
                    }
                }
            });
            thread.start();
        }catch (Exception e) { e.printStackTrace(); }
    }

    void printData() throws IOException {
        try {
            String msg = texto;
            // A trailing newline is appended, so "esta es prueba" goes out as 15 bytes.
            msg += "\n";
            outputStream.write(msg.getBytes());
        }catch (Exception e) { e.printStackTrace(); }
    }

    void disconnectBT() throws IOException {
        try {
            // stopWorker is set first so the reader loop ends instead of polling a stream closed
            // under it.
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        }catch (Exception e) { e.printStackTrace(); }
    }

}
