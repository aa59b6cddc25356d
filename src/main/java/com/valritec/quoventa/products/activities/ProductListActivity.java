/*
 * Shows the product catalogue for one customer and starts an order for the products picked.
 * onCreate loads the customer from the intent's "customer_id", marks cart products through
 * filterSelected, loads product cards from ProductBd and shows the cart total; every change to the
 * search text reloads the list. In normal mode a tapped row opens OrderKeyboardActivity for that
 * one product. In mix mode taps toggle rows in the selected array and the do-mix button sends all
 * toggled products together. The customer field is read by the navigation and cart methods, so it
 * has to be set before they run.
 */
package com.valritec.quoventa.products.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.valritec.quoventa.car.activities.CarListActivity;
import com.valritec.quoventa.car.bd.CarBd;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.models.Customer;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.order.activities.OrderKeyboardActivity;
import com.valritec.quoventa.products.adapter.ProductRecyclerViewAdapter;
import com.valritec.quoventa.products.models.ProductBd;
import com.valritec.quoventa.products.models.ProductCard;
import com.valritec.quoventa.products.views.ProductListView;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListActivity extends AppCompatActivity implements ProductListView {

    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.t_customer_name) TextView t_customer_name;
    @BindView(R.id.t_car_value) TextView t_car_value;
    @BindView(R.id.bt_mix) Button bt_mix;
    @BindView(R.id.bt_do_mix) Button bt_do_mix;

    Context context;
    String TAG="ProductListActivity";
    Customer customer;
    NumberFormat format;
    /**
     * Static handle to the live screen, set in onCreate and passed to Tools as the activity to
     * launch from or go back from.
     */
    public static ProductListActivity productListActivity;
    /**
     * True while mix mode is on; it decides whether onItemClick opens the keyboard or toggles a
     * row.
     */
    boolean mix_selected;
    /**
     * Cached "key_number" parameter: "yes" selects a numeric search keyboard; switchKeyNumber
     * flips it and writes it back.
     */
    String key_number;
    /**
     * Passed with the search text to every load_cards call; filterValue changes only through
     * setFilterValue, and price_list stays "1".
     */
    String filterValue = "";
    String price_list = "1";

    private RecyclerView mRecyclerView;
    ProductRecyclerViewAdapter mAdapter;
    private ArrayList<ProductCard> mDataSet;
    int item_selected;
    /**
     * Runs parallel to mDataSet: selected[i] is 1 when row i is picked for a mix and 0 otherwise.
     * Every reload allocates a fresh all-zero array, so picks are lost whenever the search text or
     * filter changes.
     */
    int[] selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        context = getApplicationContext();
        productListActivity = this;

        format = NumberFormat.getCurrencyInstance();

        new BdCommons().verifyBDAdapter(context);

        ButterKnife.bind(this);

        this.key_number = new BdCommons().getParams("key_number");
        // Only the case other than "yes" changes the input type here; with "yes" the layout's own
        // input type is kept.
        if( ! this.key_number.equals("yes") ){
            et_search.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        }

        //Get Extras
        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null){
            String customer_id = bundle.getString("customer_id");
            customer = new CustomerBd().getCustomerDetail(customer_id);

            // A customer missing from the local store falls back to the JSON kept in
            // "new_customer_temp"; a parse failure there only prints the stack trace.
            if (customer == null){
                String new_customer_temp = new BdCommons().getParams("new_customer_temp");
                if (!new_customer_temp.isEmpty()){
                    try {
                        customer = new Customer(new JSONObject(new_customer_temp));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            t_customer_name.setText(customer.getName() + " " + customer.getLast_name());
        }

        // The cart screen is launched from here, but the setup below still runs after that call.
        if ( ! new BdCommons().getParams("modify_order").equals("none") ){
            //si hay una orden para modificar se manda directo al carrito
            goCard();
        }

        mix_selected = false;

        // Runs before the first load_cards call so the product store's selected flags already
        // match the customer's cart.
        filterSelected();

        mRecyclerView = findViewById(R.id.my_recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mDataSet = new ArrayList<>();

        mDataSet = new ProductBd().load_cards(et_search.getText().toString(), price_list, filterValue);
        selected = new int[mDataSet.size()];

        mAdapter = new ProductRecyclerViewAdapter(context, mDataSet, "product_list");
        // loadData reloads the cards and builds a fresh adapter, replacing the one made just
        // above; setMode and setAdapter below then act on that fresh adapter.
        loadData();

        mAdapter.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(mAdapter);

        // Only logs scroll state changes; no data is touched.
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

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the data set, the selected array and the adapter, which
                // also clears any mix picks.
                loadData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refreshTotalCar();
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {new Tools().goBack(productListActivity);}

    @Override
    public void loadData() {
        // The query is the raw search text plus price_list and filterValue; selected is
        // reallocated to the new size so its indexes keep lining up with mDataSet.
        mDataSet = new ProductBd().load_cards(et_search.getText().toString(), price_list, filterValue);
        selected = new int[mDataSet.size()];
        mAdapter = new ProductRecyclerViewAdapter(context, mDataSet, "product_list");
        mRecyclerView.setAdapter( mAdapter );
    }

    @Override
    public void goOrderKeyBoard(String product_id){

        try{
            // The keyboard screen always receives an array, even for one product, such as ["42"]
            // with is_mix "no"; prm alternates names and values.
            JSONArray productArray = new JSONArray();
            productArray.put(product_id);

            ArrayList<String> prm = new ArrayList<>();
            prm.add("customer_id");
            prm.add(customer.getCustomer_id());
            prm.add("is_mix");
            prm.add("no");
            prm.add("product_id_array");
            prm.add( productArray.toString() );
            new Tools().launchActivity(productListActivity, OrderKeyboardActivity.class, prm, false);

        }catch (Exception ex){
            Log.e(TAG, "Error OrderKey: "+ex);
        }
    }

    @OnClick(R.id.bt_filter)
    @Override
    public void goFilter() {
    }

    @OnClick(R.id.bt_car)
    @Override
    public void goCard() {
        // Passes only customer_id to the cart screen.
        ArrayList<String> prm = new ArrayList<>();
        prm.add("customer_id");
        prm.add(customer.getCustomer_id());
        new Tools().launchActivity(productListActivity, CarListActivity.class, prm, false);
    }

    @OnClick(R.id.bt_history)
    @Override
    public void goHistory() {
        ArrayList<String> prm = new ArrayList<>();
        prm.add("customer_id");
        prm.add(customer.getCustomer_id());
    }

    @OnClick(R.id.bt_mix)
    @Override
    public void switchMix() {
        // Turning mix on paints the mode button green and shows the do-mix button; turning it off
        // restores blue and hides do-mix with GONE, so it takes no space. The picks in selected
        // are not touched either way.
        if ( ! mix_selected ){
            mix_selected = true;
            bt_mix.setBackground(getResources().getDrawable(R.drawable.button_green_style));
            bt_do_mix.setVisibility(View.VISIBLE);
        }else{
            mix_selected = false;
            bt_mix.setBackground(getResources().getDrawable(R.drawable.button_blue_style));
            bt_do_mix.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bt_do_mix)
    @Override
    public void doMix() {
        try{
            JSONArray productArray = new JSONArray();

            // Collects the ids of rows flagged 1: selected {0,1,1} over ids 7, 8 and 9 gives
            // ["8","9"]; the empty-string prefix turns each id into a string entry.
            for (int i = 0; i < mDataSet.size(); i++) {
                if (selected[i] == 1){
                    productArray.put("" + mDataSet.get(i).getProduct_id());
                }
            }

            // With no row picked, nothing is launched and no message is shown.
            if (productArray.length() > 0) {
                ArrayList<String> prm = new ArrayList<>();
                prm.add("customer_id");
                prm.add(customer.getCustomer_id());
                prm.add("is_mix");
                prm.add("yes");
                prm.add("product_id_array");
                prm.add( productArray.toString() );
                new Tools().launchActivity(productListActivity, OrderKeyboardActivity.class, prm, false);
            }

        }catch (Exception ex){
            Log.e(TAG, "Error doMix: "+ex);
        }
    }

    @OnClick(R.id.bt_num)
    @Override
    public void switchKeyNumber() {

        // Toggles between a numeric keyboard and capitalised-word text input and saves the choice
        // under "key_number", which onCreate reads.
        if(this.key_number.equals("yes")){
            this.key_number = "no";
            new BdCommons().updateParam("key_number", "no");
            et_search.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        }else{
            this.key_number = "yes";
            new BdCommons().updateParam("key_number", "yes");
            et_search.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
    }

    @Override
    public void setFilterValue(String filterValue){
        // Stores the filter and reloads at once, which resets mix picks like any other reload.
        this.filterValue = filterValue;
        loadData();
    }

    @Override
    public void filterSelected(){
        ProductBd productBd = new ProductBd();
        // Clears every selected flag in the product store first, then sets "1" for each product_id
        // in the customer's cart, so products no longer in the cart lose their mark; an error
        // partway only gets logged.
        productBd.clearSelected();
        try{

            JSONArray carArray = new CarBd().load_all(customer.getCustomer_id());
            if (carArray != null){
                for (int i=0; i<carArray.length(); i++){
                    JSONObject item = carArray.getJSONObject(i);
                    productBd.setSelected(item.getString("product_id"),"1");
                }
            }
        }catch (Exception ex){
            Log.e(TAG, "Error filter: "+ex);
        }

    }

    @Override
    public void removeItem(String product_id){

        // Drops the row whose product_id matches and rebuilds the adapter, clearing mix picks
        // along the way.
        if (mDataSet != null){
            for (int i=0; i<mDataSet.size(); i++){
                selected[i] = 0;
                if (product_id.equals(mDataSet.get(i).getProduct_id())) {

                    mDataSet.remove(i);
                    mAdapter = new ProductRecyclerViewAdapter(context, mDataSet, "product_list");
                    mRecyclerView.setAdapter( mAdapter );
                }
            }

            // If that removal emptied a filtered list, the search text is cleared, which fires
            // loadData through the watcher by itself, and the full list is reloaded; otherwise
            // selected is reallocated to the current size. The cart total is refreshed in both
            // cases.
            if (mDataSet.size()==0 && ! et_search.getText().toString().isEmpty() ){
                et_search.setText("");
                loadData();
            } else selected = new int[mDataSet.size()];
        }
        refreshTotalCar();
    }

    @Override
    public void refreshTotalCar() {
        try{
            // get_total supplies the cart's "value" and "size"; in a US locale 1234.5 and 3 show
            // as $1,234.50, a bar, the items label and 3. Without a cart the label shows a zero
            // amount.
            JSONObject car = new CarBd().get_total(customer.getCustomer_id(), "");
            if (car != null){
                t_car_value.setText(format.format(car.getDouble("value"))+" | "+getResources().getString(R.string.items)+" "+car.getInt("size"));
            }else{
                t_car_value.setText(format.format(0));
            }
        }catch (Exception ex){

        }
    }

    @Override
    public void onItemClick(final int position) {

        try{
            if ( !mix_selected ){

                int itemIndex = position;
                String product_id = mDataSet.get(itemIndex).getProduct_id();

                Log.d(TAG, "Selected: "+mDataSet.get(itemIndex).getCode()+": "+mDataSet.get(itemIndex).getName());

                item_selected = itemIndex;
                goOrderKeyBoard(product_id);

            }else{

                // Mix mode flips the row between 1 and 0, passes the new state to the adapter and
                // redraws the whole list.
                if (selected[position] == 1){
                    selected[position] = 0;
                }else{
                    selected[position] = 1;
                }

                Log.d("Item","ItemChanged:"+selected[position]);

                mAdapter.setItemSelected(position, selected[position]);
                mAdapter.notifyDataSetChanged();
            }
        }catch (Exception ex){
            Log.e(TAG, "Error e: "+ex);
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same goBack as the on-screen back button instead of the
        // default finish.
        goBack();
    }

}
