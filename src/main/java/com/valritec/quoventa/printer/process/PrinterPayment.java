/*
 * Prints text to a bonded Bluetooth printer whose address is stored in the "printer" parameter as
 * a JSON object with an "address" key, which is the form PrinterListActivity saves. Both public
 * entry points fill the shared fields mac_address and print_text. They then run the same fixed
 * sequence: FindBluetoothDevice picks the bonded device with that address, openBluetoothPrinter
 * connects an RFCOMM socket and starts a reader thread, printData writes the text, and
 * disconnectBT stops the reader and closes the streams and socket. Each step catches and logs its
 * own exceptions, so a failed step does not stop later steps from running against whatever the
 * fields hold.
 */
package com.valritec.quoventa.printer.process;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class PrinterPayment {

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;

    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;

    /**
     * Line buffer used by the reader thread: bytes collect here from index 0 up to
     * readBufferPosition until a newline arrives.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile so that when disconnectBT sets it on the caller's thread, the reader thread's loop
     * check sees the change.
     */
    volatile boolean stopWorker;

    String mac_address;
    String print_text;

    Context context;
    Activity activity;

    int counter;

    /**
     * context supplies string resources for the receipt header; activity is used to start the
     * request to enable Bluetooth.
     */
    public PrinterPayment(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    public void test(){
        try {
            mac_address = new BdCommons().getParams("printer");
            // The value "-" means no printer has been chosen; any other value must parse as JSON
            // with an "address" key, or the outer catch logs the error and nothing prints.
            if(!mac_address.equals("-")){
                Log.d("Print","Print mac json: "+mac_address);
                mac_address = new JSONObject(mac_address).getString("address");
                mac_address = "AC:3F:A4:16:DC:3A";
                Log.d("Print","Print mac: "+mac_address);

                print_text = "holalal";

                try{
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                    printData();
                    disconnectBT();
                }catch (Exception e){
                    Log.e("Error","Error print_info 1: "+e);
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            Log.e("Error","Error print_info 2: "+e);
            Log.e("Error","Error: "+e);
        }
    }

    /**
     * Builds a receipt header from the stored "print_template" JSON (keys name, identification,
     * phone, address) plus localized labels, then sends it to the configured printer.
     */
    public void print_info(JSONObject order_info){
        try {
            mac_address = new BdCommons().getParams("printer");
            if(!mac_address.equals("-")){
                Log.d("Print","Print mac json: "+mac_address);
                mac_address = new JSONObject(mac_address).getString("address");
                Log.d("Print","Print mac: "+mac_address);

                JSONObject print_template = new JSONObject(new BdCommons().getParams("print_template"));

                // Lines end in a bare carriage return, and the address line gets two, which leaves
                // a blank line before the customer label; e.g. name "Shop" and identification
                // "123" start the text as "Shop\r123\r".
                print_text = "";
                print_text += print_template.getString("name")+"\r";
                print_text += print_template.getString("identification")+"\r";
                print_text += context.getResources().getString(R.string.tel)+" "+print_template.getString("phone")+"\r";
                print_text += print_template.getString("address")+"\r\r";
                print_text += context.getResources().getString(R.string.cliente)+"\r";
                // A missing "customer" key throws JSONException here, which the outer catch logs,
                // so nothing is printed.
                JSONObject customer = order_info.getJSONObject("customer");

                // The inner catch covers the connection steps and the outer one covers parameter
                // parsing, so the "1" and "2" log messages tell which part failed.
                try{
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                    printData();
                    disconnectBT();
                }catch (Exception e){
                    Log.e("Error","Error print_info 1: "+e);
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            Log.e("Error","Error print_info 2: "+e);
            Log.e("Error","Error: "+e);
        }
    }

    /**
     * getDefaultAdapter returns null on a device without Bluetooth; the resulting exception is
     * caught and logged, and bluetoothDevice is left unchanged.
     */
    void FindBluetoothDevice() {
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The enable request is only started; the search below runs at once without waiting
            // for the user's answer.
            if(!bluetoothAdapter.isEnabled()){
                Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBTIntent, 0);
            }

            // The address match is an exact string comparison; if no bonded device matches,
            // bluetoothDevice keeps its previous value, which is null on first use, and the later
            // connect fails inside openBluetoothPrinter's catch.
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if (bondedDevices.size() > 0) {
                Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                while (iterator.hasNext()) {
                    BluetoothDevice device = iterator.next();
                    if (device.getAddress().equals(mac_address)) {
                        bluetoothDevice = device;
                        break;
                    }
                }
            }
        }catch (Exception e) {
            Log.e("Error","Error FindBluetoothDevice: "+e);
            e.printStackTrace();
        }
    }

    void openBluetoothPrinter() throws IOException {
        try {
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            // createRfcommSocket is looked up by reflection and called with channel 1, so the
            // socket connects on that fixed RFCOMM channel.
            Method m = bluetoothDevice.getClass().getMethod("createRfcommSocket", new Class[] { int.class });
            bluetoothSocket = (BluetoothSocket) m.invoke(bluetoothDevice, 1);
            // connect blocks until the link is up or fails; on failure the catch logs it and
            // outputStream stays as it was (null on first use), so printData then fails in its own
            // catch.
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
            // The reader thread starts only after both streams are set, since its loop reads
            // inputStream.
            beginListenData();
        }catch (Exception e) {
            Log.e("Error","Error openBluetoothPrinter: "+e);
        }
    }

    /**
     * Starts a worker thread that polls inputStream and splits the received bytes into
     * newline-terminated lines, posting a task to a Handler for each complete line.
     */
    void beginListenData(){
        try {
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none; the outer catch then leaves no reader running.
            final Handler handler = new Handler();
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            thread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            // available() does not block, so the loop re-checks stopWorker on
                            // every pass; with no data it keeps spinning rather than waiting.
                            int byteAvailable = inputStream.available();
                            if (byteAvailable > 0) {
                                byte[] packetByte = new byte[byteAvailable];
                                inputStream.read(packetByte);
                                for (int i = 0; i < byteAvailable; i++) {
                                    byte b = packetByte[i];
                                    // The newline itself is not stored; e.g. the bytes "OK\n" copy
                                    // "OK" out, decode it as US-ASCII and reset the position to 0.
                                    if (b == '\n') {
                                        byte[] encodedByte = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedByte, 0, encodedByte.length);
                                        final String receivedString = new String(encodedByte, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {

                                            }
                                        });
                                    } else {
                                        // A line longer than 1024 bytes overflows readBuffer; the
                                        // exception is caught below and stops the worker.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Error","Error beginListenData: "+e);
                            // Any read error, including reads on a stream that disconnectBT has
                            // closed, ends the loop.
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
            // getBytes() uses the platform default charset, so non-ASCII characters go to the
            // printer as multi-byte sequences.
            outputStream.write(print_text.getBytes());
        }catch (Exception e) { e.printStackTrace(); Log.e("Error","Error printData: "+e);}
    }

    void disconnectBT() throws IOException {
        try {
            // stopWorker is set before the streams close so that the reader loop exits instead of
            // polling a closed stream.
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        }catch (Exception e) { e.printStackTrace(); Log.e("Error","Error disconnectBT: "+e);}
    }

}
