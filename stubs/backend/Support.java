/*
 * Part of the backend stand-in (see Backend): support topics, tickets and messages. The topics,
 * which no endpoint creates, are read from ticket_topics.json beside this file. Every message
 * the app sends is its customer's (sent_by 1).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public class Support {

    static final String[] MESSAGE = {"ticket_message_id", "created_at", "content", "sender_name", "content_type_id",
            "sent_by", "active"};

    static void register(Backend b) {
        Store s = b.store;
        b.on("support/load/ticket_topics.php", body -> {
            JSONArray all = Store.data("ticket_topics.json");
            JSONArray topics = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("platform_id").equals(body.getString("platform_id"))) topics.put(all.get(i));
            }
            return new JSONObject().put("success", true).put("topics", topics);
        });
        // Opens the ticket the message names (or a new one) for the customer, with the message.
        b.on("support/create/ticket_message.php", body -> {
            JSONObject customer = new JSONObject(body.getString("customer"));
            JSONObject message = new JSONObject(body.getString("message"));
            String customerId = customer.getString("customer_id");
            JSONObject stored = s.find("support_customers", "customer_id", customerId);
            if (stored == null) stored = s.insert("support_customers", new JSONObject());
            for (String key : customer.keySet()) stored.put(key, customer.get(key));
            JSONObject ticket = s.find("tickets", "ticket_id", message.optString("ticket_id"));
            if (ticket == null) {
                ticket = s.insert("tickets", new JSONObject().put("ticket_id", message.optString("ticket_id", s.newId()))
                        .put("customer_id", customerId).put("ticket_topic_id", message.optString("ticket_topic_id"))
                        .put("created_at", Store.now()));
            }
            return store(s, ticket, message);
        });
        // A later message of an open ticket.
        b.on("support/create/message.php", body -> {
            JSONObject message = new JSONObject(body.getString("json"));
            JSONObject ticket = s.find("tickets", "ticket_id", message.optString("ticket_id"));
            if (ticket == null) return new JSONObject().put("success", false).put("code", 404);
            return store(s, ticket, message);
        });
        // With no customer_id, every ticket's messages.
        b.on("support/load/ticket_messages.php", body -> {
            JSONArray messages = new JSONArray();
            for (JSONObject row : s.table("ticket_messages")) {
                if (!body.has("customer_id") || row.getString("customer_id").equals(body.getString("customer_id"))) {
                    messages.put(Store.pick(row, MESSAGE));
                }
            }
            return new JSONObject().put("success", true).put("messages", messages);
        });
    }

    private static JSONObject store(Store s, JSONObject ticket, JSONObject message) throws Exception {
        JSONObject customer = s.find("support_customers", "customer_id", ticket.getString("customer_id"));
        JSONObject row = s.insert("ticket_messages", new JSONObject().put("ticket_id", ticket.getString("ticket_id"))
                .put("customer_id", ticket.getString("customer_id"))
                .put("ticket_message_id", message.optString("ticket_message_id", s.newId()))
                .put("created_at", message.optString("created_at", Store.now())).put("content", message.getString("content"))
                .put("content_type_id", message.getInt("content_type_id")).put("sender_name", customer.optString("name"))
                .put("sent_by", 1).put("active", 1));
        return new JSONObject().put("success", true).put("ticket_id", ticket.getString("ticket_id"))
                .put("message", Store.pick(row, MESSAGE));
    }
}
