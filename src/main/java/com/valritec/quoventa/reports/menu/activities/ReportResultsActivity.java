/*
 * Shows one report's rows and a summary for a date range, fetches them from the server, and lets
 * the user change the range. onCreate reads type, extra, title and an optional single date from
 * the intent, starts download, and picks the list adapter by type. download posts the dates, extra
 * and type through ReportConnection, which later calls downloadResult on the main thread.
 * downloadResult rebuilds the list for the type, sums the value field into total and writes the
 * item count and total. The filter panel, its two date buttons and a DatePickerDialog edit date1
 * and date2 until OkFilter downloads again.
 */
package com.valritec.quoventa.reports.menu.activities;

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
import com.valritec.quoventa.customers.adapters.CustomerReportRecyclerViewAdapter;
import com.valritec.quoventa.customers.models.CustomerCardReport;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.adapters.LoanRecyclerHistoryViewAdapter;
import com.valritec.quoventa.loans.models.LoanCard;
import com.valritec.quoventa.movements.adapters.MovementRecyclerViewAdapter;
import com.valritec.quoventa.movements.models.MovementCard;
import com.valritec.quoventa.payments.adapters.PaymentRecyclerViewAdapter;
import com.valritec.quoventa.payments.models.PaymentCard;
import com.valritec.quoventa.reports.connection.ReportConnection;
import com.valritec.quoventa.reports.menu.views.ReportResultsView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportResultsActivity extends AppCompatActivity implements ReportResultsView {
    /**
     * Static handle ReportConnection uses to deliver replies; it points at the most recently
     * created instance until that one is destroyed.
     */
    public static ReportResultsActivity reportResultsActivity;
    String TAG = "ReportPaymentsActivity";

    Context context;
    NumberFormat format;
    @BindView(R.id.t_title_window)
    TextView t_title_window;
    @BindView(R.id.t_values)
    TextView t_values;

    @BindView(R.id.panel_filter)
    LinearLayout panel_filter;

    @BindView(R.id.t_title_date)
    TextView t_title_date;
    @BindView(R.id.t_title_total)
    TextView t_title_total;
    @BindView(R.id.bt_date_1)
    Button bt_date_1;
    @BindView(R.id.bt_date_2)
    Button bt_date_2;
    @BindView(R.id.bt_date)
    Button bt_date;

    String type;
    String extra;
    /**
     * True while the filter panel is visible; onBackPressed then closes the panel instead of
     * leaving the screen.
     */
    boolean onFilter = false;
    /**
     * Sum of the value field over the current reply's rows. It is reset on every reply and stays 0
     * for customers.
     */
    double total = 0;

    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 999;

    /**
     * Shared by onCreateDialog, which stores zero-based months from Calendar, and the date
     * listener, which stores one-based months.
     */
    private int year;
    private int month;
    private int day;

    RecyclerView mRecyclerView;
    /**
     * Set to 1 or 2 by the button that opened the picker, and selects whether date1 or date2 takes
     * the chosen date.
     */
    int date_active;
    /**
     * Range bounds sent as date_1 and date_2. Both start as today's date from Tools.getDate unless
     * the intent passes a date.
     */
    String date1;
    String date2;


    /**
     * Only the adapter and list matching type are used; the others stay empty.
     */
    PaymentRecyclerViewAdapter mAdapter;
    LoanRecyclerHistoryViewAdapter mAdapterSales;
    MovementRecyclerViewAdapter mAdapterMovement;
    CustomerReportRecyclerViewAdapter mAdapterCustomer;
    private ArrayList<PaymentCard> mDataSet;
    private ArrayList<LoanCard> mDataSetSale;
    private ArrayList<MovementCard> mDataSetMovement;
    private ArrayList<CustomerCardReport> mDataSetCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_results);
        reportResultsActivity = this;
        context = getApplicationContext();

        ButterKnife.bind(this);
        // Currency format fixed at two decimals, used for the total in the summary.
        format = NumberFormat.getCurrencyInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);


        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);

        mDataSet = new ArrayList<PaymentCard>();
        mDataSetSale = new ArrayList<LoanCard>();
        mDataSetMovement = new ArrayList<MovementCard>();
        mDataSetCustomer = new ArrayList<CustomerCardReport>();

        String today = new Tools().getDate();
        date1 = today;
        date2 = today;

        Bundle data = getIntent().getExtras();
        if (data != null) {
            type = (String) data.get("type");
            extra = (String) data.get("extra");
            String date = (String) data.get("date");

            // A single date from the caller narrows both bounds to that one day.
            if (date != null) {
                date1 = date;
                date2 = date;
            }

            t_title_window.setText((String) data.get("title"));

            // Requested before the adapter below is set. The reply comes back as a Handler message
            // on this thread, so it is handled after onCreate returns and replaces that adapter.
            download();

            // loans_late hides the date filter button. None of the branches below match it, so no
            // adapter is set here.
            if (type.equals("loans_late")) {
                bt_date.setVisibility(View.INVISIBLE);
            }

        }


        if (type.equals("payments")) {
            mAdapter = new PaymentRecyclerViewAdapter(context, mDataSet, "report_results");
            mAdapter.setMode(Attributes.Mode.Single);

            mRecyclerView.setAdapter(mAdapter);

        } else if (type.equals("sales")) {
            mAdapterSales = new LoanRecyclerHistoryViewAdapter(context, mDataSetSale, "report_results");
            mAdapterSales.setMode(Attributes.Mode.Single);

            mRecyclerView.setAdapter(mAdapterSales);
        } else if (type.equals("expenses") || type.equals("retirements") || type.equals("deposits")) {
            mAdapterMovement = new MovementRecyclerViewAdapter(context, mDataSetMovement);
            mAdapterMovement.setMode(Attributes.Mode.Single);

            mRecyclerView.setAdapter(mAdapterMovement);
        } else if (type.equals("customers")) {
            mAdapterCustomer = new CustomerReportRecyclerViewAdapter(context, mDataSetCustomer, "report_results");
            mAdapterCustomer.setMode(Attributes.Mode.Single);

            mRecyclerView.setAdapter(mAdapterCustomer);
        }


        // This listener only logs scroll state changes.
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

    }


    @OnClick(R.id.ibt_back)
    public void goBack() {

        new Tools().goBack(reportResultsActivity);
    }

    public void download() {
        // Shows the range being requested before the reply arrives.
        t_title_date.setText(date1 + " " + getResources().getString(R.string.hasta_2) + " " + date2);
        // downloadResult calls hide on Progress when a reply is delivered.
        new Progress(reportResultsActivity, getResources().getString(R.string.espera_un_momento)).show();

        // Any exception while building the request is swallowed, so no request is sent and
        // downloadResult is not called.
        try {
            JSONObject json = new JSONObject();
            json.put("date_1", date1);
            json.put("date_2", date2);
            json.put("extra", extra);
            json.put("type", type);

            new ReportConnection(context, type).download(json);
        } catch (Exception e) {
        }
    }


    /**
     * Called by ReportConnection on the main thread with the parsed reply, or with null when the
     * request or parsing failed. A null reply leaves the list and summary as they were.
     */
    public void downloadResult(JSONObject response, String reportType) {
        new Progress(reportResultsActivity, "").hide();
        total = 0;
        // The count is taken from the data array length before parsing, so the summary counts
        // every row even if one later fails to parse.
        int total_registers = 0;

        if (response != null) {
            try {
                // A new reply replaces the rows shown. With success false the lists stay empty and
                // the summary below shows 0 items.
                mDataSet = new ArrayList<PaymentCard>();
                mDataSetSale = new ArrayList<LoanCard>();
                mDataSetMovement = new ArrayList<MovementCard>();
                mDataSetCustomer = new ArrayList<CustomerCardReport>();
                if (response.getBoolean("success")) {

                    JSONArray dataList = response.getJSONArray("data");

                    total_registers = dataList.length();
                    if (dataList.length() > 0) {

                        Log.d(TAG, "Sizeeee: " + total_registers);
                        // Each row becomes a card for the current type, and for every type except
                        // customers its value is added to total. For example, payments of 10.5 and
                        // 4.5 give a total of 15.0, shown as currency.
                        for (int i = 0; i < total_registers; i++) {

                            JSONObject data = dataList.getJSONObject(i);
                            if (type.equals("payments")) {

                                total = total + data.getDouble("value");

                                mDataSet.add(new PaymentCard(data.getString("payment_id"), data.getString("created_at"), data.getString("customer_name"), data.getString("loan_id"), data.getDouble("value"), data.getDouble("balance"), data.getInt("visit_concept_id"), data.getInt("creation_days")));

                            } else if (type.equals("sales")) {

                                total = total + data.getDouble("value");

                                mDataSetSale.add(new LoanCard(data.getString("loan_id"), data.getString("created_at"), data.getDouble("neto"), data.getDouble("value"), data.getDouble("balance"), data.getDouble("quota"), data.getString("customer_id"), data.getString("customer_name"), data.getInt("finished"), data.getInt("alias")));
                            } else if (type.equals("expenses") || type.equals("retirements") || type.equals("deposits")) {


                                total = total + data.getDouble("value");


                                mDataSetMovement.add(new MovementCard(data.getString("id"), data.getString("created_at"), data.getString("concept"), data.getDouble("value")));

                            } else if (type.equals("customers")) {
                                // The shown name joins name and last_name with a space.
                                mDataSetCustomer.add(new CustomerCardReport(data.getString("customer_id"), data.getString("created_at"), data.getString("identification"), data.getString("name") + " " + data.getString("last_name"), data.getString("address")));
                            }
                        }

                    }


                }

                // Adapters are rebuilt from the new lists only after every row has parsed, and an empty
                // list leaves no rows.
                if (type.equals("payments")) {
                    mAdapter = new PaymentRecyclerViewAdapter(context, mDataSet, "report_results");
                    mRecyclerView.setAdapter(mAdapter);

                } else if (type.equals("sales")) {
                    mAdapterSales = new LoanRecyclerHistoryViewAdapter(context, mDataSetSale, "report_results");
                    mRecyclerView.setAdapter(mAdapterSales);

                } else if (type.equals("expenses") || type.equals("retirements") || type.equals("deposits")) {
                    mAdapterMovement = new MovementRecyclerViewAdapter(context, mDataSetMovement);
                    mRecyclerView.setAdapter(mAdapterMovement);

                } else if (type.equals("customers")) {
                    mAdapterCustomer = new CustomerReportRecyclerViewAdapter(context, mDataSetCustomer, "report_results");
                    mRecyclerView.setAdapter(mAdapterCustomer);

                }

            } catch (Exception e) {
                // A row missing a field or holding the wrong type ends up here. The recycler view
                // keeps its previous adapter, while the summary below still shows the full row
                // count and whatever total was summed before the failure.
                Log.e(TAG, "Error: " + e);
            }

            // The count and total are appended directly after the items and total strings, with
            // the total formatted as currency.
            t_values.setText(getResources().getString(R.string.items) + total_registers + "\n" + getResources().getString(R.string.total) + format.format(total));
        }
    }


    @OnClick(R.id.bt_date)
    public void showFilter() {
        panel_filter.setVisibility(View.VISIBLE);
        // Prefills both date buttons with the current range.
        bt_date_1.setText(date1);
        bt_date_2.setText(date2);
        onFilter = true;
    }

    @OnClick(R.id.ibt_panel_close)
    public void hideFilter() {
        panel_filter.setVisibility(View.INVISIBLE);
        onFilter = false;
    }

    @OnClick(R.id.bt_date_1)
    public void setDate1() {
        date_active = 1;
        showDialog(DATE_DIALOG_ID);
    }

    @OnClick(R.id.bt_date_2)
    public void setDate2() {
        date_active = 2;
        showDialog(DATE_DIALOG_ID);
    }

    @OnClick(R.id.bt_filter_ok)
    public void OkFilter() {
        // Closes the panel and requests the report again with the picked dates, even if they are
        // unchanged.
        hideFilter();
        download();
    }


    public void onItemClick(int position) {
        // Reads from the payments list only; a position outside it is caught and logged.
        try {
            Log.d(TAG, "Seleccionaddo: " + mDataSet.get(position).getCustomer_name());
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Activity-managed dialogs are created once per id and then reused, so the picker
            // starts at today's date only the first time it opens.
            case DATE_DIALOG_ID:
                // set date picker as current date
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                return new DatePickerDialog(this, datePickerListener, year, month, day);
        }
        return null;
    }


    //listener on day month year
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // DatePicker months are zero-based, so one is added, and month and day are padded to two
        // digits. For example, selectedMonth 2 and selectedDay 5 give -03-05 after the year.
        public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth + 1;
            day = selectedDay;

            String text_month = "" + month;
            String text_day = "" + day;

            if (month < 10) {
                text_month = "0" + month;
            }

            if (day < 10) {
                text_day = "0" + day;
            }

            // Picking a date only updates the chosen bound and its button; nothing is downloaded
            // until OkFilter.
            if (date_active == 1) {
                date1 = year + "-" + text_month + "-" + text_day;
                bt_date_1.setText(date1);
            } else if (date_active == 2) {
                date2 = year + "-" + text_month + "-" + text_day;
                bt_date_2.setText(date2);
            }


        }
    };


    @Override
    public void onBackPressed() {
        if (onFilter) {
            hideFilter();
        } else {
            goBack();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer report screen may already have taken the reference.
        if (reportResultsActivity == this) {
            reportResultsActivity = null;
        }
    }
}
