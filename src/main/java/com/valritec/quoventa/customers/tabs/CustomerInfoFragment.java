/*
 * Lists a customer's stored detail rows as field and value pairs, and opens the loan history
 * screen for that customer. When CustomerDetailsActivity has a customer_id set, onCreateView
 * copies it from that activity's static instance and fills the list from CustomerBd right away.
 * The history button sends the same id in the "customer_id" extra, so it is null when no customer
 * was set.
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
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.customers.views.CustomerDetailsActivity;
import com.valritec.quoventa.loans.details.LoanDetailsHistoryActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerInfoFragment extends Fragment {
    /**
     * Points at the most recently created instance, assigned in onCreate, so other classes can
     * reach this fragment without holding a reference.
     */
    public static  CustomerInfoFragment customerInfoFragment;
    Context context;
    ListView op_list;
    ProgressBar progress_bar;
    View view;
    String TAG="CustomerInfoFragment";
    String customer_id;
    ad_info_2 adapterInfo;
    JSONArray data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerInfoFragment=this;
        // Kept for building the adapter and for starting the history activity from the click
        // listener.
        context=getContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_customer_info, container, false);
        op_list=view.findViewById(R.id.lm_items);
        progress_bar=view.findViewById(R.id.progress_bar);

        if(CustomerDetailsActivity.customer_id!=null){
            customer_id=CustomerDetailsActivity.customerDetailsActivity.customer_id;
            showList();
        }

        /**
         * Listener botones
         * */
        Button mBtnHistory = view.findViewById(R.id.bt_historial);
        mBtnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent customer_loan=new Intent(context, LoanDetailsHistoryActivity.class);
                customer_loan.putExtra("customer_id",customer_id);
                context.startActivity(customer_loan);
            }
        });

        return view;
    }

    /**
     * Builds two parallel lists, titles from each row's "field" and values from its "value", so
     * index i of both describes the same row.
     */
    public void showList(){
        ArrayList<String> title= new ArrayList<>();
        ArrayList<String> value= new ArrayList<>();

        try {
            data = new CustomerBd().getCustomerDetailList(customer_id);

            // An empty result sets no adapter, so the list keeps whatever it showed before.
            if (data.length()>0){
                for (int i=0; i<data.length();i++){
                    JSONObject row = data.getJSONObject(i);
                    title.add(row.getString("field"));
                    value.add(row.getString("value"));
                }

                adapterInfo = new ad_info_2(context, android.R.layout.simple_list_item_1, title, value);
                op_list.setAdapter(adapterInfo);
            }


        } catch (Exception e) {
            Log.e(TAG,"Error al listar: "+e);
        }
    }


}
