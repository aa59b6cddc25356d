package com.valritec.quoventa.status.activities;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: filled by the board issue (J12).
public class StatusActivity extends AppCompatActivity {

    public static StatusActivity statusActivity;

    public void onItemClick(int position) {
    }

    public void goDetails(String customerId, String loanId) {
    }
}
