/*
 * Pairs each board card from LoanBd.load_all with the full Loan of the same loan id, builds one
 * LoanCard per pair into mDataSet, and shows that list through LoanRecyclerHistoryViewAdapter in
 * its "status_activity" mode. statusActivity holds the current instance for static access, and
 * goDetails launches from it, so taps can open customer details.
 */
package com.valritec.quoventa.status.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.util.Attributes;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.models.BoardCard;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.views.CustomerDetailsActivity;
import com.valritec.quoventa.loans.adapters.LoanRecyclerHistoryViewAdapter;
import com.valritec.quoventa.loans.models.Loan;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.loans.models.LoanCard;

import java.util.ArrayList;

/**
 * Status of the route: every loan of the route stored on the device, in customer position order.
 * Tapping a row or its details action opens that customer's details.
 */
public class StatusActivity extends AppCompatActivity {

    public static StatusActivity statusActivity;

    Context context;

    private ArrayList<LoanCard> mDataSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        context = getApplicationContext();
        statusActivity = this;
        new BdCommons().verifyBDAdapter(context);
        findViewById(R.id.ibt_back).setOnClickListener(view -> new Tools().goBack(statusActivity));

        mDataSet = new ArrayList<>();
        LoanBd loanBd = new LoanBd();
        // The card supplies value, balance, quota, customer id, name and alias, while the matching
        // Loan adds created_at, neto and finished.
        for (BoardCard card : loanBd.load_all("")) {
            Loan loan = loanBd.get(card.getLoan_id());
            mDataSet.add(new LoanCard(card.getLoan_id(), loan.getCreated_at(), loan.getNeto(), card.getValue(), card.getBalance(),
                    card.getQuota(), card.getCustomer_id(), card.getName(), loan.getFinished(), card.getAlias()));
        }

        RecyclerView mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The same mDataSet list is handed to the adapter, so onItemClick can map a row position
        // back to its LoanCard.
        LoanRecyclerHistoryViewAdapter mAdapter = new LoanRecyclerHistoryViewAdapter(context, mDataSet, "status_activity");
        // Single mode of the swipe library keeps at most one row's swipe layout open at a time.
        mAdapter.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * position is an index into mDataSet, the list given to the adapter in onCreate.
     */
    public void onItemClick(int position) {
        LoanCard item = mDataSet.get(position);
        goDetails(item.getCustomer_id(), item.getLoan_id());
    }

    public void goDetails(String customerId, String loanId) {
        ArrayList<String> extras = new ArrayList<>();
        extras.add("customer_id");
        extras.add(customerId);
        extras.add("loan_id");
        extras.add(loanId);
        // The extras become two String extras, customer_id and loan_id. With finishCaller false
        // the status screen stays on the back stack, so going back from details returns here.
        new Tools().launchActivity(statusActivity, CustomerDetailsActivity.class, extras, false);
    }
}
