/*
 * Robolectric tests of a credit sale made as a route collector. newSale opens a route session and
 * copies the backend catalogue into ProductBd. It blanks the enterprise parameters, picks the
 * credit-sale option, registers a new customer and arrives at the product list. Products are found
 * by search, given a quantity on the keypad and collected in the cart, which CarBd stores under
 * the temporary customer's id. From the cart the total is sent to loan creation, and the stored
 * loan is then checked for its sale flags and single cart line. Prices used in the totals follow
 * from the assertions: A200 costs 150000 and A100 costs 120000.
 */
package com.valritec.quoventa.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.car.activities.CarListActivity;
import com.valritec.quoventa.car.bd.CarBd;
import com.valritec.quoventa.cloud.activities.CloudSendResultActivity;
import com.valritec.quoventa.customers.activities.CustomerPositionActivity;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.loans.activities.LoanCreateListActivity;
import com.valritec.quoventa.loans.views.LoanCreateActivity;
import com.valritec.quoventa.order.activities.OrderKeyboardActivity;
import com.valritec.quoventa.products.activities.ProductListActivity;
import com.valritec.quoventa.products.models.ProductBd;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.NumberFormat;

public class CreditSaleTest extends AppTest {

    /** The route's products as the sync stores them, from the backend's catalogue. */
    private void seedProducts() throws Exception {
        // Sends the stored route as JSON and saves each product of the reply's data array locally.
        JSONArray data = post(param("url_central") + "cloud/products.php", "route", new RoutesBd().load_json().toString())
                .getJSONArray("data");
        for (int i = 0; i < data.length(); i++) new ProductBd().save(data.getJSONObject(i));
    }

    /** A tap on a product row. */
    private static void tap(View row) {
        ((SwipeLayout) row.findViewById(R.id.swipe)).getSurfaceView().performClick();
    }

    /** The position of the product's row. */
    private static int position(RecyclerView rows, String code) {
        // The loop stops only on a match, so callers must pass a code that is on the list.
        for (int i = 0; ; i++) if (((TextView) row(rows, i).findViewById(R.id.t_code)).getText().toString().equals(code)) return i;
    }

