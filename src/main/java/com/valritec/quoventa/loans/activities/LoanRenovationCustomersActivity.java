/*
 * Lists customers for a loan renewal and passes the chosen one to the next step of the loan flow.
 * Two tabs set the filter sent as "extra" ("all" or "free"), and pressing Enter in the search box
 * starts a new query. Each query shows a progress overlay and calls CustomerConnection.get_list
 * with the search text and the filter. download_result takes the reply, hides the overlay and
 * replaces the data list and the adapter together. A tap on a row stores that customer as
 * "new_customer_temp" and opens the product list or the loan form, depending on the stored
 * "loan_operation".
 */
package com.valritec.quoventa.loans.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.adapters.CustomerReportRecyclerViewAdapter;
import com.valritec.quoventa.customers.connection.CustomerConnection;
import com.valritec.quoventa.customers.models.CustomerCardReport;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.views.LoanCreateActivity;
import com.valritec.quoventa.loans.views.LoanRenovationCustomersView;
import com.valritec.quoventa.products.activities.ProductListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanRenovationCustomersActivity extends AppCompatActivity implements LoanRenovationCustomersView {
    String TAG = "LoanRenovationCustomersActivity";
    private RecyclerView mRecyclerView;
    CustomerReportRecyclerViewAdapter mAdapterCustomer;
    /**
     * Holds the rows currently shown; onItemClick indexes into it, so it must change together with
     * the adapter.
     */
    private ArrayList<CustomerCardReport> mDataSetCustomer;
    /**
     * The current tab filter, "all" or "free". goAll or goFree sets it, and searches from the text
     * box reuse it.
     */
    String extra;
    Context context;
    @BindView(R.id.bt_all) Button bt_all;
    @BindView(R.id.bt_free) Button bt_free;
    @BindView(R.id.et_search) EditText et_search;
    /**
     * Set to this instance in onCreate and passed as the activity to the Progress, ShowMessage and
     * Tools calls.
     */
    public static LoanRenovationCustomersActivity loanRenovationCustomersActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_renovation_customers);
        context = getApplicationContext();
        loanRenovationCustomersActivity = this;
        ButterKnife.bind(this);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);

        mDataSetCustomer = new ArrayList<>();

        // Starts with an empty list; the first goAll call fills it.
        mAdapterCustomer = new CustomerReportRecyclerViewAdapter(context, mDataSetCustomer, "loan_renovation_customers");
        // Single mode lets only one swipe row be open at a time.
        mAdapterCustomer.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(mAdapterCustomer);

        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("RecyclerView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        };

        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);

        et_search.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:

                            // The text is trimmed only for this check; download sends it
                            // untrimmed. For example, "  ab " trims to "ab", which has length 2,
                            // so a warning shows instead of a search.
                            int wordlength = et_search.getText().toString().trim().length();

                            if(wordlength >= 3){
                                download();
                            }else{
                                new ShowMessage(loanRenovationCustomersActivity).is_warning(getResources().getString(R.string.debes_escribir_por_lo_menos_5_letras));

                            }
                            // Returning true consumes the Enter press whatever the length. Other
                            // keys and key-up events return false and reach the EditText as usual.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // This runs after ButterKnife.bind because goAll uses bt_all, bt_free and et_search, which
        // the binding sets. The first load therefore uses the "all" filter with whatever text the
        // box starts with.
        goAll();
    }

    @OnClick (R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(loanRenovationCustomersActivity);
    }

    @OnClick (R.id.bt_all)
    public void goAll() {
        bt_free.setBackground(getResources().getDrawable(R.drawable.button_tab_left_style));
        bt_all.setBackground(getResources().getDrawable(R.drawable.button_tab_right_green_style));
        extra = "all";
        download();
    }

    @OnClick (R.id.bt_free)
    public void goFree() {
        bt_free.setBackground(getResources().getDrawable(R.drawable.button_tab_left_green_style));
        bt_all.setBackground(getResources().getDrawable(R.drawable.button_tab_right_style));
        extra = "free";
        download();
    }

    @Override
    public void download() {
        // Each call builds a new Progress. The hide in download_result uses a different instance
        // and still removes this overlay, because Progress.hide clears the shared container.
        new Progress(loanRenovationCustomersActivity, getResources().getString(R.string.espera_un_momento)).show();
        try {
            JSONObject params = new JSONObject();
            params.put("search", et_search.getText().toString());
            params.put("extra", extra);
            // With "ana" typed on the free tab, the params sent are
            // {"search":"ana","extra":"free"}.
            new CustomerConnection(context).get_list(params, "renovation");
        } catch (Exception e) {

        }
    }

    @Override
    public void download_result(JSONObject resp) {
        // The overlay is hidden before any checks, so a null or failed reply also removes it.
        new Progress(loanRenovationCustomersActivity, "").hide();
        // A null reply leaves the current list and adapter untouched.
        if (resp !=null) {
            try {
                if (resp.getBoolean("success")) {
                    JSONArray objects = resp.getJSONArray("data");
                    ArrayList<CustomerCardReport> customers = new ArrayList<>();
                    int size = objects.length();
                    if (objects.length()>0) {
                        Log.d(TAG, "Sizeeee: "+size);
                        for(int i = 0; i < size; i++) {
                            JSONObject obj = objects.getJSONObject(i);
                            // Every key is required: a missing one throws, the catch skips the
                            // list and adapter swap, and the old list stays on screen and under
                            // the taps. The name is "name last_name" joined by one space.
                            customers.add(new CustomerCardReport(obj.getString("customer_id"), obj.getString("created_at"), obj.getString("identification"), obj.getString("name")+" "+obj.getString("last_name"), obj.getString("address")));
                        }
                    }
                    // Replaced only when success is true, so a false success keeps the previous
                    // rows. A successful reply with an empty data array skips the loop and clears
                    // the list.
                    mDataSetCustomer = customers;
                }
                // Runs for success true and false alike. A new adapter is set instead of notifying
                // the old one, so row positions match mDataSetCustomer. A missing "success" key
                // makes getBoolean throw and skips this step.
                mAdapterCustomer = new CustomerReportRecyclerViewAdapter(context, mDataSetCustomer, "loan_renovation_customers");
                mRecyclerView.setAdapter(mAdapterCustomer);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onSelect(String customer_id) {
        try {
            JSONObject args = new JSONObject();
            args.put("customer_id", customer_id);

            // Holds four strings in order: the label "json_temporal", the JSON text, the label
            // "customer_id" and the raw id. For id "42" that is json_temporal,
            // {"customer_id":"42"}, customer_id, 42.
            ArrayList<String> args_obj = new ArrayList<>();
            args_obj.add("json_temporal");
            args_obj.add(args.toString());
            args_obj.add("customer_id");
            args_obj.add(customer_id);

            // The same JSON text is stored as "new_customer_temp" before the next screen is
            // launched.
            new BdCommons().updateParam("new_customer_temp", args.toString());

            String loan_operation = new BdCommons().getParams("loan_operation");

            // The value comes from LoanCreateListActivity.onItemClick. "venta_credito" opens the
            // product list; anything else, including "credito", opens LoanCreateActivity.
            if (loan_operation.equals("venta_credito")) {
                new Tools().launchActivity(loanRenovationCustomersActivity, ProductListActivity.class, args_obj, false);
            } else {
                new Tools().launchActivity(loanRenovationCustomersActivity, LoanCreateActivity.class, args_obj, false);
            }
        } catch (Exception e) {}
    }

    @Override
    public void onItemClick(int position) {
        try {
            // The position indexes mDataSetCustomer, which download_result swaps in together with
            // the adapter. An out-of-range position throws, and the error is only logged.
            CustomerCardReport customerCardReport = mDataSetCustomer.get(position);
            new Tools().showMessage(getResources().getString(R.string.seleccionado_points)+" "+customerCardReport.getName(), context);
            onSelect(customerCardReport.getCustomer_id());
        } catch (Exception e) {
            Log.e(TAG, "Error: "+e);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
