/*
 * Shows a list of payments between two dates and lets the user change the range. onCreate sets
 * both dates to the value from Tools.getDate, reads type and extra from the intent, and starts a
 * download. download posts date_1, date_2 and extra through a ReportConnection made for the type.
 * downloadResult turns the response's data array into PaymentCards and installs a new adapter. The
 * filter panel edits date1 and date2 through one shared date picker, date_active tells which date
 * a pick goes to, and OkFilter closes the panel and downloads again.
 */
package com.valritec.quoventa.reports.payments.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valritec.quoventa.R;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.payments.adapters.PaymentRecyclerViewAdapter;
import com.valritec.quoventa.payments.models.PaymentCard;
import com.valritec.quoventa.reports.connection.ReportConnection;
import com.valritec.quoventa.reports.payments.views.ReportPaymentsView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportPaymentsActivity extends AppCompatActivity implements ReportPaymentsView{

    /**
     * Points to the live instance; goBack and the progress dialog use it, and onDestroy clears it
     * only if it still points here.
     */
    public static ReportPaymentsActivity reportPaymentsActivity;

    String TAG = "ReportPaymentsActivity";

    Context context;

    String type;
    String extra;

    @BindView(R.id.t_title_window)
    TextView t_title_window;

    @BindView(R.id.t_title_date)
    TextView t_title_date;

    @BindView(R.id.t_title_total)
    TextView t_title_total;

    NumberFormat format;

    /**
     * Looked up by id in onCreate, it refers to the same rv_list view that ButterKnife binds to
     * recyclerView.
     */
    private RecyclerView mRecyclerView;
    private ArrayList<PaymentCard> mDataSet;
    PaymentRecyclerViewAdapter mAdapter;

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    //FILTER
    @BindView(R.id.bt_date)
    Button bt_date;

    @BindView(R.id.bt_date_1)
    Button bt_date_1;

    @BindView(R.id.bt_date_2)
    Button bt_date_2;

    @BindView(R.id.panel_filter)
    LinearLayout panel_filter;


    /**
     * True while the filter panel is shown; onBackPressed uses it to close the panel instead of
     * leaving.
     */
    boolean onFilter = false;

    //CONTROL DE FECHAS
    static final int DATE_DIALOG_ID = 999;
    /**
     * month holds the 0-based calendar month when the picker is created, but the 1-based month
     * after a pick.
     */
    private int year;
    private int month;
    private int day;

    /**
     * The range is sent to the server as text; picks write it as year-MM-dd with zero padding.
     */
    String date1, date2;
    /**
     * Set to 1 or 2 by setDate1 or setDate2 just before the shared dialog opens, so onDateSet
     * knows which date to change.
     */
    int date_active;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_payments);

        reportPaymentsActivity = this;
        context = getApplicationContext();


        ButterKnife.bind(this);

        format = NumberFormat.getCurrencyInstance();

        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mDataSet = new ArrayList<>();
        mAdapter = new PaymentRecyclerViewAdapter(context, mDataSet, "report_payments");
        // In this swipe mode only one row can be swiped open at a time.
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


        // Both ends start equal, so the first download asks for a range from that value to itself.
        date1 = new Tools().getDate();
        date2 = date1;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = (String)extras.get("type");
            extra = (String)extras.get("extra");
            if(extra != null){
                // Only the day extra changes the window title; other values keep the layout's
                // title.
                switch (extra){
                    case "day" :
                        t_title_window.setText(getResources().getString(R.string.pagos)+" > "+getResources().getString(R.string.visitas));break;
                }
            }
            download();

            // For loans_late the date button is hidden but keeps its space, so the filter panel
            // cannot be opened from it.
            if (type.equals("loans_late")){
                bt_date.setVisibility(View.INVISIBLE);
            }


        }
    }

    @OnClick(R.id.ibt_back) @Override
    public void goBack() {
        new Tools().goBack(reportPaymentsActivity);
    }

    @Override
    public void download() {
        // The header is updated before the request, so it shows the requested range whatever the
        // response.
        t_title_date.setText(date1 +" "+getResources().getString(R.string.hasta_2)+" "+date2);
        new Progress(reportPaymentsActivity, getResources().getString(R.string.espera_un_momento)).show();
        JSONObject post = new JSONObject();
        try {

            post.put("date_1", date1);
            post.put("date_2", date2);
            post.put("extra", extra);

            new ReportConnection(context, type).download(post);
        }catch (Exception ee){

        }
    }

    @Override
    public void downloadResult(JSONObject result) {
        // The progress is hidden first, for a null result as well.
        new Progress(reportPaymentsActivity, "").hide();
        if(result != null) {
            try {
                // The adapter is replaced only when success is true; empty data leaves no rows.
                if(result.getBoolean("success")){
                    JSONArray payments = result.getJSONArray("data");
                    // Each result builds a new list for a new adapter, so the adapter made in
                    // onCreate keeps its own list.
                    mDataSet = new ArrayList<>();

                    int size = payments.length();
                    if(payments.length() > 0){
                        Log.d(TAG, "Sizeeee: " + size);
                        for (int i = 0; i < size; i++) {
                            // A missing key in any entry throws, and the catch below then leaves
                            // the previous adapter in place.
                            JSONObject payment = payments.getJSONObject(i);

                            mDataSet.add(new PaymentCard(
                                    payment.getString("payment_id"),
                                    payment.getString("created_at"),
                                    payment.getString("customer_name"),
                                    payment.getString("loan_id"),
                                    payment.getDouble("value"),
                                    payment.getDouble("balance"),
                                    payment.getInt("visit_concept_id"),
                                    payment.getInt("creation_days")
                            ));

                        }
                    }


                    mAdapter = new PaymentRecyclerViewAdapter(context, mDataSet, "report_payments");

                    mRecyclerView.setAdapter(mAdapter);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: "+e );
            }
        }
    }


    @OnClick(R.id.bt_date) @Override
    public void showFilter(){
        panel_filter.setVisibility(View.VISIBLE);
        // Each time the panel opens, its buttons show the current range, including picks not yet
        // applied with OK.
        bt_date_1.setText(date1);
        bt_date_2.setText(date2);
        onFilter = true;
    }

    @OnClick(R.id.ibt_panel_close) @Override
    public void hideFilter(){
        // INVISIBLE hides the panel but keeps its space in the layout.
        panel_filter.setVisibility(View.INVISIBLE);
        onFilter = false;
    }

    @OnClick(R.id.bt_date_1) @Override
    public void setDate1(){
        date_active = 1;
        // showDialog builds the dialog through onCreateDialog only on the first call and reuses it
        // afterwards, so both buttons share one picker.
        showDialog(DATE_DIALOG_ID);
    }

    @OnClick(R.id.bt_date_2) @Override
    public void setDate2(){
        date_active = 2;
        showDialog(DATE_DIALOG_ID);
    }

    @OnClick(R.id.bt_filter_ok) @Override
    public void OkFilter(){

        // download reads date1 and date2, which onDateSet has already updated.
        hideFilter();
        download();
    }

    @Override
    public void onItemClick(int position) {
        try {
            Log.d(TAG, "Seleccionaddo: " + mDataSet.get(position).getCustomer_name());
        }catch (Exception e){
            Log.e(TAG, "Error: "+e );
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                final Calendar c = Calendar.getInstance();
                // These values of today set the picker's starting date when it is first created.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                return new DatePickerDialog(this, datePickerListener, year, month,day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            // DatePicker months are 0-based, so the +1 gives the calendar month; selectedMonth 2
            // and selectedDay 5 give text_month 03 and text_day 05.
            month = selectedMonth + 1;
            day = selectedDay;

            String text_month = ""+month;
            String text_day = ""+day;
            if(month < 10){
                text_month = "0"+month;
            }
            if(day < 10){
                text_day = "0"+day;
            }

            // A pick is stored at once, so closing the panel without OK still leaves the new date
            // for the next download.
            if(date_active == 1){
                date1 = year+"-"+text_month+"-"+(text_day);
                bt_date_1.setText(date1);
            } else if(date_active == 2){
                date2 = year+"-"+text_month+"-"+(text_day);
                bt_date_2.setText(date2);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first; a second back leaves the screen.
        if(onFilter){
            hideFilter();
        } else {
            goBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer report screen may already have taken the reference.
        if (reportPaymentsActivity == this) {
            reportPaymentsActivity = null;
        }
    }
}
