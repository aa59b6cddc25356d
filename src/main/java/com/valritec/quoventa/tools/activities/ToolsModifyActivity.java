/*
 * Screen opened from ToolMenuActivity with a transaction_type pair of modify or delete. It sets
 * its layout, checks the database adapter and binds its views, with the back button wired to leave
 * the screen.
 */
package com.valritec.quoventa.tools.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.tools.views.ToolsModifyView;

public class ToolsModifyActivity extends AppCompatActivity implements ToolsModifyView {

    public static ToolsModifyActivity toolsModifyActivity;
    String TAG = "ToolsModifyActivity";
    String transaction_type = "";
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_modify);
        context = getApplicationContext();
        new BdCommons().verifyBDAdapter(context);
        // goBack hands this static reference to Tools().goBack, so it must be set before any click
        // can arrive.
        toolsModifyActivity = this;
        // Binding attaches ibt_back to goBack through ToolsModifyActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(toolsModifyActivity);
    }

    @Override
    public void goPayments() {

    }

    @Override
    public void goRetirements() {

    }

    @Override
    public void goDeposits() {

    }

    @Override
    public void goExpenses() {

    }

    @Override
    public void goLoans() {

    }
}
