/*
 * Part of the backend stand-in (see Backend): the stats reports by type and date range, and
 * today's summary, both computed from the rows stored for the route. Rows fall on the day their
 * created_at begins with (yyyy-MM-dd).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

public class Reports {

    static void register(Backend b) {
        Store s = b.store;
        b.on("central/reports/stats/data.php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json"));
            // The payments report screen sends no type; "day", "news" and "all" filter by date only.
            String type = json.optString("type", "payments"), extra = json.optString("extra", "all");
            String from = json.getString("date_1"), to = json.getString("date_2");
            JSONArray data = new JSONArray();
            for (JSONObject row : s.where(type.equals("sales") ? "loans" : type, "route_id", route.getString("route_id"))) {
                String day = day(row);
                if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                if (type.equals("payments")) {
                    // Concept 1 is a payment; a higher one is a visit without payment.
                    int concept = row.optInt("visit_concept_id", 1);
                    if (extra.equals("yes") && concept > 1 || extra.equals("no") && concept <= 1) continue;
                    data.put(Store.pick(row, "payment_id", "created_at", "customer_name", "loan_id")
                            .put("value", row.optDouble("value", 0)).put("balance", row.optDouble("balance", 0))
                            .put("visit_concept_id", concept)
                            .put("creation_days", ChronoUnit.DAYS.between(LocalDate.parse(day), LocalDate.now())));
                } else if (type.equals("sales")) {
                    int finished = row.optInt("finished");
                    if (extra.equals("active") && finished != 0 || extra.equals("finished") && finished == 0) continue;
                    JSONObject customer = s.find("customers", "customer_id", row.optString("customer_id"));
                    data.put(Store.pick(row, "loan_id", "created_at", "neto", "value", "balance", "quota", "customer_id", "alias")
                            .put("finished", finished).put("customer_name",
                                    customer == null ? "" : customer.optString("name") + " " + customer.optString("last_name")));
                } else if (type.equals("customers")) {
                    if (extra.equals("free") && Customers.hasBalance(s, row.getString("customer_id"))) continue;
                    data.put(Store.pick(row, "customer_id", "created_at", "identification", "name", "last_name", "address"));
                } else {
                    data.put(Store.pick(row, "id", "created_at", "concept").put("value", row.optDouble("value", 0)));
                }
            }
            return new JSONObject().put("success", true).put("data", data);
        });
        b.on("central/reports/today/today_list.php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            String routeId = route.getString("route_id"), date = body.getString("date");
            Predicate<String> on = date::equals, before = day -> day.compareTo(date) < 0;
            double payment = sum(s, "payments", routeId, "value", on), deposit = sum(s, "deposits", routeId, "value", on),
                    expense = sum(s, "expenses", routeId, "value", on), retirement = sum(s, "retirements", routeId, "value", on),
                    loan = sum(s, "loans", routeId, "neto", on);
            // The box: what came in (payments, deposits) less what went out (expenses, retirements, loans lent).
            double initial = sum(s, "payments", routeId, "value", before) + sum(s, "deposits", routeId, "value", before)
                    - sum(s, "expenses", routeId, "value", before) - sum(s, "retirements", routeId, "value", before)
                    - sum(s, "loans", routeId, "neto", before);
            Set<String> visited = new HashSet<>();
            int visits = 0, loans = 0, scheduled = 0, pending = 0;
            for (JSONObject row : s.where("payments", "route_id", routeId)) {
                if (!day(row).equals(date)) continue;
                visits++;
                visited.add(row.optString("loan_id"));
            }
            // Scheduled: the loans still running that were made before the day, each due its quota.
            double due = 0;
            for (JSONObject row : s.where("loans", "route_id", routeId)) {
                if (day(row).equals(date)) loans++;
                if (row.optInt("finished") != 0 || !before.test(day(row))) continue;
                scheduled++;
                due += row.optDouble("quota", 0);
                if (!visited.contains(row.optString("loan_id"))) pending++;
            }
            return new JSONObject().put("success", true).put("data", new JSONObject()
                    .put("initial_box", initial).put("loan", loan).put("loan_count", loans)
                    .put("scheduled_visits", scheduled).put("all_visits", visits).put("pending_visits", pending)
                    .put("scheduled_payments", due).put("payment", payment).put("expense", expense)
                    .put("deposit", deposit).put("retirement", retirement)
                    .put("extra_box", Math.max(0, payment - due))
                    .put("end_box", initial + payment + deposit - expense - retirement - loan));
        });
    }

    static String day(JSONObject row) {
        String created = row.optString("created_at");
        return created.length() > 10 ? created.substring(0, 10) : created;
    }

    static double sum(Store s, String table, String routeId, String key, Predicate<String> days) {
        double total = 0;
        for (JSONObject row : s.where(table, "route_id", routeId)) {
            if (days.test(day(row))) total += row.optDouble(key, 0);
        }
        return total;
    }
}
