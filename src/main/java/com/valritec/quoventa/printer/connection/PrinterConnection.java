/*
 * Sends a print template to the central server on a background thread and passes the parsed reply
 * to the open PrinterTemplateActivity. submit stores the JSON and starts a thread that posts it
 * together with the saved route and enterprise id. The thread then signals a Handler, which parses
 * the response on the thread that called submit and calls submit_result. The json and
 * connectionResponse fields are shared by both threads, and a later submit overwrites them.
 */
package com.valritec.quoventa.printer.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.printer.views.PrinterTemplateActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONObject;

public class PrinterConnection {
    String TAG = "PrinterConnection";
    Context context;
    JSONObject json;
    Thread runThread;
    ConnectionResponse connectionResponse;

    public PrinterConnection(Context context) {
        this.context = context;
    }

    public void submit(JSONObject obj) {
        this.json = obj;
        Runnable r = new Runnable() {
            // Created when the Runnable is built, so it binds to the Looper of the thread calling
            // submit. That thread needs a Looper, as the main thread has.
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject response = null;
                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Create Template: " + connectionResponse.getContent());
                            response = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                            // Content that does not parse as a JSON object gives a null result,
                            // the same as a failed request.
                            response = null;
                        }
                    }
                    submit_result(response);
                }
            };
            @Override
            public void run() {
                // The list alternates name and value: json, route and enterprise_id, each followed
                // by its value.
                ArrayList<String> parameters = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                parameters.add("json");
                parameters.add(json.toString());
                parameters.add("route");
                parameters.add(new RoutesBd().load_json().toString());
                parameters.add("enterprise_id");
                parameters.add(new BdCommons().getParams("enterprise_id"));
                try{
                    // The path is appended straight to the stored url_central, with no separator
                    // added.
                    connectionResponse = new Post().getServerData(parameters, bdCommons.getParams("url_central") + "create/template.php");
                }catch(Exception e){
                    // On failure the message below hands the activity one null result.
                    connectionResponse = null;
                    Log.e("Error","Error: "+ e);
                }
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(r);
        runThread.start();
    }

    public void submit_result(JSONObject result){
        // If no PrinterTemplateActivity instance is registered, the result is dropped.
        if (PrinterTemplateActivity.printerTemplateActivity != null) {
            PrinterTemplateActivity.printerTemplateActivity.submit_result(result);
        }
    }
}
