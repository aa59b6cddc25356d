package com.valritec.quoventa.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Checks that location is on. When it is off, it opens the location settings with
 * Constants.GPS_REQUEST, whose result comes back to the activity's onActivityResult.
 */
public class GpsUtils {

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Activity activity;

    public GpsUtils(Activity activity) {
        this.activity = activity;
    }

    public void turnGPSOn(onGpsListener listener) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) listener.gpsStatus(true);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Constants.GPS_REQUEST);
        }
    }
}
