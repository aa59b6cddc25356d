/*
 * Part of the backend stand-in (see Backend): collection routes. Every route is unpaid here:
 * its expiration lies in the past, so expiration_days is negative.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class Routes {

    static void register(Backend b) {
        Store s = b.store;
        b.on("central/create/route.php", body -> {
            JSONObject enterprise = s.find("enterprises", "enterprise_id", body.getString("enterprise_id"));
            if (enterprise == null || !enterprise.getString("token").equals(body.getString("token"))) {
                return new JSONObject().put("success", false).put("code", 401);
            }
            JSONObject json = new JSONObject(body.getString("json_final"));
            String operation = json.optString("operation", "new");
            JSONObject route = operation.equals("update") ? s.find("routes", "route_id", json.getString("route_id")) : null;
            if (route == null) {
                // The investment is set when the route is made; an update sends 0 and keeps it.
                route = s.insert("routes", new JSONObject().put("investment", json.optDouble("investment", 0))
                        .put("route_id", s.newId()).put("token", s.newId())
                        .put("enterprise_id", enterprise.getString("enterprise_id"))
                        .put("expiration", LocalDate.now().minusDays(1).toString())
                        .put("licensed", 0).put("opened", 1).put("is_closed", 0)
                        .put("timezone", enterprise.optString("timezone"))
                        .put("username", "ruta" + (s.table("routes").size() + 1)));
            }
            route.put("name", json.getString("name")).put("interest", json.getJSONArray("interest").toString())
                    .put("business_day", json.optJSONArray("business_day"))
                    .put("open_method", json.opt("open_method")).put("open_hour", json.opt("open_hour"))
                    .put("close_hour", json.opt("close_hour"));
            return new JSONObject().put("success", true).put("routes", publicRoute(route)).put("operation", operation);
        });
        b.on("central/cloud/routes.php", body -> {
            JSONObject enterprise = s.find("enterprises", "enterprise_id", body.getString("enterprise_id"));
            if (enterprise == null || !enterprise.getString("token").equals(body.getString("token"))) return refused();
            JSONArray data = new JSONArray();
            for (JSONObject route : s.where("routes", "enterprise_id", enterprise.getString("enterprise_id"))) {
                data.put(publicRoute(route));
            }
            return new JSONObject().put("success", true).put("data", data);
        });
    }

    /**
     * The stored route the posted "route" (the app's current_route JSON text) names, when its
     * token is the one issued for it; else null.
     */
    static JSONObject of(Store s, JSONObject body) throws Exception {
        JSONObject sent = new JSONObject(body.getString("route"));
        JSONObject route = s.find("routes", "route_id", sent.getString("route_id"));
        return route != null && route.getString("token").equals(sent.optString("token")) ? route : null;
    }

    static JSONObject refused() throws Exception {
        return new JSONObject().put("success", false).put("code", 401);
    }

    /** The route as the app reads it, expiration_days counted from today. */
    static JSONObject publicRoute(JSONObject route) throws Exception {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(route.getString("expiration")));
        return Store.pick(route, "route_id", "name", "interest", "expiration", "token", "licensed", "opened",
                "timezone", "username", "enterprise_id").put("expiration_days", (int) days);
    }
}
