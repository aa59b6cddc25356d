/*
 * Lists the payments made on one loan, with a count and a currency total above them. onCreate
 * reads loan_id from the extras and calls download. download shows a progress dialog and sends
 * loan_id through a LoanDetailsConnection created with the tag "history_details". download_result
 * reads the loan record and the data array from the reply and builds a PaymentCard for each
 * payment while summing their values into total. It then swaps in a new adapter when there are
 * payments and writes the count and total to t_values.
 */
package com.valritec.quoventa.loans.details;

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

import com.daimajia.swipe.util.Attributes;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.connection.LoanDetailsConnection;
import com.valritec.quoventa.payments.adapters.PaymentRecyclerViewAdapter;
import com.valritec.quoventa.payments.models.PaymentCard;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanDetailsPaymentActivity extends AppCompatActivity implements LoanDetailsPaymentView {

    Context context;

    /**
     * Latest created instance, passed to Progress and Tools as the activity.
     */
    public static LoanDetailsPaymentActivity loanDetailsPaymentActivity;

    /**
     * Filled in by ButterKnife.bind, so it is null until onCreate has bound the views.
     */
    @BindView(R.id.t_values) TextView t_values;

    private ArrayList<PaymentCard> mDataSet;
    private RecyclerView mRecyclerView;
    PaymentRecyclerViewAdapter mAdapter;

    String loan_id;

    PaymentCard item;
    NumberFormat format;

    String TAG = "LoanDetailsPaymentActivity";
    /**
     * First element of the reply's loan array, stored on each successful download.
     */
    JSONObject loan_info;

    /**
     * Sum of the value field across the last reply's payments. It is reset at the start of every
     * download_result.
     */
    double total = 0.0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details_payment);
        context = getApplicationContext();
        loanDetailsPaymentActivity = this;

        // Binds t_values and the ibt_back handler. It must come after setContentView so the views
        // exist.
        ButterKnife.bind(this);

        format = NumberFormat.getCurrencyInstance();
        // Exactly two decimals, so a total of 75.5 is shown as 75.50 with the locale's currency
        // symbol.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);

        new BdCommons().verifyBDAdapter(context);

        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);

        mDataSet = new ArrayList();


        mAdapter = new PaymentRecyclerViewAdapter(context, mDataSet, "loan_details_payment");
        mAdapter.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.e("RecyclerView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            loan_id = bundle.getString("loan_id");

            // Runs whenever any extras exist, even if loan_id is not among them.
            download();
        }

    }

    @Override @OnClick(R.id.ibt_back) public void goBack() {
        new Tools().goBack(loanDetailsPaymentActivity);
    }

    @Override
    public void download(){
        new Progress(loanDetailsPaymentActivity, getResources().getString(R.string.descargando_datos)).show();

        try{
            JSONObject data = new JSONObject();
            data.put("loan_id",loan_id);

            new LoanDetailsConnection(context, "history_details").download_payments(data);
        }
        catch (Exception ex){
            Log.e(TAG, "Error: "+ex);
        }
    }

    @Override
    public void download_result(JSONObject data){
        new Progress(loanDetailsPaymentActivity, "").hide();
        JSONArray array;
        JSONObject element;
        int length = 0;
        // Reset first so that a later reply never adds onto an earlier sum.
        total = 0.0;

        try{
            if(data.getBoolean("success")){
                // Read before the payments. A reply without a non-empty loan array throws here,
                // which skips both the list and the t_values update.
                loan_info = data.getJSONArray("loan").getJSONObject(0);

                array = data.getJSONArray("data");

                // A new list object, so the adapter in use keeps its rows until it is replaced
                // below.
                mDataSet =  new ArrayList();

                length = array.length();
                if(array.length()>0){

                    Log.d(TAG, "Sizeeee: "+ length);

                    for(int c=0; c<length; c++){
                        element = array.getJSONObject(c);

                        // The card takes loan_id from this screen rather than from the element.
                        // Every other field must be present, or the catch drops the whole reply.
                        item  = new PaymentCard(
                                element.getString("payment_id"),
                                element.getString("created_at"),
                                element.getString("customer_name"),
                                loan_id,
                                element.getDouble("value"),
                                element.getDouble("balance"),
                                element.getInt("visit_concept_id"),
                                element.getInt("creation_days"));

                        mDataSet.add(item);
                        // Running sum: payments of 50 and 25.5 leave total at 75.5, with length 2.
                        total += element.getDouble("value");
                    }

                    mAdapter = new PaymentRecyclerViewAdapter(context, mDataSet, "loan_details_payment");
                    mRecyclerView.setAdapter(mAdapter);
                }
            }

            // Also reached when success is false, which shows 0 items and a zero total.
            // Labels are joined directly to their numbers, so any spacing must be in the string
            // resources.
            t_values.setText(getResources().getString(R.string.items)+length+"\n"+getResources().getString(R.string.total)+format.format(total));
        }
        catch (Exception ex){
            Log.e(TAG, "Error: "+ex);
        }
    }

    @Override
    public void onItemClick(int position) {
        try{
            // Only looks up and logs the tapped payment. An out-of-range position is caught and
            // logged.
            PaymentCard item = mDataSet.get(position);

            Log.d(TAG, "Seleccionaddo: "+item.getCustomer_name());
        }
        catch (Exception ex){
            Log.e(TAG, "Error: "+ex);
        }
    }
}
