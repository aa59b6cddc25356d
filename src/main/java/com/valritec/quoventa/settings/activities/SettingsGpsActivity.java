/*
 * Settings screen with a three-row checked list; the chosen row is stored as the gps_status
 * parameter and restored when the screen opens. onCreate maps the stored text to a row, and each
 * tap saves the new index and moves the single check mark. Every tap also asks GpsUtils to turn
 * location on. Both that callback and the GPS_REQUEST activity result update is_gps.
 * checkPermission requests fine location when it is missing on Android 6 and later, and
 * onRequestPermissionsResult goes on to checkGpsStatus on grant or shows an error on denial.
 */
package com.valritec.quoventa.settings.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu1_white_check;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.commons.GpsUtils;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.settings.views.SettingsGpsView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SettingsGpsActivity extends AppCompatActivity implements SettingsGpsView, AdapterView.OnItemClickListener {

    /**
     * Static handle to the latest instance, set in onCreate, used as the Activity for the adapter,
     * messages and permission requests.
     */
    public static SettingsGpsActivity settingsGpsActivity;
    Context context;
    String TAG = "SettingsGpsActivity";

    ListView op_items;
    ad_menu1_white_check adapterItems;

    /**
     * Row labels from the settings_gps array; the check logic addresses rows 0 to 2.
     */
    String[] concepts;
    int selected = -1;

    private final int MY_PERMISSIONS_REQUEST_BACKGROUND_LOCATION = 1001;
    private final int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 1002;

    /**
     * Last reported location-service state, written by the GpsUtils callback and by
     * onActivityResult.
     */
    boolean is_gps = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_gps);

        context = getApplicationContext();
        new BdCommons().verifyBDAdapter(context);

        settingsGpsActivity = this;
        ButterKnife.bind(this);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);
        concepts = getResources().getStringArray(R.array.settings_gps);

        adapterItems = new ad_menu1_white_check(settingsGpsActivity, android.R.layout.simple_list_item_1, concepts);
        op_items.setAdapter(adapterItems);

        // Stored values are the row index as text: "0" checks row 0, "1" checks row 1, and any
        // other value, including "2", checks row 2.
        String gps_status = new BdCommons().getParams("gps_status");
        if(gps_status.equals("0")){
            selected = 0;
            adapterItems.changeCheckStatus(0,1);
            adapterItems.changeCheckStatus(1,0);
            adapterItems.changeCheckStatus(2,0);
        }else if(gps_status.equals("1")){
            selected = 1;
            adapterItems.changeCheckStatus(0,0);
            adapterItems.changeCheckStatus(1,1);
            adapterItems.changeCheckStatus(2,0);
        }else{
            selected = 2;
            adapterItems.changeCheckStatus(0,0);
            adapterItems.changeCheckStatus(1,0);
            adapterItems.changeCheckStatus(2,1);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Runs on every tap, before the choice is saved, whichever row is chosen.
        checkGpsStatus();

        selected = position;
        // Kept under the name onCreate reads to check the row again.
        new BdCommons().updateParam("gps_status", "" + position);

        // Same three-way check mapping as onCreate, so the list after a tap matches what a
        // reopened screen would show.
        if (selected == 0) {
            adapterItems.changeCheckStatus(0,1);
            adapterItems.changeCheckStatus(1,0);
            adapterItems.changeCheckStatus(2,0);
        }else if(selected == 1){
            adapterItems.changeCheckStatus(0,0);
            adapterItems.changeCheckStatus(1,1);
            adapterItems.changeCheckStatus(2,0);
        } else if(selected == 2){
            adapterItems.changeCheckStatus(0,0);
            adapterItems.changeCheckStatus(1,0);
            adapterItems.changeCheckStatus(2,1);
        }
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(settingsGpsActivity);
    }

    @Override
    public void send() {
    }

    @Override
    public void sendResult(JSONObject result) {

    }

    @Override
    public boolean checkPermission() {
        try {
            List<String> permissionsList = new ArrayList<>();
            // Runtime permission checks exist only from Android 6; on older versions nothing is
            // requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    Log.d("No tiene permiso", "No tiene permiso");
                    // The request code routes the user's answer to the fine-location case of
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(settingsGpsActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_FINE_LOCATION);
                } else {
                    Log.d(TAG, "GPS Setting: " + "ok");
                    checkGpsStatus();
                }
            }
        } catch (Exception e) {
            Log.e("Error ", "Error addpermissionsList: " + e);
        }

        // Returns false on every path; the permission outcome arrives later through
        // onRequestPermissionsResult.
        return false;
    }

    @Override
    public boolean checkGpsStatus() {
        GpsUtils gpsUtils = new GpsUtils(this);
        gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                is_gps = isGPSEnable;
            }
        });
        // The state is reported through the listener, so the returned false says nothing about
        // whether GPS is on.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_FINE_LOCATION:
                // An empty result array, which Android delivers when the request is interrupted,
                // is handled as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permiso otorgado");
                    checkGpsStatus();
                } else {
                    Log.d(TAG, "Permiso denegado"); //User has denied FINE LOCATION
                    new ShowMessage(settingsGpsActivity).is_error(getResources().getString(R.string.necesitas_habilitar_este_permiso));
                }
            break;
            case MY_PERMISSIONS_REQUEST_BACKGROUND_LOCATION:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the GPS_REQUEST code sets is_gps; a cancel leaves its previous
        // value.
        if (requestCode == Constants.GPS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                is_gps = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
