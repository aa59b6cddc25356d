/*
 * Sends one expense to the central server on a background thread and hands the parsed reply back
 * on the thread that called create. The _from tag decides where the reply goes: a create send
 * notifies the expense screen, a queue_list send notifies the queue screen, and a queue send marks
 * the row sent. After a successful create or queue send, verify_queue starts the next unsent
 * expense of the current route. Pending expenses therefore drain one at a time until a send fails
 * or none are left.
 */
package com.valritec.quoventa.expenses.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.expenses.models.ExpenseBd;
import com.valritec.quoventa.expenses.views.ExpenseActivity;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONObject;

public class ExpenseConnection {

    String TAG = "ExpenseConnection";
    Context context;
    Thread runThread;
    ConnectionResponse connectionResponse;
    JSONObject json_final;
    String _from;

    public ExpenseConnection(Context context) {
        this.context = context;
    }

    public void create(JSONObject json_final, String _from){

        this._from = _from;
        this.json_final = json_final;

        runThread = new Thread() {
            // The Handler is built in the thread object's field initializer, which runs on the
            // caller of create, not the worker. handleMessage therefore runs on the caller's
            // Looper, and the caller must have one.
            Handler myHandle = new Handler(){
                public void handleMessage(Message msg) {
                    JSONObject response = null;
                    try {
                        // run writes connectionResponse before it sends the message. The field is
                        // null when the request threw, and a body that is not valid JSON also
                        // leaves response null, so send_result is still called, sometimes with
                        // null.
                        if (connectionResponse != null){
                            Log.d("Response", "Response Create Payment: " + connectionResponse.getContent());
                            response = new JSONObject(connectionResponse.getContent());
                        }
                    }catch (Exception e){
                    }
                    send_result(response);
                }
            };

            @Override
            public void run() {

                ArrayList<String> params = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();

                //Agregamos los parametros
                params.add("json"); params.add(json_final.toString());
                params.add("route") ; params.add(new RoutesBd().load_json().toString());

                try {
                    Post post = new Post();

                    connectionResponse = post.getServerData(params, bdCommons.getParams("url_central")+ "create/expense.php");

                } catch (Exception e) {
                    connectionResponse = null;
                    Log.e("Error", "Error: " +e);
                }
                myHandle.sendEmptyMessage(0);
            }

        };
        runThread.start();
    }

    public void send_result(JSONObject response){
        try {
            // _from is always set by create before the thread starts, so it is non-null here.
            if (_from.equals("create")){
                if (ExpenseActivity.expenseActivity != null)
                    ExpenseActivity.expenseActivity.submitResult(response);
                // The activity's submitResult runs first and marks this expense sent, so the queue
                // query in verify_queue does not pick it up again.
                if (response != null && response.getBoolean("success")) {
                    verify_queue();
                }
            }else if(_from.equals("queue_list")) {
                if (QueueResultsActivity.queueResultsActivity != null)
                    QueueResultsActivity.queueResultsActivity.submitResult(response);
            }else if(_from.equals("queue")){
                // A null or failed reply stops the chain here. A reply lacking success or
                // expense_id throws, and the exception is swallowed.
                if (response != null && response.getBoolean("success")) {
                    new ExpenseBd().update_sent(response.getString("expense_id"));

                    if (QueueResultsActivity.queueResultsActivity != null)
                        QueueResultsActivity.queueResultsActivity.loadInfo();
                    verify_queue();
                }
            }
        }catch (Exception e){}
    }

    /**
     * Sends the oldest unsent expense of the current route with the queue tag, and each successful
     * queue reply calls back here. Starting from a create with three pending rows, this runs four
     * times, and the last run finds a count of zero.
     */
    public void verify_queue(){
        ExpenseBd expenseBd = new ExpenseBd();
        if (expenseBd.queue_count()>0){
            try {
                // If the row vanished, load_json returns null and json.toString throws; the error
                // is logged and the chain ends.
                JSONObject json = expenseBd.load_json(expenseBd.next_queue());

                Log.d("Enviando", "Enviando Cola Expense: " + json.toString());

                new ExpenseConnection(context).create(json, "queue");
            }catch (Exception e){
                Log.e("CloudService", "Error CloudService Expense: " + e);
            }
        }
    }

}
