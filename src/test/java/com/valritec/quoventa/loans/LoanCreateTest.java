/*
 * Runs the loan-creation screen end to end against the test backend. One test takes a new customer
 * from the board through the operation list, the customer form, the position picker and the loan
 * form to a successful send. Another checks the total and quota the form computes as its fields
 * change. The last makes the send fail, resends from the queue menu and then runs a sync. Each
 * result arrives as the intent the loan screen starts, read with waitForNext because the send is
 * asynchronous.
 */
package com.valritec.quoventa.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.activities.CloudSendResultActivity;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.customers.activities.CustomerPositionActivity;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.loans.activities.LoanCreateListActivity;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.loans.views.LoanCreateActivity;
import com.valritec.quoventa.products.models.ProductBd;
import com.valritec.quoventa.queue.activities.QueueMenuActivity;
import com.valritec.quoventa.queue.activities.QueueResultsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoanCreateTest extends LoanData {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The loan screen for a new customer, as CustomerPositionActivity opens it. */
    private LoanCreateActivity loanScreen(JSONObject customer) throws Exception {
        Intent intent = new Intent(context, LoanCreateActivity.class).putExtra("json_temporal", customer.toString())
                .putExtra("customer_id", customer.getString("customer_id"));
        return Robolectric.buildActivity(LoanCreateActivity.class, intent).setup().get();
    }

    @Test
    public void newCustomerAndLoanFromTheBoardAreSent() throws Exception {
        // The first product the backend lists for the current route is saved on the device before
        // the board opens.
        JSONObject product = post(param("url_central") + "cloud/products.php", "route", param("current_route"))
                .getJSONArray("data").getJSONObject(0);
        new ProductBd().save(product);
        JSONObject ana = customer("Ana", 100);
        // Ana already sits at position 100, so picking row 1 on the position list later places Eva
        // after her, at 200.
        sent(ana, loan(ana, 1000, 10, "2024-03-15"));
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class).setup().get();

        click(board.findViewById(R.id.bt_create));
        LoanCreateListActivity list = open(nextStarted(board));
        ListView operations = list.findViewById(R.id.lm_items);
        operations.performItemClick(null, 0, 0);
        // Row 0 of the operation list stores "credito" as the loan_operation parameter before
        // opening the customer form.
        assertEquals("credito", param("loan_operation"));
        CustomerCreateActivity form = open(nextStarted(list));
        // Email is left empty here, and only identification, names and address are filled.
        type(form, R.id.et_identification, "555");
        type(form, R.id.et_name, "Eva");
        type(form, R.id.et_last_name, "Paz");
        type(form, R.id.et_address, "Calle 9");
        click(form.findViewById(R.id.bt_next));
        CustomerPositionActivity position = open(nextStarted(form));
        ((ListView) position.findViewById(R.id.lm_items)).performItemClick(null, 1, 1);
        click(position.findViewById(R.id.bt_next));
        LoanCreateActivity loan = open(nextStarted(position));
        type(loan, R.id.et_neto, "1000");
        type(loan, R.id.et_num_quotas, "10");
        click(loan.findViewById(R.id.bt_next));

        Intent result = waitForNext(loan);
        assertEquals("OK", result.getStringExtra("result"));
        CloudSendResultActivity shown = open(result);
        assertEquals("Envío exitoso", text(shown, R.id.t_result));
        // A second instance built from the same result intent is opened and its next button
        // pressed, then the first one's. The first is expected to finish, with nothing left in the
        // queue.
        click(((CloudSendResultActivity) open(result)).findViewById(R.id.bt_next));
        click(shown.findViewById(R.id.bt_next));
        assertTrue(shown.isFinishing());
        assertEquals(0, new LoanBd().queue_count());
        assertEquals("Pendientes: 2", text(board, R.id.t_indicator));
        JSONObject customer = null;
        // The app makes the new customer's id, so the test finds the customer by name among the
        // route's customers on the backend; the last match wins.
        for (JSONObject row : backend().store.where("customers", "route_id", route.getString("route_id"))) {
            if (row.getString("name").equals("Eva")) customer = row;
        }
        assertEquals(200, customer.getInt("position"));
        JSONObject stored = backend().store.find("loans", "customer_id", customer.getString("customer_id"));
        // 1000 at 20 % is 1200, and spread over 10 quotas that is 120 each.
        assertEquals(1200, stored.getDouble("value"), 0);
        assertEquals(120, stored.getDouble("quota"), 0);
    }

    @Test
    public void totalAndQuotaComeFromNetoRateAndQuotas() throws Exception {
        LoanCreateActivity loan = loanScreen(customer("Eva", 100));
        type(loan, R.id.et_neto, "1000");
        type(loan, R.id.et_num_quotas, "7");
        // 1000 at 20 % gives 1,200, and 1200 / 7 = 171.428..., shown as 171.43.
        assertEquals("Resultado\nVenta total $1,200.00\nValor cuota $171.43", text(loan, R.id.t_resume));
        click(loan.findViewById(R.id.ibt_interest_left));
        type(loan, R.id.et_interest, "10");
        // At 10 % the total is 1,100, and 1100 / 7 = 157.142.... Since 157.15 is expected, the
        // shown quota is rounded up to the next cent, not to the nearest.
        assertEquals("Resultado\nVenta total $1,100.00\nValor cuota $157.15", text(loan, R.id.t_resume));
        type(loan, R.id.et_neto, "10");
        type(loan, R.id.et_num_quotas, "10");
        // Neto 10 at 10 % over 10 quotas gives 11.00 in total and 1.10 each, so the interest typed
        // earlier persists when neto and quotas change.
        assertEquals("Resultado\nVenta total $11.00\nValor cuota $1.10", text(loan, R.id.t_resume));
        // With quotas emptied, next must start nothing and leave no loan saved on the device.
        type(loan, R.id.et_num_quotas, "");
        click(loan.findViewById(R.id.bt_next));
        assertNull(nextStarted(loan));
        assertEquals(0, new LoanBd().get_size());
    }

    @Test
    public void aFailedSendLeavesTheOrderQueuedAndTheResentLoanOutlastsTheNextSync() throws Exception {
        // The central URL is pointed at a path under the backend that the test expects to fail, so
        // the send answers FAIL and the order stays queued.
        new BdCommons().updateParam("url_central", backend().centralUrl() + "gone/");
        LoanCreateActivity loan = loanScreen(customer("Eva", 100));
        type(loan, R.id.et_neto, "1000");
        type(loan, R.id.et_num_quotas, "10");
        click(loan.findViewById(R.id.bt_next));

        Intent result = waitForNext(loan);
        assertEquals("FAIL", result.getStringExtra("result"));
        assertEquals("¡Vaya!", text((CloudSendResultActivity) open(result), R.id.t_result));
        assertEquals(1, new LoanBd().queue_count());
        assertEquals(0, backend().store.where("loans", "route_id", route.getString("route_id")).size());

        // The real URL is restored before resending from the first entry of the queue menu.
        new BdCommons().updateParam("url_central", backend().centralUrl());
        QueueMenuActivity menu = Robolectric.buildActivity(QueueMenuActivity.class).setup().get();
        choose(menu.findViewById(R.id.lm_items), 0);
        QueueResultsActivity queue = open(nextStarted(menu));
        click(queue.findViewById(R.id.bt_resend));
        // Resending is asynchronous, and the queue emptying shows that the order reached the
        // backend.
        waitUntil(() -> new LoanBd().queue_count() == 0);
        CloudSincroActivity sincro = Robolectric.buildActivity(CloudSincroActivity.class).setup().get();
        assertEquals(BoardActivity.class.getName(), waitForNext(sincro).getComponent().getClassName());
        // Once the sync moves on to the board, exactly one loan is on the device, so the resent
        // loan survives the route's next download.
        assertEquals(1, new LoanBd().get_size());
    }
}
