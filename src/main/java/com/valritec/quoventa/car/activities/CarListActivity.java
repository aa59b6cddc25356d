/*
 * Shows one customer's cart as a swipeable list where the user can search, remove or edit lines,
 * clear the cart, pick a delivery date and turn the cart into a loan request. onCreate first
 * resolves the customer from the intent extra, or from the stored new_customer_temp JSON. It then
 * builds order_id, checks the modify_order parameter and fills the list. Every later change calls
 * loadData and refreshTotalCar, so the list and the total line are read again from CarBd, and
 * changes that touch product selection also refresh the product list screen through its static
 * instance. save sums the cart values, stores the cart as new_order_temp, empties the cart and
 * hands the total to goLoan, which opens the loan screen.
 */
package com.valritec.quoventa.car.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.car.adapter.CarRecyclerViewAdapter;
import com.valritec.quoventa.car.bd.CarBd;
import com.valritec.quoventa.car.models.CarCard;
import com.valritec.quoventa.car.views.CarListView;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.models.Customer;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.loans.views.LoanCreateActivity;
import com.valritec.quoventa.order.activities.OrderKeyboardActivity;
import com.valritec.quoventa.products.activities.ProductListActivity;
import com.valritec.quoventa.products.models.ProductBd;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;

import es.dmoral.toasty.Toasty;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarListActivity extends AppCompatActivity implements CarListView{
    String TAG ="CarListActivity";
    /**
     * Static handle to the instance, set in onCreate and used here as the Activity for dialogs,
     * toasts and screen launches.
     */
    public static CarListActivity carListActivity;
    Route route;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Built in onCreate from the route id, an underscore and the current time in milliseconds,
     * e.g. route 12 at time 1000 gives 12_1000.
     */
    String order_id;
   /**
    * Reset to 0 in onCreate and replaced by addCommentPriority.
    */
   int priority;

    /**
     * Currency formatter for the default locale, used for the total line.
     */
    NumberFormat format;
    @BindView(R.id.t_customer_name)
    TextView t_customer_name;

    @BindView(R.id.t_car_value)
    TextView  t_car_value;
    @BindView(R.id.bt_reset)
    Button bt_reset;
    @BindView(R.id.bt_date)
    Button bt_date;
    @BindView(R.id.bt_note)
    Button bt_note;

    Context context;
    private RecyclerView mRecyclerView;
    CarRecyclerViewAdapter mAdapter;
    private ArrayList<CarCard> mDataSet;
    Customer customer;
    String comment;
    /**
     * Holds the stored modify_order JSON only when its customer_id matches the current customer;
     * otherwise stays null.
     */
    JSONObject json_modify_order;
    /**
     * Starts as the value from Tools.getDate and is replaced by the picker in year-month-day form
     * with two-digit month and day.
     */
    String delivery_date;

    /**
     * Passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 999;
    /**
     * Hold today's date from onCreateDialog with a zero-based month, then the picked date from
     * onDateSet with a one-based month.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        context = getApplicationContext();
        carListActivity = this;
        format= NumberFormat.getCurrencyInstance();
        // Runs before the first database read in this method.
        new BdCommons().verifyBDAdapter(context);
        // Must run before any bound field is used, e.g. t_customer_name and et_search below.
        ButterKnife.bind(carListActivity);


        delivery_date = new Tools().getDate();



        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            String customer_id = extras.getString("customer_id");
            // When the id is not among local customers, falls back to a customer rebuilt from the
            // JSON stored under new_customer_temp, provided that string is not empty.
            customer = new CustomerBd().getCustomerDetail(customer_id);
            if(customer==null){
                String json_temporal = new BdCommons().getParams("new_customer_temp");
                if(!json_temporal.isEmpty()){
                    try {
                        customer = new Customer(new JSONObject(json_temporal));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            t_customer_name.setText(customer.getName()+" "+customer.getLast_name());
        }

        comment = "";
        priority = 0;
        route = new RoutesBd().load();
        order_id = route.getRoute_id()+"_"+new Date().getTime();


        json_modify_order =null;
        try{
            String modify_order = new BdCommons().getParams("modify_order");
            // The value "none" means no pending modification; any other value is parsed, and a
            // match on customer id hides the date, note and reset buttons. Any parse or lookup
            // failure is only logged, leaving json_modify_order null.
            if(!modify_order.equals("none")) {
                JSONObject jsonObject = new JSONObject(modify_order);
                if(customer.getCustomer_id().equals(jsonObject.getString("customer_id"))) {
                    json_modify_order = jsonObject;
                    bt_date.setVisibility(View.INVISIBLE);
                    bt_note.setVisibility(View.INVISIBLE);
                    bt_reset.setVisibility(View.INVISIBLE);
                }
            }
        }catch (Exception e){
            Log.e(TAG, "Error: "+e);
        }

        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mDataSet = new ArrayList<>();



        // The search box is still empty here, so this loads the customer's whole cart.
        mDataSet= new CarBd().load_cards(customer.getCustomer_id(), et_search.getText().toString());
        mAdapter = new CarRecyclerViewAdapter(context,mDataSet);
        loadData();

        // Applies single-open swipe mode to the adapter that loadData just created, then attaches
        // that configured adapter to the list.
        mAdapter.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(mAdapter);

        // Each text change reruns loadData with the current search text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
    public void goBack() {
        new Tools().goBack(carListActivity);
    }

    @Override
    @OnClick(R.id.bt_resume)
    public void goResume() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("customer_id");
        arrayList.add(""+customer.getCustomer_id());
    }

    @Override
    public void loadData() {
        // Reads the cart again with the current search text and swaps in a new adapter, so the old
        // adapter's swipe state is dropped.
        mDataSet= new CarBd().load_cards(customer.getCustomer_id(), et_search.getText().toString());
        mAdapter = new CarRecyclerViewAdapter(context,mDataSet);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void refreshTotalCar() {
        try {
            // Uses an empty filter, so the total covers the whole cart whatever the search shows.
            // E.g. value 12.5 and size 3 give the formatted 12.5, a bar, the items label and 3. A
            // null result shows a formatted zero, and an exception leaves the text unchanged.
            JSONObject jsonObject = new CarBd().get_total(customer.getCustomer_id(), "");
            if(jsonObject!=null) {
                t_car_value.setText(format.format(jsonObject.getDouble("value")) + " | "+getResources().getString(R.string.items)+" " + jsonObject.getInt("size"));
            }
            else
            {
                t_car_value.setText(format.format(0));
            }
        }catch (Exception e){

        }
    }

    @Override
    @OnClick(R.id.bt_reset)
    public void clearAll() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    // On confirm, deletes every cart line of the customer, refreshes this screen
                    // and, if the product list screen exists, its selection filter, list and
                    // total, then leaves this screen.
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        new CarBd().delete_car(customer.getCustomer_id());
                        loadData();
                        refreshTotalCar();
                        if(ProductListActivity.productListActivity!=null) {
                            ProductListActivity.productListActivity.filterSelected();
                            ProductListActivity.productListActivity.loadData();
                            ProductListActivity.productListActivity.refreshTotalCar();
                        }
                        Toasty.info(carListActivity,getResources().getString(R.string.pedido_anulado),Toast.LENGTH_SHORT).show();
                        goBack();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };
        new AlertDialog.Builder(carListActivity).setMessage(getResources().getString(R.string.seguro_que_deseas_eliminar_todos_los_items)).setPositiveButton(getResources().getString(R.string.si), dialogClickListener)
                .setNegativeButton(getResources().getString(R.string.cancelar), dialogClickListener).show();
    }

    @Override
    public void deleteItem(int position) {
        // position is an index into mDataSet as currently loaded, i.e. after any search filter.
        Log.d(TAG,"Eliminar: "+mDataSet.get(position).getName());

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    // On confirm, deletes the cart row and sets the product's selected flag to
                    // "0", then refreshes both this screen and, if present, the product list.
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        new CarBd().delete(mDataSet.get(position).getCar_id());
                        new ProductBd().setSelected(mDataSet.get(position).getProduct_id(),"0");
                        loadData();
                        refreshTotalCar();
                        if(ProductListActivity.productListActivity!=null) {
                            ProductListActivity.productListActivity.refreshTotalCar();
                            ProductListActivity.productListActivity.loadData();
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };
        new AlertDialog.Builder(carListActivity).setMessage(getResources().getString(R.string.seguro_que_quieres_eliminar_este_item)).setPositiveButton(getResources().getString(R.string.si), dialogClickListener)
                .setNegativeButton(getResources().getString(R.string.cancelar), dialogClickListener).show();
    }

    @Override
    public void modifyItem(int position) {
        Log.d(TAG,"Modificar: "+mDataSet.get(position).getName());

        // Extras are passed as an alternating key, value list, here car_id followed by the card's
        // car id.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("car_id");
        arrayList.add(mDataSet.get(position).getCar_id());
        new Tools().launchActivity(carListActivity, OrderKeyboardActivity.class,
                arrayList, false);
    }

    @Override
    @OnClick(R.id.bt_date)
    public void setDeliveryDate() {
        // showDialog makes the Activity call onCreateDialog with this id.
        showDialog(DATE_DIALOG_ID);
    }

    @Override
    @OnClick(R.id.bt_note)
    public void setAnnotation() {
    }

    @Override
    public void addCommentPriority(String comment, int priority) {
        this.comment = comment;
        this.priority = priority;
    }

    @Override
    @OnClick(R.id.bt_send)
    public void save() {
        // The shown list size, which depends on the search filter, only decides whether there is
        // anything to send; the stored JSON and the summed value come from load_all over the whole
        // cart.
        int cart_size = mDataSet.size();

        if(cart_size>0){
            try {

                double value = 0;
               JSONObject json_order = new JSONObject();
                JSONArray jsonArray = new CarBd().load_all(customer.getCustomer_id());
                new BdCommons().updateParam("new_order_temp",jsonArray.toString());
                // Adds each entry's value field, e.g. entries of 10.0 and 2.5 give 12.5 for
                // goLoan. If loading or parsing throws first, the cart delete and goLoan are
                // skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject result = jsonArray.getJSONObject(i);
                    value = value + result.getDouble("value");
                }
                // The cart rows are removed before the loan screen opens, after new_order_temp has
                // been written with their JSON.
                new CarBd().delete_car(customer.getCustomer_id());
                goLoan(value);
            }
            catch (Exception e){

            }

        }
        else{
            Toasty.warning(carListActivity,getResources().getString(R.string.no_hay_elementos_para_enviar),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void submitResult(JSONObject result) {
        // A submitted result only leaves this screen.
        goBack();
    }

    @Override
    public void submit(JSONObject result) {

    }

    @Override
    public void goLoan(double value) {
        try {

            // The customer id sent on comes from the stored temporary customer JSON, not from the
            // customer field. If that string is not valid JSON, the exception is caught and no
            // screen opens.
            String json_temporal = new BdCommons().getParams("new_customer_temp");
            JSONObject json_customer = new JSONObject(json_temporal);

            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("json_temporal");
            arrayList.add(json_customer.toString());

            arrayList.add("customer_id");
            // The total is sent as text, e.g. 12.5 becomes "12.5".
            arrayList.add(json_customer.getString("customer_id"));
            arrayList.add("value");
            arrayList.add(""+value);

            new Tools().launchActivity(carListActivity, LoanCreateActivity.class,
                    arrayList, false);
        } catch (Exception e) {

        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                final Calendar c = Calendar.getInstance();
                // Seeds the picker with today's date; Calendar months are zero-based, matching
                // what DatePickerDialog expects.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                return new DatePickerDialog(this, datePickerListener, year, month,
                        day);
        }
        // Any other id yields no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when a date is set in the dialog, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            // The picker month is zero-based, so one is added, e.g. a selectedMonth of 2 becomes 3
            // and is padded to "03".
            month = selectedMonth+1;
            day = selectedDay;

            String month_selected = month+"";
            String day_selected = day+"";
            if(month<10){
                month_selected = "0"+month;
            }
            if(day<10){
                day_selected = "0"+day;
            }

            // Built as day/month/year to match the dd/MM/yyyy pattern parsed below.
            String selected_date = day_selected + "/" + (month_selected) + "/" + year;

            try {
                DateFormat formatter;
                Date date;
                formatter = new SimpleDateFormat("dd/MM/yyyy");
                date = formatter.parse(selected_date);
                // The parsed date is the start of the chosen day and is compared with the current
                // moment. Picking today is therefore rejected because now is later, and only
                // tomorrow or later passes.
                if(new Date().getTime() >= date.getTime()) {
                    Toasty.warning(carListActivity, getResources().getString(R.string.no_puedes_seleccionar_una_fecha_menor), Toast.LENGTH_LONG).show();
                }
                else {
                    // A valid date is stored and save runs at once, so choosing a date also sends
                    // the order.
                    delivery_date =year+"-"+month_selected+"-"+day_selected;
                    save();
                }
            }
            catch (Exception e){
                Log.e(TAG,"Error fecha: "+e);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the back icon.
        goBack();
    }



}
