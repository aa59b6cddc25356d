/*
 * Part of the backend stand-in (see Backend): route settings (access options, employee, route
 * password, opening hours, close and finish of the zone). The tree of access options, which no
 * endpoint creates, is read from access_options.json beside this file; each route's values are
 * stored in the table route_mobile_options.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Settings {

    static void register(Backend b) {
        Store s = b.store;
        b.on("central/create/route_password.php", body -> {
            JSONObject route = s.find("routes", "route_id", body.getString("route_id"));
            if (route == null) return Routes.refused();
            route.put("password", body.getString("password"));
            return new JSONObject().put("success", true);
        });
        b.on("central/update/set_apertura.php", body -> {
            JSONObject route = s.find("routes", "route_id", body.getString("route_id"));
            if (route == null) return Routes.refused();
            JSONObject json = new JSONObject(body.getString("json_final"));
            for (String key : new String[]{"open_method", "open_hour", "close_hour"}) route.put(key, json.get(key));
            return new JSONObject().put("success", true);
        });
        b.on("central/load/route_info.php", body -> {
            JSONObject route = s.find("routes", "route_id", body.getString("route_id"));
            if (route == null) return Routes.refused();
            return new JSONObject().put("success", true).put("route", Store.pick(route, "username", "is_closed"))
                    .putOpt("employee", route.optJSONObject("employee"));
        });
        Backend.Endpoint close = body -> {
            JSONObject route = s.find("routes", "route_id", body.getString("route_id"));
            if (route == null) return Routes.refused();
            route.put("is_closed", new JSONObject(body.getString("json_final")).getInt("is_closed"));
            return new JSONObject().put("success", true).put("route", Store.pick(route, "is_closed"));
        };
        b.on("central/update/set_close.php", close);
        b.on("central/update/set_finish.php", close);
        b.on("central/create/employee.php", body -> {
            JSONObject route = s.find("routes", "route_id", body.getString("route_id"));
            if (route == null) return Routes.refused();
            route.put("employee", Store.pick(new JSONObject(body.getString("employee")),
                    "employee_id", "identification", "name", "last_name", "phone", "email"));
            return new JSONObject().put("success", true);
        });
        b.on("central/settings/access/access_parents.php", body -> {
            if (ownRoute(s, body) == null) return Routes.refused();
            JSONArray data = new JSONArray();
            for (JSONObject parent : list(tree())) {
                data.put(Store.pick(parent, "mobile_option_id", "name").put("has_child", parent.has("children") ? 1 : 0));
            }
            return new JSONObject().put("success", true).put("data", data);
        });
        b.on("central/settings/access/access_subparents.php", body -> {
            JSONObject parent = node(tree(), body.getString("mobile_option_id"));
            if (parent == null || s.find("enterprises", "enterprise_id", body.getString("enterprise_id")) == null) {
                return Routes.refused();
            }
            JSONArray data = new JSONArray();
            for (JSONObject child : list(parent.getJSONArray("children"))) data.put(Store.pick(child, "mobile_option_id", "name"));
            return new JSONObject().put("success", true).put("data", data);
        });
        b.on("central/settings/access/access_options.php", body -> {
            JSONObject route = ownRoute(s, body);
            JSONObject node = node(tree(), body.getString("mobile_option_id"));
            if (route == null || node == null) return Routes.refused();
            JSONArray data = new JSONArray();
            for (JSONObject option : list(node.getJSONArray("options"))) {
                JSONObject row = value(s, route.getString("route_id"), option.getString("mobile_option_id"));
                data.put(Store.pick(row, "route_mobile_option_id", "value").put("name", option.getString("name")));
            }
            return new JSONObject().put("success", true).put("data", data);
        });
        b.on("central/settings/access/update_options.php", body -> {
            JSONObject route = ownRoute(s, body);
            if (route == null) return Routes.refused();
            for (JSONObject sent : list(new JSONArray(body.getString("json_options")))) {
                JSONObject row = s.find("route_mobile_options", "route_mobile_option_id", sent.getString("route_mobile_option_id"));
                if (row != null && row.getString("route_id").equals(route.getString("route_id"))) {
                    row.put("value", sent.getInt("value"));
                }
            }
            return new JSONObject().put("success", true);
        });
    }

    /** The posted route when its token is right and it belongs to the posted enterprise; else null. */
    private static JSONObject ownRoute(Store s, JSONObject body) throws Exception {
        JSONObject route = Routes.of(s, body);
        return route != null && route.getString("enterprise_id").equals(body.getString("enterprise_id")) ? route : null;
    }

    /** The route's value of every option in the tree, {route_mobile_option_id, mobile_option_id, route_id, value}. */
    static JSONArray options(Store s, String routeId) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject parent : list(tree())) {
            JSONArray nodes = parent.has("children") ? parent.getJSONArray("children") : new JSONArray().put(parent);
            for (JSONObject node : list(nodes)) {
                for (JSONObject option : list(node.getJSONArray("options"))) {
                    rows.put(value(s, routeId, option.getString("mobile_option_id")));
                }
            }
        }
        return rows;
    }

    /** The stored value of one option for a route; a route's options start allowed (1). */
    private static JSONObject value(Store s, String routeId, String optionId) throws Exception {
        for (JSONObject row : s.where("route_mobile_options", "route_id", routeId)) {
            if (row.getString("mobile_option_id").equals(optionId)) return row;
        }
        return s.insert("route_mobile_options", new JSONObject().put("route_mobile_option_id", s.newId())
                .put("mobile_option_id", optionId).put("route_id", routeId).put("value", 1));
    }

    /** The parent or child of the tree with that id, or null. */
    private static JSONObject node(JSONArray nodes, String id) throws Exception {
        for (JSONObject node : list(nodes)) {
            if (node.getString("mobile_option_id").equals(id)) return node;
            JSONObject child = node.has("children") ? node(node.getJSONArray("children"), id) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) rows.add(array.getJSONObject(i));
        return rows;
    }

    static JSONArray tree() throws Exception {
        return Store.data("access_options.json");
    }
}
