/*
 * Tests the payment flow of a route session against the test backend. Paying from the board lowers
 * the loan's balance, prints a receipt and moves to the next customer. The keypad prefills and
 * steps amounts by quota, and zero amounts are refused. A visit without payment keeps the balance,
 * and the backend applies a resent payment only once. loanOnTheRoute seeds each test by posting an
 * order and then downloading the route's customers and loans. pairedPrinter and printed let a test
 * read what the app wrote to the printer, and pair is also used by the printer tests.
 */
package com.valritec.quoventa.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.activities.CloudSendResultActivity;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.payments.models.PaymentBd;
import com.valritec.quoventa.payments.views.KeyBoardActivity;
import com.valritec.quoventa.payments.views.PaymentNotActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PaymentTest extends AppTest {

    /**
     * A customer and loan sent to the backend as the app sends an order, and stored as the sync
     * stores the route's downloads. Returns the loan id.
     */
    static String loanOnTheRoute(String name, int position, double value, double quota, int quotas) throws Exception {
        // Both values are read once and reused for the three posts below. The route is sent as its
        // stored JSON text.
        String central = param("url_central"), route = new RoutesBd().load_json().toString();
        // The id is the first 30 characters of the route id, an underscore and System.nanoTime, so
        // two calls in one test create different customers. A route id shorter than 30 characters
        // makes substring throw.
        String routeId = new RoutesBd().load().getRoute_id(), id = routeId.substring(0, 30) + "_" + System.nanoTime();
        JSONObject customer = new JSONObject().put("customer_id", id).put("created_at", "2026-01-05 08:00:00")
                .put("identification", "7" + position).put("name", name).put("last_name", "Rey").put("address", "Calle " + position)
                .put("address2", "").put("phone", "").put("email", "").put("latitude", 0).put("longitude", 0)
                .put("position", position).put("sent", 0).put("route_id", routeId);
        // neto is value / 1.2, so 1200 gives 1000. balance starts equal to value, and pendings
        // starts equal to the number of quotas.
        JSONObject loan = new JSONObject().put("loan_id", id + "_L").put("created_at", "2026-01-05 08:00:00").put("alias", 0)
                .put("neto", value / 1.2).put("value", value).put("balance", value).put("quota", quota).put("num_quotas", quotas)
                .put("interest", 20).put("finished", 0).put("customer_id", id).put("frecuency_id", 1).put("payment_day", 0)
                .put("next_date", "2026-01-06").put("sent", 0).put("pendings", quotas).put("lates", 0).put("latitude", 0)
                .put("longitude", 0).put("last_visit", "2001-01-01").put("route_id", routeId).put("is_sale", 0).put("car", "");
        post(central + "create/order.php", "route", route, "json", new JSONObject().put("customer", customer).put("loan", loan).toString());
        // Downloads every customer and loan of the route, not only the new pair, and saves each
        // one locally, so loans seeded earlier are saved again on each call.
        JSONArray customers = post(central + "cloud/customers.php", "route", route).getJSONArray("data");
        for (int i = 0; i < customers.length(); i++) new CustomerBd().save(customers.getJSONObject(i));
        JSONArray loans = post(central + "cloud/loans.php", "route", route).getJSONArray("data");
        for (int i = 0; i < loans.length(); i++) new LoanBd().save(loans.getJSONObject(i));
        // The loan id is the customer id plus _L. The resend test relies on this to rebuild the
        // customer id.
        return id + "_L";
    }

    /** A Bluetooth printer paired with the phone. */
    public static BluetoothDevice pair() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // pairedPrinter stores this same address as the chosen printer, so the two strings must
        // stay equal.
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Impresora 58");
        // The bonded set holds only this device, so a list of paired printers has exactly one
        // entry.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        shadowOf(adapter).setEnabled(true);
        return printer;
    }

    /**
     * A printer paired and chosen, with the receipt header a login stores. Returns the paper:
     * what the app writes to the printer's RFCOMM socket.
     */
    public static PipedInputStream pairedPrinter() throws Exception {
        BluetoothDevice printer = pair();
        // The stored printer's name and address match the paired device.
        new BdCommons().updateParam("printer", new JSONObject().put("name", "Impresora 58").put("address", "00:11:22:33:44:55").toString());
        new BdCommons().updateParam("print_template", new JSONObject().put("identification", "900123").put("name", "Créditos Ana")
                .put("phone", "3001234567").put("address", "Calle 1").toString());
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        // The pipe holds 1 << 16 = 65536 bytes. A writer blocks once that much is unread.
        PipedInputStream paper = new PipedInputStream(1 << 16);
        ((ShadowBluetoothSocket) Shadow.extract(socket)).setOutputStream(new PipedOutputStream(paper));
        return paper;
    }

    /** What the printer received; stops the app's reader of the printer's replies. */
    static String printed(PipedInputStream paper) throws Exception {
        // Interrupts every live thread with any stack frame in the app's printer package, so a
        // thread still waiting on the printer does not outlive the test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith("com.valritec.quoventa.printer.")) thread.interrupt();
            }
        }
        // Reads only the bytes already in the pipe, so call this only after the receipt has been
        // written. Decoding uses the default charset.
        byte[] bytes = new byte[paper.available()];
        paper.read(bytes);
        return new String(bytes, Charset.defaultCharset());
    }

    private BoardActivity board() throws Exception {
        return open(new Intent(context, BoardActivity.class));
    }

    @Test
    public void aPaymentLowersTheBalancePrintsTheReceiptAndMovesOnOnTheBoard() throws Exception {
        NumberFormat money = NumberFormat.getCurrencyInstance();
        routeSession();
        // Ana at position 100 comes before Beto at 200, so the board opens on Ana.
        String loan = loanOnTheRoute("Ana", 100, 1200, 120, 10);
        loanOnTheRoute("Beto", 200, 600, 60, 10);
        PipedInputStream paper = pairedPrinter();
        BoardActivity board = board();
        assertEquals("Ana Rey", ((TextView) board.findViewById(R.id.t_name)).getText().toString());
        click(board.findViewById(R.id.bt_pay));
        KeyBoardActivity keypad = open(nextStarted(board));
        // The keypad opens prefilled with one quota, 120.
        assertEquals(money.format(120), ((EditText) keypad.findViewById(R.id.et_value)).getText().toString());
        click(keypad.findViewById(R.id.bt_submit));
        Intent result = waitForNext(keypad);
        assertEquals(CloudSendResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("OK", result.getStringExtra("result"));

        JSONObject stored = backend().store.find("loans", "loan_id", loan);
        // 1200 minus 120 leaves 1080, and pendings drop from 10 to 9. The balance is checked on
        // the backend and on the local card.
        assertEquals(1080, stored.getDouble("balance"), 0.001);
        assertEquals(9, stored.getInt("pendings"));
        assertEquals(1080, new LoanBd().load_card(loan).getBalance(), 0.001);
        assertEquals(0, new PaymentBd().queue_count());
        // Once paid, the board shows the next customer on the route.
        assertEquals("Beto Rey", ((TextView) board.findViewById(R.id.t_name)).getText().toString());
        String receipt = printed(paper);
        // The receipt carries the header name, the customer, the loan date, the loan value and the
        // new balance.
        assertTrue(receipt, receipt.contains("Créditos Ana") && receipt.contains("Ana Rey") && receipt.contains("2026-01-05"));
        assertTrue(receipt, receipt.contains(money.format(1200)) && receipt.contains(money.format(1080)));
    }

    @Test
    public void theKeypadStepsByQuotaUpToTheBalanceAndTheBackendRefusesMore() throws Exception {
        routeSession();
        String loan = loanOnTheRoute("Ana", 100, 300, 120, 3);
        KeyBoardActivity keypad = open(new Intent(context, KeyBoardActivity.class).putExtra("loan_id", loan));
        EditText value = keypad.findViewById(R.id.et_value);
        NumberFormat money = NumberFormat.getCurrencyInstance();
        click(keypad.findViewById(R.id.ibt_right));
        // The right arrow adds one quota: 120 becomes 240, then the next step is capped at the 300
        // balance instead of 360. The left arrow from 300 brings the value back to 120.
        assertEquals(money.format(240), value.getText().toString());
        click(keypad.findViewById(R.id.ibt_right));
        assertEquals(money.format(300), value.getText().toString());
        click(keypad.findViewById(R.id.ibt_left));
        assertEquals(money.format(120), value.getText().toString());
        for (int key : new int[]{R.id.bt_4, R.id.bt_0, R.id.bt_0, R.id.bt_submit}) click(keypad.findViewById(key));
        // The typed amount is refused: the result is FAIL, the backend balance stays 300 and the
        // payment stays queued.
        assertEquals("FAIL", waitForNext(keypad).getStringExtra("result"));
        assertEquals(300, backend().store.find("loans", "loan_id", loan).getDouble("balance"), 0.001);
        assertEquals(1, new PaymentBd().queue_count());
    }

    @Test
    public void aZeroAmountIsOnlyRefusedAndTheNextAmountOnTheKeypadIsSent() throws Exception {
        routeSession();
        String loan = loanOnTheRoute("Ana", 100, 1200, 120, 10);
        KeyBoardActivity keypad = open(new Intent(context, KeyBoardActivity.class).putExtra("loan_id", loan));
        // Typing 0 and submitting gives a zero amount, which only shows the toast and queues
        // nothing.
        for (int key : new int[]{R.id.bt_0, R.id.bt_submit}) click(keypad.findViewById(key));
        waitUntil(() -> ShadowToast.showedToast("El valor debe ser mayor a cero"));
        assertEquals(0, new PaymentBd().queue_count());
        for (int key : new int[]{R.id.bt_5, R.id.bt_0, R.id.bt_submit}) click(keypad.findViewById(key));
        assertEquals("OK", waitForNext(keypad).getStringExtra("result"));
        List<JSONObject> sent = backend().store.where("payments", "loan_id", loan);
        assertEquals(1, sent.size());
        // The next keys, 5 and 0, send exactly one payment of 50.
        assertEquals(50, sent.get(0).getDouble("value"), 0.001);
        assertEquals(0, new PaymentBd().queue_count());
    }

    @Test
    public void aPrefillOfTenMillionLosesOneDigitOnDelete() throws Exception {
        routeSession();
        // The quota is 10,000,000, and delete drops one digit of the prefill, leaving 1,000,000.
        String loan = loanOnTheRoute("Ana", 100, 120000000, 10000000, 12);
        KeyBoardActivity keypad = open(new Intent(context, KeyBoardActivity.class).putExtra("loan_id", loan));
        click(keypad.findViewById(R.id.bt_del));
        assertEquals(NumberFormat.getCurrencyInstance().format(1000000), ((EditText) keypad.findViewById(R.id.et_value)).getText().toString());
    }

    @Test
    public void aVisitWithoutPaymentKeepsTheBalanceAndLeavesTheBoard() throws Exception {
        routeSession();
        String loan = loanOnTheRoute("Ana", 100, 1200, 120, 10);
        BoardActivity board = board();
        click(board.findViewById(R.id.bt_no_pay));
        PaymentNotActivity visit = open(nextStarted(board));
        // Row 1 of the visit list is expected to be stored as visit_concept_id 3.
        choose(visit.findViewById(R.id.lm_items), 1);
        click(visit.findViewById(R.id.bt_submit));
        waitUntil(visit::isFinishing);

        JSONObject payment = backend().store.find("payments", "loan_id", loan);
        assertEquals(3, payment.getInt("visit_concept_id"));
        assertEquals(1200, payment.getDouble("balance"), 0.001);
        assertEquals(1200, new LoanBd().load_card(loan).getBalance(), 0.001);
        // The loan keeps its 1200 balance and leaves load_indexs, and the visit is not left in the
        // queue.
        assertFalse(new LoanBd().load_indexs().contains(loan));
        assertEquals(0, new PaymentBd().queue_count());
    }

    @Test
    public void theBackendLowersTheBalanceOnceForAPaymentTheQueueSendsAgain() throws Exception {
        routeSession();
        String loan = loanOnTheRoute("Ana", 100, 1200, 120, 10);
        // As the queue sends a stored payment: PaymentBd.load_json has no name.
        JSONObject payment = new JSONObject().put("payment_id", "p1").put("created_at", "2026-01-07 09:00:00").put("value", 300)
                .put("profit", 50).put("loan_id", loan).put("customer_id", loan.replace("_L", "")).put("visit_concept_id", 1);
        String route = new RoutesBd().load_json().toString();
        // Posts the same payment_id twice, as a queue resend would.
        for (int i = 0; i < 2; i++) {
            JSONObject reply = post(param("url_central") + "create/payment.php", "route", route, "json", payment.toString());
            // Each reply shows the state after a single payment: 1200 - 300 = 900, with 8 pendings
            // left.
            assertEquals(900, reply.getJSONObject("loan").getDouble("balance"), 0.001);
            assertEquals(8, reply.getJSONObject("print").getJSONObject("loan").getInt("pendings"));
        }
        // Only one payment row exists, so the second post was not applied again.
        assertEquals(1, backend().store.where("payments", "loan_id", loan).size());
        JSONObject row = backend().store.find("payments", "payment_id", "p1");
        // The stored row has customer_name set by the backend.
        assertEquals("Ana Rey", row.getString("customer_name"));
        assertEquals(900, row.getDouble("balance"), 0.001);
    }
}
