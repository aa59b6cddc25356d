/*
 * Loads the stored route's info and submits employee data for it, and reports each parsed reply to
 * RoutesEmployeeActivity. Both methods start a worker thread that posts route_id, plus any
 * payload, to a script under the url_central parameter and keeps the reply in connectionResponse.
 * The thread then signals a Handler created on the calling thread, which parses the reply and
 * forwards it, or null on failure. Calls must come from a thread with a Looper, and replies are
 * dropped when no RoutesEmployeeActivity instance is registered.
 */
package com.valritec.quoventa.routes.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.routes.activities.RoutesEmployeeActivity;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONObject;

public class RoutesEmployeeConnection {

    String TAG = "RoutesEmployeeConnection";

    Context context;
    /**
     * Set by the worker before it signals the handler and read by the handler; null means the post
     * threw.
     */
    ConnectionResponse connectionResponse;
    /**
     * Holds only the most recently started thread.
     */
    Thread runThread;
    /**
     * Payload stored by submit for the worker to serialize when it runs.
     */
    JSONObject json_final;

    /* Constructor */
    public RoutesEmployeeConnection(Context context){
        this.context = context;
    }

    //--------------------------------------------------------------------------------------------//
    // region LOAD - ROUTE INFO
    //--------------------------------------------------------------------------------------------//

    public void load(){

        Runnable runnable = new Runnable() {
            // Built with the Runnable on the caller's thread, so handleMessage runs on that
            // thread's Looper.
            Handler myHandle = new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response load Route: " + connectionResponse.getContent());
                            // A body that is not a JSON object is swallowed here, and loadResult
                            // then receives null.
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }

                    loadResult(json_data);
                }
            };

            @Override
            public void run() {

                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Route data */
                Route route = new RoutesBd().load();
                // data alternates names and values. Inside the try, so a missing route takes the
                // failure path.
                try {
                    data.add("route_id"); data.add(route.getRoute_id());

                    // The same route_info script that RoutesConnection.get uses.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "load/route_info.php");
                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                // Signals after success or a caught failure, so the screen gets one callback per
                // request.
                myHandle.sendEmptyMessage(0);
            }
        };

        runThread = new Thread(runnable);
        runThread.start();
    }

    private void loadResult(JSONObject json_resultado){
        // Dropped when RoutesEmployeeActivity holds no instance.
        if (RoutesEmployeeActivity.routesEmployeeActivity != null)
            RoutesEmployeeActivity.routesEmployeeActivity.loadResult(json_resultado);
    }

    //endregion

    //--------------------------------------------------------------------------------------------//
    // region SUBMIT
    //--------------------------------------------------------------------------------------------//

    public void submit(JSONObject mJSONData){

        // Kept in a field because the Runnable reads it on the worker thread.
        json_final = mJSONData;

        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    JSONObject json_data = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Create Route: " + connectionResponse.getContent());
                            json_data = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }

                    // Null here covers both a failed post and an unparseable reply.
                    submitResult(json_data);
                }
            };

            @Override
            public void run() {

                ArrayList data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                /* Route data */
                Route route = new RoutesBd().load();
                // A null stored route fails inside this try and reaches the screen as a null
                // result.
                try {
                    data.add("route_id"); data.add(route.getRoute_id());

                    // The employee payload goes under the name employee, not json_final.
                    data.add("employee"); data.add(json_final.toString());

                    // Posts to create/employee.php.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "create/employee.php");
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

    private void submitResult(JSONObject json_resultado){
        // The screen's submitResult receives the reply, or null on failure; load reports to
        // loadResult on the same instance.
        if (RoutesEmployeeActivity.routesEmployeeActivity != null)
            RoutesEmployeeActivity.routesEmployeeActivity.submitResult(json_resultado);
    }

    //endregion

}
