/*
 * Fills a ListView from the tool_menu string array, one row per entry, all with the same icon, and
 * turns row taps into navigation. onItemClick maps list positions to the go methods. These open
 * ToolReorganizeActivity, RoutesListActivity or ToolsModifyActivity, the last with a
 * transaction_type pair. The routes list opens only when an enterprise_id parameter is set.
 */
package com.valritec.quoventa.tools.views;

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
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.routes.activities.RoutesListActivity;
import com.valritec.quoventa.tools.activities.ToolsModifyActivity;

import java.util.ArrayList;

public class ToolMenuActivity extends AppCompatActivity implements ToolMenuView, AdapterView.OnItemClickListener {

    String TAG = "ToolMenuActivity";
    public static ToolMenuActivity toolMenuActivity;
    ListView op_items;
    Context context;
    ad_options_1 adapterItems;
    String[] concepts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_menu);
        context = getApplicationContext();
        // Held statically so the go methods and goBack can pass this instance to Tools.
        toolMenuActivity = this;
        ButterKnife.bind(this);


        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);
        // The row order of this array decides which position onItemClick receives for each entry.
        concepts = getResources().getStringArray(R.array.tool_menu);

        // Decoded once and shared by every row, so the icon array holds references to the same
        // bitmap rather than copies.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_tools);
        ArrayList<String> titles = new ArrayList<>();
        // Sized to concepts so each icon index matches its row text in titles.
        Bitmap[] array_bitmap = new Bitmap[concepts.length];


        for (int i = 0; i < concepts.length; i++) {
            titles.add("" + concepts[i]);
            array_bitmap[i] = bitmap;
        }
        // The adapter gets the row texts and the icon array side by side, index for index.
        adapterItems = new ad_options_1(toolMenuActivity, android.R.layout.simple_list_item_1, titles, array_bitmap);
        op_items.setAdapter(adapterItems);
    }

    @OnClick(R.id.ibt_back)
    public void goBack() {

        new Tools().goBack(toolMenuActivity);
    }

    @Override
    public void goReorganice() {
        new Tools().launchActivity(toolMenuActivity, ToolReorganizeActivity.class, null, false);
    }

    @Override
    public void goRoutes() {
        // An empty enterprise_id blocks the routes list and shows an info message instead.
        if (!new BdCommons().getParams("enterprise_id").isEmpty()) {
            new Tools().launchActivity(toolMenuActivity, RoutesListActivity.class, null, false);
        } else {
            new ShowMessage(toolMenuActivity).is_info(getResources().getString(R.string.no_es_posible_acceder_a_esta_opcion));
        }
    }

    @Override
    public void goModify() {
        // Extras go as a flat name and value list; only the value differs between modify and
        // delete.
        ArrayList<String> attribute_parameters = new ArrayList<>();

        attribute_parameters.add("transaction_type");
        attribute_parameters.add("modify");

        new Tools().launchActivity(toolMenuActivity, ToolsModifyActivity.class, attribute_parameters, false);
    }

    @Override
    public void goDelete() {
        ArrayList<String> attribute_parameters = new ArrayList<>();

        attribute_parameters.add("transaction_type");
        attribute_parameters.add("delete");

        new Tools().launchActivity(toolMenuActivity, ToolsModifyActivity.class, attribute_parameters, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index R.array.tool_menu, so reordering that array changes which row runs which
        // action; positions other than 0, 1, 4 and 12 do nothing.
        switch (position) {

            case 0:
                goReorganice();
                break;
            case 1:
                goRoutes();
                break;
            case 4:
                goModify();
                break;
            case 12:
                goDelete();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same path as the header back button instead of the default
        // finish.
        goBack();
    }
}
