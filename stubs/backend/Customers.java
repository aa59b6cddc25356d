/*
 * Part of the backend stand-in (see Backend): customer reports and updates, and the loan details
 * (current loan, loan list, payments, quotas). A loan's quotas are derived from the loan (value,
 * quota, num_quotas, frecuency_id, next_date as the first due date) and the payments stored for it.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public class Customers {

    static void register(Backend b) {
        Store s = b.store;
        b.on("central/reports/customers/data.php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json"));
            String search = json.optString("search").trim().toLowerCase();
            boolean free = json.optString("extra").equals("free");
            JSONArray data = new JSONArray();
            for (JSONObject customer : s.where("customers", "route_id", route.getString("route_id"))) {
                String text = (customer.optString("identification") + " " + customer.optString("name") + " "
                        + customer.optString("last_name")).toLowerCase();
                if (!text.contains(search) || free && hasBalance(s, customer.getString("customer_id"))) continue;
                data.put(Store.pick(customer, "customer_id", "created_at", "identification", "name", "last_name", "address"));
            }
            return new JSONObject().put("success", true).put("data", data);
        });
        b.on("central/update/customer_info.php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json"));
            JSONObject customer = s.find("customers", "customer_id", json.getString("customer_id"));
            if (customer == null || !customer.getString("route_id").equals(route.getString("route_id"))) {
                return new JSONObject().put("success", false).put("code", 404);
            }
            for (String key : new String[]{"identification", "name", "last_name", "address", "address2", "phone", "email"}) {
                if (json.has(key)) customer.put(key, json.get(key));
            }
            return new JSONObject().put("success", true).put("customer", Store.pick(customer, Sales.CUSTOMER));
        });
        b.on("central/reports/loans/loan_current.php", body -> {
            JSONObject loan = s.find("loans", "loan_id", new JSONObject(body.getString("json")).getString("loan_id"));
            if (loan == null) return new JSONObject().put("success", false).put("code", 404);
            List<LocalDate> dates = schedule(loan);
            JSONObject row = Store.pick(loan, "neto", "value", "interest", "quota", "num_quotas", "frecuency_id")
                    .put("balance", loan.getDouble("balance"))
                    .put("start_at", loan.getString("created_at").substring(0, 10))
                    .put("finish_at", dates.isEmpty() ? "" : dates.get(dates.size() - 1).toString());
            return new JSONObject().put("success", true).put("data", new JSONArray().put(row));
        });
        b.on("central/reports/loans/loan_list.php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json"));
            String type = json.getString("param_type");
            String key = type.substring(type.lastIndexOf('.') + 1);
            JSONArray data = new JSONArray();
            for (JSONObject loan : s.where("loans", "route_id", route.getString("route_id"))) {
                if (!loan.optString(key).equals(json.getString("param"))) continue;
                JSONObject customer = s.find("customers", "customer_id", loan.getString("customer_id"));
                data.put(Store.pick(loan, "loan_id", "created_at", "customer_id", "neto", "value", "balance", "finished", "alias")
                        .put("quota", loan.getDouble("quota"))
                        .put("name", customer.optString("name") + " " + customer.optString("last_name")));
            }
            return new JSONObject().put("success", true).put("data", data);
        });
        b.on("central/reports/payments/payments_details.php", body -> {
            JSONObject loan = s.find("loans", "loan_id", new JSONObject(body.getString("json")).getString("loan_id"));
            if (loan == null) return new JSONObject().put("success", false).put("code", 404);
            JSONArray data = new JSONArray();
            for (JSONObject payment : s.where("payments", "loan_id", loan.getString("loan_id"))) {
                long days = ChronoUnit.DAYS.between(date(payment.getString("created_at")), LocalDate.now());
                data.put(Store.pick(payment, "payment_id", "created_at", "customer_name", "value", "visit_concept_id")
                        .put("balance", payment.getDouble("balance")).put("creation_days", (int) days));
            }
            return new JSONObject().put("success", true).put("loan", new JSONArray().put(Store.pick(loan, Sales.LOAN)))
                    .put("data", data);
        });
        b.on("central/reports/quotas/quota_details.php", body -> {
            JSONObject loan = s.find("loans", "loan_id", new JSONObject(body.getString("json")).getString("loan_id"));
            if (loan == null) return new JSONObject().put("success", false).put("code", 404);
            double paid = 0;
            for (JSONObject payment : s.where("payments", "loan_id", loan.getString("loan_id"))) {
                paid += payment.getDouble("value");
            }
            List<LocalDate> dates = schedule(loan);
            int count = dates.size();
            double quota = loan.getDouble("quota");
            JSONArray data = new JSONArray();
            for (int number = 1; number <= count; number++) {
                // The last quota takes what the others leave of the loan's value.
                double amount = number < count ? quota : Math.round((loan.getDouble("value") - quota * (count - 1)) * 100) / 100.0;
                double covered = Math.min(paid, amount);
                paid -= covered;
                if (amount - covered < 0.005) continue;
                LocalDate expiration = dates.get(number - 1);
                data.put(new JSONObject().put("quota_id", loan.getString("loan_id") + "_" + number)
                        .put("expiration", expiration.toString()).put("daycode", expiration.getDayOfWeek().getValue())
                        .put("number", number).put("expiration_days", (int) ChronoUnit.DAYS.between(LocalDate.now(), expiration))
                        .put("balance", Math.round((amount - covered) * 100) / 100.0));
            }
            return new JSONObject().put("success", true).put("data", data);
        });
    }

    /** True when the customer has a loan with something left to pay. */
    static boolean hasBalance(Store s, String customerId) {
        for (JSONObject loan : s.where("loans", "customer_id", customerId)) {
            if (loan.optDouble("balance", 0) > 0) return true;
        }
        return false;
    }

    /** The due dates of the loan's quotas: the first on next_date, then one per period (frecuency_id 1..4). */
    static List<LocalDate> schedule(JSONObject loan) throws Exception {
        List<LocalDate> dates = new ArrayList<>();
        LocalDate due = date(loan.getString("next_date"));
        for (int i = 0; i < loan.getInt("num_quotas"); i++) {
            dates.add(due);
            switch (loan.getInt("frecuency_id")) {
                case 1: due = due.plusDays(1); break;
                case 2: due = due.plusWeeks(1); break;
                case 3: due = due.plusDays(15); break;
                default: due = due.plusMonths(1);
            }
        }
        return dates;
    }

    private static LocalDate date(String text) {
        return LocalDate.parse(text.substring(0, 10));
    }
}
