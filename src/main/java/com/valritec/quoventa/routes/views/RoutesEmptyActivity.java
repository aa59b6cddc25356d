package com.valritec.quoventa.routes.views;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.commons.Tools;

/**
 * RoutesEmptyActivity
 * Vista cuando el usuario no ha creado rutas
 */
public class RoutesEmptyActivity extends AppCompatActivity implements RoutesEmptyView {

    /*******************************
     * Variables globales
     *******************************/

    Context context;
    /**
     * Static handle passed to Tools as the Activity for navigation.
     */
    public static RoutesEmptyActivity routesEmptyActivity;

    /*******************************
     * Métodos de validación y entorno
     *******************************/

    /**
     * onCreate
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_empty);

        context = this.getApplicationContext();
        // Binding connects ibt_close to goBack.
        ButterKnife.bind(this);
        routesEmptyActivity = this;
    }


    /*******************************
     * Métodos de entorno
     *******************************/

    /**
     * Se ignora el botón atrás del sistema
     */
    @Override
    public void onBackPressed() {

    }

    /*******************************
     * Métodos de las vistas
     *******************************/

    /**
     * Método que se ejecuta cuando se aprieta el botón para atrás
     */
    @Override
    @OnClick(R.id.ibt_close)
    public void goBack() {
        // The system back button does nothing here, so this close button is the only way out.
        new Tools().goBack(routesEmptyActivity);
    }

    /**
     * Interfaz que crea ruta
     */
    @Override
    public void goCreate() {
        // Opens the creation form with no extras, so it starts in "new" mode with a generated
        // route id.
        new Tools().launchActivity(routesEmptyActivity, RoutesCreateActivity.class, null, false);
    }

}
