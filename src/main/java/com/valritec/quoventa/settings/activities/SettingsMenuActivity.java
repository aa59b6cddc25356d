/*
 * Top-level settings menu: a list built from the settings_menu string array, with the same
 * settings icon on each row, where a row tap opens the matching screen. Printer settings open for
 * anyone. Route settings, password and GPS open only when the stored enterprise_id parameter is
 * non-empty and otherwise show a warning. Navigation goes through Tools.launchActivity with this
 * activity as the origin.
 */
package com.valritec.quoventa.settings.activities;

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
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.printer.views.PrinterMenuActivity;
import com.valritec.quoventa.routes.settings.activities.RoutesSettingsMenuActivity;
import com.valritec.quoventa.settings.views.SettingsMenuView;

import java.util.ArrayList;

public class SettingsMenuActivity extends AppCompatActivity implements SettingsMenuView, AdapterView.OnItemClickListener {

    /**
     * Static handle to the latest instance, set in onCreate, used as the origin for launches and
     * messages.
     */
    public static SettingsMenuActivity settingsMenuActivity;
    Context context;
    String TAG = "SettingsMenuActivity";

    ListView op_items;
    ad_options_1 adapterItems;

    String[] concepts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_menu);

        context = getApplicationContext();

        settingsMenuActivity = this;
        ButterKnife.bind(this);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);
        concepts = getResources().getStringArray(R.array.settings_menu);

        // One decoded bitmap is shared by every row rather than decoded per row.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_settings);
        ArrayList<String> conceptList = new ArrayList<String>();
        // Sized from the array so labels and icons stay index-aligned for the adapter.
        Bitmap[] images = new Bitmap[concepts.length];

        for (int i = 0; i < concepts.length; i++) {
            conceptList.add("" + concepts[i]);
            images[i] = icon;
        }

        // The adapter receives the labels as a list alongside the icon array.
        adapterItems = new ad_options_1(settingsMenuActivity, android.R.layout.simple_list_item_1, conceptList, images);
        op_items.setAdapter(adapterItems);
    }


    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(settingsMenuActivity);
    }

    @Override
    public void goPrinter() {
        // Printer settings skip the enterprise_id check, so every user can open them.
        new Tools().launchActivity(settingsMenuActivity, PrinterMenuActivity.class, null, false);
    }

    @Override
    public void goRouteSettings() {
        // An empty enterprise_id counts as a non-administrator, who gets the warning instead of
        // the screen.
        String enterprise_id = new BdCommons().getParams("enterprise_id");
        if(!enterprise_id.isEmpty()){
            new Tools().launchActivity(settingsMenuActivity, RoutesSettingsMenuActivity.class, null, false);
        }else{
            new ShowMessage(settingsMenuActivity).is_warning(getResources().getString(R.string.lo_sentimos_solo_el_administrador_puede_ingresar_a_esta_opcion));
        }
    }

    @Override
    public void goPassword() {
        String enterprise_id = new BdCommons().getParams("enterprise_id");
        if(!enterprise_id.isEmpty()){
            new Tools().launchActivity(settingsMenuActivity, SettingsPasswordActivity.class, null, false);
        }else{
            new ShowMessage(settingsMenuActivity).is_warning(getResources().getString(R.string.lo_sentimos_solo_el_administrador_puede_ingresar_a_esta_opcion));
        }
    }

    @Override
    public void goGps() {
        String enterprise_id = new BdCommons().getParams("enterprise_id");
        if(!enterprise_id.isEmpty()){
            new Tools().launchActivity(settingsMenuActivity, SettingsGpsActivity.class, null, false);
        }else{
            new ShowMessage(settingsMenuActivity).is_warning(getResources().getString(R.string.lo_sentimos_solo_el_administrador_puede_ingresar_a_esta_opcion));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions follow the order of the settings_menu array: 0 printer, 1 routes, 2 password,
        // 3 GPS; any other position is ignored.
        switch (position) {
            case 0:
                goPrinter();
                break;
            case 1:
                goRouteSettings();
                break;
            case 2:
                goPassword();
                break;
            case 3:
                goGps();
                break;
        }
    }

    /**
     * The system back button and the bound back button both leave through Tools.goBack.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void goCreateRoute() {
    }
}
