/*
 * Screen where the user picks an opening mode from a two-row list, automatic or manual, sets
 * opening and closing times through 24-hour time pickers, and submits them. A row tap records its
 * index in selected, moves the single check mark and shows the matching layout panel. goNext packs
 * the mode and both button texts into a JSON object, shows a wait dialog and hands the object to
 * RoutesConnection. submitResult then receives the reply and goes back on success. ButterKnife
 * must bind the buttons and panels before onItemClick or the pickers touch them.
 */
package com.valritec.quoventa.routes.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu1_white_check;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.routes.connection.RoutesConnection;

import java.util.Calendar;

import org.json.JSONObject;

public class RoutesOpeningActivity extends AppCompatActivity implements RoutesOpeningView,AdapterView.OnItemClickListener {

    /**
     * Public static handle to the latest instance, reassigned in onCreate, so code without a
     * reference to the activity can reach it.
     */
    public static RoutesOpeningActivity routesOpeningActivity;
    Context context;
    String TAG = "RoutesOpeningActivity";

    @BindView(R.id.bt_open_hour) Button bt_open_hour;
    @BindView(R.id.bt_close_hour) Button bt_close_hour;

    @BindView(R.id.l_automatic) LinearLayout l_automatic;
    @BindView(R.id.l_manual) LinearLayout l_manual;

    ListView op_items;
    ad_menu1_white_check adapterItems;

    /**
     * Labels for the two list rows, filled from string resources in onCreate; index 0 is automatic
     * and index 1 is manual.
     */
    String[] mode = new String[2];
    /**
     * Index of the checked row; -1 means nothing has been chosen yet, which goNext treats as a
     * missing choice.
     */
    int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_opening);

        mode[0] = getResources().getString(R.string.automatica);
        mode[1] = getResources().getString(R.string.manual);

        context = this;
        routesOpeningActivity = this;
        new BdCommons().verifyBDAdapter(context);

        ButterKnife.bind(this);

        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        adapterItems = new ad_menu1_white_check(routesOpeningActivity, android.R.layout.simple_list_item_1, mode);
        op_items.setAdapter(adapterItems);
        // Both rows start unchecked, matching selected = -1.
        adapterItems.changeCheckStatus(0,0);
        adapterItems.changeCheckStatus(1,0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears both rows first so only the tapped row ends up checked.
        adapterItems.changeCheckStatus(0,0);
        adapterItems.changeCheckStatus(1,0);

        selected = position;
        adapterItems.changeCheckStatus(selected,1);
        switch (position){
            case 0:
                l_automatic.setVisibility(View.VISIBLE);
                l_manual.setVisibility(View.GONE);
                break;
            case 1:
                l_automatic.setVisibility(View.GONE);
                l_manual.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(routesOpeningActivity);
    }

    @Override
    @OnClick(R.id.bt_open_hour)
    public void setOpen() {
        // The dialog starts at the current hour and minute; the button text changes only when the
        // user confirms a time.
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePicker;
        timePicker = new TimePickerDialog(routesOpeningActivity, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hour and minute are joined without padding, so 9:05 shows as "9:5", and this
                // button text is what goNext sends as open_hour.
                bt_open_hour.setText(selectedHour + ":" + selectedMinute);
            }
        }, hour, minute, true);
        timePicker.setTitle(getResources().getString(R.string.hora_de_inicio));
        timePicker.show();
    }

    @Override
    @OnClick(R.id.bt_close_hour)
    public void setClose() {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePicker;
        timePicker = new TimePickerDialog(routesOpeningActivity, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                bt_close_hour.setText(selectedHour + ":" + selectedMinute);
            }
        }, hour, minute, true);//Yes 24 hour time
        timePicker.setTitle(getResources().getString(R.string.hora_de_cierre));
        timePicker.show();
    }

    @Override
    @OnClick(R.id.bt_next)
    public void goNext() {
        if(selected < 0){
            new ShowMessage(routesOpeningActivity).is_info(getResources().getString(R.string.debes_seleccionar_una_opcion));
        }else{
            try{
                JSONObject params = new JSONObject();
                // Rows are zero-based but the sent value starts at 1: automatic sends 1 and manual
                // sends 2.
                params.put("open_method", selected + 1);
                params.put("open_hour", bt_open_hour.getText());
                params.put("close_hour", bt_close_hour.getText());

                // The wait dialog is shown before the request and is paired with the hide call in
                // submitResult.
                new Progress(routesOpeningActivity, getResources().getString(R.string.espera_un_momento)).show();
                new RoutesConnection(context).set_apertura(params);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void submitResult(JSONObject object) {
        // Calls hide first, for every reply, pairing with the show in goNext.
        new Progress(routesOpeningActivity, "").hide();

        if(object != null){
            try{
                // Only a true success flag shows the confirmation and leaves the screen; a false
                // flag, or a missing key that makes getBoolean throw, shows nothing.
                if(object.getBoolean("success")){
                    new ShowMessage(routesOpeningActivity).is_sucess(getResources().getString(R.string.proceso_exitoso));
                    goBack();
                }
            }catch (Exception e){

            }
        }else{
            // A null reply is reported as a generic error and the screen stays open.
            new ShowMessage(routesOpeningActivity).is_warning(getResources().getString(R.string.ha_ocurrido_un_error_intente));
        }
    }

    /**
     * Empty override: the system back button does nothing here, so the screen is left only through
     * the button bound to goBack or after a successful submit.
     */
    @Override
    public void onBackPressed() {

    }
}