    /** Searches the product list and picks the single match; returns the keypad. */
    private static OrderKeyboardActivity pick(ProductListActivity products, String search) throws Exception {
        ((EditText) products.findViewById(R.id.et_search)).setText(search);
        // The search filters synchronously; requiring exactly one match makes row 0 the wanted
        // product.
        RecyclerView list = products.findViewById(R.id.my_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(row(list, 0));
        return open(nextStarted(products));
    }

    /**
     * Keys are clicked in order, then bt_add confirms, and the keypad must finish.
     */
    private static void type(OrderKeyboardActivity keypad, int... keys) {
        for (int key : keys) click(keypad.findViewById(key));
        click(keypad.findViewById(R.id.bt_add));
        assertTrue(keypad.isFinishing());
    }

    /** Starts a credit sale for a new customer and returns its product list. */
    private ProductListActivity newSale() throws Exception {
        routeSession();
        seedProducts();
        // As a route collector's login leaves it: no enterprise signed in.
        new BdCommons().updateParam("current_enterprise", "");
        new BdCommons().updateParam("enterprise_id", "");
        new BdCommons().updateParam("login_type", "route");
        LoanCreateListActivity choice = open(new Intent(context, LoanCreateListActivity.class));
        // Option 1 selects the credit sale, recorded as loan_operation "venta_credito".
        choose(choice.findViewById(R.id.lm_items), 1);
        assertEquals("venta_credito", param("loan_operation"));
        CustomerCreateActivity form = open(nextStarted(choice));
        ((EditText) form.findViewById(R.id.et_identification)).setText("1020");
        ((EditText) form.findViewById(R.id.et_name)).setText("Luz");
        ((EditText) form.findViewById(R.id.et_last_name)).setText("Mora");
        ((EditText) form.findViewById(R.id.et_address)).setText("Carrera 7");
        click(form.findViewById(R.id.bt_next));
        // After the customer form, the position screen leads directly to the product list.
        CustomerPositionActivity position = open(nextStarted(form));
        ProductListActivity products = open(nextStarted(position));
        assertEquals("Luz Mora", ((TextView) products.findViewById(R.id.t_customer_name)).getText().toString());
        return products;
    }

    @Test
    public void creditSaleFromTheCatalogueThroughTheCartBecomesASaleLoan() throws Exception {
        ProductListActivity products = newSale();
        OrderKeyboardActivity blender = pick(products, "Licu");
        String summary = ((TextView) blender.findViewById(R.id.t_resume)).getText().toString();
        assertTrue(summary, summary.startsWith("Ref: A200\nLicuadora"));
        type(blender, R.id.bt_2);
        // Two blenders at 150000 plus one pot at 120000 give 420000, and the cart line count 2
        // ends the text.
        type(pick(products, "Olla"), R.id.bt_1);
        String total = ((TextView) products.findViewById(R.id.t_car_value)).getText().toString();
        assertTrue(total, total.startsWith(NumberFormat.getCurrencyInstance().format(420000)) && total.endsWith(" 2"));
        assertEquals(2, ((RecyclerView) products.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());

        click(products.findViewById(R.id.bt_car));
        CarListActivity cart = open(nextStarted(products));
        RecyclerView rows = cart.findViewById(R.id.my_recycler_view);
        // Changing A200's quantity to 3 and deleting A100 leaves one line worth 3 × 150000 =
        // 450000.
        click(row(rows, position(rows, "A200")).findViewById(R.id.t_modify));
        type(open(nextStarted(cart)), R.id.bt_3);
        click(row(rows, position(rows, "A100")).findViewById(R.id.t_delete));
        // Deletion goes through only after the confirmation dialog's positive button.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(((TextView) cart.findViewById(R.id.t_car_value)).getText().toString()
                .startsWith(NumberFormat.getCurrencyInstance().format(450000)));

        click(cart.findViewById(R.id.bt_send));
        Intent next = nextStarted(cart);
        // The value extra carries the double total as a string, hence "450000.0".
        assertEquals("450000.0", next.getStringExtra("value"));
        LoanCreateActivity loan = open(next);
        assertEquals("450000.0", ((EditText) loan.findViewById(R.id.et_neto)).getText().toString());
        ((EditText) loan.findViewById(R.id.et_num_quotas)).setText("10");
        click(loan.findViewById(R.id.bt_next));
        Intent result = waitForNext(loan);
        assertEquals(CloudSendResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("OK", result.getStringExtra("result"));

        // The loan is found by the customer id carried in the intent sent to loan creation.
        JSONObject sale = backend().store.find("loans", "customer_id", next.getStringExtra("customer_id"));
        assertEquals(1, sale.getInt("is_sale"));
        assertEquals(450000, sale.getDouble("sale_value"), 0.001);
        // The cart is stored on the loan as a JSON string holding only the remaining A200 line
        // (p-0002, quantity 3).
        JSONArray car = new JSONArray(sale.getString("car"));
        assertEquals(1, car.length());
        assertEquals("p-0002", car.getJSONObject(0).getString("product_id"));
        assertEquals(3, car.getJSONObject(0).getDouble("quantity"), 0);
    }

    @Test
    public void resetEmptiesTheCartAndReturnsItsProductsToTheList() throws Exception {
        ProductListActivity products = newSale();
        type(pick(products, "Licu"), R.id.bt_2);
        click(products.findViewById(R.id.bt_car));
        CarListActivity cart = open(nextStarted(products));
        // Confirming the reset closes the cart, leaves no lines for the temporary customer, and
        // puts all 4 products back once the search is cleared.
        click(cart.findViewById(R.id.bt_reset));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(cart.isFinishing());
        String customer = new JSONObject(param("new_customer_temp")).getString("customer_id");
        assertNull(new CarBd().load_all(customer));
        ((EditText) products.findViewById(R.id.et_search)).setText("");
        assertEquals(4, ((RecyclerView) products.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aMixQuantitySplitsEachLineIntoValueNetoAndTax() throws Exception {
        ProductListActivity products = newSale();
        // In mix mode, tapping rows selects them, and the single quantity typed after bt_do_mix is
        // applied to each selected product.
        click(products.findViewById(R.id.bt_mix));
        RecyclerView list = products.findViewById(R.id.my_recycler_view);
        for (String code : new String[]{"A100", "B100"}) tap(row(list, position(list, code)));
        click(products.findViewById(R.id.bt_do_mix));
        type(open(nextStarted(products)), R.id.bt_1, R.id.bt_point, R.id.bt_5);
        CarBd cart = new CarBd();
        String customer = new JSONObject(param("new_customer_temp")).getString("customer_id");
        JSONArray lines = cart.load_all(customer);
        assertEquals(2, lines.length());
        for (int i = 0; i < 2; i++) {
            JSONObject line = lines.getJSONObject(i);
            // At 1.5 units, A100's 120000 gives 180000 and B100's line is 105000. Neto is value /
            // 1.19 and tax is the remainder; for 180000 that is about 151260.50 and 28739.50.
            double value = line.getString("product_id").equals("p-0001") ? 180000 : 105000;
            assertEquals(1.5, line.getDouble("quantity"), 0);
            assertEquals(value, line.getDouble("value"), 0.001);
            assertEquals(value / 1.19, line.getDouble("neto"), 0.001);
            assertEquals(value - value / 1.19, line.getDouble("tax"), 0.001);
        }
    }
}
