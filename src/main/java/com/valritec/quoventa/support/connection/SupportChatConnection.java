/*
 * Sends support chat messages and loads earlier ones by posting form parameters to PHP endpoints
 * under the stored url_support base, each on a new worker thread. Each request takes the same
 * path: the worker builds a name/value list and stores the Post reply in the shared
 * connectionResponse field. It then signals a Handler, which parses the body as JSON and forwards
 * it, or null, to the live SupportChatActivity instance.
 */
package com.valritec.quoventa.support.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.support.activities.SupportChatActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class SupportChatConnection {
    String TAG = "SupportChatConnection";
    Context context;
    /**
     * Written by the worker thread and read by the Handler after the empty message arrives, so
     * each request overwrites the previous reply.
     */
    ConnectionResponse connectionResponse;
    Thread runThread;

    //Send Messages
    JSONObject json_final;
    public SupportChatConnection(Context context){
        this.context = context;
    }

    /**
     * json is kept in json_final and read from that field by run. The runnable, and the Handler it
     * holds, are built here on the calling thread.
     */
    public void sendMessage(JSONObject json){
        json_final = json;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The list alternates name and value, e.g. "json", "{...}", "route_id", "7", so
                // every name added is followed directly by its value.
                ArrayList<String> params = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();

                params.add("json");
                params.add(json_final.toString());

                RoutesBd routesBd = new RoutesBd();
                // When there is no stored route JSON, route_id is still sent, as an empty string.
                if(routesBd.load_json() != null){
                    try{
                        params.add("route_id");
                        params.add(routesBd.load_json().getString("route_id"));
                    }catch (Exception e){
                        Log.e(TAG, "Error: " +e);
                    }
                }else{
                    params.add("route_id");
                    params.add("");
                }

                params.add("enterprise_id");
                params.add(bdCommons.getParams("enterprise_id"));

                params.add("pushkey");
                params.add(bdCommons.getParams("pushkey"));

                params.add("android_id");
                params.add(bdCommons.getParams("android_id"));

                params.add("platform_id");
                params.add("1");


                try {
                    // The endpoint path is appended directly to url_support, so the stored base
                    // must already end with a path separator.
                    String url = bdCommons.getParams("url_support") + "create/message.php";
                    connectionResponse = new Post().getServerData(params, url);

                }catch (Exception e){
                    // Any failure ends with a null reply, and the Handler still runs and reports
                    // null.
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }


                myHandle.sendEmptyMessage(0);
            }

            //Handle
            Handler myHandle = new Handler(){
                // The no-argument Handler constructor binds to the Looper of the thread that built
                // the runnable, the one calling sendMessage. handleMessage therefore runs there,
                // not on the worker.
                @Override
                public void handleMessage(Message msg) {
                    JSONObject response = null;
                    // A failed request and a body that is not a JSON object both yield null, so
                    // the receiver cannot tell them apart.
                    if(connectionResponse != null){
                        try {
                            Log.d("Response", "Response Create Message: " + connectionResponse.getContent());
                            response = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                            response = null;
                        }
                    }

                    onSendResult(response);
                }
            };
        };
        runThread = new Thread(runnable);
        runThread.start();
    }
    /**
     * The result is dropped when SupportChatActivity's static instance is null.
     */
    public void onSendResult(JSONObject jsonObject){
        if(SupportChatActivity.supportChatActivity != null){
            SupportChatActivity.supportChatActivity.onSendResult(jsonObject);
        }
    }

    //Load previous messages
    public void load_messages(){
        // Posts an empty parameter list to load/ticket_messages.php. Otherwise it follows the same
        // flow as sendMessage and ends in loadMessagesResult.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> params = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();

                try{
                    String url = bdCommons.getParams("url_support") + "load/ticket_messages.php";
                    connectionResponse = new Post().getServerData(params, url);

                }catch (Exception e){
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }


                myHandle.sendEmptyMessage(0);
            }
            //Handle
            Handler myHandle = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    JSONObject response = null;
                    if(connectionResponse != null){
                        try {
                            Log.d("Response", "Response Load Messages: " + connectionResponse.getContent());
                            response = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                            response = null;
                        }
                    }

                    loadMessagesResult(response);
                }
            };
        };
        runThread = new Thread(runnable);
        runThread.start();
    }
    /**
     * Does nothing when the activity's static reference is null. SupportTicketConnection also
     * delivers ticket messages to this activity method.
     */
    public void loadMessagesResult(JSONObject jsonObject){
        if(SupportChatActivity.supportChatActivity != null){
            SupportChatActivity.supportChatActivity.loadMessagesResult(jsonObject);
        }
    }

}
