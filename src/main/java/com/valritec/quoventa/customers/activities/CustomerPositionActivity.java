/*
 * Lets the user choose where a new customer goes in the current route's visiting order, then hands
 * the customer data to the next screen. onCreate loads the route and the customer JSON passed in
 * the intent extras. loadData lists the route's customers after a "put at start" row, and maps
 * each row to a numeric position in next_position. A click picks that position. goNext writes it
 * into the customer JSON, saves the JSON as the "new_customer_temp" param, and opens either the
 * product list or loan creation, depending on the stored "loan_operation".
 */
package com.valritec.quoventa.customers.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu2_white_check;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.customers.views.CustomerPositionView;
import com.valritec.quoventa.loans.views.LoanCreateActivity;
import com.valritec.quoventa.products.activities.ProductListActivity;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerPositionActivity extends AppCompatActivity implements CustomerPositionView, AdapterView.OnItemClickListener {
    String TAG = "CustomerPositionActivity";
    /**
     * item_selected starts at 0, so the first click unchecks row 0 before checking the chosen row.
     */
    int item_selected, last_item_selected;
    ListView op_items;
    /**
     * Parallel to lista: index 0 is the "at the beginning" row, and index i+1 is the slot after
     * customer i.
     */
    ArrayList<Integer> next_position;
    ArrayList<String> lista, sub_lista;
    ad_menu2_white_check adapterItems;
    /**
     * Static handle set in onCreate; goBack, the adapter and the launches below use it as the
     * activity reference.
     */
    public static CustomerPositionActivity customerPositionActivity;
    Context context;
    JSONObject new_customer_info;
    JSONArray customers;
    Route route;
    String customer_id = "";
    /**
     * -1 means nothing has been chosen yet; goNext does nothing until it is 0 or more.
     */
    int new_position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_position);

        context = getApplicationContext();
        customerPositionActivity = this;
        ButterKnife.bind(this);

        new BdCommons().verifyBDAdapter(context);

        route = new RoutesBd().load();

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            String json_temp = b.getString("json_temporal");
            if ( json_temp != null) {
                try {
                    // customer_id is read only when json_temporal is present; otherwise it stays
                    // "" and new_customer_info stays null.
                    customer_id = (String) b.get("customer_id");
                    new_customer_info = new JSONObject( json_temp );
                } catch (Exception e) {
                    Log.e(TAG, "Error: " + e); };
            };
        };
        // loadData may call goNext at once when the route has no customers, so the extras must
        // already be read.
        loadData();
    };

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        last_item_selected = item_selected;
        adapterItems.changeCheckStatus(last_item_selected, 0);
        item_selected = position;

        // Turns the clicked row into the position the new customer will take.
        new_position = next_position.get(item_selected);

        adapterItems.changeCheckStatus(item_selected, 1);
    }

    @OnClick(R.id.ibt_back)
    public void goBack() { new Tools().goBack(customerPositionActivity); }

    public void loadData() {
        // The midpoint arithmetic below places a row between two customers only if this array is
        // ordered by ascending position.
        customers = new CustomerBd().getCustomerPositions(route.getRoute_id());
        if (customers != null) {
            try {
                int length = customers.length();
                if (length > 0){
                    next_position = new ArrayList<>(customers.length());
                    lista = new ArrayList<>();
                    sub_lista = new ArrayList<>();

                    lista.add(getResources().getString(R.string.ubicar_al_principio));
                    sub_lista.add("");

                    if (length > 0) {
                        JSONObject first_customer = customers.getJSONObject(0);
                        // The "at the beginning" row targets half of the first customer's
                        // position, so 100 gives 50, and 1 gives 0 through integer division.
                        next_position.add(first_customer.getInt("position") / 2);
                    };

                    for (int i = 0; i < customers.length(); i++) {
                        JSONObject customer = customers.getJSONObject(i);
                        lista.add(customer.getString("name"));
                        sub_lista.add(customer.getString("address"));

                        int target_position;
                        // Each row targets the integer midpoint to the next customer, so 100 and
                        // 200 give 150. The last customer gets its own position + 100.
                        if (i < length - 1) {
                            JSONObject next_customer = customers.getJSONObject(i + 1);
                            // Half the gap is added to the lower position, so 100 and 201 give 100
                            // + 101/2 = 150.
                            target_position = (customer.getInt("position") + (next_customer.getInt("position") - customer.getInt("position")) / 2);
                        } else {
                            target_position = customer.getInt("position") + 100;
                        };
                        next_position.add(target_position);
                    };

                    adapterItems = new ad_menu2_white_check(customerPositionActivity, android.R.layout.simple_list_item_1, lista, sub_lista);
                    op_items.setAdapter(adapterItems);
                } else {
                    // With no customers on the route, the new customer gets position 1000 and the
                    // screen moves straight on.
                    new_position = 1000;
                    this.goNext();
                };
            } catch (Exception e) { }
        } else {
            new_position = 1000;
            this.goNext();
        };
    };

    @OnClick(R.id.bt_next)
    public void goNext() {
        // Nothing happens until a row has been clicked or loadData has assigned the default 1000.
        if (new_position >= 0) {
            try {
                // Extras are passed as alternating key and value strings: json_temporal, the
                // customer JSON, customer_id, the id.
                ArrayList<String> param_list = new ArrayList<>();
                param_list.add("json_temporal");

                new_customer_info.put("position", new_position);
                param_list.add( new_customer_info.toString() );
                param_list.add("customer_id");
                param_list.add( customer_id );

                BdCommons bdCommons = new BdCommons();
                // The same JSON is also saved under "new_customer_temp" in the params store,
                // alongside the intent extra.
                bdCommons.updateParam("new_customer_temp", new_customer_info.toString());

                String operation = bdCommons.getParams("loan_operation");
                // Any "loan_operation" value other than "venta_credito" leads to the loan creation
                // screen.
                if (operation.equals("venta_credito")) {
                    new Tools().launchActivity(customerPositionActivity, ProductListActivity.class, param_list, false);
                } else {
                    new Tools().launchActivity(customerPositionActivity, LoanCreateActivity.class, param_list, false);
                };
            } catch (Exception e) { }
        };
    };

    /**
     * The system back press runs the same path as the back button.
     */
    @Override public void onBackPressed() { this.goBack(); }
}
