package com.valritec.quoventa.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.valritec.quoventa.AppTest;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.login.views.LoginActivity;
import com.valritec.quoventa.splash.views.SplashActivity;
import com.valritec.quoventa.support.activities.SupportChatActivity;
import com.valritec.quoventa.support.activities.SupportTopicsActivity;
import com.valritec.quoventa.support.components.SupportChatSelectImageActivity;
import com.valritec.quoventa.support.models.SupportChatMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class SupportChatTest extends AppTest {

    private static ListView list(SupportChatActivity chat) {
        return chat.findViewById(R.id.lv_messages);
    }

    private static String content(SupportChatActivity chat, int i) {
        return ((SupportChatMessage) list(chat).getAdapter().getItem(i)).getContent();
    }

    private static void send(SupportChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.bt_send).performClick();
    }

    /** Opens the chat and waits for its load of the ticket messages to land. */
    private static SupportChatActivity openChat(Intent intent) {
        int before = ShadowLog.getLogsForTag("Response").size();
        SupportChatActivity chat = Robolectric.buildActivity(SupportChatActivity.class, intent).setup().get();
        waitUntil(() -> ShadowLog.getLogsForTag("Response").stream().skip(before)
                .anyMatch(log -> log.msg.startsWith("ResponseTicket Messages")));
        return chat;
    }

    @Test
    public void sentTextsComeBackInTheLoadedList() throws Exception {
        routeSession();
        SupportChatActivity chat = openChat(null);
        send(chat, "Hola, no puedo sincronizar");
        waitUntil(() -> list(chat).getCount() == 1);
        send(chat, "Ya funciona, gracias");
        waitUntil(() -> list(chat).getCount() == 2);

        SupportChatActivity again = openChat(null);
        assertEquals(2, list(again).getCount());
        assertEquals("Hola, no puedo sincronizar", content(again, 0));
        assertEquals("Ya funciona, gracias", content(again, 1));
        assertEquals("Ana", ((SupportChatMessage) list(again).getAdapter().getItem(1)).getSender_name());
    }

    @Test
    public void aTicketMessagePushOpensTheChatFromLogin() throws Exception {
        new BdCommons().updateParam("is_begin", "0");
        Intent push = new Intent(context, SplashActivity.class).putExtra("push_type", "ticket_message");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        assertTrue(Constants.launchChat);
        LoginActivity login = open(nextStarted(splash));
        assertEquals(SupportChatActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(Constants.launchChat);
    }

    @Test
    public void aTopicChosenOpensTheTicketOnIt() throws Exception {
        routeSession();
        SupportTopicsActivity topics = Robolectric.buildActivity(SupportTopicsActivity.class).setup().get();
        ListView list = topics.findViewById(R.id.lv_topics);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        shadowOf(list).performItemClick(1);
        Intent next = nextStarted(topics);
        assertEquals("2", next.getStringExtra("ticket_topic_id"));
        SupportChatActivity chat = openChat(next);
        send(chat, "No me llega el pago");
        waitUntil(() -> list(chat).getCount() == 1);
        JSONObject message = backend().store.find("ticket_messages", "content", "No me llega el pago");
        assertEquals("2", backend().store.find("tickets", "ticket_id", message.getString("ticket_id")).getString("ticket_topic_id"));
    }

    @Test
    public void aPickedImageIsSentToTheChat() throws Exception {
        routeSession();
        SupportChatActivity chat = openChat(null);
        chat.findViewById(R.id.bt_image).performClick();
        SupportChatSelectImageActivity picker = open(nextStarted(chat));
        Intent pick = nextStarted(picker);
        Uri uri = Uri.parse("content://fotos/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        picker.findViewById(R.id.bt_send).performClick();
        waitUntil(() -> list(chat).getCount() == 1);
        assertEquals(2, ((SupportChatMessage) list(chat).getAdapter().getItem(0)).getContent_type_id());
        assertTrue(picker.isFinishing());
    }
}
