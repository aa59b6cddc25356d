/*
 * Lets the user key in a quantity for one product or a mix of products, shows a running summary of
 * the line subtotal and the cart total, and writes cart entries on confirm. onCreate resolves the
 * customer from stored parameters, loads the products from the intent extras, and picks "modify"
 * when an existing cart entry id arrives or "create" otherwise. Every keypad and step button
 * changes s_quantity and quantity, then calls getResume to redraw the summary. save calls
 * setLiquidation to turn the one shared quantity into a Car per product, stores each through
 * CarBd, refreshes any open list screens through their static instances, and leaves the screen
 * once at least one entry is saved.
 */
package com.valritec.quoventa.order.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.car.activities.CarListActivity;
import com.valritec.quoventa.car.bd.CarBd;
import com.valritec.quoventa.car.models.Car;
import com.valritec.quoventa.car.models.CarCard;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.models.Customer;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.order.views.OrderKeyboardView;
import com.valritec.quoventa.products.activities.ProductListActivity;
import com.valritec.quoventa.products.models.ProductBd;
import com.valritec.quoventa.products.models.ProductCard;

import es.dmoral.toasty.Toasty;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderKeyboardActivity extends AppCompatActivity implements OrderKeyboardView {

    /**
     * Set in onCreate to the running instance; goBack passes it to Tools.
     */
    public static OrderKeyboardActivity orderKeyboardActivity;
    Context context;
    String TAG = "OrderKeyboardActivity";
    /**
     * is_mix "no" selects the single-product summary and any other value the mix summary;
     * s_quantity is the raw typed text and quantity its parsed value; price_list "1" is passed to
     * every product lookup.
     */
    String is_mix = "no", operation, car_id, price_list = "1", s_quantity = "";
    double quantity;
    ArrayList<ProductCard> productArrayList;
    ArrayList<Car> carArrayList;
    Customer customer;
    JSONObject json_total_car;
    /**
     * While true, the next key replaces s_quantity instead of appending to it; it starts true and
     * is set again after each arrow step so typing begins a fresh number.
     */
    boolean is_begin;

    NumberFormat format, format_round;
    CarCard carCard;

    @BindView(R.id.et_quantity)
    EditText et_quantity;

    @BindView(R.id.t_resume)
    TextView t_resume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_keyboard);
        context = getApplicationContext();
        orderKeyboardActivity = this;
        new BdCommons().verifyBDAdapter(context);

        ButterKnife.bind(this);
        is_begin = true;

        format = NumberFormat.getCurrencyInstance();
        format_round = NumberFormat.getNumberInstance();

        car_id = null;
        // The customer id comes from the "new_customer_temp" JSON; if the database has no such
        // customer, the same JSON is used to build a Customer directly. Any failure here is
        // swallowed, leaving customer null.
        String params = new BdCommons().getParams("new_customer_temp");
        JSONObject json_customer;
        String customer_id = null;
        try{
            json_customer = new JSONObject(params);
            customer_id = json_customer.getString("customer_id");
            customer = new CustomerBd().getCustomerDetail(customer_id);
            if(customer == null){
                params = new BdCommons().getParams("new_customer_temp");
                if(!params.isEmpty()){
                    try {
                        customer = new Customer(new JSONObject(params));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }catch (Exception e){

        }

        // With car_id an existing cart entry is edited and only its product is loaded; otherwise
        // product_id_array, a JSON array string, supplies one or more products, and is_mix
        // defaults to "no".
        Bundle b = getIntent().getExtras();
        if(b != null){
            customer_id = b.getString("customer_id");
            String car_id_temp = b.getString("car_id");

            if(car_id_temp != null){
                car_id = car_id_temp;
                carCard = new CarBd().load(car_id);

                productArrayList = new ArrayList<>();
                productArrayList.add(new ProductBd().getProductCardDetails(carCard.getProduct_id(), price_list));
            } else {
                is_mix = b.getString("is_mix");
                if(is_mix == null){is_mix = "no";}
                String s_product_id_array = b.getString("product_id_array");
                if(s_product_id_array != null){
                    try {
                        JSONArray product_id_array = new JSONArray(s_product_id_array);
                        productArrayList = new ArrayList<>();
                        for(int i = 0; i < product_id_array.length(); i++){
                            Log.d(TAG, "Leyendo: "+product_id_array.getString(i));
                            productArrayList.add(new ProductBd().getProductCardDetails(product_id_array.getString(i), price_list));
                        }
                    }catch (Exception e){
                        Log.e(TAG, "Error bundle: "+e);
                    }
                }
            }
        }

        // For modify the cart total is fetched with the edited entry's id, for create with an
        // empty id. A new id is the first 15 characters of the customer id plus "_" and the
        // current time in milliseconds, so the customer id needs at least 15 characters or
        // substring throws.
        if(car_id != null){
            json_total_car = new CarBd().get_total(customer.getCustomer_id(), car_id);
            operation = "modify";
        } else {
            json_total_car = new CarBd().get_total(customer.getCustomer_id(), "");
            car_id = customer.getCustomer_id().substring(0,15)+"_"+new Date().getTime();
            operation = "create";
        }
        getResume();
    }

    /**
     * Both the back button and the system back key end up here.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void goBack(){new Tools().goBack(orderKeyboardActivity);}

    @Override
    @OnClick(R.id.bt_1)
    public void set1(){setValue("1");}

    @Override
    @OnClick(R.id.bt_2)
    public void set2(){setValue("2");}

    @Override
    @OnClick(R.id.bt_3)
    public void set3(){
        setValue("3");
    }

    @Override
    @OnClick(R.id.bt_4)
    public void set4(){setValue("4");}

    @Override
    @OnClick(R.id.bt_5)
    public void set5(){setValue("5");}

    @Override
    @OnClick(R.id.bt_6)
    public void set6(){setValue("6");}

    @Override
    @OnClick(R.id.bt_7)
    public void set7(){setValue("7");}

    @Override
    @OnClick(R.id.bt_8)
    public void set8(){setValue("8");}

    @Override
    @OnClick(R.id.bt_9)
    public void set9(){setValue("9");}

    @Override
    @OnClick(R.id.bt_0)
    public void set0(){setValue("0");}

    @Override
    @OnClick(R.id.bt_del)
    public void setDel(){
        // Drops the last typed character and reparses; an empty buffer shows 0. After an arrow
        // step leaves "3.0", one delete gives "3.", which parses as 3.
        if(s_quantity.length() > 0) {
            s_quantity = s_quantity.substring(0, s_quantity.length() - 1);
        }
        if(!s_quantity.isEmpty()){
            quantity = Double.parseDouble(s_quantity);
        }else{
            quantity = 0;
        }
        et_quantity.setText(format_round.format(quantity));
        getResume();
    }

    @Override
    @OnClick(R.id.bt_point)
    public void setPoint(){
        // Seeding "0" and clearing is_begin makes setValue append "." to get "0." instead of
        // wiping the buffer.
        if(s_quantity.isEmpty()){ s_quantity = "0"; is_begin = false;}

        // Only one decimal point is allowed; after an arrow step the buffer such as "2.0" already
        // holds one, so the key does nothing.
        if(!s_quantity.contains(".")) {
            setValue(".");
        }
    }

    @Override
    public void setChange(){

    }

    @Override
    public void setValue(String value){
        // Appends a key to the buffer, parses it as a double and shows it with the locale number
        // format. Typing 1, 2, point, 5 builds "12.5", which gives 12.5.
        quantity = 0;

        if(is_begin){s_quantity = ""; is_begin = false;}

        // The buffer is capped at 10 characters, point included; further keys are ignored but the
        // display is still refreshed.
        if(s_quantity.length() < 10) {
            s_quantity = s_quantity + value;
        }

        if(!s_quantity.isEmpty()){
            quantity = Double.parseDouble(s_quantity);
        }
        et_quantity.setText(format_round.format(quantity));
        getResume();
    }

    @Override
    @OnClick(R.id.ibt_left)
    public void leftValue(){
        // Stepping down only happens above 1, so 3 goes to 2 but 1 or 0.5 stay put. The buffer is
        // cleared first so setValue replaces it with the text form, such as "2.0", and is_begin is
        // set afterwards so the next digit starts over.
        if(quantity > 1){
            quantity = quantity - 1;
        }

        s_quantity = "";
        setValue(quantity+"");
        is_begin = true;
    }

    @Override
    @OnClick(R.id.ibt_right)
    public void rightValue(){
        // No upper limit; the 10-character cap in setValue does not apply here because the buffer
        // was just emptied.
        quantity = quantity + 1;

        s_quantity = "";
        setValue(quantity+"");
        is_begin = true;
    }

    @Override
    public void getResume(){
        // Subtotal is quantity times the sum of all product prices, and the order total adds the
        // cart's stored "value". With quantity 3, prices 10 and 5 and a cart value of 100:
        // subtotal 45, total 145. The single view shows the first product; the mix view shows
        // units as quantity times product count (3 × 2 = 6). Any exception is logged and leaves
        // the text unchanged.
        double total_order = 0, total_with_tax = 0;
        String resume = "";
        try{
            double value_car = json_total_car.getDouble("value");
            int length = productArrayList.size();
            for(int i = 0; i < length; i++){
                total_order += quantity * productArrayList.get(i).getPrice();
            }
            total_with_tax = value_car + total_order;

            if(is_mix.equals("no")){
                resume += getResources().getString(R.string.ref)+productArrayList.get(0).getCode()+"\n";
                resume += productArrayList.get(0).getName()+"\n";
                resume += getResources().getString(R.string.precio)+format.format(productArrayList.get(0).getPrice())+"\n";

            } else {
                resume += "Mix\n";
                resume += "Referencias: "+length+"\n";
                resume += "Unidades: "+quantity * length+"\n";
            }

            resume += getResources().getString(R.string.subtotal)+format.format(total_order)+"\n";
            resume += getResources().getString(R.string.total_pedido)+format.format(total_with_tax);
            t_resume.setText(resume);

        }catch (Exception e){
            Log.e(TAG, "Error Keyboard: "+e);
        }
    }

    @Override
    public void setLiquidation(){
        // Rebuilt from scratch on each call. For every product the line total is quantity × price;
        // with a tax of 19 a total of 119 splits into 100 net and 19 tax. An exception stops the
        // loop, keeping the entries built so far.
        carArrayList = new ArrayList<>();
        int length = productArrayList.size();
        double total_order;
        for(int i = 0; i < length; i++){
            try {
                total_order = quantity * productArrayList.get(i).getPrice();
                // The price includes tax: split the total into net amount and tax amount
                double tot_order_without_tax = total_order/((productArrayList.get(i).getTax()/100.0)+1);
                double tot_order_tax = total_order - tot_order_without_tax;
                String temp_car_id = "";
                // On create each product gets car_id + "_" + product id, so the entries of a mix
                // share one prefix; on modify the edited entry's id is reused.
                if(operation.equals("create")){
                    temp_car_id = car_id+"_"+productArrayList.get(i).getProduct_id();
                } else {
                    temp_car_id = car_id;
                }

                carArrayList.add(new Car(
                        temp_car_id,
                        productArrayList.get(i).getProduct_id(),
                        productArrayList.get(i).getCode(),
                        productArrayList.get(i).getName(),
                        productArrayList.get(i).getProvider_name(),
                        customer.getCustomer_id(),
                        quantity,
                        productArrayList.get(i).getPrice(),
                        total_order,
                        tot_order_without_tax,
                        tot_order_tax,
                        0.0, 0.0
                ));

            } catch (Exception e){
                break;
            }
        }
    }

    @Override
    @OnClick(R.id.bt_add)
    public void save(){
        // operation_done turns true once any single save succeeds, so the error toast shows only
        // when nothing was stored, including when the list is empty.
        setLiquidation();
        boolean operation_done = false;
        int car_length = carArrayList.size();
        if(car_length > 0){
            Log.d(TAG, "Elementos para agregar: "+car_length);
            for(int i = 0; i < car_length; i++){
                Log.d(TAG, "Elementos para agregar: "+carArrayList.get(i).getProduct_id()+" | "+carArrayList.get(i).getPrice());
                boolean saved = new CarBd().save(carArrayList.get(i));
                if(saved){
                    // On create the product is marked selected and removed from the product list
                    // screen, but only while that screen's instance exists; on modify the cart and
                    // product list screens reload their data and totals.
                    if(operation.equals("create")){
                        Toasty.success(this, getResources().getString(R.string.producto_agregado), Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "Elementos para agregar agregando: "+carArrayList.get(i).getProduct_id()+" | "+carArrayList.get(i).getPrice());
                        if(ProductListActivity.productListActivity != null) {
                            new ProductBd().setSelected(carArrayList.get(i).getProduct_id(), "1");
                            ProductListActivity.productListActivity.removeItem(carArrayList.get(i).getProduct_id());
                        }
                    } else {
                        Toasty.success(this, getResources().getString(R.string.producto_modificado), Toast.LENGTH_SHORT).show();
                        if(CarListActivity.carListActivity != null){
                            CarListActivity.carListActivity.loadData();
                            CarListActivity.carListActivity.refreshTotalCar();
                        }
                        if(ProductListActivity.productListActivity != null){
                            ProductListActivity.productListActivity.refreshTotalCar();
                        }
                    }
                    operation_done = true;
                }
            }
        }

        if(!operation_done){
            Toasty.error(OrderKeyboardActivity.this, getResources().getString(R.string.error_al_agregar), Toast.LENGTH_SHORT).show();
        } else {
            goBack();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
