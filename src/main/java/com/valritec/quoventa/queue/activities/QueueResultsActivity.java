/*
 * Lists the locally queued records of one type, chosen by the "type" extra, and resends them to
 * the server either one at a time or all in sequence. loadInfo clears first_id and calls the get
 * method for that type, which reads the queue from the local table, stores its size and first id,
 * builds cards and sets a fresh adapter on rv_list. submit loads the record's JSON and passes it
 * to the connection class for that type with the "queue_list" tag. submitResult marks the record
 * sent, reloads the list and, in "all" mode, submits the new first id. The fields type, size,
 * first_id and send_way carry this state between calls.
 */
package com.valritec.quoventa.queue.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.expenses.connection.ExpenseConnection;
import com.valritec.quoventa.expenses.models.ExpenseBd;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.adapters.LoanRecyclerHistoryViewAdapter;
import com.valritec.quoventa.loans.connection.LoanConnection;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.loans.models.LoanCard;
import com.valritec.quoventa.movements.adapters.MovementRecyclerViewAdapter;
import com.valritec.quoventa.movements.connection.MovementDepositConnection;
import com.valritec.quoventa.movements.connection.MovementRetirementConnection;
import com.valritec.quoventa.movements.models.DepositBd;
import com.valritec.quoventa.movements.models.MovementCard;
import com.valritec.quoventa.movements.models.RetirementBd;
import com.valritec.quoventa.payments.adapters.PaymentRecyclerViewAdapter;
import com.valritec.quoventa.payments.connection.PaymentConnection;
import com.valritec.quoventa.payments.models.PaymentBd;
import com.valritec.quoventa.payments.models.PaymentCard;
import com.valritec.quoventa.queue.views.QueueResultsView;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueueResultsActivity extends AppCompatActivity implements QueueResultsView {

    String TAG = "QueueResultsActivity";
    public static QueueResultsActivity queueResultsActivity;
    Context context;

    NumberFormat format;

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    /**
     * Refers to the same rv_list view as the bound recyclerView; every adapter is set on this one.
     */
    private RecyclerView mRecyclerView;
    private ArrayList<PaymentCard> mDataSet;
    /**
     * Shared by expenses, deposits and retirements, which all use the same card and adapter, so
     * onItemClick reads it for all three types.
     */
    private ArrayList<MovementCard> mDataSetMovement;
    private ArrayList<LoanCard> mDataSetSale;
    PaymentRecyclerViewAdapter mAdapter;
    MovementRecyclerViewAdapter mAdapterMovement;
    LoanRecyclerHistoryViewAdapter mAdapterSales;

    @BindView(R.id.t_title_window)
    TextView t_title_window;

    /**
     * Record type key from the launching intent; every dispatch compares against it, and an
     * unknown key loads and submits nothing.
     */
    String type;
    /**
     * Number of queued rows found by the last get method; goAll and the resend chain stop when it
     * is zero.
     */
    int size = 0;
    /**
     * Either "single" or "all"; goAll or onItemClick sets it before any submit, and submitResult
     * reads it to decide whether to send the next record.
     */
    String send_way;
    /**
     * Id of the first queued row in the current list, or empty when there is none; it is the next
     * record that "all" mode submits.
     */
    String first_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_results);
        context = getApplicationContext();
        queueResultsActivity = this;

        new BdCommons().verifyBDAdapter(context);
        // Must run before the title is set below, since this call assigns t_title_window.
        ButterKnife.bind(this);
        format = NumberFormat.getCurrencyInstance();

        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);

        mDataSet = new ArrayList<>();
        mDataSetSale = new ArrayList<>();
        mDataSetMovement = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = ((String) extras.get("type"));
            String title = ((String) extras.get("title"));
            t_title_window.setText(getResources().getString(R.string.registros_en_cola) + " > " + title);

            loadInfo();
        }
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(queueResultsActivity);
    }

    @Override
    @OnClick(R.id.bt_resend)
    public void goAll() {
        send_way = "all";
        // Nothing is sent when the list is empty; otherwise the chain starts from the top row and
        // submitResult carries it on.
        if(size > 0 && !first_id.isEmpty()) {
            submit(first_id);
        }
    }

    @Override
    public JSONArray getLoans() {
        JSONArray fList = new LoanBd().load_queue_array();
        try {
            // Stored before the loop, so size counts the whole queue even if a later row fails to
            // parse.
            size = fList.length();
            mDataSetSale = new ArrayList<>();
            for(int i = 0; i < fList.length(); i++) {
                JSONObject obj = fList.getJSONObject(i);
                // Only the first row sets first_id, which works because loadInfo clears it before
                // calling this method.
                if(first_id.isEmpty()){
                    first_id = obj.getString("loan_id");
                }
                // A missing key throws a JSONException, which is caught below, so no new adapter
                // is set and the screen keeps whatever adapter it had.
                mDataSetSale.add(new LoanCard(obj.getString("loan_id"), obj.getString("created_at"),
                        obj.getDouble("neto"), obj.getDouble("value"),  obj.getDouble("balance"),
                        obj.getDouble("quota"), obj.getString("customer_id"),  obj.getString("customer_name"),
                        obj.getInt("finished"), 1));
            }

            mAdapterSales = new LoanRecyclerHistoryViewAdapter(context, mDataSetSale, "queue_results");
            mRecyclerView.setAdapter(mAdapterSales);
        } catch (Exception e) {
            Log.e(TAG, "Error :" + e);
        }
        return fList;
    }

    @Override
    public JSONArray getPayments() {
        JSONArray fList = new PaymentBd().load_queue_array();
        try {
            size = fList.length();
            Log.d(TAG, "sizesize: " + size);
            mDataSet = new ArrayList<>();
            for(int i = 0; i < fList.length(); i++) {
                JSONObject obj = fList.getJSONObject(i);
                // Payments take their id from "payment_id"; the movement types below use "id".
                if(first_id.isEmpty()){
                    first_id = obj.getString("payment_id");
                }
                mDataSet.add(new PaymentCard(obj.getString("payment_id"), obj.getString("created_at"),
                        obj.getString("name"), obj.getString("loan_id"),
                        obj.getDouble("value"), obj.getDouble("balance"), obj.getInt("visit_concept_id"),  obj.getInt("creation_days")));
            }

            mAdapter = new PaymentRecyclerViewAdapter(context, mDataSet, "queue_results");
            mRecyclerView.setAdapter(mAdapter);

        } catch (Exception e) {
            Log.e(TAG, "Error :" + e);
        }
        return fList;
    }

    @Override
    public JSONArray getExpenses() {
        JSONArray fList = new ExpenseBd().load_queue_array();
        try {
            size = fList.length();
            Log.d(TAG, "sizesize: " + size);
            // Each movement method replaces the shared list before filling it, so rows from
            // another type never mix in.
            mDataSetMovement = new ArrayList<>();
            for(int i = 0; i < fList.length(); i++) {
                JSONObject obj = fList.getJSONObject(i);
                if(first_id.isEmpty()){
                    first_id = obj.getString("id");
                }
                mDataSetMovement.add(new MovementCard(obj.getString("id"), obj.getString("created_at"),
                        obj.getString("concept"), obj.getDouble("value")));
            }

            mAdapterMovement = new MovementRecyclerViewAdapter(context, mDataSetMovement);
            mRecyclerView.setAdapter(mAdapterMovement);
        } catch (Exception e) {
            Log.e(TAG, "Error :" + e);
        }
        return fList;
    }

    @Override
    public JSONArray getDeposits() {
        JSONArray fList = new DepositBd().load_queue_array();
        try {
            size = fList.length();
            Log.d(TAG, "sizesize: " + size);
            mDataSetMovement = new ArrayList<>();
            for(int i = 0; i < fList.length(); i++) {
                JSONObject obj = fList.getJSONObject(i);
                if(first_id.isEmpty()){
                    first_id = obj.getString("id");
                }
                mDataSetMovement.add(new MovementCard(obj.getString("id"), obj.getString("created_at"),
                        obj.getString("concept"), obj.getDouble("value")));
            }

            mAdapterMovement = new MovementRecyclerViewAdapter(context, mDataSetMovement);
            mRecyclerView.setAdapter(mAdapterMovement);
        } catch (Exception e) {
            Log.e(TAG, "Error :" + e);
        }
        return fList;
    }

    @Override
    public JSONArray getRetirements() {
        JSONArray fList = new RetirementBd().load_queue_array();
        try {
            size = fList.length();
            Log.d(TAG, "sizesize: " + size);
            mDataSetMovement = new ArrayList<>();
            for(int i = 0; i < fList.length(); i++) {
                JSONObject obj = fList.getJSONObject(i);
                if(first_id.isEmpty()){
                    first_id = obj.getString("id");
                }
                mDataSetMovement.add(new MovementCard(obj.getString("id"), obj.getString("created_at"),
                        obj.getString("concept"), obj.getDouble("value")));
            }

            mAdapterMovement = new MovementRecyclerViewAdapter(context, mDataSetMovement);
            mRecyclerView.setAdapter(mAdapterMovement);
        } catch (Exception e) {
            Log.e(TAG, "Error :" + e);
        }
        return fList;
    }

    @Override
    public void loadInfo() {
        // Refreshes the menu icons first, so a change in this queue also shows there.
        if(QueueMenuActivity.queueMenuActivity != null){
            QueueMenuActivity.queueMenuActivity.loadInfo();
        }
        // Cleared so the get method picks up the current first row; otherwise the id of a record
        // just sent would stay and be submitted again.
        first_id = "";

        switch (type) {
            case "loans":
                getLoans();
                break;
            case "payments":
                getPayments();
                break;
            case "expenses":
                getExpenses();
                break;
            case "deposits":
                getDeposits();
                break;
            case "retirements":
                getRetirements();
                break;
        }
    }

    @Override
    public void submit(String conn_id) {
        // This class hides the dialog only in submitResult.
        new Progress(queueResultsActivity, getResources().getString(R.string.reenviado)).show();

        try {
            if(type.equals("payments")) {
                JSONObject obj = new PaymentBd().load_json(conn_id);
                Log.d(TAG, "enviar way: " + conn_id + " :" + obj.toString());
                // Payments also pass the record id to the connection; the other types pass only
                // the JSON and the tag.
                new PaymentConnection(context).create(obj, "queue_list", conn_id);
            }else if(type.equals("loans")){
                // A loan is sent together with its customer, looked up by the loan's customer_id,
                // in one object with "loan" and "customer" keys.
                JSONObject loan= new LoanBd().get_json(conn_id);
                JSONObject customer = new CustomerBd().get_json(loan.getString("customer_id"));
                JSONObject newLoan = new JSONObject();
                newLoan.put("loan", loan);
                newLoan.put("customer", customer);
                Log.d(TAG, "enviar way: " + conn_id + " :" + newLoan.toString());
                new LoanConnection(context).create(newLoan, "queue_list");
            }else if(type.equals("expenses")){
                JSONObject obj = new ExpenseBd().load_json(conn_id);
                Log.d(TAG, "enviar way: " + conn_id + " :" + obj.toString());
                new ExpenseConnection(context).create(obj, "queue_list");
            }else if(type.equals("deposits")){
                JSONObject obj = new DepositBd().load_json(conn_id);
                Log.d(TAG, "enviar way: " + conn_id + " :" + obj.toString());
                new MovementDepositConnection(context).create(obj, "queue_list");
            }else if(type.equals("retirements")){
                JSONObject obj = new RetirementBd().load_json(conn_id);
                Log.d(TAG, "enviar way: " + conn_id + " :" + obj.toString());
                new MovementRetirementConnection(context).create(obj, "queue_list");
            }
        } catch (Exception e) {
            // A failure to load or build the JSON is only logged, and no request is created.
            Log.e(TAG, "Error: " + e);
        }
    }

    @Override
    public void submitResult(JSONObject response) {
        // Closes the dialog opened by submit before any branch runs, so it also closes on a null
        // or failed response.
        new Progress(queueResultsActivity, "").hide();

        // Once the server reports success, errors while updating local records still count as sent
        boolean enviado = false;
        // A null response counts as not sent and shows the connection error message.
        if(response!=null){
            try{
                if(type.equals("payments")) {
                    if (response.getBoolean("success")) {
                        try {
                            new PaymentBd().update_sent(response.getString("payment_id"));
                            new LoanBd().update_loan(response.getJSONObject("loan"));
                        } catch (Exception ignored) {
                        }
                        enviado = true;
                    }
                }else if(type.equals("loans")){
                    // The customer is marked sent on its own 200, but the record counts as sent
                    // only when loan_response is 200.
                    if (response.getBoolean("success") && response.getBoolean("success")) {
                        if(response.getInt("customer_response") == 200){
                            new CustomerBd().update_sent(response.getString("customer_id"));
                        }
                        if(response.getInt("loan_response") == 200){
                            try {
                                new LoanBd().update_sent(response.getString("loan_id"), 1);
                                // The server returns the loan as an array; only its first element,
                                // if there is one, overwrites the local loan.
                                JSONArray arr_loans = response.getJSONArray("loan");
                                if(arr_loans.length() > 0){
                                    new LoanBd().update_loan(arr_loans.getJSONObject(0));
                                }
                                // The board list is refreshed only while that screen's static
                                // reference is set.
                                if(BoardActivity.boardActivity!=null){
                                    BoardActivity.boardActivity.refreshList();
                                }
                            } catch (Exception ignored) {
                            }
                            enviado = true;
                        }
                    }
                }else if(type.equals("expenses")){
                    if (response.getBoolean("success")) {
                        try {
                            new ExpenseBd().update_sent(response.getString("expense_id"));
                        } catch (Exception ignored) {
                        }
                        enviado = true;
                    }
                }else if(type.equals("deposits")){
                    if (response.getBoolean("success")) {
                        try {
                            new DepositBd().update_sent(response.getString("deposit_id"));
                        } catch (Exception ignored) {
                        }
                        enviado = true;
                    }
                }else if(type.equals("retirements")){
                    if (response.getBoolean("success")) {
                        try {
                            new RetirementBd().update_sent(response.getString("retirement_id"));
                        } catch (Exception ignored) {
                        }
                        enviado = true;
                    }
                }
            }catch (Exception e){
                // A missing key such as "success", or a value of the wrong type, lands here, so
                // the response is treated as a failure.
                enviado = false;
            }
        }

        // Example in "all" mode with queued ids A and B: goAll submits A; on success loadInfo
        // reloads, and if A has left the queue, first_id becomes B, which is submitted next; once
        // the queue is empty, size is 0 and first_id is empty, and the chain ends.
        if(enviado) {
            if(QueueMenuActivity.queueMenuActivity != null){
                QueueMenuActivity.queueMenuActivity.loadInfo();
            }
            // Reloads this list, recomputing size and first_id, before the chain check below uses
            // them.
            loadInfo();
            new ShowMessage(queueResultsActivity).is_sucess(getResources().getString(R.string.envio_exitoso));
            // Only a success reaches this check, so one failure stops the whole chain; a success
            // message is shown for each record sent.
            if(send_way.equals("all") &&  size > 0 && !first_id.isEmpty()) {
                submit(first_id);
            }
        }else{
            new ShowMessage(queueResultsActivity).is_error(getResources().getString(R.string.error_de_conexion));
        }
    }

    @Override
    public void onItemClick(int index) {
        // An index outside the current list throws and is only logged, and nothing is sent.
        try {
            // "single" keeps submitResult from moving on to the next record after this one.
            send_way = "single";
            String id = "";
            if(type.equals("payments")) {
                id = mDataSet.get(index).getPayment_id();
                submit(id);
            }else if(type.equals("loans")) {
                id = mDataSetSale.get(index).getLoan_id();
                submit(id);
            }else if(type.equals("expenses") || type.equals("deposits") || type.equals("retirements")){
                id = mDataSetMovement.get(index).getId();
                submit(id);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through the same Tools navigation as the on-screen back
        // button.
        goBack();
    }
}
