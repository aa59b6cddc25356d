/*
 * The messages list is the ArrayAdapter's data, and every change to it goes through refreshList,
 * which redraws the list and scrolls to the last row. loadMessagesResult replaces the whole list
 * with the server's listing, while onSendResult and onReceivedResult each append one message.
 * sendMessage builds each outgoing message with a fresh message id and timestamp. ticket_open
 * decides whether the message creates the ticket or is added to it, and only a successful send
 * reply sets that flag.
 */
package com.valritec.quoventa.support.activities;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.support.components.SupportChatSelectImageActivity;
import com.valritec.quoventa.support.connection.SupportChatConnection;
import com.valritec.quoventa.support.connection.SupportTicketConnection;
import com.valritec.quoventa.support.models.SupportChatMessage;
import com.valritec.quoventa.support.views.SupportChatView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The support chat: lists the customer's ticket messages and sends new ones. The first message
 * sent from this screen opens a ticket (SupportTicketConnection.createTicket); the later ones are
 * added to it (SupportChatConnection.sendMessage). Content type 1 is text, 2 an image.
 */
public class SupportChatActivity extends AppCompatActivity implements SupportChatView {

    public static SupportChatActivity supportChatActivity;
    String TAG = "SupportChatActivity";
    Context context;
    /**
     * ticket_id is fixed for the life of this screen, message_id is renewed for every send, and
     * ticket_topic_id is null when the screen is opened without that extra, as the history button
     * does.
     */
    String ticket_id, message_id, ticket_topic_id;
    /** Set once the server has stored a message of ticket_id, so that the ticket exists. */
    boolean ticket_open = false;
    ArrayList<SupportChatMessage> messages = new ArrayList<>();
    ArrayAdapter<SupportChatMessage> adapter;
    ListView lv_messages;
    EditText et_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_chat);
        context = getApplicationContext();
        supportChatActivity = this;
        new BdCommons().verifyBDAdapter(context);
        // The "ticket_topic_id" extra comes from SupportTopicsActivity.
        ticket_topic_id = getIntent().getStringExtra("ticket_topic_id");
        // Called once here, so every message and image sent from this screen carries the same
        // ticket id: the inbox_id param, an underscore, then the current time in milliseconds.
        generateTicketId();

        lv_messages = findViewById(R.id.lv_messages);
        et_message = findViewById(R.id.et_message);
        // t_content is the view ArrayAdapter fills with toString, but getView then overwrites it
        // and the other fields for every row.
        adapter = new ArrayAdapter<SupportChatMessage>(this, R.layout.fila_support_message, R.id.t_content, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                SupportChatMessage message = getItem(position);
                // Content type 2 marks an image, whose content is Base64 text; any other type is
                // shown as text.
                boolean image = message.getContent_type_id() == 2;
                ((TextView) row.findViewById(R.id.t_sender)).setText(message.getSender_name());
                ((TextView) row.findViewById(R.id.t_content)).setText(image ? "" : message.getContent());
                ((TextView) row.findViewById(R.id.t_date)).setText(message.getCreated_at());
                // For text rows the empty array makes decodeByteArray return null, so the
                // ImageView is cleared of any bitmap a recycled row still showed.
                byte[] bytes = image ? Base64.decode(message.getContent(), Base64.DEFAULT) : new byte[0];
                ((ImageView) row.findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                return row;
            }
        };
        lv_messages.setAdapter(adapter);
        findViewById(R.id.ibt_back).setOnClickListener(v -> goBack());
        findViewById(R.id.bt_send).setOnClickListener(v -> sendText());
        findViewById(R.id.bt_image).setOnClickListener(v -> selectImage());
        loadMessages();
    }

    @Override
    public void generateTicketId() {
        ticket_id = new BdCommons().getParams("inbox_id") + "_" + new Date().getTime();
    }

    @Override
    public void generateMessageId() {
        // Same form as the ticket id, but renewed for each message.
        message_id = new BdCommons().getParams("inbox_id") + "_" + new Date().getTime();
    }

    /** A message received for this chat, in the shape the server lists them. */
    @Override
    public void onReceivedResult(JSONObject result) {
        // A null result is dropped without any message.
        if (result != null) {
            addMessage(new SupportChatMessage(result));
        }
    }

    /** Also gets the reply of an image sent from SupportChatSelectImageActivity. */
    @Override
    public void onSendResult(JSONObject result) {
        try {
            // The first successful reply, normally the one to createTicket, sets ticket_open, so
            // later sends go through SupportChatConnection. After a failed first send the flag
            // stays false, and the next send tries createTicket again with the same ticket_id.
            if (result != null && result.getBoolean("success")) {
                ticket_open = true;
                addMessage(new SupportChatMessage(result.getJSONObject("message")));
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }
        new Tools().showMessage(getResources().getString(R.string.error_al_anviar), context);
    }

    @Override
    public void loadMessages() {
        new SupportTicketConnection(context).getTicketMessages();
    }

    @Override
    public void loadMessagesResult(JSONObject result) {
        try {
            if (result != null && result.getBoolean("success")) {
                // The list is cleared only once the listing has arrived, so a reload replaces the
                // messages instead of duplicating them, and a failed reload leaves the old ones.
                messages.clear();
                addMessageMasive(result.getJSONArray("messages"));
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }
        new Tools().showMessage(getResources().getString(R.string.error_de_conexion), context);
    }

    @Override
    public void addMessage(SupportChatMessage message) {
        messages.add(message);
        refreshList();
    }

    @Override
    public void addMessageMasive(JSONArray array) {
        // Builds one SupportChatMessage per element and refreshes once at the end rather than once
        // per message.
        for (int i = 0; i < array.length(); i++) {
            messages.add(new SupportChatMessage(array.optJSONObject(i)));
        }
        refreshList();
    }

    @Override
    public void showMessages(List<SupportChatMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        refreshList();
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
        lv_messages.setSelection(messages.size() - 1);
    }

    @Override
    public void sendText() {
        // Text that is empty after trimming is not sent, and the field is left as it is.
        String text = et_message.getText().toString().trim();
        if (!text.isEmpty()) {
            sendMessage(1, text);
            // The field is cleared as soon as the request starts, before any reply arrives.
            et_message.setText("");
        }
    }

    @Override
    public void selectImage() {
        ArrayList<String> params = new ArrayList<>();
        params.add("ticket_id");
        // The ticket id goes along so that the chosen image is sent to this same ticket.
        params.add(ticket_id);
        new Tools().launchActivity(supportChatActivity, SupportChatSelectImageActivity.class, params, false);
    }

    /** Images are sent from SupportChatSelectImageActivity, which selectImage opens. */
    @Override
    public void sendImage(String path) {
    }

    /** No control of this screen records audio. */
    @Override
    public void sendAudio() {
    }

    @Override
    public void sendMessage(int type, String content) {
        generateMessageId();
        try {
            JSONObject json = new JSONObject().put("ticket_id", ticket_id).put("ticket_message_id", message_id)
                    .put("content", content).put("content_type_id", type).put("created_at", new Tools().getDateTime());
            if (ticket_open) {
                new SupportChatConnection(context).sendMessage(json);
            } else {
                // The topic is added only when creating the ticket. A null topic, as when the
                // screen comes from the history button, leaves the key out, because org.json's put
                // removes a key whose value is null.
                new SupportTicketConnection(context).createTicket(json.put("ticket_topic_id", ticket_topic_id), "support_chat");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }
    }

    @Override
    public void goBack() {
        new Tools().goBack(supportChatActivity);
    }
}
