/*
 * Robolectric tests of the route settings screens, each run after @Before opens a route session
 * whose route_id keys every store lookup. openMenu builds the settings menu and waits for its
 * route download to be answered before any row is tapped. The tests walk the access-option tree,
 * the employee and password pair, opening hours and the close/enable toggle. Each result is
 * checked by reading the backend store directly. The last test clears the local route first and
 * checks that the screens report one error and stay usable.
 */
package com.valritec.quoventa.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.valritec.quoventa.R;
import com.valritec.quoventa.login.Screens;
import com.valritec.quoventa.routes.activities.RoutesEmployeeActivity;
import com.valritec.quoventa.routes.activities.RoutesPasswordActivity;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsAccessActivity;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsAccessOptionsActivity;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsAccessSubActivity;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsMenuActivity;
import com.valritec.quoventa.routes.views.RoutesOpeningActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RoutesSettingsTest extends Screens {

    JSONObject route;
    RoutesSettingsMenuActivity menu;

    @Before
    public void openTheRouteSettings() throws Exception {
        route = routeSession();
    }

    private void openMenu() {
        menu = Robolectric.buildActivity(RoutesSettingsMenuActivity.class).setup().get();
        // Rows are tapped only after this reply, so the menu reflects the downloaded route.
        answered("Response Download_Route");
    }

    /**
     * Waits until the adapter exists and holds exactly count items, so callers can read item text
     * right away.
     */
    private static ListView rows(android.app.Activity activity, int count) {
        ListView list = activity.findViewById(R.id.lm_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private JSONObject stored() throws Exception {
        return backend().store.find("routes", "route_id", route.optString("route_id"));
    }

    /**
     * Returns the value of the first option row with that mobile_option_id for this route, or null
     * when none is stored.
     */
    private String value(String option) throws Exception {
        for (JSONObject row : backend().store.where("route_mobile_options", "route_id", route.optString("route_id"))) {
            if (row.optString("mobile_option_id").equals(option)) return row.optString("value");
        }
        return null;
    }

    @Test
    public void accessOptionsOfTheRouteAreSetThroughTheTree() throws Exception {
        openMenu();
        tapRow(menu, 0);
        RoutesSettingsAccessActivity parents = open(nextStarted(menu));
        // The parent screen has 3 rows: row 0 opens the options screen directly, while row 1 goes
        // through a sub-level of 6 rows.
        assertEquals("Registros", rows(parents, 3).getAdapter().getItem(0));
        tapRow(parents, 0);
        assertEquals(RoutesSettingsAccessOptionsActivity.class.getName(), nextStarted(parents).getComponent().getClassName());
        tapRow(parents, 1);
        RoutesSettingsAccessSubActivity sub = open(nextStarted(parents));
        assertEquals("Pagos", rows(sub, 6).getAdapter().getItem(0));
        tapRow(sub, 0);
        RoutesSettingsAccessOptionsActivity options = open(nextStarted(sub));
        assertEquals("Pagos recibidos", rows(options, 2).getAdapter().getItem(0));
        // Ticking "Pagos recibidos" and submitting is expected to store "0" for the yes option and
        // "1" for the no option.
        tapRow(options, 0);
        tap(options, R.id.bt_submit);
        waitUntil(options::isFinishing);
        assertEquals("0", value("informes_payments_yes"));
        assertEquals("1", value("informes_payments_no"));
    }

    @Test
    public void employeeThenRoutePassword() throws Exception {
        openMenu();
        tapRow(menu, 2);
        // The intent is kept so the employee screen can be reopened with it after the password is
        // saved.
        Intent next = nextStarted(menu);
        RoutesEmployeeActivity employee = open(next);
        waitForToast("Ingresa los datos del trabajador");
        // The zone id field is prefilled with the route's username.
        assertEquals(route.getString("username"), ((EditText) employee.findViewById(R.id.et_zone_id)).getText().toString());
        type(employee, R.id.et_name, "Pedro");
        type(employee, R.id.et_last_name, "Diaz");
        tap(employee, R.id.bt_next);
        RoutesPasswordActivity password = open(waitForNext(employee));
        type(password, R.id.et_password, "ruta55");
        type(password, R.id.et_password_2, "ruta55");
        tap(password, R.id.bt_next);
        waitUntil(password::isFinishing);
        assertEquals("ruta55", stored().getString("password"));
        // On reopening, the saved name loads into a field that is now disabled.
        employee = open(next);
        EditText name = employee.findViewById(R.id.et_name);
        waitUntil(() -> name.getText().toString().equals("Pedro"));
        assertTrue(!name.isEnabled());
    }

    @Test
    public void openingHours() throws Exception {
        openMenu();
        tapRow(menu, 4);
        RoutesOpeningActivity opening = open(nextStarted(menu));
        tapRow(opening, 1);
        tap(opening, R.id.bt_next);
        waitUntil(opening::isFinishing);
        // Choosing row 1 stores open_method 2 with an hour of 00:00:00.
        assertEquals(2, stored().getInt("open_method"));
        assertEquals("00:00:00", stored().getString("open_hour"));
    }

    @Test
    public void closeAndEnableTheZone() throws Exception {
        // Closing the route on the server first makes row 6 read "Habilitar zona"; each tap then
        // flips both the label and the stored is_closed between 0 and 1.
        post(param("url_central") + "update/set_close.php", "route_id", route.getString("route_id"), "json_final", "{\"is_closed\":\"1\"}");
        openMenu();
        ListView list = rows(menu, 7);
        waitUntil(() -> "Habilitar zona".equals(list.getAdapter().getItem(6)));
        tapRow(menu, 6);
        waitUntil(() -> "Cerrar zona".equals(list.getAdapter().getItem(6)));
        assertEquals(0, stored().getInt("is_closed"));
        tapRow(menu, 6);
        waitUntil(() -> "Habilitar zona".equals(list.getAdapter().getItem(6)));
        assertEquals(1, stored().getInt("is_closed"));
    }

    @Test
    public void withTheRouteGoneTheScreensAnswerOnceAndStayUsable() throws Exception {
        // The password screen is built while the route still exists; the route is cleared only
        // afterwards.
        RoutesPasswordActivity password = Robolectric.buildActivity(RoutesPasswordActivity.class).setup().get();
        new RoutesBd().clear();
        menu = Robolectric.buildActivity(RoutesSettingsMenuActivity.class).setup().get();
        ViewGroup progress = menu.findViewById(R.id.container);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu's container empties once its load ends with no route.
        waitUntil(() -> progress.getChildCount() == 0);
        type(password, R.id.et_password, "ruta55");
        type(password, R.id.et_password_2, "ruta55");
        // Resetting here makes the count cover only toasts from this submit, so exactly one error
        // toast is required.
        ShadowToast.reset();
        tap(password, R.id.bt_next);
        EditText field = password.findViewById(R.id.et_password);
        waitUntil(field::isEnabled);
        waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.ha_ocurrido_un_error_intente)));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
