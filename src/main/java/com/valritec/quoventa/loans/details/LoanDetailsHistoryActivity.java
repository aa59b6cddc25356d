/*
 * Lists a customer's loans and opens the chosen one in LoanCurrentActivity. onCreate reads
 * customer_id from the extras and calls download. download shows a progress dialog and asks
 * LoanConnection for loans filtered by loans.customer_id under the tag "customer_history".
 * download_result turns each element of the reply's data array into a LoanCard, then replaces
 * mDataSet and the recycler's adapter together. As a result, positions passed to onItemClick index
 * the same list the screen shows.
 */
package com.valritec.quoventa.loans.details;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.adapters.LoanRecyclerHistoryViewAdapter;
import com.valritec.quoventa.loans.connection.LoanConnection;
import com.valritec.quoventa.loans.models.LoanCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanDetailsHistoryActivity extends AppCompatActivity implements LoanDetailsHistoryView {

    Context context;

    /**
     * Latest created instance, used as the activity argument for Progress and Tools.
     */
    public static LoanDetailsHistoryActivity loanDetailsHistoryActivity;

    private ArrayList<LoanCard> mDataSet;
    private RecyclerView mRecyclerView;
    LoanRecyclerHistoryViewAdapter mAdapter;

    String customer_id;

    LoanCard item;

    String TAG = "LoanDetailsHistoryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details_history);
        context = getApplicationContext();
        loanDetailsHistoryActivity = this;

        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The recycler's size does not depend on its adapter's contents, so RecyclerView can skip
        // re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);

        mDataSet = new ArrayList();


        mAdapter = new LoanRecyclerHistoryViewAdapter(context, mDataSet, "loan_details_history");
        // Single mode lets only one swipeable row be open at a time.
        mAdapter.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Logs each scroll state change at error level. onScrolled only defers to the
                // default.
                Log.e("RecyclerView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            customer_id = bundle.getString("customer_id");

            // Runs whenever any extras exist, even if customer_id is not among them.
            download();

        }
    }

    @Override @OnClick(R.id.ibt_back) public void goBack() {
        new Tools().goBack(loanDetailsHistoryActivity);
    }

    @Override
    public void download(){
        new Progress(loanDetailsHistoryActivity, getResources().getString(R.string.descargando_datos)).show();

        try{
            JSONObject data = new JSONObject();
            data.put("param_type", "loans.customer_id");
            data.put("param", customer_id);

            new LoanConnection(context).get_loans_list(data, "customer_history");
        }
        catch (Exception ex){
            Log.e(TAG, "Error: "+ex);
        }
    }

    @Override
    public void download_result(JSONObject data){
        new Progress(loanDetailsHistoryActivity, "").hide();
        JSONArray array;
        JSONObject element;

        try{
            if(data.getBoolean("success")){
                array = data.getJSONArray("data");

                // Building a new list leaves the one held by the current adapter untouched until
                // the adapter is swapped below.
                mDataSet =  new ArrayList();

                // With an empty array the adapter is not replaced, so the screen keeps its
                // previous rows.
                if(array.length()>0){
                    int length = array.length();
                    Log.d(TAG, "Sizeeee: "+ length);

                    for(int c=0; c<length; c++){
                        element = array.getJSONObject(c);

                        // Every field is read strictly. If one element is missing a key, the loop
                        // stops and the catch leaves the adapter unchanged, so none of this
                        // reply's loans appear.
                        item      = new LoanCard(
                                element.getString("loan_id"),
                                element.getString("created_at"),
                                element.getDouble("neto"),
                                element.getDouble("value"),
                                element.getDouble("balance"),
                                element.getDouble("quota"),
                                element.getString("customer_id"),
                                element.getString("name"),
                                element.getInt("finished"),
                                element.getInt("alias"));

                        mDataSet.add(item);
                    }

                    // A new adapter over the new list makes mDataSet and the displayed rows the
                    // same object.
                    mAdapter = new LoanRecyclerHistoryViewAdapter(context, mDataSet, "loan_details_history");
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        }
        catch (Exception ex)
        {
            Log.e(TAG, "Error: "+ex);
        }
    }

    @Override
    public void show_list(){
        // Repeats the recycler setup from onCreate over the current mDataSet. Each call adds one
        // more scroll listener on top of those already registered.
        mRecyclerView = findViewById(R.id.my_recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new LoanRecyclerHistoryViewAdapter(context, mDataSet, "loan_details_history");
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

    }

    @Override
    public void goLoan(String customer_id, String loan_id){
        ArrayList<String> items = new ArrayList<>();
        // Items alternate key and value. LoanCurrentActivity reads loan_id and customer_id under
        // exactly these keys.
        items.add("loan_id");
        items.add(loan_id);

        items.add("customer_id");
        items.add(customer_id);

        new Tools().launchActivity(loanDetailsHistoryActivity, LoanCurrentActivity.class, items,false);
    }

    @Override
    public void onItemClick(int position){
        try{
            // position comes from the adapter's rows. An out-of-range index throws and is only
            // logged.
            LoanCard item = mDataSet.get(position);

            Log.d(TAG, "Seleccionaddo: "+item.getCustomer_name());

            goLoan(item.getCustomer_id(), item.getLoan_id());
        }
        catch (Exception ex) {
            Log.e(TAG, "Error: "+ex);
        }
    }

    @Override
    public void onBackPressed(){
        // Routes the system back action through the same goBack used by the ibt_back button.
        goBack();
    }
}
