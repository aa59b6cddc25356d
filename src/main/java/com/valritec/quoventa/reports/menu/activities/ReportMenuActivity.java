/*
 * Shows the report menu as a list and opens ReportSubMenuActivity for the chosen report, passing a
 * type key and the entry's title. onCreate fills the list from the report_menu string array with
 * one shared icon and registers itself as the item listener. The on-screen back button, wired
 * through ButterKnife, and the system back key both leave through Tools.goBack.
 */
package com.valritec.quoventa.reports.menu.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_options_1;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.reports.menu.views.ReportMenuView;

import java.util.ArrayList;

public class ReportMenuActivity extends AppCompatActivity implements ReportMenuView, AdapterView.OnItemClickListener {
    /**
     * Set in onCreate and passed as the Activity to the adapter, Tools.goBack and
     * Tools.launchActivity.
     */
    public static ReportMenuActivity reportMenuActivity;
    String TAG = "ReportMenuActivity";
    String[] concepts;
    ad_options_1 adapterItems;
    ListView op_items;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_menu);
        context = getApplicationContext();
        reportMenuActivity = this;
        ButterKnife.bind(this);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        concepts = getResources().getStringArray(R.array.report_menu);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_report_list);
        ArrayList text_op_items = new ArrayList();

        Bitmap images[] = new Bitmap[concepts.length];

        int i = 0;
        // Only the first six entries are listed, matching the six cases in onItemClick.
        // report_menu must hold at least six strings or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; i < 6; i++) {
            text_op_items.add("" + concepts[i]);
            images[i] = icon;
        }

        adapterItems = new ad_options_1(reportMenuActivity, android.R.layout.simple_list_item_1, text_op_items, images);
        op_items.setAdapter(adapterItems);
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {

        new Tools().goBack(reportMenuActivity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Extras are passed as alternating key and value entries; position 2, for example, yields
        // type expenses and the third menu string as the title.
        ArrayList params = new ArrayList();
        params.add("type");
        switch (position) {
            case 0:
                params.add("payments");
                break;
            case 1:
                params.add("sales");
                break;
            case 2:
                params.add("expenses");
                break;
            case 3:
                params.add("customers");
                break;
            case 4:
                params.add("deposits");
                break;
            case 5:
                params.add("retirements");
                break;
        }
        params.add("title");
        params.add(concepts[position]);

        new Tools().launchActivity(reportMenuActivity, ReportSubMenuActivity.class, params, false);
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the on-screen back button.
        goBack();
    }
}
