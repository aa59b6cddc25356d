/*
 * Shows one loan's figures as a label and value list and opens its payments and pending quotas
 * screens. onCreate reads loan_id from the extras and, if it is present, calls get_current.
 * get_current shows a progress dialog and sends loan_id through LoanConnection under the tag
 * "loan_current". get_current_result keeps the first element of the reply's data array in the data
 * field and only then calls show_list. show_list formats that object into parallel label and value
 * lists for the ad_info_2 adapter.
 */
package com.valritec.quoventa.loans.details;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_info_2;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.connection.LoanConnection;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanCurrentActivity extends AppCompatActivity implements LoanCurrentView {

    String loan_id, customer_id;

    Context context;
    /**
     * Latest created instance, passed to Progress and Tools as the activity.
     */
    public static LoanCurrentActivity loanCurrentActivity;

    ListView op_list;
    ad_info_2 adapterInfo;
    JSONObject data;
    NumberFormat format;

    String TAG = "LoanCurrentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_current);
        context = getApplicationContext();

        // Currency in the device locale with exactly two decimals, so 1234.5 is shown as 1234.50
        // with the locale's symbol and grouping.
        format = NumberFormat.getCurrencyInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);

        loanCurrentActivity = this;
        // Needs the layout from setContentView, because it attaches the ibt_back, bt_payments and
        // bt_pendings click handlers to those views.
        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        op_list = findViewById(R.id.lm_items);


        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The casts throw if an extra is not a String. Without loan_id no request is made and
            // the list stays empty.
            loan_id = (String) bundle.get("loan_id");
            customer_id = (String) bundle.get("customer_id");

            if (loan_id != null)
                get_current();
        }
    }

    @Override @OnClick(R.id.ibt_back) public void goBack() {
        new Tools().goBack(loanCurrentActivity);
    }

    @Override
    public void show_list(){
        ArrayList<String> items  = new ArrayList();
        ArrayList<String> values = new ArrayList();

        String datos[] = getResources().getStringArray(R.array.frecuency);

        // Any missing key throws, and the catch then skips setting the adapter, so a partial
        // object shows no rows at all.
        try{
            items.add(getResources().getString(R.string.valor_neto));
            values.add(""+format.format(data.getDouble("neto")));

            items.add(getResources().getString(R.string.venta_total));
            values.add(""+format.format(data.getDouble("value")));

            items.add(getResources().getString(R.string.interes));
            // Interest is shown as the raw double, not currency formatted, so 10 appears as 10.0.
            values.add(""+data.getDouble("interest"));

            items.add(getResources().getString(R.string.valor_cuota));
            values.add(""+format.format(data.getDouble("quota")));

            items.add(getResources().getString(R.string.numero_de_cuotas));
            values.add(""+data.getInt("num_quotas"));

            // frecuency_id starts at 1, so id 1 picks datos[0]. An id outside the array throws and
            // no row is shown.
            int pos = data.getInt("frecuency_id")-1;
            items.add(getResources().getString(R.string.frecuencia_de_pago));
            values.add(""+datos[pos]);

            items.add(getResources().getString(R.string.saldo_actual));
            values.add(""+format.format(data.getDouble("balance")));

            // Amount paid so far, derived as total value minus current balance: value 1200 and
            // balance 450 give 750.
            double credited = data.getDouble("value") - data.getDouble("balance");

            items.add(getResources().getString(R.string.abonos));
            values.add(""+format.format(credited));

            items.add(getResources().getString(R.string.fecha_inicial));
            values.add(""+data.getString("start_at"));

            items.add(getResources().getString(R.string.fecha_final));
            values.add(""+data.getString("finish_at"));

            // items and values stay parallel: entry i of one labels entry i of the other.
            adapterInfo = new ad_info_2(context, android.R.layout.simple_list_item_1, items, values);
            op_list.setAdapter(adapterInfo);


        }
        catch (Exception ex){
            Log.e(TAG, "Error al listar: "+ex);
        }

    }

    @Override public void get_current(){
        new Progress(loanCurrentActivity, getResources().getString(R.string.descargando_datos)).show();

        try {
            JSONObject obj = new JSONObject();
            obj.put("loan_id",loan_id);

            new LoanConnection(context).get_loan_current(obj,"loan_current");
        }
        catch (Exception ex){

        }
    }

    @Override public void get_current_result(JSONObject data){
        // Needs success true and a non-empty data array. Otherwise data keeps its earlier value
        // and the list is not redrawn.
        new Progress(loanCurrentActivity, "").hide();
        JSONArray array;

        try{
            if(data.getBoolean("success")){
                array = data.getJSONArray("data");

                if(array.length()>0){
                    this.data = array.getJSONObject(0);
                    show_list();
                }
            }
        }
        catch (Exception ex){
            Log.e(TAG, "Error result v: "+ex);
        }
    }

    @Override @OnClick(R.id.bt_payments) public void goPayments(){
        ArrayList<String> items = new ArrayList<>();
        items.add("loan_id");
        // Key then value. LoanDetailsPaymentActivity reads its loan_id extra under this key.
        items.add(loan_id);

        new Tools().launchActivity(loanCurrentActivity, LoanDetailsPaymentActivity.class, items,false);
    }

    @Override
    public void goProducts(){

    }

    @Override @OnClick(R.id.bt_pendings) public void goQuotas(){
        ArrayList<String> items = new ArrayList<>();
        items.add("loan_id");
        items.add(loan_id);

        new Tools().launchActivity(loanCurrentActivity, LoanDetailsQuotasActivity.class, items,false);

    }
}
