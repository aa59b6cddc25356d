/*
 * Robolectric tests of the settings menu, each starting from a route session and an open menu.
 * change opens the password screen, fills the current and new passwords and submits without idling
 * the looper. It returns the controller so a test can either wait for the outcome or destroy the
 * screen before the reply is handled. Password results are read from the enterprise's stored row.
 * The GPS test toggles the shadow location provider and checks which request is started and which
 * gps_status is saved.
 */
package com.valritec.quoventa.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.valritec.quoventa.R;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.login.Screens;
import com.valritec.quoventa.settings.activities.SettingsGpsActivity;
import com.valritec.quoventa.settings.activities.SettingsMenuActivity;
import com.valritec.quoventa.settings.activities.SettingsPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends Screens {

    SettingsMenuActivity menu;

    @Before
    public void openTheSettings() throws Exception {
        routeSession();
        menu = Robolectric.buildActivity(SettingsMenuActivity.class).setup().get();
    }

    private ActivityController<SettingsPasswordActivity> change(String current, String password) throws Exception {
        tapRow(menu, 2);
        // The controller is returned rather than the activity so callers can drive the screen's
        // lifecycle.
        ActivityController<SettingsPasswordActivity> screen = Robolectric.buildActivity(SettingsPasswordActivity.class, nextStarted(menu)).setup();
        SettingsPasswordActivity form = screen.get();
        type(form, R.id.et_password_current, current);
        type(form, R.id.et_password, password);
        type(form, R.id.et_password_2, password);
        // Sent without running the main looper, so the reply is not handled yet.
        form.findViewById(R.id.bt_next).performClick();
        return screen;
    }

    private String password() throws Exception {
        // Reads the password stored on the signed-in enterprise's backend row.
        return backend().store.find("enterprises", "enterprise_id", param("enterprise_id")).optString("password");
    }

    @Test
    public void changeTheEnterprisePassword() throws Exception {
        SettingsPasswordActivity form = change("secreto", "nueva77").get();
        waitUntil(form::isFinishing);
        assertEquals("nueva77", password());
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() throws Exception {
        SettingsPasswordActivity form = change("olvidada", "nueva77").get();
        // A wrong current password shows the toast, leaves the form enabled and keeps the old
        // password.
        waitForToast("La contraseña actual es incorrecta");
        assertTrue(form.findViewById(R.id.et_password).isEnabled());
        assertEquals("secreto", password());
    }

    @Test
    public void aReplyToAPasswordScreenAlreadyLeftIsDropped() throws Exception {
        // The screen is torn down before its reply is handled; once the reply arrives, no toast
        // may appear.
        change("olvidada", "nueva77").pause().stop().destroy();
        answered("Response Update Password");
        assertFalse(ShadowToast.showedToast("La contraseña actual es incorrecta"));
    }

    @Test
    public void gpsModeAsksToTurnLocationOnAndIsKept() throws Exception {
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tapRow(menu, 3);
        SettingsGpsActivity gps = open(nextStarted(menu));
        // With the GPS provider off, row 2 asks for the location settings using GPS_REQUEST and
        // still saves gps_status "2".
        tapRow(gps, 2);
        ShadowActivity.IntentForResult asked = shadowOf(gps).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
        assertEquals(Constants.GPS_REQUEST, asked.requestCode);
        assertEquals("2", param("gps_status"));
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Clearing started activities makes the next null check cover only the row 1 tap, which
        // starts nothing when the provider is on.
        shadowOf(gps).clearNextStartedActivities();
        tapRow(gps, 1);
        assertNull(shadowOf(gps).getNextStartedActivityForResult());
        assertEquals("1", param("gps_status"));
    }
}
