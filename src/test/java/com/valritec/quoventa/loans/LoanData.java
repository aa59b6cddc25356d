package com.valritec.quoventa.loans;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.R;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.loans.models.LoanBd;

import org.json.JSONObject;
import org.junit.Before;

/**
 * A route session with helpers to make its customers and loans the way the app builds them, send
 * them to the backend and keep them on the device as the route's download does.
 */
public abstract class LoanData extends AppTest {

    protected JSONObject route;

    @Before
    public void session() throws Exception {
        route = routeSession();
    }

    /** A new customer as CustomerCreateActivity and CustomerPositionActivity build it. */
    protected JSONObject customer(String name, int position) throws Exception {
        return new JSONObject().put("customer_id", route.getString("route_id").substring(0, 30) + "_" + name)
                .put("created_at", "2024-01-02 08:00:00").put("identification", "10" + position).put("name", name)
                .put("last_name", "Gil").put("address", "Calle " + position).put("address2", "Centro")
                .put("phone", "3001234567").put("email", "").put("latitude", 0).put("longitude", 0)
                .put("position", position).put("sent", 0).put("route_id", route.getString("route_id"));
    }

    /** A loan as LoanCreateActivity builds it: neto at 20 %, in daily quotas from nextDate. */
    protected JSONObject loan(JSONObject customer, double neto, int quotas, String nextDate) throws Exception {
        double value = neto * 1.2;
        return new JSONObject().put("loan_id", customer.getString("customer_id") + "_" + System.nanoTime())
                .put("created_at", "2024-01-02 08:00:00").put("alias", 0).put("neto", neto).put("value", value)
                .put("balance", value).put("quota", value / quotas).put("num_quotas", quotas).put("interest", 20)
                .put("finished", 0).put("customer_id", customer.getString("customer_id")).put("frecuency_id", 1)
                .put("payment_day", 0).put("next_date", nextDate).put("sent", 0).put("pendings", quotas).put("lates", 0)
                .put("latitude", 0).put("longitude", 0).put("last_visit", "2001-01-01")
                .put("route_id", route.getString("route_id")).put("is_sale", 0).put("sale_value", 0).put("car", "");
    }

    /** Sends both with create/order.php and keeps what it answers on the device. */
    protected void sent(JSONObject customer, JSONObject loan) throws Exception {
        JSONObject reply = post(param("url_central") + "create/order.php", "route", param("current_route"),
                "json", new JSONObject().put("customer", customer).put("loan", loan).toString());
        new CustomerBd().save(new JSONObject(customer.toString()).put("sent", 1));
        new LoanBd().save(reply.getJSONArray("loan").getJSONObject(0));
    }

    /** The value shown on a row of a two-text list (ad_info_2). */
    protected static String value(ListView list, int row) {
        return text(list.getAdapter().getView(row, null, list), R.id.t_opcion2);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
