/*
 * Tests the send queue screens. An expense whose send failed stays queued, is flagged on the queue
 * menu and goes out when its row is tapped in the results list. Resend all sends every queued
 * sale. Per these tests, menu row 2 leads to expenses and row 0 to sales.
 */
package com.valritec.quoventa.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.cloud.Screens;
import com.valritec.quoventa.expenses.models.ExpenseBd;
import com.valritec.quoventa.expenses.views.ExpenseActivity;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.queue.activities.QueueMenuActivity;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class QueueTest extends Screens {

    /**
     * Builds the row's view from the list adapter, without a recycled view, and returns its icon's
     * bitmap. The cast throws if the drawable is not a BitmapDrawable.
     */
    private static Bitmap icon(QueueMenuActivity menu, int row) {
        ListView list = menu.findViewById(R.id.lm_items);
        ImageView image = list.getAdapter().getView(row, null, list).findViewById(R.id.im_opcion);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void aFailedSendStaysQueuedUntilItsRowIsResent() throws Exception {
        String routeId = routeSession().getString("route_id");
        String central = param("url_central");
        // Pointing url_central at port 1 on localhost makes the send return FAIL. The real URL is
        // restored right after.
        new BdCommons().updateParam("url_central", "https://localhost:1/central/");
        ExpenseActivity form = Robolectric.buildActivity(ExpenseActivity.class).setup().get();
        assertEquals("FAIL", send(form, "2500", "Gasolina").getStringExtra("result"));
        new BdCommons().updateParam("url_central", central);

        ActivityController<QueueMenuActivity> shown = Robolectric.buildActivity(QueueMenuActivity.class).setup();
        QueueMenuActivity menu = shown.get();
        Bitmap fail = BitmapFactory.decodeResource(menu.getResources(), R.drawable.icon_queue_fail);
        // Row 2 shows the fail icon and row 3 does not, so the icon marks only the row holding the
        // failed expense.
        assertEquals(true, icon(menu, 2).sameAs(fail));
        assertEquals(false, icon(menu, 3).sameAs(fail));
        pick(menu, 2);
        QueueResultsActivity results = open(nextStarted(menu));
        RecyclerView list = results.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping the single row resends it, and the test then waits for the expense queue to
        // empty.
        tap(list, 0);
        waitUntil(() -> new ExpenseBd().queue_count() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // The menu, still open, no longer shows the fail icon on row 2.
        assertEquals(false, icon(menu, 2).sameAs(fail));
        assertEquals("Gasolina", backend().store.where("expenses", "route_id", routeId).get(0).getString("concept"));
        shown.destroy();
        // Destroying the menu leaves its static queueMenuActivity reference null.
        assertNull(QueueMenuActivity.queueMenuActivity);
    }

    @Test
    public void resendAllSendsEveryQueuedSale() throws Exception {
        JSONObject route = routeSession();
        customer(route, "Luis", 1);
        customer(route, "Rosa", 2);
        // Downloaded unsent, then gone from the server: both sales wait in the queue.
        for (String table : new String[]{"customers", "loans"}) {
            // Marking the backend rows unsent before sync makes the app store both sales as
            // unsent, so both count as queued.
            for (JSONObject row : backend().store.where(table, "route_id", route.getString("route_id"))) row.put("sent", 0);
        }
        sync();
        // With the route's loans removed from the backend, only the resend can bring them back,
        // and the final count of 2 checks that it did.
        backend().store.table("loans").removeIf(row -> row.optString("route_id").equals(route.optString("route_id")));
        assertEquals(2, new LoanBd().queue_count());

        QueueMenuActivity menu = Robolectric.buildActivity(QueueMenuActivity.class).setup().get();
        pick(menu, 0);
        QueueResultsActivity results = open(nextStarted(menu));
        results.findViewById(R.id.bt_resend).performClick();
        waitUntil(() -> new LoanBd().queue_count() == 0);
        assertEquals(2, backend().store.where("loans", "route_id", route.getString("route_id")).size());
    }
}
