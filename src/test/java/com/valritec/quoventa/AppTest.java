package com.valritec.quoventa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.valritec.quoventa.bd.BDAdapter;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.connections.Post;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the app's tests: a fresh database pointed at the backend stand-in (started once,
 * in-process, on a free port), and helpers to wait for the app's worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static Backend backend;

    protected Context context;

    protected static synchronized Backend backend() throws Exception {
        if (backend == null) backend = new Backend().start(0);
        return backend;
    }

    @Before
    public void freshDatabase() throws Exception {
        // The app keeps its adapter in statics; each test has a new database file.
        if (Constants.bdAdapter != null) Constants.bdAdapter.close();
        Constants.bdAdapter = null;
        Field single = BDAdapter.class.getDeclaredField("mDBConnection");
        single.setAccessible(true);
        single.set(null, null);
        // A board left open by an earlier test would get this test's payments and visits.
        BoardActivity.boardActivity = null;
        context = RuntimeEnvironment.getApplication();
        // A phone always has an ANDROID_ID; the host gives none.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d3e41");
        BdCommons bd = new BdCommons();
        bd.initialize(context);
        bd.verifyBDAdapter(context);
        bd.updateParam("url_central", backend().centralUrl());
        bd.updateParam("url_support", backend().supportUrl());
    }

    /**
     * ButterKnife's click debouncing turns clicks back on only when the main looper runs: idle it
     * so the next test's clicks are heard.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String param(String name) {
        return new BdCommons().getParams(name);
    }

    /** Runs the main looper until the condition holds (worker threads post their replies there). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes no tap until then). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a row of a menu list. */
    protected static void choose(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The laid-out view of a list row. */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next activity started from the given one, or null. */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the activity to start another and returns its intent. */
    protected static Intent waitForNext(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** Creates the activity an intent names, fully set up. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Posts to the backend the way the app does. */
    protected static JSONObject post(String url, String... pairs) throws Exception {
        return new JSONObject(new Post().getServerData(new ArrayList<>(Arrays.asList(pairs)), url).getContent());
    }

    /**
     * Signs up an enterprise and creates a route through the backend, and stores the session the
     * create-route flow leaves (the route saved as current_route, the enterprise signed in).
     * Returns the route.
     */
    protected JSONObject routeSession() throws Exception {
        String central = param("url_central");
        String email = "admin" + System.nanoTime() + "@example.com";
        JSONObject account = new JSONObject().put("enterprise_id", "").put("identification", "900123")
                .put("name", "Ana").put("last_name", "Ruiz").put("address", "Calle 1").put("email", email).put("password", "secreto");
        JSONObject enterprise = post(central + "create/enterprise.php", "json", account.toString(), "pushkey", "",
                "timezone", "America/Bogota", "country", "CO", "language", "es", "key", "98").getJSONObject("enterprise");
        BdCommons bd = new BdCommons();
        bd.updateParam("enterprise_id", enterprise.getString("enterprise_id"));
        bd.updateParam("token", enterprise.getString("token"));
        bd.updateParam("login_type", "enterprise");
        bd.updateParam("current_enterprise", enterprise.toString());
        JSONObject json = new JSONObject().put("operation", "new").put("route_id", "").put("name", "Centro")
                .put("interest", new JSONArray().put(20.0)).put("investment", 1000000)
                .put("business_day", new JSONArray("[1,1,1,1,1,1,0]"))
                .put("open_method", "automatic").put("open_hour", "06:00").put("close_hour", "20:00");
        JSONObject route = post(central + "create/route.php", "enterprise_id", enterprise.getString("enterprise_id"),
                "token", enterprise.getString("token"), "pushkey", "", "json_final", json.toString()).getJSONObject("routes");
        new RoutesBd().save(route);
        return route;
    }
}
