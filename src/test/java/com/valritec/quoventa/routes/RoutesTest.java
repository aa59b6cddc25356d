/*
 * Robolectric tests of creating, choosing and editing routes. The days helper carries an open
 * route form on to its days screen, ticks rows by index, submits them and returns whatever screen
 * is started next. Creation must end on the free-days screen with a new current route. Editing
 * from settings must end on the board and update the existing route in place. Results are read
 * from the current_route parameter and from the backend's routes table.
 */
package com.valritec.quoventa.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.valritec.quoventa.R;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.login.Screens;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.routes.activities.RoutesFreeDaysActivity;
import com.valritec.quoventa.routes.activities.RoutesListActivity;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsMenuActivity;
import com.valritec.quoventa.routes.views.RoutesCreateActivity;
import com.valritec.quoventa.routes.views.RoutesDaysActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RoutesTest extends Screens {

    /** Sends the open form of the route on to its days, ticks the given ones and submits them. */
    private static Intent days(RoutesCreateActivity form, int... ticked) throws Exception {
        tap(form, R.id.bt_next);
        RoutesDaysActivity days = open(nextStarted(form));
        // Row indices map to positions in the stored business_day array; ticking 0 and 2 yields
        // [1,0,1,0,0,0,0].
        for (int day : ticked) tapRow(days, day);
        tap(days, R.id.bt_submit);
        return waitForNext(days);
    }

    private static JSONObject stored(String routeId) throws Exception {
        return backend().store.find("routes", "route_id", routeId);
    }

    @Test
    public void anEnterpriseWithRoutesPicksOneAndAnUnpaidOneIsRefused() throws Exception {
        JSONObject first = routeSession();
        // Adds a second route for the same enterprise, so logging in as the enterprise lists two
        // routes.
        post(param("url_central") + "create/route.php", "enterprise_id", param("enterprise_id"), "token", param("token"),
                "pushkey", "", "json_final", new JSONObject().put("name", "Sur").put("interest", new JSONArray().put(10)).toString());
        LoginActivity login = logIn(new JSONObject(param("current_enterprise")).getString("email"), "secreto");
        Intent next = waitForNext(login);
        assertEquals(RoutesListActivity.class.getName(), next.getComponent().getClassName());
        RoutesListActivity list = open(next);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would have nothing to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        ((SwipeLayout) rows.getChildAt(0)).getSurfaceView().performClick();
        waitForToast("Esta ruta está suspendida, comunícate con nosotros");
        assertNull(nextStarted(list));
        assertEquals(first.getString("route_id"), new JSONObject(param("current_route")).getString("route_id"));
    }

    @Test
    public void createARouteWithItsDaysThenTheBoard() throws Exception {
        JSONObject first = routeSession();
        RoutesCreateActivity form = Robolectric.buildActivity(RoutesCreateActivity.class).setup().get();
        type(form, R.id.et_name, "Occidente");
        // The second rate is left blank, and only the filled rates are stored, giving [15,25].
        type(form, R.id.et_tasa_1, "15");
        type(form, R.id.et_tasa_3, "25");
        Intent next = days(form, 0, 2);
        assertEquals(RoutesFreeDaysActivity.class.getName(), next.getComponent().getClassName());
        JSONObject route = new JSONObject(param("current_route"));
        assertEquals("Occidente", route.getString("name"));
        // The new route becomes current with its own id.
        assertNotEquals(first.getString("route_id"), route.getString("route_id"));
        JSONObject stored = stored(route.getString("route_id"));
        assertEquals("[15,25]", stored.getString("interest"));
        assertEquals("[1,0,1,0,0,0,0]", stored.get("business_day").toString());
        RoutesFreeDaysActivity free = open(next);
        tap(free, R.id.bt_next);
        assertEquals(BoardActivity.class.getName(), nextStarted(free).getComponent().getClassName());
    }

    @Test
    public void editTheRouteFromItsSettings() throws Exception {
        JSONObject route = routeSession();
        RoutesSettingsMenuActivity menu = Robolectric.buildActivity(RoutesSettingsMenuActivity.class).setup().get();
        answered("Response Download_Route");
        tapRow(menu, 1);
        RoutesCreateActivity form = open(nextStarted(menu));
        // The form is prefilled from the session route: name "Centro" and rate "20.0".
        assertEquals("Centro", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("20.0", ((EditText) form.findViewById(R.id.et_tasa_1)).getText().toString());
        type(form, R.id.et_name, "Norte");
        // After an edit the days step leads straight to the board, not to free days.
        Intent next = days(form, 5);
        assertEquals(BoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Norte", new JSONObject(param("current_route")).getString("name"));
        assertEquals("Norte", stored(route.getString("route_id")).getString("name"));
        // Investment is unchanged and the enterprise still has one route, so the edit updated the
        // row instead of inserting another.
        assertEquals(1000000, stored(route.getString("route_id")).getDouble("investment"), 0);
        assertEquals(1, backend().store.where("routes", "enterprise_id", param("enterprise_id")).size());
    }
}
