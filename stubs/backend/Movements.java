/*
 * Part of the backend stand-in (see Backend): deposits, retirements and expenses, each kept once
 * under the id the app gave it (the reply echoes it, and the app marks that row sent), and the
 * order of the route's customers.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public class Movements {

    static void register(Backend b) {
        Store s = b.store;
        movement(b, "deposit", "deposits");
        movement(b, "retirement", "retirements");
        movement(b, "expense", "expenses");
        b.on("central/update/customer_positions.php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            JSONArray positions = new JSONArray(body.getString("json"));
            for (int i = 0; i < positions.length(); i++) {
                JSONObject position = positions.getJSONObject(i);
                JSONObject customer = s.find("customers", "customer_id", position.getString("customer_id"));
                if (customer != null && customer.optString("route_id").equals(route.getString("route_id"))) {
                    customer.put("position", position.getInt("position"));
                }
            }
            return new JSONObject().put("success", true);
        });
    }

    /** create/<kind>.php: json{<kind>_id, created_at, value, concept}, route → success, <kind>_id. */
    private static void movement(Backend b, String kind, String table) {
        Store s = b.store;
        b.on("central/create/" + kind + ".php", body -> {
            JSONObject route = Routes.of(s, body);
            if (route == null) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json"));
            String id = json.getString(kind + "_id");
            if (s.find(table, "id", id) == null) {
                s.insert(table, new JSONObject().put("id", id).put("created_at", json.getString("created_at"))
                        .put("concept", json.getString("concept")).put("value", json.getDouble("value"))
                        .put("route_id", route.getString("route_id")));
            }
            return new JSONObject().put("success", true).put(kind + "_id", id);
        });
    }
}
