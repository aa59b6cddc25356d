package com.valritec.quoventa.cloud;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.R;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.Constants;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Helpers for the tests of a route's screens (deposits, queue, sync, reports, tools). */
public abstract class Screens extends AppTest {

    /** Taps row i of the screen's lm_items list. */
    protected static void pick(Activity screen, int row) {
        choose(screen.findViewById(R.id.lm_items), row);
    }

    /** Clicks a view of the screen and lets the main thread run what the click posted. */
    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps row i of a swipe list, as a finger on its surface. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static void tap(RecyclerView list, int row) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, row);
        ((SwipeLayout) holder.itemView.findViewById(R.id.swipe)).getSurfaceView().performClick();
    }

    /** Types a value and a concept on a movement form, sends it and returns the next screen. */
    protected static Intent send(Activity form, String value, String concept) {
        ((EditText) form.findViewById(R.id.et_value)).setText(value);
        ((EditText) form.findViewById(R.id.et_concept)).setText(concept);
        form.findViewById(R.id.bt_submit).performClick();
        return waitForNext(form);
    }

    /** A customer of the route with a running loan, as the backend holds it after an order; returns its id. */
    protected static String customer(JSONObject route, String name, int position) throws Exception {
        String routeId = route.getString("route_id"), id = name + routeId;
        backend().store.insert("customers", new JSONObject().put("customer_id", id).put("created_at", "2024-03-01 09:00:00")
                .put("identification", "10" + position).put("name", name).put("last_name", "Gómez").put("address", "Calle " + position)
                .put("address2", "Centro").put("phone", "300").put("email", "").put("latitude", 4.6).put("longitude", -74.1)
                .put("position", position).put("sent", 1).put("route_id", routeId));
        backend().store.insert("loans", new JSONObject().put("loan_id", "L" + id).put("created_at", "2024-03-01 09:00:00")
                .put("alias", position).put("neto", 100000).put("value", 120000).put("balance", 120000).put("quota", 6000)
                .put("num_quotas", 20).put("interest", 20).put("finished", 0).put("customer_id", id).put("frecuency_id", 1)
                .put("payment_day", 0).put("next_date", "2024-03-02").put("sent", 1).put("pendings", 0).put("lates", 0)
                .put("latitude", 4.6).put("longitude", -74.1).put("last_visit", "").put("route_id", routeId));
        return id;
    }

    /** Runs the sync screen until it opens the board. */
    protected static void sync() throws Exception {
        CloudSincroActivity sincro = Robolectric.buildActivity(CloudSincroActivity.class).setup().get();
        assertEquals(BoardActivity.class.getName(), waitForNext(sincro).getComponent().getClassName());
    }

    /** The first column of the first row of a local query. */
    protected static String local(String sql, String... args) {
        Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(sql, args);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }
}
