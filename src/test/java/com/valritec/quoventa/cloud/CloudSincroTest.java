/*
 * Tests the sync screen. The first test syncs two customers, deletes one of them and its loan on
 * the backend, and clears last_sincro. It then syncs again from the fifth row of the menu. The
 * local tables must then match the backend, the product count must match the products file, and
 * last_sincro must hold today's date. The second test stores the route with a token the backend
 * refuses and expects no sync to be recorded and the retry button to appear.
 */
package com.valritec.quoventa.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.menu.views.MenuActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;

public class CloudSincroTest extends Screens {

    @Test
    public void theMenusSyncReplacesTheRouteDataRecordsTheDayAndOpensTheBoard() throws Exception {
        JSONObject route = routeSession();
        customer(route, "Luis", 1);
        String rosa = customer(route, "Rosa", 2);
        sync();
        // The first sync copies both customers to the local database.
        assertEquals("2", local("SELECT COUNT(*) FROM customers"));
        backend().store.table("customers").removeIf(row -> row.optString("customer_id").equals(rosa));
        backend().store.table("loans").removeIf(row -> row.optString("customer_id").equals(rosa));
        // With last_sincro cleared, finding today's date there at the end shows the second sync
        // recorded it.
        new BdCommons().updateParam("last_sincro", "");

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Row index 4 is the fifth entry of the menu list.
        pick(menu, 4);
        CloudSincroActivity sincro = open(nextStarted(menu));
        assertEquals(BoardActivity.class.getName(), waitForNext(sincro).getComponent().getClassName());
        assertEquals(new Tools().getDate(), param("last_sincro"));
        assertEquals("Luis", local("SELECT name FROM customers"));
        assertEquals("1", local("SELECT COUNT(*) FROM customers"));
        assertEquals("1", local("SELECT COUNT(*) FROM loans"));
        // The product count is read from the same file the backend serves, so the check follows
        // that file's content.
        int products = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/products.json")), "UTF-8")).length();
        assertEquals(String.valueOf(products), local("SELECT COUNT(*) FROM products"));
    }

    @Test
    public void aRefusedDownloadRecordsNoSyncAndOffersToRetry() throws Exception {
        // The route is stored again with the token "revoked", so the download is refused.
        new RoutesBd().save(routeSession().put("token", "revoked"));
        CloudSincroActivity sincro = Robolectric.buildActivity(CloudSincroActivity.class).setup().get();
        waitUntil(() -> sincro.findViewById(R.id.bt_retry).getVisibility() == View.VISIBLE);
        assertEquals("", param("last_sincro"));
        assertNull(nextStarted(sincro));
        // With the routes table emptied, a retry also ends with the retry button shown.
        new RoutesBd().clear();
        click(sincro.findViewById(R.id.bt_retry));
        waitUntil(() -> sincro.findViewById(R.id.bt_retry).getVisibility() == View.VISIBLE);
    }
}
