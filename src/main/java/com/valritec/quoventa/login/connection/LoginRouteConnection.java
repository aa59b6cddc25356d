/*
 * Posts a route_id to auth/route.php on a worker thread and passes the parsed reply, or null, to
 * verify_result through a Handler made on the calling thread. The flow matches the login requests:
 * verify stores the id in a field, the thread fills connectionResponse, and the handler parses it.
 */
package com.valritec.quoventa.login.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginRouteConnection {

    Context context;
    Thread runThread;
    String route_id;
    String TAG = "LoginConnection";

    ConnectionResponse connectionResponse;


    public LoginRouteConnection(Context context) {
        this.context = context;
    }

    public void verify(String route_id) {
        this.route_id = route_id;

        Runnable runnable = new Runnable() {
            // Built together with the Runnable, so it binds to the Looper of the thread that calls
            // verify, and handleMessage runs there.
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject json = null;
                    if (connectionResponse != null) {
                        try {
                            // Logs the full reply body before parsing it.
                            Log.d("Response", "Response Login Route: " + connectionResponse.getContent());
                            json = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }

                    verify_result(json);

                }
            };

            @Override
            public void run() {
                ArrayList<String> params = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                params.add("route_id");
                params.add(LoginRouteConnection.this.route_id);


                try {
                    connectionResponse = new Post().getServerData(params, bdCommons.getParams("url_central") + "auth/route.php");
                } catch (Exception e) {
                    // On failure verify_result gets null here, on the worker thread, and the
                    // message below is still sent, so the handler also runs with whatever
                    // connectionResponse holds.
                    verify_result(null);
                    Log.e("Error", "Error: " + e);
                }
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(runnable);
        runThread.start();
    }

    public void verify_result(JSONObject jsonResponse) {

    }


}
