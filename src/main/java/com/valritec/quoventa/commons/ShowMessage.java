/*
 * Each method hands a Toasty toast to activity.runOnUiThread, so the toast is built on that
 * screen's main thread whichever thread calls it. Only is_info_short uses the short duration; the
 * other four use the long one.
 */
package com.valritec.quoventa.commons;

import android.app.Activity;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * Shows a message on the given screen, coloured by kind. Safe to call from any thread.
 */
public class ShowMessage {

    /**
     * Every toast is built with this activity as its context and on its UI thread.
     */
    private final Activity activity;

    public ShowMessage(Activity activity) {
        this.activity = activity;
    }

    public void is_error(final String message) {
        activity.runOnUiThread(() -> Toasty.error(activity, message, Toast.LENGTH_LONG).show());
    }

    public void is_info(final String message) {
        activity.runOnUiThread(() -> Toasty.info(activity, message, Toast.LENGTH_LONG).show());
    }

    public void is_info_short(final String message) {
        activity.runOnUiThread(() -> Toasty.info(activity, message, Toast.LENGTH_SHORT).show());
    }

    public void is_sucess(final String message) {
        activity.runOnUiThread(() -> Toasty.success(activity, message, Toast.LENGTH_LONG).show());
    }

    public void is_warning(final String message) {
        activity.runOnUiThread(() -> Toasty.warning(activity, message, Toast.LENGTH_LONG).show());
    }
}
