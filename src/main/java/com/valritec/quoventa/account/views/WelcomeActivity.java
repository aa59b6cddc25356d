/*
 * Shows the welcome screen and plays a success sound when it is created. Tapping the create button
 * launches RoutesCreateActivity, and the back button does nothing.
 */
package com.valritec.quoventa.account.views;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.routes.views.RoutesCreateActivity;

public class WelcomeActivity extends AppCompatActivity implements WelcomeView {

    /**
     * Set to the latest instance in onCreate; goCreateRoute launches from this static field rather
     * than from this.
     */
    public static WelcomeActivity welcomeActivity;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        context = getApplicationContext();
        welcomeActivity = this;
        ButterKnife.bind(this);

        new Tools().sound_success(context);
    }

    /**
     * The body is empty, so pressing back does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.bt_create)
    @Override
    public void goCreateRoute() {
        new Tools().launchActivity(welcomeActivity, RoutesCreateActivity.class,null, true);
    }
}
