/*
 * Shows the current loan of the customer open in CustomerDetailsActivity and links to its payments
 * and pending quotas screens. onCreateView copies customer_id and loan_id from that activity and
 * calls get_current, which shows the progress bar and asks LoanConnection for the loan tagged
 * "customer_details". The reply is handed to get_current_result, which hides the progress bar,
 * keeps the first record in data and calls showList to format it. showList reads data, so it must
 * not run before a successful result has set it.
 */
package com.valritec.quoventa.customers.tabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_info_2;
import com.valritec.quoventa.customers.views.CustomerDetailsActivity;
import com.valritec.quoventa.loans.connection.LoanConnection;
import com.valritec.quoventa.loans.details.LoanDetailsPaymentActivity;
import com.valritec.quoventa.loans.details.LoanDetailsQuotasActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerLoanFragment extends Fragment {
    /**
     * Most recently created instance, assigned in onCreate, so the loan request's reply can be
     * routed back to this fragment.
     */
    public static CustomerLoanFragment customerLoanFragment;
    Context context;
    ListView op_list;
    ProgressBar progress_bar;
    View view;
    String TAG="CustomerLoanFragment";
    String customer_id;
    String loan_id;
    ad_info_2 adapterInfo;
    JSONObject data;
    NumberFormat format;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerLoanFragment=this;
        context=getContext();

        // Currency format in the default locale, fixed at two decimals: a value of 1234.5 is shown
        // with ".50" or the locale's equivalent.
        format = NumberFormat.getCurrencyInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_customer_loan, container, false);
        op_list=view.findViewById(R.id.lm_items);
        progress_bar=view.findViewById(R.id.progress_bar);

        if(CustomerDetailsActivity.customer_id!=null){
            customer_id=CustomerDetailsActivity.customerDetailsActivity.customer_id;
            loan_id=CustomerDetailsActivity.customerDetailsActivity.loan_id;
            get_current();
        }

        /**
         * Listener botones
         * */
        Button btn_payments = view.findViewById(R.id.bt_payments);
        btn_payments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent payments=new Intent(context, LoanDetailsPaymentActivity.class);
                payments.putExtra("loan_id",loan_id);
                context.startActivity(payments);
            }
        });
        Button btn_pendings = view.findViewById(R.id.bt_pendings);
        btn_pendings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pendings=new Intent(context, LoanDetailsQuotasActivity.class);
                pendings.putExtra("loan_id",loan_id);
                context.startActivity(pendings);
            }
        });

        return view;
    }

    public void showList(){
        ArrayList<String> title= new ArrayList<>();
        ArrayList<String> value= new ArrayList<>();

        String frecuency[];

        // frecuency_id is 1-based: id 1 selects the first entry of this array, and an id of 0 or
        // past the array's end throws and the whole list is skipped.
        frecuency =getResources().getStringArray(R.array.frecuency);

        try {
            //Valor Neto
            title.add(getResources().getString(R.string.valor_neto));
            value.add(""+format.format(data.getDouble("neto")));

            title.add(getResources().getString(R.string.venta_total));
            value.add(""+format.format(data.getDouble("value")));
            title.add(getResources().getString(R.string.interes));
            // Interest and the quota count are shown as raw numbers, not as currency.
            value.add(""+data.getDouble("interest"));
            title.add(getResources().getString(R.string.valor_cuota));
            value.add(""+format.format(data.getDouble("quota")));
            title.add(getResources().getString(R.string.numero_de_cuotas));
            value.add(""+data.getInt("num_quotas"));
            int frecuency_id = data.getInt("frecuency_id")-1;
            title.add(getResources().getString(R.string.frecuencia_de_pago));
            value.add(""+frecuency[frecuency_id]);
            title.add(getResources().getString(R.string.saldo_actual));
            value.add(""+format.format(data.getDouble("balance")));
            // Amount paid so far is the total sale minus the current balance: value 1000 and
            // balance 400 give 600.
            double abonos = data.getDouble("value") - data.getDouble("balance");
            title.add(getResources().getString(R.string.abonos));
            value.add(""+format.format(abonos));
            title.add(getResources().getString(R.string.fecha_inicial));
            value.add(""+data.getString("start_at"));
            title.add(getResources().getString(R.string.fecha_final));
            value.add(""+data.getString("finish_at"));

            adapterInfo = new ad_info_2(context, android.R.layout.simple_list_item_1, title, value);
            op_list.setAdapter(adapterInfo);

        } catch (Exception e) {
            Log.e(TAG,"Error al listar: "+e);
        }
    }
    public void showProgress() {
        progress_bar.setVisibility(View.VISIBLE);
        op_list.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progress_bar.setVisibility(View.GONE);
        op_list.setVisibility(View.VISIBLE);
    }
    /*Cargar desde el servidor*/
    public void get_current(){
        showProgress();
        try{
            JSONObject json = new JSONObject();
            json.put("loan_id",loan_id);
            new LoanConnection(context).get_loan_current(json,"customer_details");
        }catch (Exception e){

        }
    }
    /*Resultado cargar desde el servidor*/
    public void get_current_result(JSONObject object){
        hideProgress();
        try {
            boolean success = object.getBoolean("success");
            if(success){
                JSONArray records = object.getJSONArray("data");
                // Only the first record is used; an empty array leaves the list without an
                // adapter.
                if(records.length()>0){
                    data =records.getJSONObject(0);
                    showList();
                }
            }
        }catch (Exception e){
            Log.e(TAG,"Error result v: "+e);
        }
    }

}
