/*
 * Screen shown while a route is being verified. It starts a looping loader animation, reads the
 * "route_id" extra, and, when the extra is present, sends it to LoginRouteConnection.verify. It
 * registers itself in a static field when created.
 */
package com.valritec.quoventa.login.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valritec.quoventa.R;
import com.valritec.quoventa.login.connection.LoginRouteConnection;

import org.json.JSONObject;

public class LoginRouteActivity extends AppCompatActivity implements LoginRouteView {

    public static LoginRouteActivity loginRouteActivity;
    String TAG = "LoginRouteActivity";

    String route_id;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_route);
        context = getApplicationContext();
        loginRouteActivity = this;

        initLoader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras or a route_id, no verification starts and the loader keeps running.
            String route_id = (String) extras.get("route_id");
            if (route_id != null) {
                this.route_id = route_id;
                verify();
            }
        }


    }

    @Override
    public void initLoader() {
        ImageView image_loader = findViewById(R.id.image_loader);
        image_loader.setBackgroundResource(R.drawable.loading_animation);
        // The cast needs the background to be an AnimationDrawable, which the line before sets
        // from R.drawable.loading_animation.
        AnimationDrawable animation = (AnimationDrawable) image_loader.getBackground();
        animation.start();
    }

    @Override
    public void goSincro() {
    }

    @Override
    public void goClosed() {
    }


    @Override
    public void verify() {
        new LoginRouteConnection(context).verify(route_id);
    }

    @Override
    public void verifyResult(JSONObject response) {

    }


}
