/*
 * Follows a sent loan with two payments through the customer's loan history, the current-loan
 * summary, its payment list and its pending quotas. The paid helper writes payments straight into
 * the backend store and lowers the stored loan's balance, so every screen reads these values from
 * there.
 */
package com.valritec.quoventa.loans;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.valritec.quoventa.R;
import com.valritec.quoventa.loans.details.LoanCurrentActivity;
import com.valritec.quoventa.loans.details.LoanDetailsHistoryActivity;
import com.valritec.quoventa.loans.details.LoanDetailsPaymentActivity;
import com.valritec.quoventa.loans.details.LoanDetailsQuotasActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoanDetailsTest extends LoanData {

    /** A payment row as create/payment.php keeps it. */
    private void paid(JSONObject loan, double value, double balance) throws Exception {
        backend().store.insert("payments", new JSONObject().put("payment_id", backend().store.newId())
                .put("created_at", "2024-03-16 09:00:00").put("value", value).put("profit", 0)
                .put("loan_id", loan.getString("loan_id")).put("customer_id", loan.getString("customer_id"))
                .put("customer_name", "Ana Gil").put("visit_concept_id", 1).put("balance", balance)
                .put("route_id", route.getString("route_id")));
        // The stored loan's balance is overwritten with the balance after this payment, matching
        // the one in the payment row.
        backend().store.find("loans", "loan_id", loan.getString("loan_id")).put("balance", balance);
    }

    @Test
    public void historyCurrentLoanPaymentsAndPendingQuotas() throws Exception {
        JSONObject ana = customer("Ana", 100), loan = loan(ana, 1000, 10, "2024-03-15");
        sent(ana, loan);
        // The loan is 1200 in ten quotas of 120, so paying 120 and then 60 leaves 1080 and then
        // 1020.
        paid(loan, 120, 1080);
        paid(loan, 60, 1020);

        Intent intent = new Intent(context, LoanDetailsHistoryActivity.class).putExtra("customer_id", ana.getString("customer_id"));
        LoanDetailsHistoryActivity history = Robolectric.buildActivity(LoanDetailsHistoryActivity.class, intent).setup().get();
        RecyclerView loans = history.findViewById(R.id.my_recycler_view);
        waitUntil(() -> loans.getAdapter().getItemCount() == 1);
        // The history holds a single loan, labelled with the customer's full name followed by "/
        // 1".
        assertEquals("Ana Gil / 1", text(row(loans, 0), R.id.t_name));
        click(((SwipeLayout) row(loans, 0)).getSurfaceView());

        LoanCurrentActivity current = open(nextStarted(history));
        ListView summary = current.findViewById(R.id.lm_items);
        waitUntil(() -> summary.getAdapter() != null);
        assertEquals("$1,020.00", value(summary, 6));
        // Row 6 shows the balance of 1020, row 7 the 180 paid, and row 9 the date of the tenth
        // daily quota counted from 2024-03-15.
        assertEquals("$180.00", value(summary, 7));
        assertEquals("2024-03-24", value(summary, 9));

        click(current.findViewById(R.id.bt_payments));
        LoanDetailsPaymentActivity payments = open(nextStarted(current));
        waitUntil(() -> !text(payments, R.id.t_values).isEmpty());
        assertEquals("Items: 2\nTotal: $180.00", text(payments, R.id.t_values));

        click(current.findViewById(R.id.bt_pendings));
        LoanDetailsQuotasActivity quotas = open(nextStarted(current));
        waitUntil(() -> !text(quotas, R.id.t_values).isEmpty());
        // The 180 paid covers quota 1 and 60 of quota 2, so quotas 2 to 10 remain. That makes nine
        // items summing to 1020, and the first still has 60 of its 120 left.
        assertEquals("Items: 9\nTotal: $1,020.00", text(quotas, R.id.t_values));
        RecyclerView rows = quotas.findViewById(R.id.my_recycler_view);
        assertEquals("Cuota #2", text(row(rows, 0), R.id.t_number));
        assertEquals("Saldo $60.00", text(row(rows, 0), R.id.t_balance));
    }
}
