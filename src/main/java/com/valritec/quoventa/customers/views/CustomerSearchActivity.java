/*
 * Lists loan cards from the local database, filtered by the search field's text, and lets the user
 * pick one. Each change to the text runs loadData, which queries LoanBd again and installs a fresh
 * adapter. Choosing a row hands its loan id to the board screen, if one exists, and closes this
 * screen. goDetails instead opens the customer details screen with the customer and loan ids.
 */
package com.valritec.quoventa.customers.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.models.BoardCard;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.adapters.CustomerRecyclerViewAdapter;
import com.valritec.quoventa.loans.models.LoanBd;

import java.util.ArrayList;

public class CustomerSearchActivity extends AppCompatActivity implements CustomerSearchView {

    String TAG = "CustomerSearchActivity";
    /*****************BUTTERKNIFE**************/
    Context context;
    int[] selected;

    @BindView(R.id.et_search) EditText et_search;
    /*************************RECYCLER VIEW***********/
    private RecyclerView mRecyclerView;
    CustomerRecyclerViewAdapter mAdapter;
    private ArrayList<BoardCard> mDataSet;

    /**
     * Set in onCreate and used as the Activity for navigation calls; it refers to the latest
     * instance.
     */
    public static CustomerSearchActivity customerSearchActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        context = getApplicationContext();
        customerSearchActivity = this;

        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mDataSet = new ArrayList<BoardCard>();

        mDataSet = new LoanBd().load_all("");

        selected = new int[mDataSet.size()];

        mAdapter = new CustomerRecyclerViewAdapter(context,mDataSet,"customer_search");
        loadData();
        // Runs after loadData, so Single swipe mode is set on the adapter that loadData installed.
        mAdapter.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(mAdapter);
        // The listener only logs scroll state changes; it loads no further data.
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


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so each character typed reruns the database query and
                // replaces the adapter.
                loadData();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });






    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(customerSearchActivity);
    }

    @Override
    public void goDetails(String customer_id, String loan_id) {
        // Extras go as an alternating key, value list with two pairs, customer_id and loan_id,
        // which CustomerDetailsActivity.onCreate reads back.
        ArrayList valores = new ArrayList<>();
        valores.add("customer_id");
        valores.add(customer_id);
        valores.add("loan_id");
        valores.add(loan_id);
        new Tools().launchActivity(customerSearchActivity, CustomerDetailsActivity.class, valores, false);
    }

    @Override
    public void goUpdate(String customer_id) {

    }

    @Override
    public void loadData() {
        // The query text is read from the field here, so callers need not pass it.
        mDataSet = new LoanBd().load_all(et_search.getText().toString());
        selected = new int[mDataSet.size()];

        mAdapter = new CustomerRecyclerViewAdapter(context,mDataSet,"customer_search");
        // Replacing the adapter, rather than changing its data, rebuilds the list from the new
        // result.
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void goMap(String id) {

    }

    @Override
    public void onItemClick(int position) {
        //Cuando selecciono un registro
        try{
            // position indexes the current mDataSet; an out-of-range index throws and is only
            // logged.
            BoardCard instance =  mDataSet.get(position);
            // With no board screen alive, the selection is dropped and this screen stays open.
            if (BoardActivity.boardActivity != null)
            {
                BoardActivity.boardActivity.setSelected(instance.getLoan_id());
                this.goBack();
            }

        }catch(Exception ex){
            Log.e(TAG, "Error: " + ex);
        }
    }



    /**************************BACK BUTTON********************************/
    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        goBack();
    }
}
