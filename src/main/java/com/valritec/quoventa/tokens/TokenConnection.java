/*
 * Asks the central server whether the stored token is still valid for the loaded route and
 * enterprise, and logs out everywhere when the server says it is not. check builds the request on
 * a new thread and stores the reply in connectionResponse. It then signals a Handler, which parses
 * the reply on the thread that called check and hands it to check_result.
 */
package com.valritec.quoventa.tokens;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenConnection {
    String TAG = "TokenConnection";
    Context context;
    Thread runThread;
    ConnectionResponse connectionResponse;
    JSONObject json;

    public TokenConnection(Context context) {
        this.context = context;
    }

    public void check() {
        Runnable runnable = new Runnable() {
            // Created with the Runnable inside check, so it runs on the caller's Looper thread;
            // TokenService calls check from its timer callbacks.
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    JSONObject jsonObject = null;

                    if (connectionResponse != null) {
                        Log.d(TAG, "Response Token: " + connectionResponse.getContent());
                        try {
                            // A parse error leaves jsonObject null, which check_result ignores.
                            jsonObject = new JSONObject(connectionResponse.getContent());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    check_result(jsonObject);
                }
            };

            @Override
            public void run() {

                Post post = null;
                ArrayList<String> attributes;
                attributes = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                // TokenService calls check only after RoutesBd().load() has returned a route.
                Route route = new RoutesBd().load();

                // Alternating name and value entries: token, route_id and enterprise_id.
                attributes.add("token");
                attributes.add(bdCommons.getParams("token"));
                attributes.add("route_id");
                attributes.add(route.getRoute_id());
                attributes.add("enterprise_id");
                attributes.add(bdCommons.getParams("enterprise_id"));

                try {
                    post = new Post();
                    connectionResponse = post.getServerData(attributes, bdCommons.getParams("url_central") + "check/token.php");

                } catch (Exception e) {
                    // A failed request leaves connectionResponse as it was, null on a new
                    // instance, so the handler passes null on.
                    Log.e("Error", "Error: " + e);
                }

                myHandle.sendEmptyMessage(0);
            }

        };

        runThread = new Thread(runnable);
        runThread.start();
    }

    public void check_result(JSONObject jsonResult) {
        try {
            if (jsonResult != null) {
                // getBoolean throws when success is absent, and the catch below turns that into a
                // no-op, as it does a null result, so only an explicit false logs out.
                boolean success = jsonResult.getBoolean("success");

                if (!success) {
                    new Tools().logoutAll(context);
                }
            }
        } catch (Exception e) {

        }
    }
}
