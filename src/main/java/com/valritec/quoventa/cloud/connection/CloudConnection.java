/*
 * Fetches cloud data for a named operation on a background thread and hands the parsed reply to
 * the sync screen. Each call stores the operation, then a worker thread posts the stored route
 * JSON to the central URL plus "cloud/<operation>.php" and saves the reply in a shared field. It
 * then signals a Handler bound to the calling thread, which parses the reply and passes it, or
 * null on any failure, to download_result. That method routes "customers", "loans" and "products"
 * to the matching CloudSincroActivity callback. Because operation and the reply live in instance
 * fields, each instance should carry only one request at a time.
 */
package com.valritec.quoventa.cloud.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONObject;

public class CloudConnection {

    String TAG = "CloudConnection";

    /**
     * Holds only the most recent worker thread, which is started but never joined or interrupted
     * here.
     */
    Thread runThread;
    /**
     * Written by the worker thread and read by the handler only after the worker's message
     * arrives.
     */
    ConnectionResponse connectionResponse;
    Context context;
    String operation;

    public CloudConnection(Context context) {
        this.context = context;

    }

    public void download(String operation) {
        this.operation = operation;
        Runnable runnable = new Runnable() {
            // The Handler is created together with the Runnable, on the thread that calls
            // download, so that thread needs a Looper, and handleMessage later runs there rather
            // than on the worker.
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    JSONObject jsonObject = null;
                    if (connectionResponse != null) {

                        try {
                            String responseData = connectionResponse.getContent();
                            Log.d("Response", "Response Cloud: " + responseData);
                            // A null or non-JSON body throws here and becomes a null result, so
                            // every result callback must accept null.
                            jsonObject = new JSONObject(responseData);

                        } catch (Exception e) {
                            jsonObject = null;
                        }
                    }
                    download_result(jsonObject);
                }
            };

            @Override
            public void run() {

                ArrayList<String> params = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();

                // Load Route data in json
                try {
                    // The route JSON goes into params as text, right after the key "route".
                    JSONObject json_route = new RoutesBd().load_json();
                    params.add("route");
                    params.add(json_route.toString());

                    // Start connection
                    Post post = new Post();
                    // Example: if getParams("url_central") returns B and operation is "loans", the
                    // request goes to B + "cloud/loans.php", so the base must already end with a
                    // path separator.
                    Log.d(TAG, "URL: " + bdCommons.getParams("url_central") + "cloud/" + operation + ".php");
                    connectionResponse = post.getServerData(params, bdCommons.getParams("url_central") + "cloud/" + operation + ".php");

                } catch (Exception e) {
                    // On an exception the handler below delivers null, once, on its own thread.
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                // Sent whether or not the post succeeded, so download_result is reached on every
                // call.
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(runnable);
        runThread.start();
    }

    public void download_result(JSONObject response) {

        // With no live sync screen, the result is dropped.
        if (CloudSincroActivity.cloudSincroActivity != null) {
            // Any other operation name matches no branch, and its result is discarded.
            if (operation.equals("customers"))
                CloudSincroActivity.cloudSincroActivity.customersResult(response);
            else if (operation.equals("loans"))
                CloudSincroActivity.cloudSincroActivity.loansResult(response);
            else if (operation.equals("products")) {
                Log.d(TAG, "Productos result:" + response);
                CloudSincroActivity.cloudSincroActivity.productsResult(response);
            }
        }
    }

    /**
     * Repeats download step for step, including dispatch through download_result, so "products"
     * passed here reaches productsResult the same way.
     */
    public void download_products(String operation) {
        this.operation = operation;
        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    JSONObject jsonObject = null;
                    if (connectionResponse != null) {

                        try {
                            String responseData = connectionResponse.getContent();
                            Log.d("Response", "Response Cloud: " + responseData);
                            jsonObject = new JSONObject(responseData);

                        } catch (Exception e) {
                            jsonObject = null;
                        }
                    }
                    download_result(jsonObject);
                }
            };

            @Override
            public void run() {

                ArrayList<String> params = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();

                // Load Route data in json
                try {
                    JSONObject json_route = new RoutesBd().load_json();
                    params.add("route");
                    params.add(json_route.toString());

                    // Start connection
                    Post post = new Post();
                    Log.d(TAG, "URL: " + bdCommons.getParams("url_central") + "cloud/" + operation + ".php");
                    connectionResponse = post.getServerData(params, bdCommons.getParams("url_central") + "cloud/" + operation + ".php");

                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(runnable);
        runThread.start();
    }
}
