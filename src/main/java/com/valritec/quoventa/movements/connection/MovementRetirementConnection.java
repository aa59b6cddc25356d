/*
 * Posts one retirement (a withdrawal) to the central server at url_central plus
 * create/retirement.php, along with the current route JSON, on a worker thread. The reply is
 * parsed on the thread that called create and routed by the from tag. "create" tells the
 * retirement screen and, on success, begins the queue. "queue" marks the row sent in RetirementBd,
 * reloads the queue screen and sends the next pending retirement. "queue_list" just forwards the
 * result. Pending retirements are therefore sent one by one, each started by the success of the
 * one before.
 */
package com.valritec.quoventa.movements.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.movements.models.RetirementBd;
import com.valritec.quoventa.movements.views.MovementRetirementActivity;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONObject;

public class MovementRetirementConnection {

    Context context;
    /**
     * Set by the worker thread and read by the handler once the message arrives; it is null after
     * a failed request.
     */
    ConnectionResponse connectionResponse;
    String TAG="MovementRetirementConnection";
    JSONObject json_final;
    Thread runThread;
    /**
     * Routing tag supplied by the caller; values other than the three handled ones lead to no
     * action.
     */
    String _from;

    public MovementRetirementConnection(Context context){
        this.context=context;
    }

    /**
     * The Handler field is built when the anonymous Runnable is constructed, on the calling
     * thread, which must have a Looper; that is where handleMessage and submit_result run.
     */
    public void create(JSONObject json, String from){
        json_final=json;
        _from=from;
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // The list alternates names and values: "json" with the retirement, then "route"
                // with the route loaded from local storage.
                ArrayList<String> listParams = new ArrayList<String>();
                BdCommons bdCommons= new BdCommons();
                listParams.add("json");
                listParams.add(json_final.toString());
                listParams.add("route");
                listParams.add(new RoutesBd().load_json().toString());

                try{

                    connectionResponse = new Post().getServerData(listParams, bdCommons.getParams("url_central") + "create/retirement.php");

                } catch (Exception e) {
                    // Failures are folded into a null response so the handler still runs and
                    // reports.
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                // Posting an empty message moves result handling off the worker thread.
                myHandle.sendEmptyMessage(0);
            }
            Handler myHandle = new Handler()
            {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject response=null;
                    if(connectionResponse!=null) {
                        try {
                            Log.d("Response", "Response Create RetirementBd: "+connectionResponse.getContent());
                            // Parse errors are swallowed, leaving response null for submit_result.
                            response = new JSONObject(connectionResponse.getContent());

                        } catch (Exception e) {}
                    }
                    submit_result(response);
                }
            };
        };
        runThread = new Thread(myRunnable);
        runThread.start();
    }

    /**
     * Exceptions from missing "success" or "retirement_id" keys are caught and logged, and no
     * follow-up send is made.
     */
    public void submit_result(JSONObject response){
        try{
            if(_from.equals("create")){
                if(MovementRetirementActivity.movementRetirementActivity!=null)
                    MovementRetirementActivity.movementRetirementActivity.submitResult(response);
                // Queue draining starts only after the server confirms the new retirement.
                if(response!=null){
                    if(response.getBoolean("success")){
                        verify_queue();
                    }
                }
            }else if(_from.equals("queue")){
                if(response!=null){
                    if(response.getBoolean("success")){
                        // The row is marked sent using the id the server returns, so only the
                        // matching local retirement leaves the queue.
                        new RetirementBd().update_sent(response.getString("retirement_id"));
                        if(QueueResultsActivity.queueResultsActivity!=null)
                            QueueResultsActivity.queueResultsActivity.loadInfo();
                        // This chains to the next oldest pending retirement; a failure here ends
                        // the chain until something triggers it again.
                        verify_queue();
                    }
                }
            }else if(_from.equals("queue_list")){
                // The queue screen gets the raw result, success or failure, and nothing more is
                // sent.
                if(QueueResultsActivity.queueResultsActivity!=null)
                    QueueResultsActivity.queueResultsActivity.submitResult(response);
            }
        }catch (Exception e){
            Log.e(TAG, "Error: "+e);
        }
    }

    /**
     * Does nothing when the current route has no unsent retirements; otherwise it loads the oldest
     * one and sends it with the "queue" tag.
     */
    public void verify_queue(){
        RetirementBd retirementBd= new RetirementBd();
        if(retirementBd.queue_count()>0) {
            try {
                String id = retirementBd.next_queue();
                JSONObject jsonObject;
                jsonObject = retirementBd.load_json(id);

                Log.d("Enviando", "Enviando Cola Deposit: " + jsonObject.toString());
                // A fresh connection is used so this instance's payload and tag stay as they were.
                new MovementRetirementConnection(context).create(jsonObject,"queue");

            } catch (Exception e) {
                Log.e("CloudService", "Error CloudService Expense: " + e);
            }
        }
    }
}
