/*
 * Part of the backend stand-in (see Backend): the rows it has been sent, kept in memory by table.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    /** The first row whose key has the value (compared as text), or null. */
    public JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.optString(key, null))) return row;
        }
        return null;
    }

    public List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.optString(key, null))) rows.add(row);
        }
        return rows;
    }

    /** A new id of 40 hex digits. */
    public String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(String.format("%02x", random.nextInt(256)));
        return id.toString();
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A JSON array data file beside the backend (stubs/backend/<name>). */
    public static JSONArray data(String name) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend", name)), StandardCharsets.UTF_8));
    }

    /** Copies the named keys of row, those it has. */
    public static JSONObject pick(JSONObject row, String... keys) throws Exception {
        JSONObject copy = new JSONObject();
        for (String key : keys) {
            if (row.has(key)) copy.put(key, row.get(key));
        }
        return copy;
    }
}
