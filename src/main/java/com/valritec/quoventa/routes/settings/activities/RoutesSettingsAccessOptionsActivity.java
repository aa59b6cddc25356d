/*
 * Lists the on/off access options under one parent and sends the user's choices back. onCreate
 * reads mobile_option_id from the extras and downloads that parent's options through
 * RoutesSettingsAccessConnection. showList fills titles and a values array in the same order as
 * data. Each tap flips one entry of values and redraws the list. submit pairs every entry's
 * route_mobile_option_id with the value at the same index and sends the array with update_options.
 * submit_result either shows a success message and leaves the screen, or shows an error.
 */
package com.valritec.quoventa.routes.settings.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_access_options_1;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.routes.settings.connection.RoutesSettingsAccessConnection;
import com.valritec.quoventa.routes.settings.views.RoutesSettingsAccessOptionsView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutesSettingsAccessOptionsActivity extends AppCompatActivity implements RoutesSettingsAccessOptionsView, AdapterView.OnItemClickListener  {

    String TAG = "RoutesSettingsAccessOptionsActivity";
    Context context;

    public static RoutesSettingsAccessOptionsActivity routesSettingsAccessOptionsActivity;
    ad_access_options_1 adapterItems;
    ListView op_items;
    ArrayList<String> titles;
    String mobile_option_id;
    /**
     * Edited in place by onItemClick and read by submit. Index i always refers to data entry i.
     */
    int[] values;
    JSONArray data;
    /**
     * The payload from the most recent submit.
     */
    JSONArray json_send;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_settings_access_options);
        context = getApplicationContext();
        ButterKnife.bind(this);
        routesSettingsAccessOptionsActivity = this;
        new BdCommons().verifyBDAdapter(context);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Stays null if the activity was started without extras. It is then passed to
            // get_options as is.
            mobile_option_id = (String) bundle.get("mobile_option_id");
        }

        download();
    }

    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(routesSettingsAccessOptionsActivity);
    }

    @Override
    public void download() {
        new Progress(routesSettingsAccessOptionsActivity, getResources().getString(R.string.espera_un_momento)).show();

        new RoutesSettingsAccessConnection(context).get_options(mobile_option_id);
    }

    @Override
    public void downloadResult(JSONObject result) {
        new Progress(routesSettingsAccessOptionsActivity, "").hide();

        if (result != null) {
            try {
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
        titles = new ArrayList<String>();

        try {
            int leng = data.length();
            // A new array is made on each showList, so earlier toggles are lost when the list is
            // rebuilt.
            values = new int[leng];

            for (int i = 0; i < leng; i++) {
                JSONObject option = data.getJSONObject(i);

                titles.add(""+option.getString("name"));
                // A missing or non-integer value throws. The loop stops, the error is logged and
                // no adapter is set.
                values[i] = option.getInt("value");
            }

            adapterItems = new ad_access_options_1(routesSettingsAccessOptionsActivity, android.R.layout.simple_list_item_1, titles, values);

            op_items.setAdapter(adapterItems);

        } catch (Exception e) {
            Log.e(TAG, "Error al listar (ShowList): "+e);
        }
    }

    /**
     * Left empty, because toggling is done in onItemClick.
     */
    @Override
    public void changeValue(int position) {}

    @OnClick(R.id.bt_submit)
    public void submit() {
        try {
            // If nothing has been downloaded, data is null and the exception is logged. With zero
            // options nothing is sent and no dialog appears.
            int leng = data.length();

            if (leng > 0) {
                json_send = new JSONArray();

                for (int i = 0; i < leng; i++) {
                    JSONObject option = new JSONObject();
                    // For example, with two options both at 0 and the first one tapped once, this
                    // builds [{route_mobile_option_id: first id, value: 1},
                    // {route_mobile_option_id: second id, value: 0}].
                    option.put("route_mobile_option_id", data.getJSONObject(i).getString("route_mobile_option_id"));
                    option.put("value", values[i]);

                    json_send.put(option);
                }

                // Shown only after the whole payload is built, so an error while building never
                // leaves a dialog open.
                new Progress(routesSettingsAccessOptionsActivity, getResources().getString(R.string.espera_un_momento)).show();

                new RoutesSettingsAccessConnection(context).update_options(json_send);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error: "+e);
        }
    }

    @Override
    public void submit_result(JSONObject result) {
        // Stays false unless the server reports success. A null result, a false success and a
        // missing key all end in the error message.
        boolean send = false;

        new Progress(routesSettingsAccessOptionsActivity, "").hide();

        if (result != null) {
            try {
                if (result.getBoolean("success")) {
                    send = true;

                    new ShowMessage(routesSettingsAccessOptionsActivity).is_sucess(getResources().getString(R.string.proceso_realizado_exitosamente));
                    // Returns to the previous list only after a confirmed save.
                    this.goBack();
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: "+e);
            }
        }

        if (! send) {
            new ShowMessage(routesSettingsAccessOptionsActivity).is_error(getResources().getString(R.string.error_al_anviar));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A value of 1 becomes 0, and any other value becomes 1. For example, 2 turns into 1.
        if (values[position] == 1) {
            values[position] = 0;
        } else {
            values[position] = 1;
        }

        // Redraws the rows so the changed value shows up.
        adapterItems.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        this.goBack();
    }
}
