/*
 * Shows the second level of the reports menu, where the type extra picks a pair of string arrays:
 * one gives the row labels and one gives a key per row. The list is filled with the labels, each
 * beside the same icon. Tapping a row builds an access id from the type and the row's key. Only if
 * the access check passes does it open ReportResultsActivity with the type, the key and a
 * breadcrumb title. A static field holds the live instance and serves as the context for tools,
 * the adapter and the access check, and onDestroy clears it only if it still points here.
 */
package com.valritec.quoventa.reports.menu.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_options_1;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.reports.menu.views.ReportSubMenuView;
import com.valritec.quoventa.routes.settings.bd.AccessOptionsBd;

import java.util.ArrayList;

public class ReportSubMenuActivity extends AppCompatActivity implements ReportSubMenuView, AdapterView.OnItemClickListener{

    String TAG="ReportSubMenuActivity";
    /**
     * Set in onCreate; goBack, the adapter, the access check and the launch all use it rather than
     * this.
     */
    public static ReportSubMenuActivity reportSubMenuActivity;

    @BindView(R.id.t_title_window)
    TextView t_title_window;

    ListView op_items;
    ad_options_1 adapterItems;

    Context context;
    Class toActivity;

    String type;
    String title;

    /**
     * Parallel arrays: index i of the labels and of the keys describe the same row, so both must
     * come from arrays of equal length.
     */
    String[] submenu_concepts;
    String[] submenu_concepts_extra;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_sub_menu);
        context = getApplicationContext();
        reportSubMenuActivity = this;
        // Binding runs after setContentView so that t_title_window can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        Bundle extras = getIntent().getExtras();
        // With no extras the title stays unset and the list stays empty; with extras but no type
        // only the title is shown.
        if (extras != null) {
            type = (String) extras.get("type");
            title = (String) extras.get("title");
            t_title_window.setText(getResources().getString(R.string.informes) + " > "+title);
            if(type != null){
                showList();
            }
        }
    }

    @OnClick(R.id.ibt_back) @Override
    public void goBack() {
        new Tools().goBack(reportSubMenuActivity);
    }

    @Override
    public void showList() {
        // Expenses, retirements and deposits share the movements arrays, so they differ only in
        // the type carried into the access id and the next screen.
        switch (type){
            case "sales" :
                submenu_concepts = getResources().getStringArray(R.array.report_menu_sales);
                submenu_concepts_extra = getResources().getStringArray(R.array.report_menu_sales_extra);break;
            case "customers" :
                submenu_concepts = getResources().getStringArray(R.array.report_menu_customers);
                submenu_concepts_extra = getResources().getStringArray(R.array.report_menu_customers_extra);break;
            case "expenses" :
                submenu_concepts = getResources().getStringArray(R.array.report_menu_movements);
                submenu_concepts_extra = getResources().getStringArray(R.array.report_menu_movements_extra);break;
            case "retirements" :
                submenu_concepts = getResources().getStringArray(R.array.report_menu_movements);
                submenu_concepts_extra = getResources().getStringArray(R.array.report_menu_movements_extra);break;
            case "deposits" :
                submenu_concepts = getResources().getStringArray(R.array.report_menu_movements);
                submenu_concepts_extra = getResources().getStringArray(R.array.report_menu_movements_extra);break;
            case "payments" :
                submenu_concepts = getResources().getStringArray(R.array.report_menu_pagos);
                submenu_concepts_extra = getResources().getStringArray(R.array.report_menu_pagos_extra);break;
        }
        // The bitmap is decoded once and the same instance is placed in every slot of images.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_report_list);
        ArrayList items = new ArrayList();
        Bitmap images[] = new Bitmap[submenu_concepts.length];
        for(int i = 0; i < submenu_concepts.length ; i++){
            items.add(""+submenu_concepts[i]);
            images[i] = bitmap;
        }
        adapterItems = new ad_options_1(reportSubMenuActivity, android.R.layout.simple_list_item_1,items,images);
        op_items.setAdapter(adapterItems);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // With type sales and a key k at row i, the id checked is informes_sales_k.
        String access_id = "informes_"+type+"_"+submenu_concepts_extra[i];

        if(new AccessOptionsBd(context).is_available(access_id, reportSubMenuActivity)){

            // Launch extras are a flat list of alternating keys and values: type, extra and title,
            // each followed by its value.
            ArrayList extras = new ArrayList();
            extras.add("type");
            extras.add(type);
            extras.add("extra");
            extras.add(submenu_concepts_extra[i]);
            extras.add("title");

            // The title extends this screen's title.
            extras.add(getResources().getString(R.string.informes) + " > "+this.title+" > "+submenu_concepts[i]);
            new Tools().launchActivity(reportSubMenuActivity, ReportResultsActivity.class, extras, false);

        }
    }

    /**
     * The default back handling is not called; the system back key does exactly what the on-screen
     * back button does.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer submenu may already have taken the reference.
        if (reportSubMenuActivity == this) {
            reportSubMenuActivity = null;
        }
    }
}
