/*
 * Tells the user that their route zone has expired or is close to expiring, using the route JSON
 * passed in the "route" intent extra. onCreate picks the title and subtitle from the expiration
 * day count and the stored login_type. onNext either continues into the route through goRoute or
 * closes the screen. goRoute stores the route, rewrites the session parameters for a route login,
 * and opens the board or a cloud sync screen.
 */
package com.valritec.quoventa.routes.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.views.RoutesExpiredView;
import com.valritec.quoventa.support.activities.SupportChatActivity;

import org.json.JSONObject;

public class RoutesExpiredActivity extends AppCompatActivity implements RoutesExpiredView {

    Context context;
    public static RoutesExpiredActivity routesExpiredActivity;
    Route route;
    /**
     * The raw JSON is kept beside the parsed Route because goRoute saves it and reads route_id and
     * token from it.
     */
    JSONObject json_route;
    String TAG="RoutesExpiredActivity";
    @BindView(R.id.t_title) TextView t_title;
    @BindView(R.id.t_sub_text) TextView t_sub_text;
    String login_type;
    int reand_only_limit_days=-15;
    boolean ind_close=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_expired);
        context = getApplicationContext();
        routesExpiredActivity=this;
        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try{
                // The extra must be a JSON string; a parse failure is only logged, and route and
                // json_route stay unset.
                JSONObject jsonObject=new JSONObject((String)extras.get("route"));
                json_route=jsonObject;
                route=new Route(jsonObject);
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e);
            }
        }

        login_type=new BdCommons().getParams("login_type");
        if(login_type.equals("enterprise")){
            // A negative day count picks the expired text and zero or more the about-to-expire
            // text; for example, -3 reads as expired and 0 as still valid. The expiration follows
            // on a new line.
            if(route.getExpiration_days()<0) {
                t_title.setText(getResources().getString(R.string.tu_zona_ha_vencido)+"\n"+route.getExpiration());
                t_sub_text.setText(getResources().getString(R.string.por_favor_comunicate_con_nosotros_para_ayudarte_a_reactivarla));
            }else{
                t_title.setText(getResources().getString(R.string.tu_zona_esta_proxima_a_vencer)+"\n"+route.getExpiration());
                t_sub_text.setText(getResources().getString(R.string.por_favor_comunicate_con_nosotros_para_brindarte_toda_la_informacion));
            }
        }else{
            if(route.getExpiration_days()<0) {
                t_title.setText(getResources().getString(R.string.tu_zona_ha_vencido)+"\n"+route.getExpiration());
            }else{
                t_title.setText(getResources().getString(R.string.tu_zona_esta_proxima_a_vencer)+"\n"+route.getExpiration());
            }
            // Non-enterprise logins get the same subtitle in both cases.
            t_sub_text.setText(getResources().getString(R.string.por_favor_comunicate_con_tu_administrador));
        }
    }

    @OnClick(R.id.bt_next)
    public void onNext() {
        // Only a route with zero or more days left continues; otherwise ind_close is set and the
        // screen closes through Tools.goBack.
        if(route.getExpiration_days()>=0){
            goRoute();
        }else{
            if (login_type.equals("enterprise")) {
                ind_close=true;
            } else {
                ind_close=true;
            }
        }

        if(ind_close){
            new Tools().goBack(routesExpiredActivity);
        }
    }

    @OnClick(R.id.bt_support)
    public void onSupport() {
        new Tools().launchActivity(routesExpiredActivity, SupportChatActivity.class,null,false);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public void goRoute() {
        new RoutesBd().save(json_route);

        try{
            BdCommons bd=new BdCommons();
            // The updates run in order; if route_id or token is missing, getString throws and the
            // empty catch skips the remaining updates. For example, a missing token leaves the old
            // token while inbox_id is already rewritten.
            bd.updateParam("enterprise_id", "");
            bd.updateParam("login_type", "route");
            // inbox_id becomes the route id plus "_quov"; for example, route_id 12 gives
            // "12_quov".
            bd.updateParam("inbox_id", json_route.getString("route_id")+"_quov");

            bd.updateParam("token", json_route.getString("token"));
        }catch (Exception e){}

        String last_sincro=new BdCommons().getParams("last_sincro");
        // The sync screen is skipped only when last_sincro matches Tools.getDate() exactly; any
        // other value opens CloudSincroActivity.
        if(last_sincro.equals(new Tools().getDate())){
            new Tools().launchActivity(routesExpiredActivity, BoardActivity.class, null, true);
        } else {
            new Tools().launchActivity(routesExpiredActivity, CloudSincroActivity.class, null, true);
        }
    }
}
