/*
 * Runs the two login requests off the main thread and hands each parsed reply to the login screen.
 * Each submit method stores the credentials in fields and starts a thread that posts them to a
 * path under the stored "url_central" base. A Handler created on the caller's thread then parses
 * the reply and calls the matching *_result method, which forwards it to the static
 * LoginActivity.loginActivity. Both requests share the credential fields and connectionResponse,
 * so a second submit on the same instance before the first finishes overwrites them. A null JSON
 * result means the post threw or the body was not valid JSON.
 */
package com.valritec.quoventa.login.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.login.views.LoginActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginConnection {

    Context context;
    Thread runThread;
    String email, password;
    String TAG = "LoginConnection";

    /**
     * Written by the worker thread and read by the handler after the message is sent; it is set to
     * null when the post throws.
     */
    ConnectionResponse connectionResponse;


    public LoginConnection(Context context) {
        this.context = context;
    }

    public void submit_enterprise(String email, String password) {
        this.email = email;
        this.password = password;

        // The Handler is a field initializer, so it is created here, on the thread that calls
        // submit_enterprise, and binds to that thread's Looper. handleMessage therefore runs on
        // that thread, not on the worker, and the calling thread needs a Looper.
        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject json = null;
                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Login Enterprise received");
                            // A body that is not valid JSON ends in the empty catch and leaves
                            // json null, the same as a failed post.
                            json = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }

                    submit_enterprise_result(json);

                }
            };

            @Override
            public void run() {
                // Entries alternate a name and its value: "email", the typed text, "password", its
                // text, "pushkey", the stored key.
                ArrayList<String> params = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                params.add("email");
                params.add(LoginConnection.this.email);
                params.add("password");
                params.add(LoginConnection.this.password);
                params.add("pushkey");
                // Concatenating with "" keeps the entry a String even when the stored pushkey is
                // null.
                params.add("" + bdCommons.getParams("pushkey"));

                try {
                    // The stored base is joined directly with the path, so it must end with its
                    // own separator.
                    connectionResponse = new Post().getServerData(params, bdCommons.getParams("url_central") + "auth/enterprise.php");
                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                // Sent on both success and failure, so the result callback fires once per call.
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(runnable);
        runThread.start();
    }

    /**
     * The result is dropped when no login screen has registered itself in the static field.
     */
    public void submit_enterprise_result(JSONObject jsonResponse) {
        if (LoginActivity.loginActivity != null) {
            LoginActivity.loginActivity.submit_enterprise_result(jsonResponse);
        }
    }

    public void submit_route(String email, String password) {
        this.email = email;
        this.password = password;

        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject json = null;
                    if (connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Login Route received");
                            json = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {
                        }
                    }

                    submit_route_result(json);

                }
            };

            @Override
            public void run() {
                ArrayList<String> params = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                // Route logins send the identifier under "username" instead of "email" and post to
                // auth/route.php.
                params.add("username");
                params.add(LoginConnection.this.email);
                params.add("password");
                params.add(LoginConnection.this.password);
                params.add("pushkey");
                params.add("" + bdCommons.getParams("pushkey"));

                try {
                    connectionResponse = new Post().getServerData(params, bdCommons.getParams("url_central") + "auth/route.php");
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

    public void submit_route_result(JSONObject jsonResponse) {
        if (LoginActivity.loginActivity != null) {
            LoginActivity.loginActivity.submit_route_result(jsonResponse);
        }
    }


}
