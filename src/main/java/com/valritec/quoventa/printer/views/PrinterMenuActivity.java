/*
 * Shows the printer settings menu and opens the screen for the tapped row. onCreate fills the list
 * from the printer_menu string array and gives every row the same settings icon. onItemClick maps
 * row 0 to the template screen, row 1 to the printer list and row 2 to the size screen, so the
 * array's order must follow that mapping. The template screen opens only when the stored
 * enterprise_id parameter is non-empty; otherwise a warning is shown.
 */
package com.valritec.quoventa.printer.views;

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
import com.valritec.quoventa.printer.activities.PrinterSizeActivity;

import java.util.ArrayList;

public class PrinterMenuActivity extends AppCompatActivity implements
        PrinterMenuView, AdapterView.OnItemClickListener{

    public static PrinterMenuActivity printerMenuActivity;
    String TAG = "PrinterMenuActivity";

    ListView op_items;

    Context context;
    String[] concepts;
    ad_options_1 adapterItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_menu);

        context = this.getApplicationContext();
        printerMenuActivity = this;
        ButterKnife.bind(this);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        concepts = getResources().getStringArray(R.array.printer_menu);
        // The icon is decoded once, and the same Bitmap is reused for every row.
        Bitmap imagen_dis = BitmapFactory.decodeResource(getResources(),R.drawable.ico_m_settings);

        ArrayList listaT =  new ArrayList<String>();
        // listaImagenes is sized from concepts, so names and images line up index for index in the
        // adapter.
        Bitmap[] listaImagenes = new Bitmap[concepts.length];

        for(int i = 0 ; i < concepts.length ; i++){
            listaT.add(""+concepts[i]); //Nombre del item
            listaImagenes[i] = imagen_dis; //Imagen del item
        }

        adapterItems = new ad_options_1(printerMenuActivity, android.R.layout.simple_list_item_1, listaT, listaImagenes);
        op_items.setAdapter(adapterItems);
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void goBack() {
        new Tools().goBack(printerMenuActivity);
    }

    @Override
    public void goTemplate() {
        if(!new BdCommons().getParams("enterprise_id").isEmpty()){
            // The false flag and null extras are passed through to Tools unchanged, the same as in
            // goList and goSize.
            new Tools().launchActivity(printerMenuActivity,PrinterTemplateActivity.class,null,false);
        }else{
            new ShowMessage(printerMenuActivity).is_warning(getResources().getString(R.string.lo_sentimos_solo_el_administrador_puede_ingresar_a_esta_opcion));
        }
    }

    @Override
    public void goList() {
        new Tools().launchActivity(printerMenuActivity,PrinterListActivity.class,null,false);
    }

    @Override
    public void goSize() {
        new Tools().launchActivity(printerMenuActivity,PrinterSizeActivity.class,null,false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past 2 match no case and do nothing.
        switch (position){
            case 0:
                goTemplate();
                break;

            case 1:
                goList();
                break;

            case 2:
                goSize();
                break;
        }
    }
}
