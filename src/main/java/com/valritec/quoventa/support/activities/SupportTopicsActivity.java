/*
 * download asks SupportTicketConnection for the topics, and downloadResult fills the list from the
 * reply. topics keeps the JSON array in the same order as the row names, so a tapped position maps
 * back to its ticket_topic_id. Both the topic and history paths launch the chat without finishing
 * this screen, so going back from the chat returns here.
 */
package com.valritec.quoventa.support.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.support.connection.SupportTicketConnection;
import com.valritec.quoventa.support.views.SupportTicketView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the support topics. Choosing one opens the chat, whose first message opens a ticket on
 * that topic; the history button opens the chat as it is.
 */
public class SupportTopicsActivity extends AppCompatActivity implements SupportTicketView {

    public static SupportTopicsActivity supportTopicsActivity;
    String TAG = "SupportTopicsActivity";
    Context context;
    /**
     * Starts empty and is replaced only by a successful reply.
     */
    JSONArray topics = new JSONArray();
    ListView lv_topics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_topics);
        context = getApplicationContext();
        supportTopicsActivity = this;
        new BdCommons().verifyBDAdapter(context);
        lv_topics = findViewById(R.id.lv_topics);
        lv_topics.setOnItemClickListener((parent, view, position, id) -> selectOption(position));
        findViewById(R.id.ibt_back).setOnClickListener(v -> goBack());
        findViewById(R.id.bt_history).setOnClickListener(v -> goHistory());
        download();
    }

    @Override
    public void download() {
        new SupportTicketConnection(context).getTopics();
    }

    @Override
    public void downloadResult(JSONObject result) {
        try {
            if (result != null && result.getBoolean("success")) {
                // topics is replaced before the names are read, so the array matches the names set
                // on the adapter just below.
                topics = result.getJSONArray("topics");
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < topics.length(); i++) {
                    // A topic without a name throws here. The catch then shows the connection
                    // error and no new adapter is set.
                    names.add(topics.getJSONObject(i).getString("name"));
                }
                lv_topics.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }
        // Reached on a null reply, a reply whose success is false, or any parsing error.
        new Tools().showMessage(getResources().getString(R.string.error_de_conexion), context);
    }

    @Override
    public void goBack() {
        new Tools().goBack(supportTopicsActivity);
    }

    @Override
    public void goHistory() {
        // No extras are passed, so the chat opens with a null ticket_topic_id.
        new Tools().launchActivity(supportTopicsActivity, SupportChatActivity.class, null, false);
    }

    @Override
    public void selectOption(int position) {
        ArrayList<String> params = new ArrayList<>();
        params.add("ticket_topic_id");
        // For example, with topics[0] equal to {"ticket_topic_id":"7","name":"Pagos"}, tapping row
        // 0 sends "7". optString returns an empty string when the key is missing.
        params.add(topics.optJSONObject(position).optString("ticket_topic_id"));
        new Tools().launchActivity(supportTopicsActivity, SupportChatActivity.class, params, false);
    }
}
