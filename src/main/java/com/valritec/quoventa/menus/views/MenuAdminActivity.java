/*
 * Shows the admin menu layout and handles only closing it. Both the back key and the ibt_close
 * button lead to goBack, which hands the static Activity reference set in onCreate to
 * Tools.goBack.
 */
package com.valritec.quoventa.menus.views;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.commons.Tools;

import org.json.JSONObject;

public class MenuAdminActivity extends AppCompatActivity implements MenuAdminView {

    String TAG = "MenuAdminActivity";
    /**
     * Static handle set in onCreate before binding; goBack passes it to Tools, so it must be
     * assigned before any close action can run.
     */
    public static MenuAdminActivity menuAdminActivity;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_admin);
        context = getApplicationContext();
        menuAdminActivity = this;
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the same close path as the ibt_close button.
        goBack();
    }

    @Override
    @OnClick(R.id.ibt_close)
    public void goBack() {
        new Tools().goBack(menuAdminActivity);
    }

    @Override
    public void goReports() {

    }

    @Override
    public void goExpense() {

    }

    @Override
    public void goTools() {

    }

    @Override
    public void goSincro() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void logoutResult(JSONObject response) {

    }
}
