/*
 * Shows the second level of access settings, which are the children of one parent chosen in
 * RoutesSettingsAccessActivity. onCreate reads the parent's mobile_option_id and title from the
 * extras, shows the title in the header, and downloads the children through
 * RoutesSettingsAccessConnection. downloadResult keeps the "data" array and showList builds one
 * row per entry in the same order. Every tap opens RoutesSettingsAccessOptionsActivity for the
 * tapped child, whatever its has_child value, so navigation stops at this level.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_options_1;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.routes.settings.connection.RoutesSettingsAccessConnection;
import com.valritec.quoventa.routes.settings.views.RoutesSettingsAccessSubView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutesSettingsAccessSubActivity extends AppCompatActivity implements RoutesSettingsAccessSubView, AdapterView.OnItemClickListener {

    String TAG = "RoutesSettingsAccessSubActivity";

    Context context;
    public static RoutesSettingsAccessSubActivity routesSettingsAccessSubActivity;
    ListView op_items;
    ad_options_1 adapterItems;
    /**
     * Row positions index straight into this array.
     */
    JSONArray data;
    String mobile_option_id;
    /**
     * Filled by ButterKnife.bind, so it can only be used after that call in onCreate.
     */
    @BindView(R.id.t_title_window) // titulo de esta ventana
    TextView t_title_window;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_settings_access_sub);
        context = getApplicationContext();
        ButterKnife.bind(this);
        routesSettingsAccessSubActivity = this;
        new BdCommons().verifyBDAdapter(context);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Stays null if there are no extras. It is then sent to get_subparents as is.
            mobile_option_id = (String) bundle.get("mobile_option_id");
            String title = (String) bundle.get("title");
            // Builds the header as the accesos string resource, then " > ", then the parent title.
            // With a title of Ventas, it ends in " > Ventas".
            t_title_window.setText(getResources().getString(R.string.accesos)+" > "+title);
        }

        download();
    }

    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(routesSettingsAccessSubActivity);
    }

    @Override
    public void goSelect(int position) {

        try {
            // If data is still null, the exception is swallowed and the tap does nothing.
            JSONObject json = data.getJSONObject(position);

            ArrayList<String> dataSendList = new ArrayList<>();
            dataSendList.add("mobile_option_id");
            dataSendList.add(""+json.getString("mobile_option_id"));
            dataSendList.add("title");
            dataSendList.add(""+json.getString("name"));

            // Always opens the options screen. Unlike the top-level list, has_child is not checked
            // here.
            new Tools().launchActivity(routesSettingsAccessSubActivity, RoutesSettingsAccessOptionsActivity.class, dataSendList, false);

        } catch (Exception e){}
    }

    @Override
    public void download() {
        new Progress(routesSettingsAccessSubActivity, getResources().getString(R.string.espera_un_momento)).show();

        new RoutesSettingsAccessConnection(context).get_subparents(mobile_option_id);
    }

    @Override
    public void downloadResult(JSONObject result) {
        // Hidden before any check, so the dialog also closes on a null or failed result.
        new Progress(routesSettingsAccessSubActivity, "").hide();

        if (result != null) {
            try {
                // A false or missing "success" leaves the list as it was.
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

        // Decoded once and shared by every row.
        Bitmap ico_settings = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_settings);
        ArrayList<String> items = new ArrayList<String>();

        try {
            leng = data.length();

            // Sized to data so that each row has an icon. A missing name aborts the list without
            // any log entry.
            Bitmap[] icons = new Bitmap[leng];

            for (int i = 0; i < leng; i++) {
                items.add(""+data.getJSONObject(i).getString("name"));
                icons[i] = ico_settings;
            }

            adapterItems = new ad_options_1(routesSettingsAccessSubActivity, android.R.layout.simple_list_item_1, items, icons);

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
