package com.valritec.quoventa.support.components;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

// SKELETON: filled by the support issue (J29).
public class SupportChatSelectImageActivity extends AppCompatActivity {

    public static SupportChatSelectImageActivity supportChatSelectImageActivity;

    public void onSendResult(JSONObject result) {
    }
}
