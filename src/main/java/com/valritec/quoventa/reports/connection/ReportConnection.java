/*
 * Sends a report request to the central server's report endpoint and routes the parsed reply back
 * to whichever report screens are open. The request is built from the caller's JSON plus stored
 * settings. download stores the request, then starts a worker thread that performs the POST and
 * records the response in a shared field. The worker then signals a Handler, whose handleMessage
 * parses the text and calls ReportResult. Each call to download starts its own thread.
 */
package com.valritec.quoventa.reports.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.reports.menu.activities.ReportResultsActivity;
import com.valritec.quoventa.reports.payments.activities.ReportPaymentsActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Posts one report request to the central server on a worker thread and passes the parsed reply to
 * the current ReportResultsActivity and ReportPaymentsActivity.
 */
public class ReportConnection {
    String TAG = "ReportConnection";
    /**
     * Written by the worker thread before it signals the Handler and read in handleMessage; null
     * when the request threw.
     */
    ConnectionResponse connectionResponse;
    Thread runThread;
    JSONObject json;
    Context context;
    String type;

    public ReportConnection(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void download(JSONObject data) {
        this.json = data;
        Runnable myRunnable = new Runnable() {
            // Built together with the Runnable, so on the thread that called download, which must
            // have a Looper. handleMessage therefore runs on that thread, which lets the report
            // screens touch their views.
            Handler myHandle = new Handler() {
                public void handleMessage(Message msg) {
                    JSONObject response = null;
                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response " + TAG + ": " + connectionResponse.getContent());
                            response = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }
                    // Reached even when the request failed or the text was not valid JSON;
                    // response then stays null and the screens receive null.
                    ReportResult(response);
                }
            };

            public void run() {

                // Form fields go in as alternating name and value entries: json, route and
                // enterprise_id.
                ArrayList params = new ArrayList();
                BdCommons commons = new BdCommons();
                params.add("json");
                params.add(json.toString());
                params.add("route");
                params.add(new RoutesBd().load_json().toString());
                params.add("enterprise_id");
                params.add(new BdCommons().getParams("enterprise_id"));

                try {
                    Post post = new Post();
                    Log.d("Conectar", "Conectar " + TAG + ": " + commons.getParams("url_central") + "reports/stats/data.php");
                    connectionResponse = post.getServerData(params, commons.getParams("url_central") + "reports/stats/data.php");

                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                // Sent only after connectionResponse is set, so handleMessage sees this request's
                // outcome, including the null left by a failed request.
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(myRunnable);
        runThread.start();
    }

    /**
     * Delivers to each report screen whose static handle is set. The payments screen receives the
     * data without the type.
     */
    private void ReportResult(JSONObject data) {
        if (ReportResultsActivity.reportResultsActivity != null) {
            ReportResultsActivity.reportResultsActivity.downloadResult(data, type);
        }
        if (ReportPaymentsActivity.reportPaymentsActivity != null) {
            ReportPaymentsActivity.reportPaymentsActivity.downloadResult(data);
        }
    }
}
