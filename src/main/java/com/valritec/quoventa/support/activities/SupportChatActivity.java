package com.valritec.quoventa.support.activities;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

// SKELETON: filled by the support issue (J29).
public class SupportChatActivity extends AppCompatActivity {

    public static SupportChatActivity supportChatActivity;

    public void onSendResult(JSONObject result) {
    }

    public void loadMessagesResult(JSONObject result) {
    }
}
