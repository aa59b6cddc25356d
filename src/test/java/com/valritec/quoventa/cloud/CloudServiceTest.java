/*
 * Checks that the sync service the board starts uploads queued expenses, deposits and retirements,
 * with the oldest expense first. The records are saved out of order before the board is created.
 * The test then finds the CloudService intent among the services the board started, creates that
 * service, and waits until all three queues are empty. Only then does it read the rows the backend
 * stored for the route.
 */
package com.valritec.quoventa.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.services.CloudService;
import com.valritec.quoventa.expenses.models.ExpenseBd;
import com.valritec.quoventa.movements.models.DepositBd;
import com.valritec.quoventa.movements.models.RetirementBd;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CloudServiceTest extends Screens {

    private static JSONObject movement(String kind, String id, String createdAt) throws Exception {
        // Ids start with the route id, so the backend rows can be looked up by route.
        return new JSONObject().put(kind + "_id", id).put("created_at", createdAt).put("value", 700).put("concept", kind + " " + id);
    }

    @Test
    public void theBoardsServiceSendsTheOldestQueuedRecordOfEachKindFirst() throws Exception {
        String routeId = routeSession().getString("route_id");
        // The later expense is saved first, so the backend order shows that sending follows
        // created_at rather than the order of saving.
        new ExpenseBd().save(movement("expense", routeId + "_2", "2024-03-02 10:00:00"));
        new ExpenseBd().save(movement("expense", routeId + "_1", "2024-03-01 10:00:00"));
        new DepositBd().save(movement("deposit", routeId + "_1", "2024-03-01 11:00:00"));
        new RetirementBd().save(movement("retirement", routeId + "_1", "2024-03-01 12:00:00"));

        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();
        Intent started = shadowOf(board).getNextStartedService();
        // Other services started by the board are skipped. If no CloudService intent is among
        // them, started becomes null and the test fails.
        while (!started.getComponent().getClassName().equals(CloudService.class.getName())) {
            started = shadowOf(board).getNextStartedService();
        }
        // Robolectric does not run a started service by itself; create() runs it from the intent
        // the board started.
        Robolectric.buildService(CloudService.class, started).create();
        waitUntil(() -> new ExpenseBd().queue_count() + new DepositBd().queue_count() + new RetirementBd().queue_count() == 0);
        List<JSONObject> expenses = backend().store.where("expenses", "route_id", routeId);
        assertEquals(routeId + "_1", expenses.get(0).getString("id"));
        assertEquals(routeId + "_2", expenses.get(1).getString("id"));
        assertEquals(1, backend().store.where("deposits", "route_id", routeId).size());
        assertEquals(1, backend().store.where("retirements", "route_id", routeId).size());
    }
}
