package com.valritec.quoventa.cloud.views;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

// SKELETON: filled by the sync issue (J23).
public class CloudSincroActivity extends AppCompatActivity {

    public static CloudSincroActivity cloudSincroActivity;

    public void customersResult(JSONObject response) {
    }

    public void customersSuccess() {
    }

    public void loansResult(JSONObject response) {
    }

    public void loansSuccess() {
    }

    public void productsResult(JSONObject response) {
    }

    public void productsSuccess() {
    }
}
