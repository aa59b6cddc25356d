package com.valritec.quoventa.connections;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Posts key/value pairs to the backend as one JSON object.
 */
public class Post {

    /**
     * pairs alternate key and value (nested JSON goes as its text). Returns null when the
     * connection could not be made.
     */
    public ConnectionResponse getServerData(ArrayList<String> pairs, String url) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < pairs.size(); i += 2) {
            json.put(pairs.get(i), pairs.get(i + 1));
        }
        return new ApiConnectionTwo().conectar(url, json.toString(), "POST", true, null);
    }
}
