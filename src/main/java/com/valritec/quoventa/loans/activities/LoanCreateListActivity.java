/*
 * Offers a list of loan operation types. Tapping one stores the choice under the parameter
 * "loan_operation" and opens CustomerCreateActivity. LoanRenovationCustomersActivity.onSelect
 * later reads that parameter to pick its next screen. The back button and the hardware Back key
 * both go through goBack.
 */
package com.valritec.quoventa.loans.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu1_white_check;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.loans.views.LoanCreateListView;

public class LoanCreateListActivity extends AppCompatActivity implements LoanCreateListView, AdapterView.OnItemClickListener {
    String TAG = "LoanCreateListActivity";
    ad_menu1_white_check adapterItems;
    Context context;
    ListView op_items;
    LoanCreateListActivity loanCreateListActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_create_list);
        context = getApplicationContext();
        new BdCommons().verifyBDAdapter(context);
        loanCreateListActivity = this;
        // Bound after setContentView so the ibt_back click handler can find its view.
        ButterKnife.bind(this);
        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);
        String[] items = getResources().getStringArray(R.array.loan_create_list);
        adapterItems = new ad_menu1_white_check(loanCreateListActivity, android.R.layout.simple_list_item_1, items);
        op_items.setAdapter(adapterItems);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of R.array.loan_create_list: 0 stores "credito" and 1 stores
        // "venta_credito". Any other position leaves the previous value in place and still opens
        // the next screen.
        switch (position) {
            case 0:
                new BdCommons().updateParam("loan_operation", "credito");
                break;
            case 1:
                new BdCommons().updateParam("loan_operation", "venta_credito");
                break;
        }
        new Tools().launchActivity(loanCreateListActivity, CustomerCreateActivity.class, null, true);
    }

    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(loanCreateListActivity);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
