/*
 * Shows an admin's daily summary for one date. It asks a TodayConnection for the data, then fills
 * a list whose titles come from string resources and whose values come from the matching JSON
 * keys, masking any figure the user has no access to. download and downloadResult form a request
 * and response pair around a progress dialog. The date they use starts as the date from Tools and
 * can be replaced from a date picker. Three buttons open report screens for payments, sales and
 * expenses of that same date.
 */
package com.valritec.quoventa.today.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_summary_2;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.reports.menu.activities.ReportResultsActivity;
import com.valritec.quoventa.routes.settings.bd.AccessOptionsBd;
import com.valritec.quoventa.today.connection.TodayConnection;
import com.valritec.quoventa.today.views.TodayAdminView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class TodayAdminActivity extends AppCompatActivity implements TodayAdminView, AdapterView.OnItemClickListener{
    /**
     * Set in onCreate to the most recently created instance, and passed as the Activity to
     * Progress, Tools and the adapter.
     */
    public static TodayAdminActivity todayAdminActivity;

    String TAG = "TodayAdminActivity";
    ListView lm_items;
    ad_summary_2 adapter;
    ArrayList<String> l_titles, l_values;
    /**
     * Response keys in the same order as l_titles: fields[i] supplies the value shown under the
     * i-th title, so the two must grow together.
     */
    String[] fields;
    Context context;
    JSONObject data;

    /**
     * Report date as year-month-day text. It is sent with every download and every report launch.
     */
    String date;

    NumberFormat format_currency, format_separator;

    //Componente de calendario y fecha
    static final int DATE_DIALOG_ID = 999;
    /**
     * While the dialog is built these hold Calendar values with a 0-based month; after a pick the
     * month is 1-based.
     */
    private int year, month, day;

    @BindView(R.id.cv_list)
    CardView cv_list;

    @BindView(R.id.t_title_window)
    TextView t_title_window;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_admin);
        context = getApplicationContext();

        format_currency = NumberFormat.getCurrencyInstance();
        format_separator = NumberFormat.getInstance();

        l_titles = new ArrayList<>();
        fields = new String[13];

        l_titles.add(context.getResources().getString(R.string.today_caja_inicial));
        l_titles.add(context.getResources().getString(R.string.today_ventas_nuevas));
        l_titles.add(context.getResources().getString(R.string.today_total_ventas_nuevas));
        l_titles.add(context.getResources().getString(R.string.today_clientes_programados));
        l_titles.add(context.getResources().getString(R.string.today_visitados));
        l_titles.add(context.getResources().getString(R.string.today_pendientes));
        l_titles.add(context.getResources().getString(R.string.today_recaudar_hoy));
        l_titles.add(context.getResources().getString(R.string.today_recaudado));
        l_titles.add(context.getResources().getString(R.string.today_gastos));
        l_titles.add(context.getResources().getString(R.string.today_ingresos));
        l_titles.add(context.getResources().getString(R.string.today_retirements));
        l_titles.add(context.getResources().getString(R.string.today_extras));
        l_titles.add(context.getResources().getString(R.string.today_caja_final));

        fields[0] = "initial_box";
        fields[1] = "loan";
        fields[2] = "loan_count";
        fields[3] = "scheduled_visits";
        fields[4] = "all_visits";
        fields[5] = "pending_visits";
        fields[6] = "scheduled_payments";
        fields[7] = "payment";
        fields[8] = "expense";
        fields[9] = "deposit";
        fields[10] = "retirement";
        fields[11] = "extra_box";
        fields[12] = "end_box";

        // The instance and the view binding must be set before download below, which uses
        // todayAdminActivity and the bound cv_list.
        todayAdminActivity = this;
        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        lm_items = findViewById(R.id.lm_items);
        lm_items.setOnItemClickListener(this);

        date = new Tools().getDate();
        download();
    }

    @OnClick(R.id.ibt_back)
    public void goBack(){
        new Tools().goBack(todayAdminActivity);
    }

    /**
     * Hides the list and shows a wait dialog while TodayConnection fetches data for the current
     * date.
     */
    public void download(){
        cv_list.setVisibility(View.INVISIBLE);
        new Progress(todayAdminActivity, getString(R.string.espera_un_momento)).show();
        new TodayConnection(context, "admin").download(date);
    }

    /**
     * The list is shown again whatever the outcome. On a null result, success false, missing data
     * or a parse error, the previous values stay on screen.
     */
    public void downloadResult(JSONObject result){
        new Progress(todayAdminActivity, "").hide();
        cv_list.setVisibility(View.VISIBLE);

        if(result != null){
            try{
                if(result.getBoolean("success")){
                    data = result.getJSONObject("data");
                    if(data != null){
                        showList();
                    }
                }
            }
            catch(Exception e){}
        }
    }

    /**
     * Builds one value per title. A field is shown only when the access option resumen_<field> is
     * available; otherwise it is masked as * * *. Values use the default locale's grouping, so a
     * payment of 1234567.5 becomes 1,234,567.5 in an English locale. Any missing key or
     * non-numeric value aborts the whole loop, so the adapter is not replaced and the old list
     * remains.
     */
    public void showList(){
        try{
            int size = l_titles.size();
            // A fresh list on each call, so repeated downloads do not append to earlier values.
            l_values = new ArrayList<>();
            AccessOptionsBd access_options_bd = new AccessOptionsBd(context);
            for(int i = 0; i < size; i++){
                Log.d(TAG, "Verificar: resumen_" + fields[i]);
                if(access_options_bd.is_available_mute("resumen_" + fields[i])){
                    l_values.add("" + format_separator.format(data.getDouble(fields[i])));
                }
                else{
                    l_values.add("* * *");
                }
            }
            adapter = new ad_summary_2(todayAdminActivity, android.R.layout.simple_list_item_1, l_titles, l_values);
            lm_items.setAdapter(adapter);
        }
        catch(Exception e){
            Log.e(TAG, "Error: " + e);
        }
    }

    @OnClick(R.id.bt_payments)
    public void goPayments(){
        // Opens the payments report only when the informes_payments_yes access check passes. The
        // parameter list alternates names and values for type, extra, date and title.
        if(new AccessOptionsBd(context).is_available("informes_payments_yes", todayAdminActivity)){
            ArrayList parameters = new ArrayList();
            parameters.add("type");
            parameters.add("payments");
            parameters.add("extra");
            parameters.add("yes");
            parameters.add("date");
            parameters.add(date);
            parameters.add("title");
            parameters.add(getResources().getString(R.string.pagos) + " > " + getResources().getString(R.string.registrados_2));
            new Tools().launchActivity(todayAdminActivity, ReportResultsActivity.class, parameters, false);
        }
    }

    @OnClick(R.id.bt_loans)
    public void goLoans(){
        // Same name and value layout as goPayments, for sales of type news on the current date.
        ArrayList parameters = new ArrayList();
        parameters.add("type");
        parameters.add("sales");
        parameters.add("extra");
        parameters.add("news");
        parameters.add("date");
        parameters.add(date);
        parameters.add("title");
        parameters.add(getResources().getString(R.string.ventas) + " > " + getResources().getString(R.string.registradas));
        new Tools().launchActivity(todayAdminActivity, ReportResultsActivity.class, parameters, false);
    }

    @OnClick(R.id.bt_expenses)
    public void goExpenses(){
        // Expenses of the chosen day, in the same name and value layout.
        ArrayList parameters = new ArrayList();
        parameters.add("type");
        parameters.add("expenses");
        parameters.add("extra");
        parameters.add("day");
        parameters.add("date");
        parameters.add(date);
        parameters.add("title");
        parameters.add(getResources().getString(R.string.gastos) + " > " + getResources().getString(R.string.registrados_2));
        new Tools().launchActivity(todayAdminActivity, ReportResultsActivity.class, parameters, false);
    }

    @OnClick(R.id.bt_date)
    public void changeDate(){
        // Android builds this dialog through onCreateDialog on first use and then reuses it, so
        // the picker keeps the last chosen date.
        showDialog(DATE_DIALOG_ID);
    }

    @Override
    protected Dialog onCreateDialog(int id){
        switch(id){
            // Presets the picker to the device's current date, with the month 0-based as
            // DatePickerDialog expects.
            case DATE_DIALOG_ID:
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                return new DatePickerDialog(this, datePickerListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener(){
        // Converts the 0-based month to 1-based and zero-pads month and day. For example, month
        // index 2 and day 5 give month 3 and a date ending in -03-05. The title then shows the new
        // date and the summary is reloaded.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay){
            year = selectedYear;
            month = selectedMonth + 1;
            day = selectedDay;
            String s_month = "" + month;
            String s_day = "" + day;
            if(month < 10){
                s_month = "0" + month;
            }
            if(day < 10){
                s_day = "0" + day;
            }
            date = year + "-" + s_month + "-" + s_day;
            t_title_window.setText(date);
            download();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
    }

    @Override
    public void onBackPressed(){
        // The back key takes the same path as the on-screen back button.
        goBack();
    }
}
