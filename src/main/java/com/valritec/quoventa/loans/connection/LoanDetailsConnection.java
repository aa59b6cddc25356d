/*
 * Downloads a loan's payments or quotas from the central server on a background thread. Each
 * download stores the loan JSON in a shared field and posts it as "json" to a report endpoint. A
 * Handler created on the calling thread then parses the body and hands it, or null on failure, to
 * the static instance of the payment or quota details screen.
 */
package com.valritec.quoventa.loans.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.connections.ConnectionResponse;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.loans.details.LoanDetailsPaymentActivity;
import com.valritec.quoventa.loans.details.LoanDetailsQuotasActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoanDetailsConnection {
    String TAG = "LoanConnection";
    ConnectionResponse connectionResponse;
    Thread runThread;
    Context context;
    String _from;
    /**
     * Overwritten by each download call and read by its worker thread, so one download at a time
     * per instance.
     */
    JSONObject json;

    public LoanDetailsConnection(Context context, String _from){
        this.context = context;
        this._from = _from;
    }

    /**
     * Posts the loan to payments_details.php and delivers the reply through
     * download_payments_result.
     */
    public void download_payments(JSONObject loan){
        this.json = loan;
        Runnable runnable = new Runnable() {
            // Created on the calling thread, so the response is handled there
            Handler myHandle = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Null when the request threw or the body was not JSON, and the screen still
                    // receives the callback with null.
                    JSONObject jsonObj = null;
                    if(connectionResponse!=null){
                        try{
                            Log.d("Response", "Response Get Current: " + connectionResponse.getContent());
                            jsonObj = new JSONObject(connectionResponse.getContent());
                        }catch(Exception e){

                        }
                    }
                    download_payments_result(jsonObj);
                }
            };

            @Override
            public void run() {
                ArrayList<String> data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                data.add("json");
                data.add(json.toString());
                try{
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "reports/payments/payments_details.php");
                }catch(Exception e){
                    connectionResponse = null;
                    Log.e("Error", "Error: " + e);
                }
                // Sent even after an exception, so the screen always gets exactly one result per
                // request.
                myHandle.sendEmptyMessage(0);
            }
        };
        runThread = new Thread(runnable);
        runThread.start();
    }

    /**
     * Skips delivery when the payments screen's static reference is null.
     */
    public void download_payments_result(JSONObject loan){
        if(LoanDetailsPaymentActivity.loanDetailsPaymentActivity!=null){
            LoanDetailsPaymentActivity.loanDetailsPaymentActivity.download_result(loan);
        }
    }

    /**
     * Same flow as download_payments, but against quota_details.php, and the reply goes to the
     * quotas screen.
     */
    public void download_quotas(JSONObject loan){
        this.json = loan;
        Runnable runnable = new Runnable() {
            Handler myHandle = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    JSONObject jsonObj = null;
                    if(connectionResponse!=null){
                        try{
                            Log.d("Response", "Response Get Quotas: " + connectionResponse.getContent());
                            jsonObj = new JSONObject(connectionResponse.getContent());
                        }catch(Exception e){

                        }
                    }
                    download_quotas_result(jsonObj);
                }
            };

            @Override
            public void run() {
                ArrayList<String> data = new ArrayList<>();
                BdCommons bdCommons = new BdCommons();
                data.add("json");
                data.add(json.toString());
                try{
                    connectionResponse = new Post().getServerData(data, bdCommons.getParams("url_central") + "reports/quotas/quota_details.php");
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
     * Delivers only when the quotas screen's static reference is set; otherwise the reply is
     * dropped.
     */
    public void download_quotas_result(JSONObject quotas){
        if(LoanDetailsQuotasActivity.loanDetailsQuotasActivity!=null){
            LoanDetailsQuotasActivity.loanDetailsQuotasActivity.download_result(quotas);
        }
    }
}
