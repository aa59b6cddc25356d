/*
 * Tests the movement forms that a route session opens from the movement menu. Expenses, deposits
 * and retirements are each stored by the backend and marked sent from the reply alone. An expense
 * amount that is not a number leaves its form open without sending. A route collector's access
 * options decide which menu rows open a form.
 */
package com.valritec.quoventa.movements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.cloud.Screens;
import com.valritec.quoventa.cloud.activities.CloudSendResultActivity;
import com.valritec.quoventa.expenses.models.ExpenseBd;
import com.valritec.quoventa.expenses.views.ExpenseActivity;
import com.valritec.quoventa.movements.models.DepositBd;
import com.valritec.quoventa.movements.models.RetirementBd;
import com.valritec.quoventa.movements.views.MovementMenuActivity;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.settings.bd.AccessOptionsBd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

public class MovementsTest extends Screens {

    @Test
    public void eachMovementIsStoredSentAndMarkedSentByItsReply() throws Exception {
        JSONObject route = routeSession();
        MovementMenuActivity menu = Robolectric.buildActivity(MovementMenuActivity.class).setup().get();
        // tables and queued are indexed by menu row, so rows 0, 1 and 2 must stay expenses,
        // deposits and retirements in that order.
        String[] tables = {"expenses", "deposits", "retirements"};
        IntSupplier[] queued = {() -> new ExpenseBd().queue_count(), () -> new DepositBd().queue_count(), () -> new RetirementBd().queue_count()};
        for (int row = 0; row < 3; row++) {
            pick(menu, row);
            Activity form = open(nextStarted(menu));
            ((EditText) form.findViewById(R.id.et_value)).setText("1500");
            ((EditText) form.findViewById(R.id.et_concept)).setText("Concepto " + row);
            form.findViewById(R.id.bt_submit).performClick();
            List<JSONObject> stored = new ArrayList<>();
            // Polls the backend every 10 ms, up to 500 times (about 5 seconds), and stops at the
            // first row stored for this route.
            for (int wait = 0; wait < 500 && stored.isEmpty(); wait++) {
                Thread.sleep(10);
                // The read takes the store's monitor, so it cannot interleave with other code that
                // synchronizes on the same store.
                synchronized (backend().store) {
                    stored = backend().store.where(tables[row], "route_id", route.getString("route_id"));
                }
            }
            // The server holds it; from now on it refuses this device, so only the reply can mark the row sent.
            new RoutesBd().save(new JSONObject(route.toString()).put("token", "revoked"));
            Intent result = waitForNext(form);
            assertEquals(CloudSendResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals("OK", result.getStringExtra("result"));
            // The queue is checked per table through queued[row], so each movement type is checked
            // against its own queue.
            assertEquals(0, queued[row].getAsInt());
            assertEquals("Concepto " + row, stored.get(0).getString("concept"));
            // Restores the route with its real token before the next row; otherwise the next
            // form's send would be refused.
            new RoutesBd().save(route);
        }
    }

    @Test
    public void anExpenseThatCannotBeStoredLeavesTheFormOpenWithoutAWait() throws Exception {
        routeSession();
        // "." passes the decimal keypad but is no number, so the expense is not stored and nothing is sent.
        ExpenseActivity form = Robolectric.buildActivity(ExpenseActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_value)).setText(".");
        ((EditText) form.findViewById(R.id.et_concept)).setText("Gasolina");
        click(form, R.id.bt_submit);
        // An empty container means no waiting view was added after the submit.
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.container)).getChildCount());
        assertEquals(0, new ExpenseBd().queue_count());
    }

    @Test
    public void aRouteCollectorOpensOnlyTheMovementsItsOptionsAllow() throws Exception {
        JSONObject route = routeSession();
        new BdCommons().updateParam("enterprise_id", "");
        JSONObject expenses = new JSONObject().put("route_mobile_option_id", "1").put("mobile_option_id", "registros_gastos")
                .put("route_id", route.getString("route_id")).put("value", 1);
        // Copies expenses through its JSON text, so retirements is a separate object with the
        // other option id and value 0. Putting into expenses itself would change the expense
        // option too.
        JSONObject retirements = new JSONObject(expenses.toString()).put("mobile_option_id", "registros_retiros").put("value", 0);
        new AccessOptionsBd(context).save_array(new JSONArray().put(expenses).put(retirements));
        MovementMenuActivity menu = Robolectric.buildActivity(MovementMenuActivity.class).setup().get();
        pick(menu, 0);
        // Value 1 on the expenses option lets row 0 open the expense form. Value 0 on the
        // retirements option makes row 2 start nothing.
        assertEquals(ExpenseActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
        pick(menu, 2);
        assertNull(nextStarted(menu));
    }
}
