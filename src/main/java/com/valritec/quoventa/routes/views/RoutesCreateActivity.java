package com.valritec.quoventa.routes.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.login.models.EnterpriseBd;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RoutesCreateActivity
 * Vista inicial de creación de rutas
 */
public class RoutesCreateActivity extends AppCompatActivity implements RoutesCreateView {

    /*******************************
     * Variables de las vistas
     *******************************/

    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Only this first rate is required by validateFields. goNext appends rates 1 to 5 in field
     * order and skips blank ones. For example, filling only fields 1 and 3 gives a two-element
     * interest array.
     */
    @BindView(R.id.et_tasa_1)
    EditText et_tasa_1;

    @BindView(R.id.et_tasa_2)
    EditText et_tasa_2;

    @BindView(R.id.et_tasa_3)
    EditText et_tasa_3;

    @BindView(R.id.et_tasa_4)
    EditText et_tasa_4;

    @BindView(R.id.et_tasa_5)
    EditText et_tasa_5;

    /**
     * This field is disabled when editing an existing route. goNext still reads it, and a blank
     * value is written back as "0" before parsing.
     */
    @BindView(R.id.et_investment)
    EditText et_investment;

    /*******************************
     * Variables globales
     *******************************/

    Context context;
    /**
     * Set in onCreate. Tools uses it to navigate. RoutesDaysActivity.submitResult also uses it to
     * finish this screen after a successful save.
     */
    public static RoutesCreateActivity routesCreateActivity;
    String TAG = "RoutesCreateActivity";

    /**
     * goNext assigns json_open to this field, so both names refer to one object. Each put in
     * goNext therefore also changes json_open, and repeated presses overwrite the same keys.
     */
    JSONObject json_temporal;
    JSONObject json_open;
    JSONArray jsonArray;
    /**
     * Holds "new" by default, or "update" when a route_id extra arrives. It is sent in the JSON
     * passed to the next screen.
     */
    String operation;
    /**
     * Built in onCreate as the first 30 characters of the enterprise id, then "_", then the
     * current time in milliseconds. substring(0,30) requires an id of at least 30 characters,
     * otherwise it throws. A route_id extra replaces this value.
     */
    String temp_route_id;

    /***********************************
     * Métodos de validacion y entorno
     ***********************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_create);

        context = this.getApplicationContext();
        routesCreateActivity = this;
        // Must run after setContentView, because the bound EditText fields are looked up in the
        // inflated layout and stay null until then.
        ButterKnife.bind(this);

        // Verificar base de datos
        new BdCommons().verifyBDAdapter(context);

        // Cargar identificador temporal
        temp_route_id = new EnterpriseBd().load().getEnterprise_id().substring(0,30)  + "_" + new Date().getTime();

        Log.d("Enterprise", "Enterprise: " + new EnterpriseBd().load().getEnterprise_id());

        // Ocultar teclado
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // This default holds unless the extras below carry a route_id.
        operation = "new";

        // Recibir información de actualización
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String route_id = (String) extras.get("route_id");
            if (route_id != null) {

                try {
                    // In update mode the received id replaces the generated one, so goNext sends
                    // the existing route's id.
                    temp_route_id = route_id;
                    operation = "update";

                    // The stored route is loaded without using route_id. The form is filled from
                    // whatever RoutesBd.load returns.
                    Route route = new RoutesBd().load();

                    et_name.setText(route.getName());

                    // Each rate field is filled only if that index exists in the interest array.
                    // For example, three stored rates fill fields 1 to 3 and leave 4 and 5 empty.
                    // Entries past the fifth are not shown.
                    int tasas = route.getInterest().length();

                    et_investment.setEnabled(false);

                    if(tasas >= 1){
                        et_tasa_1.setText("" + route.getInterest().getDouble(0));
                    }

                    if(tasas >= 2){
                        et_tasa_2.setText("" + route.getInterest().getDouble(1));
                    }

                    if(tasas >= 3){
                        et_tasa_3.setText("" + route.getInterest().getDouble(2));
                    }

                    if(tasas >= 4){
                        et_tasa_4.setText("" + route.getInterest().getDouble(3));
                    }

                    if(tasas >= 5){
                        et_tasa_5.setText("" + route.getInterest().getDouble(4));
                    }

                } catch (Exception e){
                    // Any failure while filling the form is only logged. Fields set before the
                    // failure keep their values, and operation has already become "update".
                    Log.e("Error", "Error: " + e);
                }
            }
        }

        // Valor por defecto para la aplicación
        try{
            // These opening defaults become the base object that goNext extends and forwards to
            // RoutesDaysActivity. Each key is kept in the final JSON.
            json_open = new JSONObject();
            json_open.put("open_method", 2);
            json_open.put("open_hour", "00:00:00");
            json_open.put("close_hour", "23:59:00");
        } catch (Exception e){
            Log.e("Error", "Error: " + e);
        }
    }

    /************************
     * Métodos generales
     ************************/

