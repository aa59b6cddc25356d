/*
 * Sends route requests to the central server and hands each parsed reply to the screen that needs
 * it. Each public method stores its input in fields and starts a worker thread. The thread loads
 * enterprise credentials or the stored route, posts name/value pairs to a script under the
 * url_central parameter and keeps the reply in connectionResponse. It then signals a Handler built
 * on the calling thread, which parses the reply into a JSONObject and passes it, or null on any
 * failure, to a result method that forwards it to a static activity instance when one is
 * registered. Calls must come from a thread with a Looper, normally the main thread.
 */
package com.valritec.quoventa.routes.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.login.models.Enterprise;
import com.valritec.quoventa.login.models.EnterpriseBd;
import com.valritec.quoventa.menu.views.MenuActivity;
import com.valritec.quoventa.routes.activities.RoutesListActivity;
import com.valritec.quoventa.routes.activities.RoutesPasswordActivity;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsMenuActivity;
import com.valritec.quoventa.routes.views.RoutesDaysActivity;
import com.valritec.quoventa.routes.views.RoutesOpeningActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class RoutesConnection {

    String TAG = "RoutesConnection";

    Context context;
    /**
     * Written by the worker thread before it signals the handler, then read by the handler; null
     * means the post threw.
     */
    ConnectionResponse connectionResponse;
    /**
     * Holds only the most recently started thread; each request replaces it.
     */
    Thread runThread;
    /**
     * Payload for the next request; the worker serializes it only when it runs, not when the
     * method is called.
     */
    JSONObject json_final;
    String _from;

    /* Constructor */
    public RoutesConnection(Context context){
        this.context = context;
    }

    //--------------------------------------------------------------------------------------------//
    // region CREATE
    //--------------------------------------------------------------------------------------------//

    public void create(JSONObject mJSONData){

        // Kept in a field because the anonymous Runnable reads it later on the worker thread.
        json_final = mJSONData;

        Runnable runnable = new Runnable() {
            // Constructed together with the Runnable, so on the caller's thread: it binds to that
            // thread's Looper, and handleMessage runs there rather than on the worker.
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // Stays null unless a reply exists and parses as a JSON object.
                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Create Route: " + connectionResponse.getContent());
                            // A reply body that is not a JSON object throws here; the empty catch
                            // leaves json_data null, so the screen sees the same null as for a
                            // failed post.
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }

                    // Called for every signal, so the days screen gets exactly one callback per
                    // request that reaches sendEmptyMessage.
                    send_result(json_data);
                }
            };

            public void run() {

                // Parameters go in as alternating entries, name then value: "enterprise_id", its
                // value, "token", its value, and so on.
                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Enterprise data */
                Enterprise enterprise = new EnterpriseBd().load();
                data.add("enterprise_id");
                data.add(enterprise.getEnterprise_id());
                data.add("token");
                data.add(enterprise.getToken());

                // The push key comes from stored parameters and is sent only by create.
                data.add("pushkey"); data.add(bdCommons.getParams("pushkey"));

                // The whole route payload travels as one JSON string under the name json_final.
                data.add("json_final"); data.add(json_final.toString());

                try {
                    // The address is the stored url_central value with create/route.php appended;
                    // the other requests differ only in this suffix and in their parameters.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "create/route.php");
                } catch (Exception e) {
                    // Cleared explicitly so the handler does not read a reply left over from an
                    // earlier request on this instance.
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                // Sent after the post has either succeeded or failed, so the handler runs once per
                // request in both cases.
                myHandle.sendEmptyMessage(0);
            }
        };

        runThread = new Thread(runnable);
        runThread.start();
    }

    public void send_result(JSONObject json_resultado){
        // If RoutesDaysActivity holds no instance, the result is dropped without any notice.
        if (RoutesDaysActivity.routesDaysActivity != null)
            RoutesDaysActivity.routesDaysActivity.submitResult(json_resultado);
    }

    //endregion

    //--------------------------------------------------------------------------------------------//
    // region DOWNLOAD
    //--------------------------------------------------------------------------------------------//

    public void download(){

        // Same thread-and-handler pattern as create, but without a payload.
        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Download_Route: " + connectionResponse.getContent());
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) { }
                    }

                    // Results go to the routes list screen, which built the route_list adapter.
                    download_result(json_data);
                }
            };

            @Override
            public void run() {

                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Enterprise data */
                Enterprise enterprise = new EnterpriseBd().load();
                // Only enterprise credentials are sent: no push key and no route payload.
                data.add("enterprise_id"); data.add(enterprise.getEnterprise_id());
                data.add("token"); data.add(enterprise.getToken());

                try {
                    // Posts to cloud/routes.php under url_central.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "cloud/routes.php");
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

    private void download_result(JSONObject json_resultado){
        // Dropped when RoutesListActivity holds no instance.
        if (RoutesListActivity.routesListActivity != null)
            RoutesListActivity.routesListActivity.download_result(json_resultado);
    }

    //endregion

    //--------------------------------------------------------------------------------------------//
    // region PASSWORD
    //--------------------------------------------------------------------------------------------//

    public void set_password(JSONObject mJSONData){

        // Read later on the worker thread for its password value only.
        json_final = mJSONData;

        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Create Password: " + connectionResponse.getContent());
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }

                    set_password_result(json_data);
                }
            };

            public void run() {

                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Route data */
                Route route = new RoutesBd().load();

                // The route is loaded outside the try, but its id is read inside, so a null route
                // throws here, is caught and reaches the screen as a null result.
                try {

                    data.add("route_id"); data.add(route.getRoute_id());
                    // getString throws JSONException when the payload has no password key; that
                    // also takes the catch path, and nothing is posted.
                    data.add("password"); data.add(json_final.getString("password"));

                    // Sends only route_id and password, with no enterprise credentials.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "create/route_password.php");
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

    private void set_password_result(JSONObject json_resultado){
        // Forwards to the password screen's submitResult, or drops the result when that screen
        // holds no instance.
        if (RoutesPasswordActivity.routesPasswordActivity != null)
            RoutesPasswordActivity.routesPasswordActivity.submitResult(json_resultado);
    }

    //endregion

    //--------------------------------------------------------------------------------------------//
    // region APERTURA
    //--------------------------------------------------------------------------------------------//

    public void set_apertura(JSONObject mJSONData){

        // Sent whole as the json_final value together with the stored route's id.
        json_final = mJSONData;

        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response  Update Apertura: " + connectionResponse.getContent());
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }

                    set_apertura_result(json_data);
                }
            };

            public void run() {

                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Route data */
                Route route = new RoutesBd().load();

                try {
                    data.add("route_id"); data.add(route.getRoute_id());

                    // Serialized only here, on the worker thread, so it reflects the JSONObject as
                    // it is when the thread runs.
                    data.add("json_final"); data.add(json_final.toString());

                    // Posts to update/set_apertura.php.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "update/set_apertura.php");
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

    private void set_apertura_result(JSONObject json_resultado){
        // The opening screen's submitResult receives the parsed reply or null.
        if (RoutesOpeningActivity.routesOpeningActivity != null)
            RoutesOpeningActivity.routesOpeningActivity.submitResult(json_resultado);
    }

    //endregion

    //--------------------------------------------------------------------------------------------//
    // region GET
    //--------------------------------------------------------------------------------------------//

    public void get(){

        // Takes no payload; it sends only the stored route's id.
        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Download_Route: " + connectionResponse.getContent());
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }

                    // Passes the parsed route info, or null, to the settings menu.
                    get_result(json_data);
                }
            };

            public void run() {

                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Route data */
                Route route = new RoutesBd().load();

                // Inside the try, as in the other route requests, so a missing route takes the
                // failure path.
                try {
                    data.add("route_id"); data.add(route.getRoute_id());

                    // The same load/route_info.php script that RoutesEmployeeConnection.load
                    // calls, but here the reply goes to the settings menu.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "load/route_info.php");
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

    private void get_result(JSONObject json_resultado){
        // getResult is the settings menu callback for this request; set_close reports to the same
        // screen through closeResult.
        if (RoutesSettingsMenuActivity.routesSettingsMenuActivity != null)
            RoutesSettingsMenuActivity.routesSettingsMenuActivity.getResult(json_resultado);
    }

    //endregion

    //--------------------------------------------------------------------------------------------//
    // region CLOSE
    //--------------------------------------------------------------------------------------------//

    public void set_close(JSONObject mJSONData, String from){

        // Posted under json_final together with the stored route's id.
        json_final = mJSONData;
        _from = from;

        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Create Password: " + connectionResponse.getContent());
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }

                    // Every outcome, including a null reply, reaches closeResult.
                    set_close_result(json_data);
                }
            };

            public void run() {

                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Route data */
                Route route = new RoutesBd().load();

                try {

                    data.add("route_id"); data.add(route.getRoute_id());

                    data.add("json_final"); data.add(json_final.toString());

                    // Posts to update/set_close.php.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "update/set_close.php");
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

    private void set_close_result(JSONObject json_resultado){
        // Dropped when RoutesSettingsMenuActivity holds no instance.
        if (RoutesSettingsMenuActivity.routesSettingsMenuActivity != null)
            RoutesSettingsMenuActivity.routesSettingsMenuActivity.closeResult(json_resultado);
    }

    //endregion

    //--------------------------------------------------------------------------------------------//
    // region FINISH
    //--------------------------------------------------------------------------------------------//

    public void set_finish(JSONObject mJSONData, String from){

        // The payload is posted under json_final exactly as in set_close; only the script and the
        // receiving screen differ.
        json_final = mJSONData;
        _from = from;

        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Create Password: " + connectionResponse.getContent());
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }

                    set_finish_result(json_data);
                }
            };

            public void run() {

                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Route data */
                Route route = new RoutesBd().load();

                try {

                    // A null stored route fails on this line and is reported as a null result.
                    data.add("route_id"); data.add(route.getRoute_id());

                    data.add("json_final"); data.add(json_final.toString());

                    Post post = new Post();
                    // Posts to update/set_finish.php.
                    connectionResponse = post.getServerData(data, bdCommons.getParams("url_central") + "update/set_finish.php");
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

    private void set_finish_result(JSONObject json_resultado){
        // Unlike the other route requests, the finish reply goes to MenuActivity's finish_result.
        if (MenuActivity.menuActivity != null)
            MenuActivity.menuActivity.finish_result(json_resultado);
    }

    //endregion

}
