/*
 * Lets the user choose the printer line width from a three-row checked list and saves it as the
 * printer_size parameter. onCreate reads the stored value to pre-check a row. onItemClick moves
 * the check and records the row in selected. setSize turns that row back into a stored value,
 * shows a success message and leaves the screen. The instance is also kept in the static
 * printerSizeActivity, which is passed to the adapter and helpers as their context.
 */
package com.valritec.quoventa.printer.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu1_white_check;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.printer.views.PrinterSizeView;

public class PrinterSizeActivity extends AppCompatActivity implements PrinterSizeView , AdapterView.OnItemClickListener {

    String TAG = "PrinterSizeActivity";
    Context context;
    public static PrinterSizeActivity printerSizeActivity;
    ListView op_items;
    String [] concepts;
    ad_menu1_white_check adapterItems;
    /**
     * Row index: 0 stores "46", 1 stores "36" and 2 stores "0". Every branch of onCreate replaces
     * the initial -1.
     */
    int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_size);
        context = this.getApplicationContext();
        printerSizeActivity = this;
        ButterKnife.bind(this);
        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);
        concepts = getResources().getStringArray(R.array.printer_size);
        // Rows come from the printer_size string array, so that array's order must match the 0/1/2
        // mapping used in onCreate and setSize.
        adapterItems = new ad_menu1_white_check(printerSizeActivity,
                android.R.layout.simple_list_item_1, concepts);
        op_items.setAdapter(adapterItems);
        String k_size = new BdCommons().getParams("printer_size");
        if (k_size.equals("46")){
            selected = 0;
            adapterItems.changeCheckStatus(0,1);
            adapterItems.changeCheckStatus(1,0);
            adapterItems.changeCheckStatus(2,0);
        } else if(k_size.equals("36")){
            selected = 1;
            adapterItems.changeCheckStatus(0,0);
            adapterItems.changeCheckStatus(1,1);
            adapterItems.changeCheckStatus(2,0);
        } else {
            selected = 2;
            adapterItems.changeCheckStatus(0,0);
            adapterItems.changeCheckStatus(1,0);
            adapterItems.changeCheckStatus(2,1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each branch unchecks the other two rows and checks the tapped one, so one row is checked
        // after a tap on rows 0 to 2.
        selected = position;
        if (selected == 0){
            adapterItems.changeCheckStatus(0,1);
            adapterItems.changeCheckStatus(1,0);
            adapterItems.changeCheckStatus(2,0);
        } else if (selected == 1){
            adapterItems.changeCheckStatus(0,0);
            adapterItems.changeCheckStatus(1,1);
            adapterItems.changeCheckStatus(2,0);
        } else if (selected == 2){
            adapterItems.changeCheckStatus(0,0);
            adapterItems.changeCheckStatus(1,0);
            adapterItems.changeCheckStatus(2,1);
        }
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void goBack() {
        new Tools().goBack(printerSizeActivity);
    }

    @OnClick(R.id.bt_save)
    @Override
    public void setSize() {
        if (selected == 0){
            // The value is stored as a string, but PrinterCommons and PrintPayment read it with
            // Integer.parseInt, so it must stay numeric.
            new BdCommons().updateParam("printer_size","46");
        } else if (selected == 1){
            new BdCommons().updateParam("printer_size","36");
        } else if (selected == 2){
            new BdCommons().updateParam("printer_size","0");
        }
        // The success message and goBack run after the parameter write, whatever the selection.
        new ShowMessage(printerSizeActivity).is_sucess(getResources().getString(R.string.proceso_exitoso));
        goBack();
    }
}
