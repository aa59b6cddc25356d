/*
 * Shows the device registration layout, binds its views with ButterKnife, and stores itself in the
 * static deviceRegisterActivity field so that other code can reach the most recently created
 * instance.
 */
package com.valritec.quoventa.device.views;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valritec.quoventa.R;

public class DeviceRegisterActivity extends AppCompatActivity {

    String TAG = "DeviceRegisterActivity";
    Context context;

    public static DeviceRegisterActivity deviceRegisterActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_register);

        context = getApplicationContext();
        deviceRegisterActivity = this;

        ButterKnife.bind(this);
    }

}
