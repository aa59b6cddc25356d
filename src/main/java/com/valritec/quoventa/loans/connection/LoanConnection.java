/*
 * Posts loan data to the central server on a background thread and routes the parsed JSON reply to
 * the screen that asked. That screen is picked by the `from` tag stored with each request. Each
 * request method stores its payload and tag in instance fields and starts a thread. The thread
 * fills connectionResponse and signals a Handler created on the calling thread, and that Handler
 * parses the body and calls the matching result method. A successful create starts verify_queue.
 * verify_queue posts the next locally queued loan with its customer through a new instance, and
 * each successful "queue" reply calls verify_queue again until the local queue is empty.
 */
package com.valritec.quoventa.loans.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.customers.tabs.CustomerLoanFragment;
import com.valritec.quoventa.loans.details.LoanCurrentActivity;
import com.valritec.quoventa.loans.details.LoanDetailsHistoryActivity;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.loans.views.LoanCreateActivity;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanConnection {
    String TAG = "LoanConnection";
    ConnectionResponse connectionResponse;
    Thread runThread;
    Context context;
    /**
     * Shared with the worker thread; each request method overwrites it along with _from, so one
     * instance carries one request at a time.
     */
    JSONObject json_final;
    String _from;

    public LoanConnection(Context context){
        this.context = context;
    }

    /**
     * Sends the payload as "json" together with the current route as "route" to create/order.php.
     * The result arrives later through send_result on the calling thread.
     */
    public void create(final JSONObject json, final String from){
        _from = from;
        this.json_final = json;
        Runnable runnable = new Runnable() {
            // Created on the calling thread, so the response is handled there
            Handler myHandle = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Stays null when the request threw or the body is not valid JSON, and
                    // send_result is still called with null.
                    JSONObject jsonObj = null;
                    if(connectionResponse!=null){
                        try{
                            Log.d("Response", "Response Create Loan: " + connectionResponse.getContent());
                            jsonObj = new JSONObject(connectionResponse.getContent());
                        }catch(Exception e){

                        }
                    }
                    send_result(jsonObj);
                }
            };

            @Override
            public void run() {
                // Post takes a flat list of alternating names and values, here ["json", payload,
                // "route", routeJson].
                ArrayList<String> data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                data.add("json");
                data.add(json_final.toString());
                data.add("route");
                data.add(new RoutesBd().load_json().toString());
                try{
                    Log.d(TAG, "JSON create: " + json_final.toString());
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "create/order.php");
                }catch(Exception e){
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                // Sent whether or not the request succeeded, so every call ends with exactly one
                // result callback.
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(runnable);
        runThread.start();
    }

    /**
     * Dispatches by the stored tag. In "create", the screen gets the result first (even null), and
     * then a loan_response of 200 starts queue sending. In "queue", customer and loan statuses are
     * checked separately. In "queue_list", the result goes to QueueResultsActivity only. A missing
     * key throws a JSON exception that is logged and stops the rest of the branch.
     */
    public void send_result(final JSONObject result){
        try{
            if(_from.equals("create")){
                if(LoanCreateActivity.loanCreateActivity!=null){
                    LoanCreateActivity.loanCreateActivity.createResult(result);
                }
                if(result!=null){
                    if(result.getInt("loan_response")==200){
                        verify_queue();
                    }
                }
            }else if(_from.equals("queue")){
                if(result!=null){
                    if(result.getInt("customer_response")==200){
                        // The customer travels with the queued loan, so it is marked sent only
                        // when the server reports 200 for it.
                        new CustomerBd().update_sent(result.getString("customer_id"));
                    }
                    if(result.getInt("loan_response")==200){
                        // Marks the loan sent with the server-assigned alias, then replaces the
                        // local copy with the first element of the returned "loan" array when it
                        // has one. If that array is missing, the exception skips the screen
                        // refresh and the next queue step.
                        new LoanBd().update_sent(result.getString("loan_id"), result.getInt("alias"));
                        JSONArray loanArray = result.getJSONArray("loan");
                        if(loanArray.length()>0){
                            new LoanBd().update_loan(loanArray.getJSONObject(0));
                        }
                        if(QueueResultsActivity.queueResultsActivity!=null){
                            QueueResultsActivity.queueResultsActivity.loadInfo();
                        }
                        // Continues the chain with the next queued loan. The chain stops when
                        // queue_count reaches 0 or a reply has no 200 loan_response.
                        verify_queue();
                    }
                }
            }else if(_from.equals("queue_list")){
                if(QueueResultsActivity.queueResultsActivity!=null){
                    QueueResultsActivity.queueResultsActivity.submitResult(result);
                }
            }
        }catch (Exception e){
            Log.e(TAG, "Error: " + e);
        }
    }

    /**
     * Builds {"loan": ..., "customer": ...} for the next queued loan, looking up the customer by
     * the loan's customer_id. A new LoanConnection is used so this instance's fields are left
     * untouched.
     */
    public void verify_queue(){
        try{
            if(new LoanBd().queue_count()>0){
                LoanBd loanBd = new LoanBd();
                JSONObject jsonLoan = loanBd.get_json(loanBd.next_queue());
                JSONObject jsonCustomer = new CustomerBd().get_json(jsonLoan.getString("customer_id"));
                JSONObject data = new JSONObject();
                data.put("loan", jsonLoan);
                data.put("customer", jsonCustomer);
                Log.d("Enviando", "Enviando Cola loan: " + data.toString());
                new LoanConnection(context).create(data, "queue");
            }
        }catch (Exception e){
            Log.e(TAG, "Error Verify_queue: " + e);
        }
    }

    /**
     * Posts only the "json" field, with no route, to reports/loans/loan_current.php.
     */
    public void get_loan_current(JSONObject loan, String from){
        this.json_final = loan;
        this._from = from;
        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    JSONObject jsonObj = null;
                    if(connectionResponse!=null){
                        try{
                            Log.d("Response", "Response Get Current: " + connectionResponse.getContent());
                            jsonObj = new JSONObject(connectionResponse.getContent());
                        }catch(Exception e){

                        }
                    }
                    get_loan_current_result(jsonObj);
                }
            };

            @Override
            public void run() {
                ArrayList<String> data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                data.add("json");
                data.add(json_final.toString());
                try{
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "reports/loans/loan_current.php");
                }catch(Exception e){
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(runnable);
        runThread.start();
    }

    /**
     * Only the "customer_details" and "loan_current" tags are handled; a reply for any other tag
     * is dropped.
     */
    public void get_loan_current_result(JSONObject result){
        if(_from.equals("customer_details")){
            if(CustomerLoanFragment.customerLoanFragment!=null){
                CustomerLoanFragment.customerLoanFragment.get_current_result(result);
            }
        }else if(_from.equals("loan_current")){
            if(LoanCurrentActivity.loanCurrentActivity!=null){
                LoanCurrentActivity.loanCurrentActivity.get_current_result(result);
            }
        }
    }

    /**
     * Unlike get_loan_current, this request also sends the current route before the customer JSON.
     */
    public void get_loans_list(JSONObject customer, String from){
        this.json_final = customer;
        this._from = from;
        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    JSONObject jsonObj = null;
                    if(connectionResponse!=null){
                        try{
                            Log.d("Response", "Response Get Loan List: " + connectionResponse.getContent());
                            jsonObj = new JSONObject(connectionResponse.getContent());
                        }catch(Exception e){

                        }
                    }
                    get_loans_list_result(jsonObj);
                }
            };

            @Override
            public void run() {
                ArrayList<String> data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                data.add("route");
                data.add(new RoutesBd().load_json().toString());
                data.add("json");
                data.add(json_final.toString());
                try{
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "reports/loans/loan_list.php");
                }catch(Exception e){
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(runnable);
        runThread.start();
    }

    /**
     * Only the "customer_history" tag is delivered; any other tag drops the reply.
     */
    public void get_loans_list_result(JSONObject response){
        if(_from.equals("customer_history")){
            if(LoanDetailsHistoryActivity.loanDetailsHistoryActivity!=null){
                LoanDetailsHistoryActivity.loanDetailsHistoryActivity.download_result(response);
            }
        }
    }
}
