/*
 * Posts one payment JSON to the central server on a worker thread and hands the parsed reply to
 * send_result on the thread that called create. The origin key decides which screen is told. After
 * a successful reply, verify_queue sends the oldest unsent payment of the current route through a
 * new PaymentConnection with origin "queue". Each queued send that succeeds marks its row sent and
 * calls verify_queue again, so unsent payments go out one at a time, each starting after the
 * previous reply.
 */
package com.valritec.quoventa.payments.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.payments.models.PaymentBd;
import com.valritec.quoventa.payments.views.KeyBoardActivity;
import com.valritec.quoventa.payments.views.PaymentNotActivity;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONObject;

public class PaymentConnection {

    Context context;
    JSONObject json_final;

    String _from;
    String payment_id;

    /**
     * Written on the worker thread and read in the handler after the message arrives; it stays
     * null when no route is loaded or the request throws.
     */
    ConnectionResponse connectionResponse;
    Thread runThread;
    String TAG = "PaymentConnection";

    public PaymentConnection(Context context) {
        this.context = context;
    }

    public void create(JSONObject json_final, String from, String payment_id) {
        _from = from;
        this.json_final = json_final;
        this.payment_id = payment_id;

        Runnable runnable = new Runnable() {
            public void run() {
                // With no route loaded no request is made, but the message is still sent, so
                // send_result gets null and the screen still receives a result.
                if(new RoutesBd().load() != null) {
                    ArrayList<String> params = new ArrayList<>();
                    BdCommons bdCommons = new BdCommons();

                    // Two form parameters go out, "json" with the payment and "route" with the
                    // current route's JSON, posted to the configured central url plus
                    // create/payment.php.
                    params.add("json");
                    params.add(json_final.toString());
                    params.add("route");
                    params.add(new RoutesBd().load_json().toString());

                    Log.d(TAG, "Enviar json created: " + json_final.toString());

                    try {
                        connectionResponse = new Post().getServerData(params, bdCommons.getParams("url_central")+"create/payment.php");
                    } catch (Exception ex) {
                        connectionResponse = null;
                        Log.e("Error", "Error: " + ex);
                    }
                }

                myHandle.sendEmptyMessage(0);
            }

            // The Handler is built when the anonymous Runnable is constructed inside create, so it
            // binds to the calling thread's Looper and handleMessage runs there, not on the worker
            // thread.
            Handler myHandle = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    JSONObject json = null;

                    if(connectionResponse != null) {
                        try {
                            Log.d("Response", "Response Create Payment: " + connectionResponse.getContent());
                            // A body that is not valid JSON is swallowed and passed on as null,
                            // the same as no response.
                            json = new JSONObject(connectionResponse.getContent());
                        } catch (Exception e) {}
                    }
                    send_result(json);
                }
            };
        };

        runThread = new Thread(runnable);
        runThread.start();
    }

    public void send_result(JSONObject json){
        try {
            // For the keyboard and no-payment origins the screen is told first, even with null,
            // and the queue is drained only when the reply has success true.
            if (_from.equals("keyboard")) {
                if(KeyBoardActivity.keyBoardActivity != null) {
                    KeyBoardActivity.keyBoardActivity.submitResult(json);
                }

                if(json != null){
                    if(json.getBoolean("success")) {
                        verify_queue();
                    }
                }
            } else if (_from.equals("notpayment")) {
                if(PaymentNotActivity.paymentNotActivity != null) {
                    PaymentNotActivity.paymentNotActivity.submitResult(json);
                }

                if(json != null){
                    if(json.getBoolean("success")) {
                        verify_queue();
                    }
                }
            } else if (_from.equals("queue")) {
                if(json != null){
                    if(json.getBoolean("success")) {
                        // A successful queued send marks the local row sent, stores the reply's
                        // loan object and refreshes the queue screen before moving on to the next
                        // unsent payment.
                        new PaymentBd().update_sent(json.getString("payment_id"));
                        new LoanBd().update_loan(json.getJSONObject("loan"));

                        if(QueueResultsActivity.queueResultsActivity != null) {
                            QueueResultsActivity.queueResultsActivity.loadInfo();
                        }
                        verify_queue();
                    }
                }
            } else if (_from.equals("queue_list")) {
                // The queue_list origin only hands the reply to the queue screen and does not
                // drain the queue.
                if(QueueResultsActivity.queueResultsActivity != null) {
                    QueueResultsActivity.queueResultsActivity.submitResult(json);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error en send_result: " + ex);
        }
    }

    public void verify_queue(){
        PaymentBd paymentBd = new PaymentBd();

        // If next_queue finds nothing or load_json returns null, toString throws and the catch
        // logs it, so nothing is sent.
        if(paymentBd.queue_count() > 0) {
            try {
                String payment_id = paymentBd.next_queue();
                JSONObject json = paymentBd.load_json(payment_id);
                Log.d("Enviando", "Enviando Cola Expense: " + json.toString());

                new PaymentConnection(context).create(json, "queue", payment_id);

            }catch (Exception ex){
                Log.e("CloudService", "Error CloudService Expense: " + ex);
            }
        }
    }
}
