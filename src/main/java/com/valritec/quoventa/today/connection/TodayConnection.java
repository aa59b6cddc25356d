/*
 * Fetches one date's report list from the central server on a background thread and delivers the
 * parsed JSON on the thread that called download. download stores the date and starts a worker.
 * The worker posts the current route JSON and that date, and keeps the reply in
 * connectionResponse. It then signals a Handler, which parses the reply and passes it to
 * download_result. download_result forwards it to the admin screen when _from is "admin".
 */
package com.valritec.quoventa.today.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.today.activities.TodayAdminActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class TodayConnection {

    String TAG = "TodayConnection";
    Context context;
    Thread runThread;
    /**
     * Written by the worker thread and read by the handler, which runs only after the worker has
     * sent its message.
     */
    ConnectionResponse connectionResponse;
    String date, _from;

    public TodayConnection(Context context, String _from) {
        this.context = context;
        this._from = _from;
    }

    public void download(String date) {

        this.date = date;
        Runnable runnable = new Runnable() {

            // The Handler is created when download builds this Runnable, so it binds to the
            // calling thread's Looper; download must be called from a thread that has one, such as
            // the UI thread.
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    JSONObject jsonObject = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Today: " + connectionResponse.getContent());
                            // A parse failure is swallowed, so a failed request and non-JSON
                            // content both reach download_result as null.
                            jsonObject = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }
                    download_result(jsonObject);
                }
            };

            @Override
            public void run() {

                Post post = null;
                ArrayList<String> attributes;
                attributes = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                try {
                    // Post takes a flat list of alternating name and value entries, here route
                    // then date.
                    attributes.add("route");
                    attributes.add(new RoutesBd().load_json().toString());
                    attributes.add("date");
                    attributes.add(date);

                    post = new Post();
                    connectionResponse = post.getServerData(attributes, bdCommons.getParams("url_central") + "reports/today/today_list.php");
                } catch (Exception e) {
                    // Clearing the response on failure makes the handler report null rather than a
                    // reply from an earlier call.
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }

                myHandle.sendEmptyMessage(0);
            }

        };

        runThread = new Thread(runnable);
        runThread.start();
    }

    private void download_result(JSONObject jsonObject) {
        // Only the admin caller is routed; any other _from drops the result, and a null _from
        // throws here.
        if (_from.equals("admin")) {
            if (TodayAdminActivity.todayAdminActivity != null) {
                TodayAdminActivity.todayAdminActivity.downloadResult(jsonObject);
            }
        }
    }
}
