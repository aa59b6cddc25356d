/*
 * Lets the user select days out of seven, adds them to the JSON received from
 * RoutesCreateActivity, and sends the result through RoutesConnection.create. flags holds one 0 or
 * 1 per day: load_default resets it, create_list pushes it to the list adapter, onItemClick
 * toggles entries and submit turns it into the business_day array. submitResult handles the reply.
 * On success it saves the returned route and finishes the creation screen. It then opens the
 * free-days screen for a new route, or finishes the settings and board screens and reopens the
 * board.
 */
package com.valritec.quoventa.routes.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu1_white_check;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.routes.activities.RoutesFreeDaysActivity;
import com.valritec.quoventa.routes.connection.RoutesConnection;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsMenuActivity;
import com.valritec.quoventa.settings.activities.SettingsMenuActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutesDaysActivity extends AppCompatActivity implements RoutesDaysView, View.OnClickListener, AdapterView.OnItemClickListener  {

    Context context;
    /**
     * Set in onCreate and passed to Tools, Progress and ShowMessage as the owning activity.
     */
    public static RoutesDaysActivity routesDaysActivity;
    String TAG = "RoutesDaysActivity";

    /**
     * Filled from R.array.days. The loops in this class assume seven entries.
     */
    String[] days;

    ListView op_items;
    ad_menu1_white_check adapterItems;

    /**
     * Index i matches list row i; 1 means selected and 0 means not selected. It must exist before
     * any click or submit, which create_list ensures.
     */
    int flags[];

    JSONArray business_day;

    /**
     * Stays null if the json_original extra is absent or is not valid JSON.
     */
    JSONObject json_original;
    JSONObject json_final;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_days);

        context = this.getApplicationContext();
        routesDaysActivity = this;

        ButterKnife.bind(this);

        // Verificar base de datos
        new BdCommons().verifyBDAdapter(context);

        // The list is found directly instead of through ButterKnife, and this activity handles its
        // row taps.
        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The key matches the one RoutesCreateActivity puts in its launch extras.
            String json = (String) extras.get("json_original");

            if (json != null) {
                try {
                    json_original = new JSONObject(json);
                } catch (Exception e){
                    Log.e("Error", "Error: " + e);
                }
            }
        }

        // Runs last in onCreate and allocates flags, which onItemClick and submit index.
        create_list();
    }

    /*****************************************
     * Métodos de interfaces
     *****************************************/

    @Override
    public void download() {

    }

    @Override
    public void downloadResult(JSONObject jsonRequestResult) {

    }

    /*****************************************
     * Interfaces de botones
     *****************************************/

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(routesDaysActivity);
    }

    @Override
    @OnClick(R.id.bt_submit)
    public void submit() {
        if(validateSelected()){

            // A fresh array on each submit, so a retry does not append to an earlier selection.
            business_day = new JSONArray();

            // Copies all seven flags in day order. For example, flags {0,1,1,0,0,0,0} becomes
            // [0,1,1,0,0,0,0], not a list of the selected indexes.
            for(int i = 0; i < 7; i++){
                try{
                    business_day.put(flags[i]);
                } catch (Exception e){}
            }

            try{
                // json_final and json_original are the same object, so business_day is stored in
                // json_original. A later submit overwrites the key.
                json_final = json_original;
                json_final.put("business_day", business_day);
            } catch (Exception e){}

            Log.d(TAG, "JSON: " + json_final);

            // Enviar información
            new Progress(routesDaysActivity, getResources().getString(R.string.enviando_informacion)).show();
            // The progress shown above stays visible until submitResult hides it.
            new RoutesConnection(context).create(json_final);

        } else {
            // Reached when validateSelected finds no flag set to 1.
            new Tools().showMessage(getResources().getString(R.string.debes_seleccionar_al_menos_un_dia),context);
        }
    }

    @Override
    public void submitResult(JSONObject jsonRequestResult) {
        // Ocultar progreso
        new Progress(routesDaysActivity, "").hide();

        // A null reply shows an error. A reply whose success is false falls through with no
        // message. Any JSON exception in this block is swallowed.
        if(jsonRequestResult != null){
            try{
                if(jsonRequestResult.getBoolean("success")){

                    // "routes" is read as a single object and stored locally before any navigation
                    // happens.
                    // Actualización de información
                    new RoutesBd().save(jsonRequestResult.getJSONObject("routes"));

                    // The static reference is null if the creation screen was never opened. If it
                    // is set, that screen is finished so it is not on the back stack.
                    if(RoutesCreateActivity.routesCreateActivity != null){
                        RoutesCreateActivity.routesCreateActivity.finish();
                    }

                    // Verificar operación
                    if(jsonRequestResult.getString("operation").equals("new")){
                        // Cargar información de días libres
                        new Tools().launchActivity(routesDaysActivity, RoutesFreeDaysActivity.class, null, true);

                    } else {
                        // Cerrar vistas
                        new ShowMessage(routesDaysActivity).is_sucess(getResources().getString(R.string.proceso_exitoso));

                        // The settings, route settings and board screens are each finished if
                        // their static reference is set. The board is then relaunched, so the user
                        // ends on a single fresh board.
                        if (SettingsMenuActivity.settingsMenuActivity != null) {
                            SettingsMenuActivity.settingsMenuActivity.finish();
                        }

                        if (RoutesSettingsMenuActivity.routesSettingsMenuActivity != null) {
                            RoutesSettingsMenuActivity.routesSettingsMenuActivity.finish();
                        }

                        if (BoardActivity.boardActivity != null) {
                            BoardActivity.boardActivity.finish();
                        }

                        // Volver al panel
                        new Tools().launchActivity(routesDaysActivity, BoardActivity.class, null, true);
                    }
                }
            } catch (Exception e){

            }
        } else {
            new ShowMessage(routesDaysActivity).is_error(getResources().getString(R.string.ha_ocurrido_un_error_intente));
        }
    }

    /*****************************************
     * Métodos generales
     *****************************************/

    /**
     * Validar selección
     */
    @Override
    public boolean validateSelected(){

        // Returns true at the first selected day. All zeros, for example the state right after
        // load_default, gives false.
        boolean validate = false;

        for(int i = 0; i < 7; i++){
            if(flags[i] == 1){
                validate = true;
                break;
            }
        }

        return validate;
    }

    /*****************************************
     * Métodos de listas
     *****************************************/

    /**
     * Método de carga de la lista
     */
    @Override
    public void create_list() {
        // Fills days first, and load_default resets flags, before the adapter is built from them.
        days = getResources().getStringArray(R.array.days);

        // Cargar valores de referencia
        load_default();

        // After the adapter is set, each row's check state is synced from flags.
        adapterItems = new ad_menu1_white_check(routesDaysActivity, android.R.layout.simple_list_item_1, days);
        op_items.setAdapter(adapterItems);

        if(adapterItems != null){
            for(int i = 0; i < 7; i++){
                adapterItems.changeCheckStatus(i, flags[i]);
            }
        }
    }

    /**
     * Reiniciar los días seleccionados
     */
    @Override
    public JSONArray load_default(){

        // This array is returned empty. create_list ignores the return value; the method's effect
        // is the new flags array.
        JSONArray jsonArray= new JSONArray();

        // A new int[7] already holds zeros, and the assignments below set the same values.
        flags = new int[7];

        try {
            flags[0] = 0;
            flags[1] = 0;
            flags[2] = 0;
            flags[3] = 0;
            flags[4] = 0;
            flags[5] = 0;
            flags[6] = 0;
        } catch (Exception e){

        }

        return jsonArray;
    }

    /**
     * onClick
     * @param v
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * onItemClick
     * @param adapterView
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Cambio de estado a layout
        if(flags[position] == 0){
            // Each tap flips the row's flag. For example, tapping row 2 twice goes 0, then 1, then
            // 0, and the adapter is updated each time.
            flags[position] = 1;
        } else {
            flags[position] = 0;
        }

        // Enviar cambios al adapter
        adapterItems.changeCheckStatus(position, flags[position]);
    }

    /*****************************************
     * Métodos de validacion y entorno
     *****************************************/

    /**
     * Se ignora el botón atrás del sistema
     */
    @Override
    public void onBackPressed() {

    }
}
