/*
 * Part of the backend stand-in (see Backend): enterprises (sign up, log in, password), the log in
 * of a route by its username once a password is set, and the check of the tokens it issued.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public class Accounts {

    static final String PHONE_SUPPORT = "+5700000000";

    static void register(Backend b) {
        Store s = b.store;
        b.on("central/create/validate_email.php", body -> {
            String email = new JSONObject(body.getString("json")).getString("email");
            return new JSONObject().put("success", true).put("is_created", s.find("enterprises", "email", email) != null);
        });
        b.on("central/create/enterprise.php", body -> {
            JSONObject json = new JSONObject(body.getString("json"));
            if (s.find("enterprises", "email", json.getString("email")) != null) {
                return new JSONObject().put("success", false).put("code", 409);
            }
            JSONObject enterprise = Store.pick(json, "identification", "name", "last_name", "address", "email", "password")
                    .put("enterprise_id", s.newId()).put("token", s.newId()).put("active", 1)
                    .put("timezone", body.optString("timezone")).put("country", body.optString("country"));
            s.insert("enterprises", enterprise);
            return new JSONObject().put("success", true).put("enterprise", publicEnterprise(enterprise));
        });
        b.on("central/auth/enterprise.php", body -> {
            JSONObject enterprise = s.find("enterprises", "email", body.getString("email"));
            if (enterprise == null) return new JSONObject().put("success", false).put("code", 404);
            if (!enterprise.getString("password").equals(body.getString("password"))) {
                return new JSONObject().put("success", false).put("code", 401);
            }
            JSONArray routes = new JSONArray();
            for (JSONObject route : s.where("routes", "enterprise_id", enterprise.getString("enterprise_id"))) {
                routes.put(Routes.publicRoute(route));
            }
            return new JSONObject().put("success", true).put("phone_support", PHONE_SUPPORT)
                    .put("username", enterprise.getString("email"))
                    .put("enterprise", publicEnterprise(enterprise))
                    .put("template", template(s, enterprise.getString("enterprise_id")))
                    .put("routes", routes);
        });
        b.on("central/auth/route.php", body -> {
            JSONObject route = s.find("routes", "username", body.optString("username"));
            if (route == null) return new JSONObject().put("success", false).put("code", 404);
            if (!route.has("password") || !route.getString("password").equals(body.optString("password"))) {
                return new JSONObject().put("success", false).put("code", 401);
            }
            return new JSONObject().put("success", true).put("phone_support", PHONE_SUPPORT)
                    .put("username", route.getString("username")).put("route", Routes.publicRoute(route))
                    .put("template", template(s, route.getString("enterprise_id")))
                    .put("options", Settings.options(s, route.getString("route_id")));
        });
        b.on("central/update/enterprise_password.php", body -> {
            JSONObject enterprise = s.find("enterprises", "enterprise_id", body.getString("enterprise_id"));
            if (enterprise == null) return new JSONObject().put("success", false).put("code", 404);
            if (!enterprise.getString("password").equals(body.getString("password_current"))) {
                return new JSONObject().put("success", false).put("code", 501);
            }
            enterprise.put("password", body.getString("password"));
            return new JSONObject().put("success", true);
        });
        b.on("central/check/token.php", body -> {
            String token = body.optString("token");
            boolean issued = s.find("enterprises", "token", token) != null || s.find("routes", "token", token) != null;
            return new JSONObject().put("success", !token.isEmpty() && issued);
        });
    }

    static JSONObject publicEnterprise(JSONObject enterprise) throws Exception {
        return Store.pick(enterprise, "enterprise_id", "token", "name", "timezone", "email", "active");
    }

    /** The receipt header stored for the enterprise, blank fields until one is sent. */
    static JSONObject template(Store s, String enterpriseId) throws Exception {
        JSONObject template = s.find("templates", "enterprise_id", enterpriseId);
        if (template != null) return Store.pick(template, "identification", "name", "phone", "address");
        return new JSONObject().put("identification", "").put("name", "").put("phone", "").put("address", "");
    }
}
