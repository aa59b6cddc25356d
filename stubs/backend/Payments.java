/*
 * Part of the backend stand-in (see Backend): payments and visits without payment on a route's
 * loans (the loan's balance, pendings and last visit kept up to date, the receipt's data sent
 * back), and the enterprise's receipt header (templates).
 */
package backend;

import org.json.JSONObject;

public class Payments {

    static void register(Backend b) {
        Store s = b.store;
        b.on("central/create/payment.php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json"));
            JSONObject loan = s.find("loans", "loan_id", json.getString("loan_id"));
            if (loan == null || !route.getString("route_id").equals(loan.optString("route_id"))) {
                return new JSONObject().put("success", false).put("code", 404);
            }
            JSONObject customer = s.find("customers", "customer_id", loan.getString("customer_id"));
            JSONObject payment = s.find("payments", "payment_id", json.getString("payment_id"));
            if (payment == null) {
                double value = json.optDouble("value", 0);
                double balance = loan.optDouble("balance", 0);
                // A payment is never more than what is owed.
                if (value > balance) return new JSONObject().put("success", false).put("code", 409);
                balance -= value;
                double quota = loan.optDouble("quota", 0);
                loan.put("balance", balance).put("finished", balance <= 0 ? 1 : 0).put("last_visit", Store.today())
                        .put("pendings", quota > 0 ? (int) Math.ceil(balance / quota - 1e-6) : 0);
                String name = json.optString("name", customer == null ? "" : customer.optString("name") + " " + customer.optString("last_name"));
                payment = s.insert("payments", Store.pick(json, "payment_id", "created_at", "value", "profit", "loan_id",
                                "customer_id", "visit_concept_id")
                        .put("customer_name", name.trim()).put("balance", balance).put("route_id", route.getString("route_id")));
            }
            JSONObject print = new JSONObject()
                    .put("payment", Store.pick(payment, "created_at", "value", "balance"))
                    .put("customer", new JSONObject().put("name", payment.getString("customer_name"))
                            .put("identification", customer == null ? "" : customer.optString("identification"))
                            .put("address", customer == null ? "" : customer.optString("address")))
                    .put("loan", Store.pick(loan, "value", "quota", "num_quotas", "pendings")
                            .put("start_at", loan.optString("created_at").split(" ")[0]));
            return new JSONObject().put("success", true).put("payment_id", payment.getString("payment_id"))
                    .put("loan", Store.pick(loan, Sales.LOAN)).put("print", print);
        });
        b.on("central/create/template.php", body -> {
            JSONObject route = Routes.of(s, body);
            String enterpriseId = body.optString("enterprise_id");
            if (route == null || !enterpriseId.equals(route.optString("enterprise_id"))) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json"));
            JSONObject template = s.find("templates", "enterprise_id", enterpriseId);
            if (template == null) template = s.insert("templates", new JSONObject().put("enterprise_id", enterpriseId));
            for (String key : new String[]{"identification", "name", "phone", "address"}) {
                template.put(key, json.optString(key));
            }
            return new JSONObject().put("success", true).put("data", Accounts.template(s, enterpriseId));
        });
    }
}
