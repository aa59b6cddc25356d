/*
 * Sends customer data to the central server and hands each reply to a screen that is waiting for
 * it. Each of the three public calls stores its payload in a field and starts a new thread. That
 * thread builds a form body and posts it to a path under the `url_central` parameter, then signals
 * a Handler. The Handler parses the reply as JSON and passes it, or null on any failure, to a
 * private method that forwards it to a static activity instance. All calls share
 * `connectionResponse` and `runThread`, so each call overwrites what the previous one left there.
 */
package com.valritec.quoventa.customers.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.loans.activities.LoanRenovationCustomersActivity;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.tools.views.ToolReorganizeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerConnection {

    String TAG = "CustomerConnection";
    Thread runThread;
    Context context;
    /**
     * Written by the worker thread and read by the Handler once the message arrives; null means
     * the post threw an exception.
     */
    ConnectionResponse connectionResponse;
    /**
     * Payload for `get_list` and `update_info`, read inside the worker thread when it runs rather
     * than when the call is made.
     */
    JSONObject json_final;
    JSONArray json_array;
    String _from;

    public CustomerConnection(Context context) {
        this.context = context;
    }


    /**
     * Posts a customer filter to `reports/customers/data.php` and delivers the parsed reply to the
     * loan renovation customer screen.
     */
    public void get_list(JSONObject json_final, String from){
        this.json_final = json_final;
        _from = from;
        Runnable myRunnable = new Runnable() {
            public void run() {
                // Body entries alternate name and value: `route`, the current routes JSON, `json`,
                // then the payload text.
                ArrayList<String> data = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();
                data.add("route");
                data.add(new RoutesBd().load_json().toString());
                data.add("json");
                data.add(CustomerConnection.this.json_final.toString());
                try {
                    // The relative path is appended to the stored base URL with no separator
                    // added.
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central")+"reports/customers/data.php");
                } catch (Exception ex) {
                    connectionResponse = null;
                    Log.e("Error","Error: "+ex);
                }
                // The message is sent even after a failure, so the result method always runs,
                // receiving null in that case.
                myHandle.sendEmptyMessage(0);
            }
            // This field is initialised when the Runnable is constructed on the calling thread.
            // The no-argument Handler therefore binds to that thread's Looper, and `handleMessage`
            // runs there rather than on the worker.
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject json_response = null;
                    if(connectionResponse!=null){
                        try {
                            Log.d("Response","Response Get Customer List: "+connectionResponse.getContent());
                            // A body that is not a JSON object throws here; the empty catch leaves
                            // `json_response` null.
                            json_response = new JSONObject(connectionResponse.getContent());
                        }catch (Exception ex){}
                    }
                    get_list_result(json_response);
                }
            };
        };
        runThread = new Thread(myRunnable);
        runThread.start();
    }

    /**
     * If the screen's static instance is null, the result is dropped without notice.
     */
    private void get_list_result(final JSONObject jsonObject_result){
        if(LoanRenovationCustomersActivity.loanRenovationCustomersActivity!=null){
            LoanRenovationCustomersActivity.loanRenovationCustomersActivity.download_result(jsonObject_result);
        }
    }


    /**
     * Same flow as `get_list`, but posts a JSON array of positions to
     * `update/customer_positions.php` and delivers the reply to the reorganize tool screen.
     */
    public void update_position(JSONArray json_array, String from){
        this.json_array=json_array;
        _from = from;
        Runnable myRunnable = new Runnable() {
            public void run() {
                ArrayList<String> data = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();
                data.add("route");
                data.add(new RoutesBd().load_json().toString());
                data.add("json");
                data.add(CustomerConnection.this.json_array.toString());
                try {
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central")+"update/customer_positions.php");
                } catch (Exception ex) {
                    connectionResponse = null;
                    Log.e("Error","Error: "+ex);
                }
                myHandle.sendEmptyMessage(0);
            }
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject json_response = null;
                    if(connectionResponse!=null){
                        try {
                            Log.d("Response","Response Update Position: "+connectionResponse.getContent());
                            json_response = new JSONObject(connectionResponse.getContent());
                        }catch (Exception ex){}
                    }
                    update_positions_result(json_response);
                }
            };
        };
        runThread = new Thread(myRunnable);
        runThread.start();
    }

    /**
     * Forwards to `submitResult` only while the reorganize screen's static instance exists.
     */
    private void update_positions_result(final JSONObject jsonObject_result){
        if(ToolReorganizeActivity.toolReorganizeActivity!=null){
            ToolReorganizeActivity.toolReorganizeActivity.submitResult(jsonObject_result);
        }
    }

    /**
     * Posts edited customer data to `update/customer_info.php`. Unlike the other two calls it
     * takes no origin argument.
     */
    public void update_info(JSONObject json_final){
        this.json_final = json_final;
        Runnable myRunnable = new Runnable() {
            public void run() {
                ArrayList<String> data = new ArrayList<String>();
                BdCommons bdCommons = new BdCommons();
                data.add("route");
                data.add(new RoutesBd().load_json().toString());
                data.add("json");
                data.add(CustomerConnection.this.json_final.toString());
                try {
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central")+"update/customer_info.php");
                } catch (Exception ex) {
                    connectionResponse = null;
                    Log.e("Error","Error: "+ex);
                }
                myHandle.sendEmptyMessage(0);
            }
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject json_response = null;
                    if(connectionResponse!=null){
                        try {
                            Log.d("Response","Response Update CustomerInfo: "+connectionResponse.getContent());
                            json_response = new JSONObject(connectionResponse.getContent());
                        }catch (Exception ex){}
                    }
                    update_info_result(json_response);
                }
            };
        };
        runThread = new Thread(myRunnable);
        runThread.start();
    }

    /**
     * Forwards to the customer create screen's `updateResult` when that screen's static instance
     * is set; otherwise nothing happens.
     */
    private void update_info_result(final JSONObject jsonObject_result){
        if(CustomerCreateActivity.customerCreateActivity!=null){
            CustomerCreateActivity.customerCreateActivity.updateResult(jsonObject_result);
        }
    }

}
