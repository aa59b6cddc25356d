/*
 * Prints a payment receipt, or a fixed test line, on a paired Bluetooth printer. print_payment
 * first builds the whole receipt in printText from the stored print template and the payment,
 * customer and loan objects, using PrinterCommons for layout. Then findBT picks the bonded device
 * whose address matches the stored printer, openBT opens an RFCOMM socket and starts a reader
 * thread, sendData writes the text, and closeBT closes the streams and socket. Each step catches
 * and logs its own exceptions, so one failed step does not stop the later ones; they then meet
 * null fields and log as well. Nothing is reported back to the caller.
 */
package com.valritec.quoventa.printer.process;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.printer.models.PrinterCommons;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class PrintPayment {

    /**
     * Bluetooth address of the target printer, taken from the address key of the stored printer
     * JSON.
     */
    String macPrinter;
    BluetoothAdapter mBluetoothAdapter;
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    byte[] readBuffer;
    int readBufferPosition;
    int counter;
    /**
     * Holds the full text to send; sendData writes whatever it contains at that moment.
     */
    String printText = "";
    Context mContext;
    int max_length_printer;
    NumberFormat format_currency;

    public PrintPayment(Context context) {
        mContext = context;
        max_length_printer = Integer.parseInt(new BdCommons().getParams("printer_size"));
        // Currency in the device's default locale with exactly two decimals, so 1500 prints as
        // $1,500.00 under a US locale.
        format_currency = NumberFormat.getCurrencyInstance();
        format_currency.setMaximumFractionDigits(2);
        format_currency.setMinimumFractionDigits(2);
    }

    /**
     * Sends a fixed, unformatted text through the same find, open, send and close sequence a
     * receipt uses.
     */
    public void test () {
        printText = "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC";
        try{
            macPrinter = new BdCommons().getParams("printer");
            macPrinter = new JSONObject(macPrinter).getString("address");
            findBT();
            openBT();
            sendData();
            closeBT();
        } catch (NullPointerException ex){
            ex.printStackTrace();
            Log.e("Error: ","Error: "+ ex);
        } catch (Exception ex){
            ex.printStackTrace();
            Log.e("Error: ","Error 2: "+ ex);
        }

    }

    public void print_payment (JSONObject json){
        PrinterCommons printer_format = new PrinterCommons();
        // Cleared so that a failure before the header is built leaves no text from an earlier
        // call.
        printText = "";
        try{
            macPrinter = new BdCommons().getParams("printer");
            macPrinter = new JSONObject(macPrinter).getString("address");
            // The header needs name, identification, phone and address in the stored
            // print_template JSON. A missing key throws JSONException, and nothing is printed.
            JSONObject enterprise = new JSONObject(new BdCommons().getParams("print_template"));
            printText = "\r\r";
            printText += printer_format.format_text_center(enterprise.getString("name")) + "\n\r";
            printText += printer_format.format_text_center(enterprise.getString("identification")) + "\n\r";
            printText += printer_format.format_text_center(mContext.getResources().getString(R.string.tel) + " " +
                    enterprise.getString("phone")) + "\n\r";
            printText += printer_format.format_text_center(enterprise.getString("address")) + "\n\r\n\r";
            JSONObject payment = json.getJSONObject("payment");
            String dates_created = payment.getString("created_at");
            // Split on spaces: part 0 prints as the date and part 1 as the time. A value with no
            // space throws on part 1, and the receipt is not printed.
            String[] dates_created_array = dates_created.split(" ");
            String date_sell_print = printer_format.format_text_right(mContext.getResources().getString(R.string.fecha) + dates_created_array[0], mContext.getResources().getString(R.string.hora) + dates_created_array[1]);
            printText += date_sell_print + "\n\r\n\r";
            JSONObject customer = json.getJSONObject("customer");
            printText += mContext.getResources().getString(R.string.cliente) + " " + customer.getString("name") + "\n\r";
            printText += mContext.getResources().getString(R.string.id) + customer.getString("identification") + "\n\r";
            printText += mContext.getResources().getString(R.string.direccion_sin_tilde) + " " + customer.getString("address") + "\n\r\n\r";
            printText += printer_format.separator() + "\n\r";
            printText += printer_format.format_text_right(mContext.getResources().getString(R.string.valor_pago), ""+format_currency.format(payment.getDouble("value"))) + "\n\r";
            printText += printer_format.separator() + "\n\r\n\r";
            printText += mContext.getResources().getString(R.string.centrado_detalles_de_la_venta) + "\n\r\n\r";

            JSONObject loan = json.getJSONObject("loan");
            printText += printer_format.format_text_right(mContext.getResources().getString(R.string.fecha), loan.getString("start_at")) + "\n\r";
            printText += printer_format.format_text_right(mContext.getResources().getString(R.string.valor_venta), format_currency.format(loan.getDouble("value"))) + "\n\r";
            printText += printer_format.format_text_right(mContext.getResources().getString(R.string.valor_cuota), format_currency.format(loan.getDouble("quota"))) + "\n\r";
            printText += printer_format.format_text_right(mContext.getResources().getString(R.string.numero_de_cuotas_sin_tilde), loan.getString("num_quotas")) + "\n\r";
            // Rebuilds the balance before this payment from the amount paid plus the balance left:
            // 50 paid with 150 remaining prints 200 as the previous balance.
            double balance_before = payment.getDouble("value") + payment.getDouble("balance");
            printText += printer_format.format_text_right(mContext.getResources().getString(R.string.saldo_anterior), "" + format_currency.format(balance_before)) + "\n\r";
            printText += printer_format.format_text_right(mContext.getResources().getString(R.string.nuevo_saldo), "" + format_currency.format(payment.getDouble("balance"))) + "\n\r";
            printText += printer_format.format_text_right(mContext.getResources().getString(R.string.cuotas_pendientes), "" + loan.getInt("pendings")) + "\n\r\n\r\n\r\n\r";
            printText += printer_format.format_text_center(mContext.getResources().getString(R.string.recaudado_por) + " ______________________") + "\n\r\n\r\n\r";
            printText += printer_format.format_text_center(mContext.getResources().getString(R.string.fin_comprobante)) + "\n\r\n\r\n\r\n\r\n\r";
            // Bluetooth work starts only after the whole text is built, so any data error above
            // skips printing entirely.
            findBT();
            openBT();
            sendData();
            closeBT();
        } catch (NullPointerException ex){
            ex.printStackTrace();
            Log.e("Error: ","Error: "+ ex);
        } catch (Exception ex){
            ex.printStackTrace();
            Log.e("Error: ","Error 2: "+ ex);
        }
    }

    void openBT() throws IOException {
        try {
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); // Standard SerialPortService ID
            // If findBT matched no device, mmDevice is null on a fresh instance. The
            // NullPointerException is caught and the streams stay unset, so sendData and closeBT
            // fail and log too.
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            // connect blocks until the link is made or fails, on whichever thread called
            // print_payment or test.
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();
            beginListenForData();
        } catch (NullPointerException ex){
            ex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    void beginListenForData() {
        try {
            // The no-argument Handler binds to the calling thread's Looper. On a thread without
            // one it throws, the catch below logs the error, and no reader thread starts.
            final Handler handler = new Handler();
            final byte delimiter = 10; //This is the ASCII code for a newline character

            readBufferPosition = 0;
            // Bytes between newlines collect here, at most 1024 per line.
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable() {
                public void run() {
                    // Polls available() instead of blocking in read, and stops only when
                    // interrupted or on an IOException.
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    // On a newline the collected bytes are decoded as US-ASCII and
                                    // the position resets, so the next line starts at index 0. The
                                    // newline itself is never stored.
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        new String(encodedBytes, "US-ASCII");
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
                        } catch (IOException ex) {
                            // Stream closed or broken: stop listening
                            break;
                        }
                    }
                }
            });
            workerThread.start();
        } catch (NullPointerException ex){
            ex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    void findBT() {
        try {
            // getDefaultAdapter returns null on devices without Bluetooth. The resulting
            // NullPointerException is caught, and mmDevice keeps its previous value.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            mBluetoothAdapter.isEnabled();
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    Log.d("Device", "Device : " + device.getName() + " : " + device.getAddress());
                    // Exact, case-sensitive string match against the stored address; the first
                    // bonded device that matches is used.
                    if (device.getAddress().equals(macPrinter)) {
                        Log.d("Pairedd", "Pairedd: " + device.getAddress());
                        mmDevice = device;
                        break;
                    }
                }
            }
        } catch (NullPointerException ex){
            ex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    void closeBT() throws IOException {
        try {
            // Closes output, input and then the socket. An exception from one close skips the ones
            // after it.
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
        } catch (NullPointerException ex){
            ex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    void sendData() throws IOException {
        try {
            // getBytes uses the platform default charset, UTF-8 on Android, so each accented
            // letter is sent as two bytes.
            mmOutputStream.write(printText.getBytes());
        } catch (NullPointerException ex){
            ex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
