/*
 * Sends the route access-settings requests to the central server and delivers each parsed reply to
 * the screen that asked for it. Each public method stores its input in a field and starts a worker
 * thread. The worker posts the enterprise id plus the request data to a PHP path under the
 * url_central parameter and keeps the ConnectionResponse in a shared field. It then signals a
 * Handler, which parses the content into a JSONObject, or null on any failure, and passes it to
 * the matching activity's static instance when that is non-null. Parent options go to
 * RoutesSettingsAccessActivity, sub-options to RoutesSettingsAccessSubActivity, and options and
 * updates to RoutesSettingsAccessOptionsActivity.
 */
package com.valritec.quoventa.routes.settings.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.login.models.Enterprise;
import com.valritec.quoventa.login.models.EnterpriseBd;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsAccessActivity;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsAccessOptionsActivity;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsAccessSubActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutesSettingsAccessConnection {
    String TAG = "RoutesSettingsAccessConnection";
    Context context;

    //VARIABLES PARA LOS CONNECTION
    Thread runThread;
    /**
     * Written by the worker thread before it sends its message and read by the handler afterwards;
     * each new request on the same instance overwrites it.
     */
    ConnectionResponse connectionResponse;

    //VARIABLE PARA ENVIAR LA INFORMAICON
    JSONArray jsonArray;
    /**
     * Holds the argument of get_subparents or get_options so the worker can read it back through
     * RoutesSettingsAccessConnection.this.
     */
    String mobile_option_id;

    public RoutesSettingsAccessConnection(Context context) {
        this.context = context;
    }

    //RECUPERAMOS LAS OPCIONES PADRE
    public void get_parents () {

        // The request body is a flat list of alternating names and values: enterprise_id, its
        // value, route, then the route JSON.
        final Runnable runnable = new Runnable() {
            public void run() {
                ArrayList<String> values = new ArrayList<>();

                final BdCommons bdCommons = new BdCommons();
                final Enterprise enterprise = new EnterpriseBd().load();

                values.add("enterprise_id");
                values.add(enterprise.getEnterprise_id());
                try {
                    values.add("route");
                    values.add(new RoutesBd().load_json().toString());
                    Post post = new Post();
                    // Any failure while loading the route or posting leaves connectionResponse
                    // null, and the handler turns that into a null result.
                    connectionResponse = post.getServerData(values,bdCommons.getParams("url_central")+"settings/access/access_parents.php");
                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: "+e);
                }

                //MENSAJE DE FINALIZADO
                myHandle.sendEmptyMessage(0);
            }

            // Built when the Runnable object is created, so the no-argument Handler binds to the
            // Looper of the thread that called get_parents. handleMessage therefore runs there,
            // not on the worker, and the caller must have a Looper.
            Handler myHandle = new Handler() {
                public void handleMessage(Message msg) {

                    JSONObject result_json = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Parents: " + connectionResponse.getContent());
                            // Content that is not a JSON object leaves result_json null, so the
                            // screen sees the same null for network and parse failures.
                            result_json = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }

                    // Runs on every completion, so the screen gets a callback even when the
                    // request failed.
                    get_parents_results(result_json);

                }
            };
        };

        //INICIAMOS LA CONEXION
        runThread = new Thread(runnable);
        // runThread keeps only the latest worker; nothing here joins or stops it.
        runThread.start();
    }


    //RECUPERAMOS RESPUESTA DE PADRES
    private void get_parents_results(JSONObject result_json){
        // When the static reference is null the reply is dropped silently.
        if (RoutesSettingsAccessActivity.routesSettingsAccessActivity != null) {
            RoutesSettingsAccessActivity.routesSettingsAccessActivity.downloadResult(result_json);
        }
    }





    //RECUPERAMOS LAS SUBOPCIONES
    public void get_subparents (String mobile_option_id) {

        // Stored in a field rather than captured as a final local; the worker reads it back when
        // it builds the request.
        this.mobile_option_id = mobile_option_id;

        final Runnable runnable = new Runnable() {
            public void run() {
                ArrayList<String> values = new ArrayList<>();

                final BdCommons bdCommons = new BdCommons();
                final Enterprise enterprise = new EnterpriseBd().load();

                values.add("enterprise_id");
                values.add(enterprise.getEnterprise_id());
                values.add("mobile_option_id");
                values.add(RoutesSettingsAccessConnection.this.mobile_option_id);
                try {
                    // Unlike the other three requests, this one sends no route JSON, only the
                    // enterprise id and the parent option id.
                    connectionResponse = new Post().getServerData(values,bdCommons.getParams("url_central")+"settings/access/access_subparents.php");
                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: "+e);
                }

                //MENSAJE DE FINALIZADO
                myHandle.sendEmptyMessage(0);
            }

            Handler myHandle = new Handler() {
                public void handleMessage(Message msg) {

                    JSONObject result_json = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response SubParents: " + connectionResponse.getContent());
                            result_json = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }

                    get_subparents_results(result_json);

                }
            };
        };

        //INICIAMOS LA CONEXION
        runThread = new Thread(runnable);
        runThread.start();
    }


    //RECUPERAMOS RESPUESTA DE SUBPADRES
    private void get_subparents_results(JSONObject result_json){
        // Sub-option replies go to the sub screen's downloadResult.
        if (RoutesSettingsAccessSubActivity.routesSettingsAccessSubActivity != null) {
            RoutesSettingsAccessSubActivity.routesSettingsAccessSubActivity.downloadResult(result_json);
        }
    }






    //RECUPERAMOS LAS OPCIONES
    public void get_options (String mobile_option_id) {

        this.mobile_option_id = mobile_option_id;

        final Runnable runnable = new Runnable() {
            public void run() {
                ArrayList<String> values = new ArrayList<>();

                final BdCommons bdCommons = new BdCommons();
                final Enterprise enterprise = new EnterpriseBd().load();

                values.add("enterprise_id");
                values.add(enterprise.getEnterprise_id());
                values.add("mobile_option_id");
                values.add(RoutesSettingsAccessConnection.this.mobile_option_id);
                try {
                    values.add("route");
                    // Adds the stored route as JSON after the option id; if load_json fails, the
                    // catch sends nothing and the screen receives null.
                    values.add(new RoutesBd().load_json().toString());
                    connectionResponse = new Post().getServerData(values,bdCommons.getParams("url_central")+"settings/access/access_options.php");
                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: "+e);
                }

                //MENSAJE DE FINALIZADO
                myHandle.sendEmptyMessage(0);
            }

            Handler myHandle = new Handler() {
                public void handleMessage(Message msg) {

                    JSONObject result_json = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Options: " + connectionResponse.getContent());
                            result_json = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }

                    get_options_results(result_json);

                }
            };
        };

        //INICIAMOS LA CONEXION
        runThread = new Thread(runnable);
        runThread.start();
    }


    //RECUPERAMOS RESPUESTA DE OPPCIONES
    private void get_options_results(JSONObject result_json){
        // Both option listings and update replies reach this same screen, through different
        // callbacks.
        if (RoutesSettingsAccessOptionsActivity.routesSettingsAccessOptionsActivity != null) {
            RoutesSettingsAccessOptionsActivity.routesSettingsAccessOptionsActivity.downloadResult(result_json);
        }
    }



    //ACTUALIZAMOS LAS OPCIONES
    public void update_options (JSONArray jsonArray) {

        // The array is serialized by the worker when it sends the request, so the field must still
        // hold it when the thread runs.
        this.jsonArray = jsonArray;

        final Runnable runnable = new Runnable() {
            public void run() {
                ArrayList<String> values = new ArrayList<>();

                final BdCommons bdCommons = new BdCommons();
                final Enterprise enterprise = new EnterpriseBd().load();

                values.add("enterprise_id");
                values.add(enterprise.getEnterprise_id());
                values.add("json_options");
                // Sent as a single json_options string holding the whole array.
                values.add(RoutesSettingsAccessConnection.this.jsonArray.toString());
                try {
                    values.add("route");
                    values.add(new RoutesBd().load_json().toString());
                    connectionResponse = new Post().getServerData(values,bdCommons.getParams("url_central")+"settings/access/update_options.php");
                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: "+e);
                }

                //MENSAJE DE FINALIZADO
                myHandle.sendEmptyMessage(0);
            }

            Handler myHandle = new Handler() {
                public void handleMessage(Message msg) {

                    JSONObject result_json = null;

                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Update Options: " + connectionResponse.getContent());
                            result_json = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }

                    update_options_results(result_json);

                }
            };
        };

        //INICIAMOS LA CONEXION
        runThread = new Thread(runnable);
        runThread.start();
    }


    //RECUPERAMOS RESPUESTA DE ACTUALIZAR OPCIONES
    private void update_options_results(JSONObject result_json){
        if (RoutesSettingsAccessOptionsActivity.routesSettingsAccessOptionsActivity != null) {
            // Update replies go to submit_result, not downloadResult, so the options screen can
            // tell a save apart from a listing.
            RoutesSettingsAccessOptionsActivity.routesSettingsAccessOptionsActivity.submit_result(result_json);
        }
    }
}
