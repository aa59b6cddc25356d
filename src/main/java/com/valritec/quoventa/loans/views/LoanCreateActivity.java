/*
 * Collects the terms of a loan or credit sale for a customer and saves it locally before sending
 * it to the server. The terms are net amount, number of quotas, interest rate, payment frequency
 * and first collection date. onCreate seeds defaults from the stored route and the intent extras,
 * then hooks text watchers so calculate refreshes the total and quota summary on every edit.
 * goNext validates, builds the loan JSON, saves the customer and loan, clears the temporary
 * params, closes earlier screens in the flow and posts both records through LoanConnection.
 * createResult turns a create response into sent flags and opens the result screen with OK or
 * FAIL.
 */
package com.valritec.quoventa.loans.views;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.car.activities.CarListActivity;
import com.valritec.quoventa.car.bd.CarBd;
import com.valritec.quoventa.cloud.activities.CloudSendResultActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.activities.CustomerPositionActivity;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.activities.LoanRenovationCustomersActivity;
import com.valritec.quoventa.loans.connection.LoanConnection;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.products.activities.ProductListActivity;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanCreateActivity extends AppCompatActivity implements LoanCreateView {
    String TAG = "LoanCreateActivity";
    @BindView(R.id.et_frecuency)
    EditText et_frecuency;
    @BindView(R.id.et_interest)
    EditText et_interest;
    @BindView(R.id.et_neto)
    EditText et_neto;
    @BindView(R.id.et_num_quotas)
    EditText et_num_quotas;
    @BindView(R.id.bt_date)
    Button bt_date;
    @BindView(R.id.t_resume)
    TextView t_resume;

    /**
     * Indexes into frecuency_array and into the route's interest list; interest_selected 99 means
     * the rate is typed by hand instead of taken from the list.
     */
    int frecuency_selected=0, interest_selected=0;
    String[] frecuency_array;
    Context context;
    Route route;
    NumberFormat format;
    static final int DATE_DIALOG_ID = 999;
    /**
     * Written by calculate and read by validateFields and goNext; sale_value stays 0 unless a
     * "value" extra arrives, and a positive value makes goNext store the loan as a sale.
     */
    double total, quota, sale_value=0, interest, neto;
    /**
     * selected_date is sent as next_date; it starts from Tools.getDate and the date picker
     * rewrites it as year-MM-dd with zero padding.
     */
    String customer_id, temp_loan_id, selected_date;
    /**
     * Static handle to the live instance, set in onCreate; goBack, the progress dialog and the
     * result launch use it, and other screens can reach this one through it.
     */
    public static LoanCreateActivity loanCreateActivity;
    JSONObject json_customer;
    int num_quotas;
    private int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_create);
        context = getApplicationContext();
        loanCreateActivity = this;
        ButterKnife.bind(this);
        // Runs before the route and the other local tables are read below.
        new BdCommons().verifyBDAdapter(context);
        route = new RoutesBd().load();
        // Shows the route's first rate, matching interest_selected 0; if the route has no rate,
        // the error is only logged.
        try {
            et_interest.setText(""+route.getInterest().getDouble(0));
        } catch (Exception e) {
            Log.e(TAG, "Error: "+e);
        }

        frecuency_array = getResources().getStringArray(R.array.frecuency);
        // Shows frequency index 0; goNext sends this index plus one as frecuency_id.
        et_frecuency.setText(frecuency_array[0]);

        // Local loan id: the first 30 characters of the route id, an underscore, then the current
        // time in epoch milliseconds.
        temp_loan_id = new RoutesBd().load().getRoute_id().substring(0,30)+"_"+new Date().getTime();

        // Formats the summary in the device locale's currency, always with exactly two decimals.
        format = NumberFormat.getCurrencyInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        selected_date = new Tools().getDate();
        bt_date.setText(selected_date);

        // The three watchers call calculate on every change, so the summary follows each keystroke
        // in net, quota count and interest.
        et_neto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_num_quotas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_interest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Reads three optional extras: customer_id, the customer JSON under json_temporal, and
        // value, which is a sale amount that also fills the net field. The watchers are already
        // registered, so setting et_neto here runs calculate.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            customer_id = (String) extras.get("customer_id");
            String json_temp = (String) extras.get("json_temporal");
            String value = (String) extras.get("value");
            if(json_temp != null){
                try {
                    json_customer = new JSONObject(json_temp);

                } catch (Exception e){
                    Log.e("Error", "Error: "+e);
                }
            }
            if(value != null) {
                sale_value = Double.parseDouble(value);
                et_neto.setText(value);
            }
        }

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    @Override
    @OnClick(R.id.ibt_back)
    public void goBack(){
        new Tools().goBack(loanCreateActivity);
    }
    @Override
    @OnClick(R.id.bt_next)
    public void goNext(){
        // validateFields recalculates first, so the values stored below match what the fields
        // show.
        if(!validateFields())
            return;
        try{
            JSONObject json = new JSONObject();
            json.put("loan_id", temp_loan_id);
            json.put("customer_id", customer_id);
            // The frequency id is the 1-based position in the frequency array; for example, index
            // 2 is sent as 3.
            json.put("frecuency_id", frecuency_selected+1);
            json.put("payment_day", 0);
            json.put("alias", 0);
            json.put("neto", neto);
            // A new loan starts with its balance equal to its total, and with every quota pending.
            json.put("value", total);
            json.put("balance", total);
            json.put("quota", quota);
            json.put("num_quotas", num_quotas);
            json.put("interest", interest);
            json.put("neto", neto);
            json.put("sale_value", sale_value);
            json.put("created_at", new Tools().getDateTime());
            json.put("next_date", selected_date);
            json.put("pendings", num_quotas);
            json.put("finished", 0);
            json.put("lates", 0);
            json.put("latitude", 0);
            json.put("longitude", 0);
            json.put("route_id", new RoutesBd().load().getRoute_id());
            json.put("sent", 0);
            json.put("last_visit", "2001-01-01");
            // A sale carries the cart stored in the new_order_temp param; a plain loan sends an
            // empty car.
            if(sale_value > 0) {
                json.put("is_sale", 1);
                json.put("car", new BdCommons().getParams("new_order_temp"));
            }else {
                json.put("is_sale", 0);
                json.put("car", "");
            }

            // Both records are stored locally before the network call, and the cart and draft
            // params are then cleared so no earlier draft is picked up again.
            new CustomerBd().save(json_customer);
            new LoanBd().save(json);
            new CarBd().delete_car(customer_id);
            new BdCommons().updateParam("new_customer_temp", "");
            new BdCommons().updateParam("new_loan_temp", "");
            new BdCommons().updateParam("new_order_temp", "");
            // Finishes whichever screens of the create flow are still open, then refreshes the
            // board list if the board is open.
            if(CustomerPositionActivity.customerPositionActivity != null) {
                CustomerPositionActivity.customerPositionActivity.finish();
            }
            if(CustomerCreateActivity.customerCreateActivity != null) {
                CustomerCreateActivity.customerCreateActivity.finish();
            }
            if(LoanRenovationCustomersActivity.loanRenovationCustomersActivity != null) {
                LoanRenovationCustomersActivity.loanRenovationCustomersActivity.finish();
            }
            if(CarListActivity.carListActivity != null) {
                CarListActivity.carListActivity.finish();
            }
            if(ProductListActivity.productListActivity != null) {
                ProductListActivity.productListActivity.finish();
            }
            if(BoardActivity.boardActivity != null) {
                BoardActivity.boardActivity.refreshList();
            }
            // The request body pairs the customer JSON with the loan JSON under the keys customer
            // and loan.
            JSONObject json_object = new JSONObject();
            json_object.put("customer", json_customer);
            json_object.put("loan", json);
            new Progress(loanCreateActivity, getResources().getString(R.string.enviando_informacion)).show();
            new LoanConnection(context).create(json_object, "create");

        } catch (Exception e) {

        }
    }

    /**
     * Rejects a net amount of 0 or a quota count of 0 with a message; an interest of 0 is
     * accepted.
     */
    @Override
    public boolean validateFields() {
        calculate();
        if(neto == 0) {
            new Tools().showMessage(getResources().getString(R.string.el_valor_neto_es_necesario), context);
            return false;
        }
        if(num_quotas == 0) {
            new Tools().showMessage(getResources().getString(R.string.el_numero_de_cuotas_es_necesario), context);
            return false;
        }
        return true;
    }

    /**
     * Empty fields count as 0, and the fields are parsed in the order net, quotas, interest. If a
     * parse fails, the error is logged and the fields not yet reached keep their earlier values.
     */
    @Override
    public void calculate() {
        try {
            if(et_neto.getText().toString().isEmpty())
                neto = 0;
            else
                neto = Double.parseDouble(et_neto.getText().toString());

            if(et_num_quotas.getText().toString().isEmpty())
                num_quotas = 0;
            else
                num_quotas = Integer.parseInt(et_num_quotas.getText().toString());

            if(et_interest.getText().toString().isEmpty())
                interest = 0;
            else
                interest = Double.parseDouble(et_interest.getText().toString());

            // Flat interest on the net amount; for example, a net of 1000 at 20 gives a total of
            // 1200.
            total = neto+(neto*interest/100);

            if(total > 0) {
                // quota is only recomputed when there is at least one quota.
                if(num_quotas > 0) {
                    quota = total/num_quotas;
                    // CEILING rounds the quota up to cents, so quotas times quota covers the
                    // total: 1200 over 7 quotas is 171.428… and becomes 171.43.
                    quota = BigDecimal.valueOf(quota).setScale(2, RoundingMode.CEILING).doubleValue();
                }
                t_resume.setVisibility(View.VISIBLE);
                String text = getResources().getString(R.string.resultado)+"\n";
                text += getResources().getString(R.string.venta_total)+" "+format.format(total)+"\n";
                text += getResources().getString(R.string.valor_cuota)+" "+format.format(quota);
                t_resume.setText(text);
            } else {
                // The summary is hidden while the total is not positive.
                t_resume.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error en calculate: "+e);
        }
    }

    /**
     * Steps back through the frequencies and wraps around; with 4 entries, index 0 goes to 3.
     */
    @Override
    @OnClick(R.id.ibt_frecuency_left)
    public void selectFrecuencyLeft(){
        if(frecuency_selected > 0)
            frecuency_selected--;
        else
            frecuency_selected = frecuency_array.length-1;
        et_frecuency.setText(frecuency_array[frecuency_selected]);
    }

    @Override
    @OnClick(R.id.ibt_frecuency_right)
    public void selectFrecuencyRight(){
        // Steps forward and wraps around, so the last index goes back to 0.
        if(frecuency_selected < frecuency_array.length-1)
            frecuency_selected++;
        else
            frecuency_selected = 0;
        et_frecuency.setText(frecuency_array[frecuency_selected]);
    }

    /**
     * At index 0, left switches to manual entry: the field is enabled, emptied and focused, and a
     * hint is shown. At a higher listed index it steps down one and shows that rate. In manual
     * mode it does nothing.
     */
    @Override
    @OnClick(R.id.ibt_interest_left)
    public void selectInterestLeft(){
        try {
            // 99 marks a manually entered rate
            if(interest_selected == 0) {
                interest_selected = 99;
                et_interest.setEnabled(true);
                et_interest.setText("");
                et_interest.requestFocus();
                new Tools().showMessage(getResources().getString(R.string.ingresar_tasa_manualmente), context);
            } else if(interest_selected != 99 && interest_selected > 0) {
                interest_selected--;
                et_interest.setText(""+route.getInterest().getDouble(interest_selected));
            }
        } catch (Exception e) {

        }
        calculate();
    }

    /**
     * Leaving manual mode resets to index 0 and disables the field. Otherwise the index steps up
     * and stops at the last listed rate. In every case the shown rate is reloaded from the route
     * list.
     */
    @Override
    @OnClick(R.id.ibt_interest_right)
    public void selectInterestRight(){
        try {
            if(interest_selected == 99) {
                interest_selected = 0;
                et_interest.setEnabled(false);
            } else if(interest_selected < route.getInterest().length()-1)
                interest_selected++;
            et_interest.setText(""+route.getInterest().getDouble(interest_selected));
        } catch (Exception e) {

        }

        calculate();
    }

    @Override
    @OnClick(R.id.bt_date)
    public void showDatepicker() {
        // Opens the dialog that onCreateDialog builds for DATE_DIALOG_ID.
        showDialog(DATE_DIALOG_ID);
    }

    /**
     * A 200 customer_response marks the customer as sent. A 200 loan_response marks the loan as
     * sent with the server's alias, applies the first returned loan row, closes the earlier
     * screens and refreshes the board. The result is OK only when success is true and
     * loan_response is 200; a null response or a JSON error gives FAIL.
     */
    @Override
    public void createResult(JSONObject response) {
        boolean result=false;
        if(response != null){
            try {
                if(response.getBoolean("success")) {
                    if(response.getInt("customer_response") == 200)
                        new CustomerBd().update_sent(response.getString("customer_id"));

                    if(response.getInt("loan_response") == 200) {
                        try {
                            new LoanBd().update_sent(response.getString("loan_id"), response.getInt("alias"));
                            JSONArray json_upd_loan = response.getJSONArray("loan");
                            if(json_upd_loan.length() > 0)
                                new LoanBd().update_loan(json_upd_loan.getJSONObject(0));
                            if(CustomerCreateActivity.customerCreateActivity != null) {
                                CustomerCreateActivity.customerCreateActivity.finish();
                            }
                            if(CustomerPositionActivity.customerPositionActivity != null) {
                                CustomerPositionActivity.customerPositionActivity.finish();
                            }
                            if(BoardActivity.boardActivity != null) {
                                BoardActivity.boardActivity.refreshList();
                            }
                        } catch (Exception e) {

                        }
                        // Set as soon as loan_response is 200, whatever happened in the inner
                        // block.
                        result = true;
                    }
                }
            } catch (Exception e) {

            }
        }
        // The result screen receives a key/value pair: result set to OK or FAIL.
        ArrayList<String> params = new ArrayList<>();
        params.add("result");
        if(result)
            params.add("OK");
        else
            params.add("FAIL");
        new Tools().launchActivity(loanCreateActivity, CloudSendResultActivity.class, params, true);
    }

    /**
     * Stores the picked date and shows it on the button.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            // DatePicker months are 0-based, so index 2 becomes 3.
            month = selectedMonth+1;
            day = selectedDay;

            String str_month = month+"", str_day = day+"";
            // Pads to two digits; month 3 and day 5 give year-03-05.
            if(month < 10)
                str_month = "0"+month;
            if(day < 10)
                str_day = "0"+day;
            selected_date = year+"-"+str_month+"-"+str_day;
            bt_date.setText(selected_date);
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // The dialog opens on today's date. Managed dialogs are created only on the first
                // showDialog for an id and reused afterwards.
                final Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);

                return new DatePickerDialog(this, datePickerListener, year, month,
                        day);
        }
        // Unknown dialog ids produce no dialog.
        return null;
    }

    @Override
    public void onBackPressed() {
        // The system back button goes through the same goBack as the on-screen button.
        goBack();
    }
}
