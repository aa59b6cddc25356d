package com.valritec.quoventa.support.activities;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

// SKELETON: filled by the support issue (J29).
public class SupportTopicsActivity extends AppCompatActivity {

    public static SupportTopicsActivity supportTopicsActivity;

    public void downloadResult(JSONObject result) {
    }
}
