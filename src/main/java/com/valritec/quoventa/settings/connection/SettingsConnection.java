/*
 * Sends a password change to the server away from the main thread. set_password stores the JSON
 * and starts a thread. That thread posts enterprise_id, current and new password to
 * update/enterprise_password.php under the stored url_central, then signals a Handler. The Handler
 * parses the response body and passes the JSON to the activity's submitResult, or null on any
 * failure. The two threads share connectionResponse and json_final.
 */
package com.valritec.quoventa.settings.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.login.models.Enterprise;
import com.valritec.quoventa.login.models.EnterpriseBd;
import com.valritec.quoventa.settings.activities.SettingsPasswordActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class SettingsConnection {
    Context context;
    ConnectionResponse connectionResponse;
    JSONObject json_final;
    Thread runThread;
    String TAG = "SettingsConnection";
    public void set_password(JSONObject jsonObject){

        json_final = jsonObject;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Params alternate name and value: name, value, name, value.
                ArrayList<String> params = new ArrayList<>();

                BdCommons bdCommons = new BdCommons();
                Enterprise enterprise = new EnterpriseBd().load();

                try {

                    params.add("enterprise_id");
                    params.add(enterprise.getEnterprise_id());
                    params.add("password_current");
                    params.add(json_final.getString("password_current"));
                    params.add("password");
                    params.add(json_final.getString("password"));

                    // The URL is the stored url_central parameter with the path appended as-is.
                    connectionResponse = new Post().getServerData(params, bdCommons.getParams("url_central")+"update/enterprise_password.php");

                }catch (Exception e){
                    // the handler below reports the failure on the main thread
                    Log.e("Error","Error: "+e);
                }
                // Sent whether or not the post succeeded, so the screen always gets a callback; if
                // connectionResponse stayed null the handler passes null.
                myHandle.sendEmptyMessage(0);
            }

            // Built when the Runnable is created inside set_password, so it binds to the calling
            // thread's looper (the main thread when called from submit) and handleMessage runs
            // there.
            Handler myHandle = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    JSONObject jsonObject = null;
                    if(connectionResponse !=null) {
                        try {
                            Log.d("Response", "Response Update Password: " + connectionResponse.getContent());
                            // A body that is not valid JSON leaves jsonObject null.
                            jsonObject = new JSONObject(connectionResponse.getContent());

                        } catch (Exception e) {

                        }
                    }
                    set_password_result(jsonObject);
                }
            };

        };
        runThread = new Thread(runnable);
        runThread.start();
    }

    private void set_password_result(JSONObject jsonObject){
        // The reply is dropped if the password screen is gone.
        if(SettingsPasswordActivity.settingsPasswordActivity!=null)
            SettingsPasswordActivity.settingsPasswordActivity.submitResult(jsonObject);
    }

}
