/*
 * Builds the route settings menu: one list row per entry of the routes_setting_menu string array,
 * each with the same settings icon, and a tap opens the matching screen by row position. On
 * creation it also asks for the route's current data. getResult and closeResult read the route's
 * is_closed flag, store it and relabel row 6 as the enable or close action. setClose sends the
 * opposite of the stored flag, so the label and the next request stay in step. A static field
 * exposes the live instance, and most actions pass it to Tools, Progress or ShowMessage.
 */
package com.valritec.quoventa.routes.settings.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_options_1;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.menu.views.MenuActivity;
import com.valritec.quoventa.routes.activities.RoutesEmployeeActivity;
import com.valritec.quoventa.routes.activities.RoutesPasswordActivity;
import com.valritec.quoventa.routes.connection.RoutesConnection;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.settings.views.RoutesSettingsMenuView;
import com.valritec.quoventa.routes.views.RoutesCreateActivity;
import com.valritec.quoventa.routes.views.RoutesOpeningActivity;
import com.valritec.quoventa.settings.activities.SettingsMenuActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class RoutesSettingsMenuActivity extends AppCompatActivity implements RoutesSettingsMenuView, AdapterView.OnItemClickListener {

    /**
     * Points at the most recently created instance. It is set in onCreate before the adapter,
     * dialogs or launches use it.
     */
    public static RoutesSettingsMenuActivity routesSettingsMenuActivity;
    Context context;
    String TAG = "RoutesSettingsMenuActivity";
    ListView op_items;
    ArrayList<String> titles;

    String [] concepts;
    ad_options_1 adapterItems;

    /**
     * Last closed state taken from a server reply: 1 means closed and any other value means open.
     * It starts at 0, so a tap before any reply asks to close.
     */
    int is_closed = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_settings_menu);
        context = getApplicationContext();
        routesSettingsMenuActivity = this;
        // Lets the generated binding attach the ibt_back click to goBack.
        ButterKnife.bind(this);
        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        concepts = getResources().getStringArray(R.array.routes_setting_menu);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_settings);

        titles = new ArrayList<String>();

        // Gives one icon slot per title so the adapter gets arrays of equal length; every slot
        // shares the single bitmap decoded above.
        Bitmap[] icons = new Bitmap[concepts.length];
        for (int i = 0; i < concepts.length; i++) {
            titles.add(""+concepts[i]);
            icons[i] = icon;
        }

        adapterItems = new ad_options_1(routesSettingsMenuActivity, android.R.layout.simple_list_item_1, titles, icons);
        op_items.setAdapter(adapterItems);

        get();
    }

    /**
     * The ibt_back button and onBackPressed both end here, so both leave the screen through the
     * same Tools call.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void goBack() {
        new Tools().goBack(routesSettingsMenuActivity);
    }

    //ABRIMOS LA ACTIVIDAD PARA CREAR LA RUTA
    @Override
    public void setParams() {
        // Passes the stored route id as a name/value pair; for example, a stored id of 12 gives
        // ["route_id", "12"].
        ArrayList<String> values = new ArrayList<>();
        values.add("route_id");
        values.add("" + new RoutesBd().load().getRoute_id());
        new Tools().launchActivity(routesSettingsMenuActivity, RoutesCreateActivity.class, values, false);
    }

    //ABRIMOS LA ACTIVIDAD PARA CONFIGURAR LOS PERMISOS DE ACCESO
    @Override
    public void setAccess() {
        new Tools().launchActivity(routesSettingsMenuActivity, RoutesSettingsAccessActivity.class, null, false);
    }

    //ABRIMOS LA ACTIVIDAD PARA ADMINISTRAR LOS EMPLEADOS
    @Override
    public void setEmployee() {
        new Tools().launchActivity(routesSettingsMenuActivity, RoutesEmployeeActivity.class, null, false);
    }

    //ABRIMOS LA ACTIVIDAD PARA CAMBIAR LAS CONTRASEÑAS
    @Override
    public void setPassword() {
        new Tools().launchActivity(routesSettingsMenuActivity, RoutesPasswordActivity.class, null, false);
    }

    //CREAMOS UNA NUEVA ZONA DE TRABAJO
    @Override
    public void setNew() {

        // Finishes the main menu and settings menu instances that are still held in their static
        // fields; a null field is skipped. This launch then passes true as its last argument,
        // unlike every other launch here.
        if (MenuActivity.menuActivity != null) {
            MenuActivity.menuActivity.finish();
        }

        if (SettingsMenuActivity.settingsMenuActivity != null) {
            SettingsMenuActivity.settingsMenuActivity.finish();
        }


        new Tools().launchActivity(routesSettingsMenuActivity, RoutesCreateActivity.class, null, true);
    }

    //ABRIMOS LA ACTIVIDAD PARA REALIZAR LAS APERTURAS
    @Override
    public void setOpening() {
        new Tools().launchActivity(routesSettingsMenuActivity, RoutesOpeningActivity.class, null, false);
    }

    //CERRAMOS O HABILITAMOS LA ZONA
    @Override
    public void setClose() {
        new Progress(routesSettingsMenuActivity, getResources().getString(R.string.espera_un_momento)).show();
        try {
            JSONObject params = new JSONObject();
            // Requests the opposite of the last known state. When is_closed is 1 it sends "0"; any
            // other value sends "1". This method never changes is_closed itself, only a success
            // reply does.
            if (is_closed == 1) {
                params.put("is_closed", "0");
            } else {
                params.put("is_closed", "1");
            }

            new Progress(routesSettingsMenuActivity, getResources().getString(R.string.espera_un_momento)).show();
            new RoutesConnection(context).set_close(params, "settings");

        } catch (Exception e) {
            //OCURRIO UN PROBLEMA
        }
    }




    //RECUPERAMOS LA INFORMACION DE LA RUTA
    @Override
    public void get() {
        // Shows a waiting dialog; getResult and closeResult hide it by building a new Progress on
        // this activity.
        new Progress(routesSettingsMenuActivity, getResources().getString(R.string.espera_un_momento)).show();
        new RoutesConnection(context).get();
    }

    //RESPUESTA DE BLOQUEAR LA ZONA
    @Override
    public void closeResult(JSONObject response) {
        // Hides the dialog first, so it goes away even when the response is null, unsuccessful or
        // fails to parse.
        new Progress(routesSettingsMenuActivity, "").hide();
        if (response != null) {
            try {
                if (response.getBoolean("success")) {
                    JSONObject route = response.getJSONObject("route");
                    if (route != null) {
                        new ShowMessage(routesSettingsMenuActivity).is_sucess(getResources().getString(R.string.proceso_exitoso));

                        // Index 6 is the close/enable row and matches case 6 in onItemClick, so
                        // the array must hold at least seven entries. Otherwise set throws, and
                        // the empty catch leaves the list unchanged. For example, a reply with
                        // is_closed 1 shows habilitar_zona, and the next tap sends "0".
                        if (route.getInt("is_closed") == 1) {
                            titles.set(6, getResources().getString(R.string.habilitar_zona));
                        } else {
                            titles.set(6, getResources().getString(R.string.cerrar_zona));
                        }

                        // Stored from the server's value, so the next setClose toggles from what
                        // the server confirmed.
                        is_closed = route.getInt("is_closed");

                        // The adapter holds the titles list itself, so notifying it redraws the
                        // relabeled row.
                        adapterItems.notifyDataSetChanged();
                    }


                }
            } catch (Exception e) {}
        }

    }

    //RESPUESTA DE LA INFORMACION DE LA RUTA
    @Override
    public void getResult(JSONObject route_get) {
        new Progress(routesSettingsMenuActivity, "").hide();
        if (route_get != null) {
            try {
                if (route_get.getBoolean("success")) {
                    JSONObject route = route_get.getJSONObject("route");
                    if (route != null) {

                        // Relabels row 6 the same way as closeResult but shows no success message.
                        if (route.getInt("is_closed") == 1) {
                            titles.set(6, getResources().getString(R.string.habilitar_zona));
                        } else {
                            titles.set(6, getResources().getString(R.string.cerrar_zona));
                        }

                        is_closed = route.getInt("is_closed");

                        adapterItems.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {}
        }
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the routes_setting_menu array; a position above 6 does
        // nothing.
        switch (position) {
            case 0:
                setAccess();
                break;
            case 1:
                setParams();
                break;
            case 2:
                setEmployee();
                break;
            case 3:
                setPassword();
                break;
            case 4:
                setOpening();
                break;
            case 5:
                setNew();
                break;
            case 6:
                setClose();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

}
