/*
 * Shows one row per kind of queued record (loans, payments, expenses, deposits, retirements). Each
 * row gets a fail icon when its local table still has queued records and a success icon otherwise.
 * onCreate binds the views, checks the database adapter and reads the row labels, then loadInfo
 * builds the list. Tapping a row opens QueueResultsActivity with that row's type key and label.
 * The static queueMenuActivity reference lets QueueResultsActivity call loadInfo again after a
 * resend, so the icons keep up with what is still pending.
 */
package com.valritec.quoventa.queue.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_options_1;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.expenses.models.ExpenseBd;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.movements.models.DepositBd;
import com.valritec.quoventa.movements.models.RetirementBd;
import com.valritec.quoventa.payments.models.PaymentBd;
import com.valritec.quoventa.queue.views.QueueMenuView;

import java.util.ArrayList;

public class QueueMenuActivity extends AppCompatActivity implements QueueMenuView, AdapterView.OnItemClickListener {

    String TAG = "QueueMenuActivity";
    /**
     * Static reference so QueueResultsActivity can refresh these icons after a resend. It is set
     * in onCreate and cleared in onDestroy.
     */
    public static QueueMenuActivity queueMenuActivity;
    Context context;

    ListView op_items;
    ad_options_1 adapterItems;

    /**
     * Type keys matched by position to the labels from R.array.queue_menu; loadInfo and goResults
     * use the same index to pick both the label and the key.
     */
    String [] concepts_types = { "loans", "payments", "expenses", "deposits", "retirements" };
    String [] concepts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_menu);
        context = getApplicationContext();
        queueMenuActivity = this;

        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        // The queue_menu array must have no more than five entries, in the same order as
        // concepts_types, because both arrays are read with the same position.
        concepts = getResources().getStringArray(R.array.queue_menu);
        loadInfo();
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(queueMenuActivity);
    }

    @Override
    public void loadInfo() {
        // Declared outside the loop, but every key in concepts_types reaches a case, so each row
        // gets its own count.
        int qty_queue = 0;
        Bitmap imgFalse = BitmapFactory.decodeResource(getResources(), R.drawable.icon_queue_fail);
        Bitmap imgTrue = BitmapFactory.decodeResource(getResources(), R.drawable.icon_queue_success);

        ArrayList<String> itemsName = new ArrayList<>();
        Bitmap[] images = new Bitmap[concepts.length];

        for(int i = 0; i < concepts.length; i++){
            itemsName.add(""+ concepts[i]);
            switch (concepts_types[i]) {
                case "loans":
                    qty_queue = new LoanBd().queue_count();
                    break;
                case "payments":
                    qty_queue = new PaymentBd().queue_count();
                    break;
                case "expenses":
                    qty_queue = new ExpenseBd().queue_count();
                    break;
                case "deposits":
                    qty_queue = new DepositBd().queue_count();
                    break;
                case "retirements":
                    qty_queue = new RetirementBd().queue_count();
                    break;
            }

            // Any pending record, for example a queue_count of 2, gives the fail icon; only a
            // count of zero or less gives the success icon.
            if (qty_queue > 0) {
                images[i] = imgFalse;
            } else {
                images[i] = imgTrue;
            }
        }

        // A new adapter is built on each call, so an outside call to loadInfo redraws every icon.
        adapterItems = new ad_options_1(queueMenuActivity, android.R.layout.simple_list_item_1, itemsName, images);
        op_items.setAdapter(adapterItems);
    }

    @Override
    public void goResults(int index) {
        // Extras are laid out as key then value, and QueueResultsActivity reads them back as
        // "type" and "title".
        ArrayList<String> params = new ArrayList<>();
        params.add("type");
        params.add(concepts_types[index]);
        params.add("title");
        params.add(concepts[index]);
        new Tools().launchActivity(queueMenuActivity, QueueResultsActivity.class, params, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is passed straight through, so row 1 opens the payments queue.
        goResults(i);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through the same Tools navigation as the on-screen back
        // button.
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer menu may already have taken the reference.
        if (queueMenuActivity == this) {
            queueMenuActivity = null;
        }
    }
}
