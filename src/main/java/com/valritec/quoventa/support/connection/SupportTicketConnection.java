/*
 * Talks to the support backend about tickets: it loads topics, creates a ticket with its first
 * message, and loads a customer's ticket messages. Each public method starts a worker thread that
 * posts name/value parameters to an endpoint under the stored url_support base and stores the
 * reply in the shared connectionResponse field. The worker then signals a Handler bound to the
 * calling thread's Looper, which parses the body as JSON, or null on failure, and passes it to the
 * receiving activity's static instance. createTicket and getTicketMessages build the customer id
 * the same way, so the loaded messages belong to the customer who created the tickets.
 */
package com.valritec.quoventa.support.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.login.models.Enterprise;
import com.valritec.quoventa.login.models.EnterpriseBd;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.support.activities.SupportChatActivity;
import com.valritec.quoventa.support.activities.SupportTopicsActivity;
import com.valritec.quoventa.support.components.SupportChatSelectImageActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class SupportTicketConnection {
    String TAG = "SupportTicketConnection";
    Context context;
    /**
     * Written by the worker thread and read by the Handler once the empty message arrives; each
     * request overwrites it.
     */
    ConnectionResponse connectionResponse;
    Thread runThread;

    JSONObject json_final;
    public SupportTicketConnection(Context context){
        this.context = context;
    }

    //Get Topics
    public void getTopics(){
        // The only parameter sent is platform_id, fixed at "1", to load/ticket_topics.php.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> params = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();

                params.add("platform_id");
                params.add("1");


                try {
                    Post post = new Post();
                    Log.d(TAG, "URL Topic: " + bdCommons.getParams("url_support") + "load/ticket_topics.php");
                    // The URL is built as url_support plus the path, so the stored base must end
                    // with a separator.
                    connectionResponse = post.getServerData(params, bdCommons.getParams("url_support") + "load/ticket_topics.php");

                }catch (Exception e){
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }


                myHandle.sendEmptyMessage(0);
            }

            //Handle
            Handler myHandle = new Handler(){
                // Here a parse error is only logged. response keeps its initial null, so the
                // receiver gets the same null as in the other handlers.
                @Override
                public void handleMessage(Message msg) {
                    JSONObject response = null;
                    if(connectionResponse != null){
                        try {
                            Log.d("Response", "Response Topics: " + connectionResponse.getContent());
                            response = new JSONObject(connectionResponse.getContent());
                            Log.d(TAG, "JSON recibido: " + response.toString());
                        } catch (Exception e) {
                            Log.e("Error", "Error Response: " + e);
                        }
                    }

                    getTopicsResult(response);
                }
            };
        };
        runThread = new Thread(runnable);
        runThread.start();
    }
    /**
     * Reaches SupportTopicsActivity.downloadResult only while that activity's static instance is
     * set; otherwise the result is dropped.
     */
    private void getTopicsResult(JSONObject jsonObject){
        if(SupportTopicsActivity.supportTopicsActivity != null){
            SupportTopicsActivity.supportTopicsActivity.downloadResult(jsonObject);
        }
    }


    //Send Message
    /* Creates a new ticket and sends its first message.
    * The customer is built from the current enterprise (customer_type_id 1),
    * else the current route (customer_type_id 2),
    * else the device android_id (customer_type_id 3).
    * */
    String _from;
    /**
     * Both arguments go into fields. json_final is read by the worker thread and _from by
     * createTicketResult after the Handler fires, so both are set before the thread starts.
     */
    public void createTicket(JSONObject json, String from){
        json_final = json;
        _from = from;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> params = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();
                JSONObject customerJson = new JSONObject();
                // Only emptiness of the stored value is tested; the enterprise data itself comes
                // from EnterpriseBd.load().
                if(!bdCommons.getParams("current_enterprise").isEmpty()){
                    try {
                        Enterprise enterprise = new EnterpriseBd().load();
                        // customer_id is "quov_" followed by the id, e.g. enterprise 42 gives
                        // "quov_42". getTicketMessages rebuilds this same string to find the
                        // customer's tickets.
                        customerJson.put("customer_id", "quov_" + enterprise.getEnterprise_id());
                        customerJson.put("name", enterprise.getName());
                        customerJson.put("email", enterprise.getEmail());
                        customerJson.put("enterprise_id", enterprise.getEnterprise_id());
                        customerJson.put("country", bdCommons.getParams("country"));
                        customerJson.put("pushkey", bdCommons.getParams("pushkey"));
                        customerJson.put("customer_type_id", 1);
                        customerJson.put("platform_id", 1);

                    }catch (Exception e){

                    }
                }else if(!bdCommons.getParams("current_route").isEmpty()){
                    try {
                        Route route = new RoutesBd().load();
                        customerJson.put("customer_id", "quov_" + route.getRoute_id());
                        customerJson.put("name", route.getName());
                        // For a route, the username is sent in the email field and enterprise_id
                        // is empty.
                        customerJson.put("email", route.getUsername());
                        customerJson.put("enterprise_id", "");
                        customerJson.put("country", bdCommons.getParams("country"));
                        customerJson.put("pushkey", bdCommons.getParams("pushkey"));
                        customerJson.put("customer_type_id", 2);
                        customerJson.put("platform_id", 1);

                    }catch (Exception e){

                    }
                }else{
                    try{
                        customerJson.put("customer_id", "quov_" + bdCommons.getParams("android_id"));
                        // Without an enterprise or route, a fixed name and an empty email are
                        // sent; the device is identified only by android_id.
                        customerJson.put("name", "Desconocido");
                        customerJson.put("email", "");
                        customerJson.put("enterprise_id", "");
                        customerJson.put("country", bdCommons.getParams("country"));
                        customerJson.put("pushkey", bdCommons.getParams("pushkey"));
                        customerJson.put("customer_type_id", 3);
                        customerJson.put("platform_id", 1);

                    }catch (Exception e){

                    }
                }
                // The whole customer object travels as one string parameter named customer.
                params.add("customer");
                params.add(customerJson.toString());

                try{
                    params.add("message");
                    // json_final.toString() is inside the try, so a null json makes the request
                    // fail and the caller receives null.
                    params.add(json_final.toString());

                    // The ticket and its first message are created by a single post to
                    // create/ticket_message.php.
                    String url = bdCommons.getParams("url_support") + "create/ticket_message.php";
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
                    // A failed request and an unparseable body both end as null for the receiver.
                    JSONObject response = null;
                    if(connectionResponse != null){
                        try {
                            Log.d("Response", "Response Create Message: " + connectionResponse.getContent());
                            response = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                            response = null;
                        }
                    }

                    createTicketResult(response);
                }
            };
        };
        runThread = new Thread(runnable);
        runThread.start();
    }
    /**
     * _from chooses the receiver: "support_chat" goes to SupportChatActivity and
     * "support_chat_image" to SupportChatSelectImageActivity. Any other value delivers nothing,
     * and a receiver whose static instance is null also gets nothing.
     */
    private void createTicketResult(JSONObject jsonObject){
        if(_from.equals("support_chat")){
            if(SupportChatActivity.supportChatActivity != null){
                SupportChatActivity.supportChatActivity.onSendResult(jsonObject);
            }
        }else if(_from.equals("support_chat_image")){
            if(SupportChatSelectImageActivity.supportChatSelectImageActivity != null){
                SupportChatSelectImageActivity.supportChatSelectImageActivity.onSendResult(jsonObject);
            }
        }


    }

    //GetTicketMessages
    /* Regresa los mensajes de un ticket
    * */
    public void getTicketMessages(){
        // The customer id lookup is inside the try. If loading the enterprise or route fails, the
        // activity receives null instead of messages.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> params = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();

                try{
                    // Uses the same precedence and "quov_" prefix as createTicket, e.g. with no
                    // enterprise or route and android_id "abc" the id is "quov_abc".
                    String id_compare = "";
                    if(!bdCommons.getParams("current_enterprise").isEmpty()){
                        id_compare =  "quov_" + new EnterpriseBd().load().getEnterprise_id();
                    }else if(!bdCommons.getParams("current_route").isEmpty()){
                        id_compare =  "quov_" + new RoutesBd().load().getRoute_id();
                    }else{
                        id_compare =  "quov_" + bdCommons.getParams("android_id");
                    }
                    // customer_id is the only parameter; no platform_id is sent with this request.
                    params.add("customer_id");
                    params.add(id_compare);

                    Post post = new Post();
                    Log.d(TAG, "URL Topic: " + bdCommons.getParams("url_support") + "load/ticket_messages.php");
                    connectionResponse = post.getServerData(params, bdCommons.getParams("url_support") + "load/ticket_messages.php");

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
                            Log.d("Response", "ResponseTicket Messages: " + connectionResponse.getContent());
                            response = new JSONObject(connectionResponse.getContent());
                            Log.d(TAG, "JSON recibido: " + response.toString());
                        } catch (Exception e) {
                            Log.e("Error", "Error Response: " + e);
                        }
                    }

                    getTicketMessagesResult(response);
                }
            };
        };
        runThread = new Thread(runnable);
        runThread.start();
    }
    /**
     * Feeds SupportChatActivity.loadMessagesResult, the same method
     * SupportChatConnection.loadMessagesResult calls, and drops the result when that activity's
     * static instance is null.
     */
    private void getTicketMessagesResult(JSONObject jsonObject){
        if(SupportChatActivity.supportChatActivity != null){
            SupportChatActivity.supportChatActivity.loadMessagesResult(jsonObject);
        }
    }
}
