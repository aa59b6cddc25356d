/*
 * Shows the top level of route access settings and sends the user one level deeper. onCreate wires
 * the list and starts download, which shows a progress dialog and asks
 * RoutesSettingsAccessConnection for the parent options. The answer comes back through
 * downloadResult, which keeps the "data" array and builds one list row per element. A tap then
 * looks up the same index in data. It opens RoutesSettingsAccessSubActivity if that entry has
 * children, and RoutesSettingsAccessOptionsActivity if not. The on-screen back button and the
 * system back key both end in Tools.goBack.
 */
package com.valritec.quoventa.routes.settings.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_options_1;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.routes.settings.connection.RoutesSettingsAccessConnection;
import com.valritec.quoventa.routes.settings.views.RoutesSettingsAccessView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutesSettingsAccessActivity extends AppCompatActivity implements RoutesSettingsAccessView, AdapterView.OnItemClickListener {

    String TAG = "RoutesSettingsAccessActivity";

    Context context;
    /**
     * Assigned in onCreate and passed as the Activity for progress dialogs, the adapter and
     * navigation.
     */
    public static RoutesSettingsAccessActivity routesSettingsAccessActivity;
    ListView op_items;
    ad_options_1 adapterItems;
    /**
     * Holds the last successful download. List positions index straight into it, because showList
     * adds rows in array order.
     */
    JSONArray data;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_settings_access);
        context = getApplicationContext();
        ButterKnife.bind(this);
        routesSettingsAccessActivity = this;
        new BdCommons().verifyBDAdapter(context);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        // Called last, after the list listener is set, so that results never arrive before the
        // list can handle taps.
        download();
    }

    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(routesSettingsAccessActivity);
    }

    @Override
    public void goSelect(int position) {

        try {
            // If no download has succeeded yet, data is null. The exception is swallowed and the
            // tap does nothing.
            JSONObject json = data.getJSONObject(position);

            // The list holds alternating key and value entries: mobile_option_id, then its id,
            // then title, then its name. These match the extras that the launched screens read.
            ArrayList<String> dataSendList = new ArrayList<>();
            dataSendList.add("mobile_option_id");
            dataSendList.add(""+json.getString("mobile_option_id"));
            dataSendList.add("title");
            dataSendList.add(""+json.getString("name"));

            Tools tools = new Tools();

            // Only a has_child value of 1 leads to the sub list. Any other value, 0 included,
            // opens the options screen directly.
            if(json.getInt("has_child") == 1){
                tools.launchActivity(routesSettingsAccessActivity, RoutesSettingsAccessSubActivity.class, dataSendList, false);
            } else {
                tools.launchActivity(routesSettingsAccessActivity, RoutesSettingsAccessOptionsActivity.class, dataSendList, false);
            }

        } catch (Exception e){}
    }

    @Override
    public void download() {
        // The dialog is hidden in downloadResult.
        new Progress(routesSettingsAccessActivity, getResources().getString(R.string.espera_un_momento)).show();

        new RoutesSettingsAccessConnection(context).get_parents();
    }

    @Override
    public void downloadResult(JSONObject result) {
        // Hidden before any check, so the dialog also closes when the result is null or failed.
        new Progress(routesSettingsAccessActivity, "").hide();

        if (result != null) {
            try {
                // A false or missing "success" leaves data and the list unchanged. A missing key
                // throws and is logged here.
                if (result.getBoolean("success")) {
                    data = result.getJSONArray("data");
                    if (data != null) {
                        showList();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: "+e);
            }
        }
    }

    @Override
    public void showList() {
        int leng = 0;

        // Decoded once and reused for every row.
        Bitmap ico_settings = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_settings);
        ArrayList<String> items = new ArrayList<String>();

        try {
            leng = data.length();

            // Sized to data so that each row index has an icon. If a name is missing, the
            // exception is swallowed and no adapter is set.
            Bitmap[] icons = new Bitmap[leng];

            for (int i = 0; i < leng; i++) {
                items.add(""+data.getJSONObject(i).getString("name"));
                icons[i] = ico_settings;
            }

            adapterItems = new ad_options_1(routesSettingsAccessActivity, android.R.layout.simple_list_item_1, items, icons);

            op_items.setAdapter(adapterItems);

        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        goSelect(position);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
