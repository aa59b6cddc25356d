/*
 * Lets the user choose a printer from the bonded Bluetooth devices and saves the choice. onCreate
 * reads the stored "printer" parameter to learn the current address. showList then builds
 * jsonArray with one {name, address} object per bonded device, fills the list and checks the row
 * whose address matches. Tapping a row calls selectPrinter, which moves the check mark and records
 * the row in selected. The save button stores jsonArray's object at that index as the new
 * "printer" value, which is the JSON that PrinterPayment reads through its "address" key.
 */
package com.valritec.quoventa.printer.views;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu1_white_check;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrinterListActivity extends AppCompatActivity implements
        PrinterListView, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Static handle to the latest instance, passed as the activity to Tools and to the list
     * adapter.
     */
    public static PrinterListActivity printerListActivity;
    String TAG = "PrinterListActivity";

    ListView op_items;
    /**
     * -1 means no row is chosen; the value indexes both jsonArray and the adapter rows, which
     * share the same order.
     */
    int selected = -1;
    String current_mac_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_list);

        context = this.getApplicationContext();
        printerListActivity = this;
        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        current_mac_address = new BdCommons().getParams("printer");
        // "-" means nothing has been saved; if the stored value is not valid JSON, the empty catch
        // keeps the raw string, which then matches no address.
        if(!current_mac_address.equals("-")){
            try{
                current_mac_address = new JSONObject(current_mac_address).getString("address");
                Log.d(TAG,"current_mac: "+current_mac_address);

            }catch (Exception e){

            }
        }

        // showList runs after current_mac_address is known because it compares against it to
        // preselect a row.
        showList();
    }

    @OnClick(R.id.ibt_back)
    @Override
    public void goBack() {
        new Tools().goBack(printerListActivity);
    }

    @Override
    public void onClick(View v) { }

    @Override
    public void onBackPressed() {
        goBack();
    }

    ad_menu1_white_check adapterItems;
    Context context;
    JSONArray jsonArray;

    @Override
    public void selectPrinter(int position) {
        try{
            if(adapterItems != null){
                if(position < jsonArray.length()){
                    for(int i = 0; i < jsonArray.length() ; i++){
                        adapterItems.changeCheckStatus(i,0);
                    }

                    selected = position;
                    adapterItems.changeCheckStatus(position,1);
                }
            }
        }catch (Exception e){
            Log.e(TAG,"Error: "+e);
        }
    }

    @OnClick(R.id.bt_save)
    @Override
    public void saveSelected() {
        try{
            // While selected is still -1, getJSONObject throws and the empty catch swallows it, so
            // the screen stays open with nothing saved and no message shown.
            new BdCommons().updateParam("printer",jsonArray.getJSONObject(selected).toString());
            Toasty.success(printerListActivity, getResources().getString(R.string.impresora_seleccionada_exitosamente), Toast.LENGTH_LONG).show();
            goBack();
        }catch (Exception e){

        }
    }

    @Override
    public void showList() {
        try{
            // jsonArray is rebuilt from scratch so its indexes match the current bonded set.
            jsonArray = new JSONArray();
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With no adapter or Bluetooth off, jsonArray stays empty and no adapter is attached,
            // so there is nothing to select or save.
            if (mBluetoothAdapter!= null){
                if(mBluetoothAdapter.isEnabled()){
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

                    List<String> s = new ArrayList<String>();
                    for(BluetoothDevice bt : pairedDevices){
                        JSONObject object = new JSONObject();
                        object.put("name", bt.getName());
                        object.put("address", bt.getAddress());

                        jsonArray.put(object);
                    }

                    if(jsonArray.length() > 0){
                        String[] items = new String[jsonArray.length()];

                        for(int i=0; i < jsonArray.length();i++){
                            JSONObject inner = jsonArray.getJSONObject(i);
                            Log.d(TAG,"Comparar : "+current_mac_address+"  y  "+inner.getString("address"));
                            // If several entries match, the last one wins; if none matches,
                            // selected keeps its previous value.
                            if(current_mac_address.equals(""+inner.getString("address"))){
                                selected = i;
                            }
                            // Rows show only the device name; the address stays in jsonArray under
                            // the same index.
                            items[i] = inner.getString("name");
                        }

                        adapterItems = new ad_menu1_white_check(printerListActivity, android.R.layout.simple_list_item_1, items);
                        op_items.setAdapter(adapterItems);
                        if(adapterItems != null){
                            // Check marks are applied after setAdapter, one per row: 1 for
                            // selected and 0 for all others.
                            for(int i = 0; i < jsonArray.length() ; i++) {
                                if(selected == i){
                                    adapterItems.changeCheckStatus(i,1);
                                }else{
                                    adapterItems.changeCheckStatus(i,0);
                                }
                            }
                        }
                    }
                }else{
                    Log.d(TAG,"BT apagado");
                }
            }else{
                Log.d(TAG,"BT null");
            }
        }catch (Exception e){
            Log.e(TAG,"Error: "+e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPrinter(position);
    }


}
