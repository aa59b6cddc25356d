/*
 * Declares the callbacks a support chat screen implements. These cover generating ticket and
 * message ids, loading messages and receiving the load result as JSON, adding messages one at a
 * time or from a JSON array, and sending text, image, audio or typed content with its send result.
 */
package com.valritec.quoventa.support.views;

import com.valritec.quoventa.support.models.SupportChatMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface SupportChatView{

    void generateTicketId();

    void generateMessageId();

    void onReceivedResult(JSONObject result);

    void onSendResult(JSONObject result);

    void loadMessages();

    void loadMessagesResult(JSONObject result);

    void addMessage(SupportChatMessage message);

    void addMessageMasive(JSONArray array);

    void showMessages(List<SupportChatMessage> messages);

    void refreshList();

    void sendText();

    void selectImage();

    void sendImage(String path);

    void sendAudio();

    void sendMessage(int type, String content);

    void goBack();
}
