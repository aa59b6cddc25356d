/*
 * Sends account-creation requests to the central server off the main thread and hands the parsed
 * JSON reply back to AccountCreateActivity. Each public call stores its JSON, starts a new worker
 * thread that posts name/value parameters through Post, and then signals a Handler built on the
 * calling thread, so parsing and the callback run there rather than on the worker. The worker and
 * the handler share the connectionResponse field: the worker writes it and the handler reads it.
 * submit targets create/enterprise.php and adds device locale and country data, while
 * validate_email sends only the JSON to create/validate_email.php; both URLs start with the stored
 * url_central parameter.
 */
package com.valritec.quoventa.account.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.valritec.quoventa.account.views.AccountCreateActivity;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class CreateConnection {
    Context context;
    String TAG = "CreateConnection";
    //---------------------------------------------------------------------------------------------------
    Thread runThread;
    /**
     * Reply of the latest request, written on the worker thread and read back in handleMessage;
     * null when the request threw.
     */
    ConnectionResponse connectionResponse;
    JSONObject json;
    //---------------------------------------------------------------------------------------------------
    public CreateConnection(Context context){
        this.context = context;
    }
    //---------------------------------------------------------------------------------------------------
    public void submit(JSONObject json){
        this.json = json;
        //-----------------------------------------------------------------------------------------------
        Runnable myRunnable = new Runnable() {
            public void run() {
                // Flat list in which each even index holds a parameter name and the odd index
                // after it holds that parameter's value.
                ArrayList<String> parameters = new ArrayList<String>();
                BdCommons bd_commons = new BdCommons();
                //--------
                String language = Locale.getDefault().getDisplayLanguage();
                String country;
                // Country is the mobile network's ISO code, upper-cased, so "us" becomes "US"; "-"
                // is sent only when no telephony service is returned.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    country = "" + tm.getNetworkCountryIso().toUpperCase();
                }else
                    country = "-";
                //--------
                parameters.add("json"); parameters.add("" + json.toString());
                // pushkey and timezone come from stored app parameters; the "" + prefix turns a
                // null value into the text "null" instead of failing.
                parameters.add("pushkey"); parameters.add("" + bd_commons.getParams("pushkey"));
                parameters.add("timezone"); parameters.add("" + bd_commons.getParams("timezone"));
                parameters.add("country"); parameters.add("" + country);
                parameters.add("language"); parameters.add("" + language);
                parameters.add("key"); parameters.add("98");
                Log.d(TAG, "Enviando enterprise");
                //--------
                try{
                    Post post = new Post();
                    connectionResponse = post.getServerData(parameters, bd_commons.getParams("url_central")+"create/enterprise.php");
                }catch(Exception e){
                    // The handler below delivers the failure as null, once, on the caller's thread.
                    connectionResponse = null;
                    Log.e("Error", "Error: "+e);
                }
                // handleMessage runs on the thread whose Looper the Handler is bound to: myHandle
                // is a field of the Runnable, so it is built during submit on the caller's thread,
                // which therefore needs a Looper, as the main thread has.
                myHandle.sendEmptyMessage(0);
            }
            //---------------------------------------------------------------------------------------
            Handler myHandle = new Handler(){
                public void handleMessage(Message msg)
                {
                    JSONObject jdata = null;
                    if(connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Create: "+connectionResponse.getContent() );
                            // A body that is not valid JSON leaves jdata null, so send_result
                            // still runs, with null.
                            jdata = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {

                        }
                    }
                    send_result(jdata);
                }
            };
        };
        // A fresh thread per call; runThread only keeps the most recent one started.
        runThread = new Thread(myRunnable);
        runThread.start();
    }
    //---------------------------------------------------------------------------------------------------
    public void send_result(JSONObject jdata){
        if( AccountCreateActivity.accountCreateActivity != null)
            AccountCreateActivity.accountCreateActivity.submit_result(jdata);
    }
    //---------------------------------------------------------------------------------------------------
    // VALIDATE EMAIL
    //---------------------------------------------------------------------------------------------------
    public void validate_email(JSONObject json){
        // Same pattern as submit, but the only parameter sent is the JSON and the endpoint is
        // create/validate_email.php.
        this.json = json;
        //-----------------------------------------------------------------------------------------------
        Runnable myRunnable = new Runnable() {
            public void run() {
                ArrayList<String> parameters = new ArrayList<String>();
                BdCommons bd_commons = new BdCommons();
                //--------
                parameters.add("json"); parameters.add("" + json.toString());
                //--------
                try{
                    connectionResponse = new Post().getServerData(parameters, bd_commons.getParams("url_central")+"create/validate_email.php");
                }catch(Exception e){
                    connectionResponse = null;
                    Log.e("Error", "Error: "+e);
                }
                myHandle.sendEmptyMessage(0);
            }
            //---------------------------------------------------------------------------------------
            Handler myHandle = new Handler(){
                public void handleMessage(Message msg)
                {
                    JSONObject jdata = null;
                    if(connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Validate: "+connectionResponse.getContent() );
                            jdata = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {

                        }
                    }
                    // Receives null on a network or parse failure, just as send_result does.
                    validate_email_result(jdata);
                }
            };
        };
        runThread = new Thread(myRunnable);
        runThread.start();
    }
    //---------------------------------------------------------------------------------------------------
    public void validate_email_result(JSONObject jdata){
        if( AccountCreateActivity.accountCreateActivity != null)
            AccountCreateActivity.accountCreateActivity.validate_email_result(jdata);
    }
}