    /**
     * Validar campos
     */
    public boolean validateFields(){

        // Checks run in order and stop at the first failure, so a missing name is reported before
        // a missing first rate. Whitespace-only text counts as empty.
        if(et_name.getText().toString().trim().isEmpty()){
            new Tools().showMessage(getResources().getString(R.string.el_nombre_es_necesario),context);
            return false;
        }

        if(et_tasa_1.getText().toString().trim().isEmpty()){
            new Tools().showMessage(getResources().getString(R.string.debes_ingresar_al_menos_una_tasa),context);
            return false;
        }

        // Only the name and the first rate are checked here. Non-numeric rates or investment are
        // caught later by the parse in goNext.
        return true;
    }

    /**
     * Se ignora el botón atrás del sistema
     */
    @Override
    public void onBackPressed() {

    }

    /***********************
     * Interfaces de botones
     ***********************/

    /**
     * Método que se ejecuta cuando se aprieta el botón para atrás
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        // Tools.goBack receives the static reference set in onCreate.
        new Tools().goBack(routesCreateActivity);
    }

    /**
     * Método que se ejecuta cuando se envia el formulario
     */
    @Override
    @OnClick(R.id.bt_next)
    public void goNext() {

        // When validation fails, nothing is sent and no screen opens; validateFields has already
        // shown the message.
        if(validateFields()){

            try {
                // No copy is made, so operation, route_id, name, interest and investment are added
                // to json_open itself, next to open_method, open_hour and close_hour.
                json_temporal = json_open;
                json_temporal.put("operation", operation);
                json_temporal.put("route_id", temp_route_id);
                json_temporal.put("name", et_name.getText().toString());

                // A fresh array on each press keeps rates from a previous press from accumulating.
                jsonArray = new JSONArray();

                if(!et_tasa_1.getText().toString().trim().isEmpty()){
                    // A non-numeric value makes parseDouble throw NumberFormatException. The catch
                    // below then sets json_temporal to null, so the next screen is not opened.
                    jsonArray.put(Double.parseDouble(et_tasa_1.getText().toString()));
                }

                if(!et_tasa_2.getText().toString().trim().isEmpty()){
                    jsonArray.put(Double.parseDouble(et_tasa_2.getText().toString()));
                }

                if(!et_tasa_3.getText().toString().trim().isEmpty()){
                    jsonArray.put(Double.parseDouble(et_tasa_3.getText().toString()));
                }

                if(!et_tasa_4.getText().toString().trim().isEmpty()){
                    jsonArray.put(Double.parseDouble(et_tasa_4.getText().toString()));
                }

                if(!et_tasa_5.getText().toString().trim().isEmpty()){
                    jsonArray.put(Double.parseDouble(et_tasa_5.getText().toString()));
                }

                // Writing "0" back into the field lets the parseDouble below succeed for an empty
                // investment.
                if(et_investment.getText().toString().trim().isEmpty()){
                    et_investment.setText("0");
                }

                json_temporal.put("interest", jsonArray);

                json_temporal.put("investment", Double.parseDouble(et_investment.getText().toString()));

            } catch (Exception e){
                // A failure at any put or parse lands here.
                Log.e(TAG, "Error al formar JSON: " + e);
                // Setting null is what stops the launch check below.
                json_temporal = null;
            }

            // Only a fully built JSON reaches the next screen.
            if(json_temporal != null){
                // Crear argumentos para la siguiente actividad
                ArrayList<String> extra = new ArrayList<>();

                // This key matches the extra name that RoutesDaysActivity reads in onCreate to
                // rebuild the object with new JSONObject.
                extra.add("json_original");
                extra.add(json_temporal.toString());
                // Llamar actividad
                new Tools().launchActivity(routesCreateActivity, RoutesDaysActivity.class, extra, false);

            }

        }

    }
}
