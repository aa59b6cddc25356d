/*
 * Part of the backend stand-in (see Backend): customers and loans sent with orders (a sale's
 * cart kept with its loan), and the route's downloads of customers, loans and products. The
 * product catalogue, which no endpoint creates, is read from products.json beside this file.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class Sales {

    static final String[] CUSTOMER = {"customer_id", "created_at", "identification", "name", "last_name", "address",
            "address2", "phone", "email", "latitude", "longitude", "position", "sent", "route_id"};
    static final String[] LOAN = {"loan_id", "created_at", "alias", "neto", "value", "balance", "quota", "num_quotas",
            "interest", "finished", "customer_id", "frecuency_id", "payment_day", "next_date", "sent", "pendings", "lates",
            "latitude", "longitude", "last_visit", "route_id"};

    static void register(Backend b) {
        Store s = b.store;
        b.on("central/create/order.php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json"));
            String routeId = route.getString("route_id");
            JSONObject customer = json.getJSONObject("customer");
            JSONObject stored = s.find("customers", "customer_id", customer.getString("customer_id"));
            if (stored == null) stored = s.insert("customers", new JSONObject());
            for (String key : CUSTOMER) if (customer.has(key)) stored.put(key, customer.get(key));
            stored.put("route_id", routeId).put("sent", 1);
            JSONObject loan = json.getJSONObject("loan");
            JSONObject row = s.find("loans", "loan_id", loan.getString("loan_id"));
            if (row == null) {
                row = s.insert("loans", Store.pick(loan, LOAN).put("alias", s.where("loans", "route_id", routeId).size() + 1));
                // A loan the queue resends (LoanBd.get_json) has no payment_day or last_visit: filled as a new loan is.
                if (!row.has("payment_day")) row.put("payment_day", 0);
                if (!row.has("last_visit")) row.put("last_visit", "2001-01-01");
                if (loan.optInt("is_sale") == 1) {
                    row.put("is_sale", 1).put("sale_value", loan.optDouble("sale_value", 0)).put("car", loan.optString("car"));
                }
            }
            row.put("route_id", routeId).put("sent", 1).put("customer_id", stored.getString("customer_id"));
            return new JSONObject().put("success", true)
                    .put("customer_response", 200).put("customer_id", stored.getString("customer_id"))
                    .put("loan_response", 200).put("loan_id", row.getString("loan_id")).put("alias", row.getInt("alias"))
                    .put("loan", new JSONArray().put(Store.pick(row, LOAN)));
        });
        b.on("central/cloud/customers.php", body -> download(s, body, "customers", CUSTOMER));
        b.on("central/cloud/loans.php", body -> download(s, body, "loans", LOAN));
        b.on("central/cloud/products.php", body -> {
            if (Routes.of(s, body) == null) return Routes.refused();
            return new JSONObject().put("success", true).put("data", products());
        });
    }

    private static JSONObject download(Store s, JSONObject body, String table, String[] keys) throws Exception {
        JSONObject route = Routes.of(s, body);
        if (route == null) return Routes.refused();
        JSONArray data = new JSONArray();
        List<JSONObject> rows = s.where(table, "route_id", route.getString("route_id"));
        for (JSONObject row : rows) data.put(Store.pick(row, keys));
        return new JSONObject().put("success", true).put("data", data);
    }

    static JSONArray products() throws Exception {
        return Store.data("products.json");
    }
}
