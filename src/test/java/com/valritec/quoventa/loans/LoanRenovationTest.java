/*
 * Tests the screen that lists a route's customers for a new loan, whose all and free buttons
 * switch between every customer and those whose loan is finished. The first test filters, searches
 * and gives the chosen customer a second loan. The second checks what the screen shows and opens
 * when the all list holds a customer record lacking the address key.
 */
package com.valritec.quoventa.loans;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.valritec.quoventa.R;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.loans.activities.LoanRenovationCustomersActivity;
import com.valritec.quoventa.loans.views.LoanCreateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoanRenovationTest extends LoanData {

    @Test
    public void aCustomerPickedFromAllOrFreeGetsANewLoan() throws Exception {
        JSONObject ana = customer("Ana", 100), luis = customer("Luis", 200), eva = customer("Eva", 300);
        sent(ana, loan(ana, 1000, 10, "2024-03-15"));
        // Luis and Eva have finished loans with zero balance while Ana's is open, so the free list
        // is expected to hold only those two.
        sent(luis, loan(luis, 500, 5, "2024-03-15").put("balance", 0).put("finished", 1));
        sent(eva, loan(eva, 500, 5, "2024-03-15").put("balance", 0).put("finished", 1));
        CustomerCreateActivity form = Robolectric.buildActivity(CustomerCreateActivity.class).setup().get();
        // The search button on the customer form opens the customer list.
        click(form.findViewById(R.id.bt_search));
        LoanRenovationCustomersActivity screen = open(nextStarted(form));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        click(screen.findViewById(R.id.bt_free));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        EditText search = screen.findViewById(R.id.et_search);
        // Lower-case "luis" still finds "Luis Gil", so the search run on Enter ignores case.
        search.setText("luis");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Luis Gil", text(row(list, 0), R.id.t_name));

        // Tapping the row's surface starts the loan form with Luis's id in the customer_id extra.
        click(((SwipeLayout) row(list, 0)).getSurfaceView());
        Intent next = nextStarted(screen);
        assertEquals(luis.getString("customer_id"), next.getStringExtra("customer_id"));
        LoanCreateActivity loan = open(next);
        ((EditText) loan.findViewById(R.id.et_neto)).setText("800");
        ((EditText) loan.findViewById(R.id.et_num_quotas)).setText("4");
        click(loan.findViewById(R.id.bt_next));
        assertEquals("OK", waitForNext(loan).getStringExtra("result"));
        // Luis now has two loans on the backend: the finished one from the setup and the new one
        // for 800 in 4 quotas.
        assertEquals(2, backend().store.where("loans", "customer_id", luis.getString("customer_id")).size());
    }

    @Test
    public void aListWithARecordMissingAKeyLeavesTheShownListUnderTheTaps() throws Exception {
        JSONObject ana = customer("Ana", 100), luis = customer("Luis", 200), bea = customer("Bea", 300);
        sent(ana, loan(ana, 1000, 10, "2024-03-15"));
        sent(luis, loan(luis, 500, 5, "2024-03-15").put("balance", 0).put("finished", 1));
        // Bea's record lacks the address key when it is sent, and her loan is open, so she belongs
        // only to the all list.
        bea.remove("address");
        sent(bea, loan(bea, 1000, 10, "2024-03-15"));
        LoanRenovationCustomersActivity screen = Robolectric.buildActivity(LoanRenovationCustomersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        click(screen.findViewById(R.id.bt_free));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(screen.findViewById(R.id.bt_all));
        LinearLayout progress = screen.findViewById(R.id.container);
        // An empty progress container shows that loading for the all list has ended.
        waitUntil(() -> progress.getChildCount() == 0);
        // The first row still reads Luis Gil and tapping it opens Luis, so the rows on screen and
        // the rows a tap resolves against stay the same list.
        assertEquals("Luis Gil", text(row(list, 0), R.id.t_name));
        click(((SwipeLayout) row(list, 0)).getSurfaceView());
        assertEquals(luis.getString("customer_id"), nextStarted(screen).getStringExtra("customer_id"));
    }
}
