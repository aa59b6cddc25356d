/*
 * Shows the quotas of one loan as a swipeable list, plus a summary line with the number of quotas
 * and the sum of their balances. onCreate sets up the currency format and the list, then reads
 * loan_id from the intent extras and starts download only when extras are present. download shows
 * a progress dialog and sends a JSON request holding loan_id through LoanDetailsConnection. The
 * response arrives in download_result, which hides the dialog, rebuilds the list and adapter, and
 * writes the summary text.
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
import com.valritec.quoventa.loans.adapters.QuotaRecyclerViewAdapter;
import com.valritec.quoventa.loans.connection.LoanDetailsConnection;
import com.valritec.quoventa.loans.models.QuotaCard;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanDetailsQuotasActivity extends AppCompatActivity implements LoanDetailsQuotasView {
    QuotaRecyclerViewAdapter mAdapter;
    /**
     * Static reference to the most recently created instance, set in onCreate; it is the Activity
     * handed to the progress dialogs and to back navigation.
     */
    public static LoanDetailsQuotasActivity loanDetailsQuotasActivity;
    Context context;
    String TAG = "LoanDetailsQuotasActivity";
    String loan_id;
    NumberFormat format;
    /**
     * Sum of the "balance" of every quota in the latest response, reset to 0 at the start of each
     * download_result.
     */
    double total = 0;
    @BindView(R.id.t_values) TextView t_values;
    private RecyclerView mRecyclerView;
    private ArrayList<QuotaCard> mDataSet;
    JSONObject loan_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details_quotas);
        context = getApplicationContext();
        loanDetailsQuotasActivity = this;
        new BdCommons().verifyBDAdapter(context);
        // Must run after setContentView so the views exist; it fills t_values and wires the back
        // button to goBack.
        ButterKnife.bind(this);


        //Formato de moneda
        format = NumberFormat.getCurrencyInstance();
        // With two fraction digits fixed, a total of 1234.5 is shown as 1,234.50 with the default
        // locale's currency symbol.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);

        //Listar en RecyclerView
        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mRecyclerView.setHasFixedSize(true);

        // Starts empty; download_result replaces this list with a new one rather than refilling
        // it.
        mDataSet = new ArrayList<>(); //Lista que contendrá las tarjetas que se listarán

        mAdapter = new QuotaRecyclerViewAdapter(context, mDataSet);

        //Defecto; Single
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


        // Obtención de los parámetros para cargar las cuotas del préstamo.
        final Bundle bundle = this.getIntent().getExtras();
        // Without extras no loan_id is known, so nothing is downloaded and the list stays empty.
        if (bundle != null) {
            //Parametros
            loan_id = bundle.getString("loan_id");
            download();
        }
    }


    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(loanDetailsQuotasActivity);
    }

    @Override
    public void download() {
        // The dialog stays up until download_result hides it; if building the request throws, the
        // error is only logged.
        new Progress(loanDetailsQuotasActivity, getResources().getString(R.string.descargando_datos)).show();

        try {
            // Creation of values to send
            JSONObject values = new JSONObject();
            values.put("loan_id", loan_id);
            new LoanDetailsConnection(context, "history_details").download_quotas(values);
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }
    }

    @Override
    public void download_result(JSONObject data) {
        new Progress(loanDetailsQuotasActivity, "").hide();
        // Resetting here keeps repeated responses from adding onto the previous total.
        total = 0;

        try {
            // Ends as the number of quotas shown; stays 0 when "success" is false, so the summary
            // reads 0 items and a 0.00 total.
            int i = 0;
            // A missing "success" or "data" key throws, and the catch below leaves the summary
            // text unchanged.
            if (data.getBoolean("success")) {
                JSONArray quotas = data.getJSONArray("data");

                mDataSet = new ArrayList<>(); // Array that will contain the cards that will be listed

                int size = quotas.length();
                // The adapter is replaced only when at least one quota arrived.
                if (quotas.length() > 0) {
                    Log.d(TAG, "Sizeeee: " + size);
                    while (i < size) {
                        JSONObject jsonObject = quotas.getJSONObject(i);

                        // Add data to the DataSet
                        mDataSet.add(new QuotaCard(jsonObject));
                        // A quota without a numeric "balance" throws here, which skips the adapter
                        // swap and the summary. Example: balances 100.0 and 50.5 give a total of
                        // 150.5, shown as 150.50.
                        total += jsonObject.getDouble("balance");
                        i++;
                    }
                    // Inicialization of the custom RecyclerViewAdapter
                    mAdapter = new QuotaRecyclerViewAdapter(context, mDataSet);
                    // A new adapter is attached instead of notifying the old one, because mDataSet
                    // now refers to a new list.
                    mRecyclerView.setAdapter(mAdapter);
                }
                i = size;
            }
            // Example: three quotas with balances summing to 300 give the items label followed by
            // 3, a line break, then the total label followed by 300.00 in currency form.
            t_values.setText(getResources().getString(R.string.items) +  i +
                    "\n" + getResources().getString(R.string.total) + format.format(total));
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }
    }
}
