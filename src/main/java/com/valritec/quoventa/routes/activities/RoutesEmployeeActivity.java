/*
 * Shows and edits the worker tied to the stored route. onCreate binds the views, starts load and
 * builds a provisional employee_id from the route. loadResult either fills and locks the form with
 * an existing employee, or leaves it open for entry. edit and newEmployee unlock the form and
 * expose bt_next, whose submit validates the names and posts the form as JSON. On success,
 * submitResult moves on to the password screen; a progress dialog shown before each request is
 * hidden in the matching result handler.
 */
package com.valritec.quoventa.routes.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.routes.connection.RoutesEmployeeConnection;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.views.RoutesEmployeeView;

import java.util.Date;

import org.json.JSONObject;

public class RoutesEmployeeActivity extends AppCompatActivity implements RoutesEmployeeView {

    Context context;
    /**
     * Holds the most recently created instance and is the Activity passed to every ShowMessage,
     * Progress and Tools call here.
     */
    public static RoutesEmployeeActivity routesEmployeeActivity;
    String TAG="RoutesEmployeeActivity";
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_last_name) EditText et_last_name;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_zone_id) EditText et_zone_id;
    @BindView(R.id.et_identification) EditText et_identification;
    @BindView(R.id.et_email) EditText et_email;
    @BindView(R.id.bt_edit) Button bt_edit;
    @BindView(R.id.bt_new) Button bt_new;
    @BindView(R.id.bt_next) Button bt_next;
    Route route;
    /**
     * Route id, an underscore and the current time in milliseconds; for example, route id 12 at
     * time 5000 gives "12_5000". loadResult replaces it with the stored id when the reply carries
     * an employee.
     */
    String employee_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_employee);

        context = getApplicationContext();
        routesEmployeeActivity=this;
        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);
        load();

        // route is read after load() has started; loadResult does not use it, but newEmployee
        // needs it for a fresh id.
        route=new RoutesBd().load();
        employee_id=route.getRoute_id()+"_"+new Date().getTime();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(routesEmployeeActivity);
    }

    @OnClick(R.id.bt_next)
    public void submit() {
        // The checks stop at the first failure, so an empty name hides a missing last name; only
        // these two fields are required, and whitespace alone counts as empty.
        if (et_name.getText().toString().trim().isEmpty()) {
            new ShowMessage(routesEmployeeActivity).is_info(this.getResources().getString(R.string.el_nombre_es_necesario));
        } else if (et_last_name.getText().toString().trim().isEmpty()) {
            new ShowMessage(routesEmployeeActivity).is_info(this.getResources().getString(R.string.el_appellido_es_necesario));
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                // The zone field is not sent; employee_id is either the loaded employee's id or a
                // generated one.
                jsonObject.put("employee_id", employee_id);
                jsonObject.put("identification", et_identification.getText().toString());
                jsonObject.put("name", et_name.getText().toString());
                jsonObject.put("last_name", et_last_name.getText().toString());
                jsonObject.put("phone", et_phone.getText().toString());
                jsonObject.put("email", et_email.getText().toString());

                new Progress(routesEmployeeActivity, this.getResources().getString(R.string.espera_un_momento)).show();
                new RoutesEmployeeConnection(context).submit(jsonObject);
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e);
            }
        }
    }

    @Override
    public void submitResult(JSONObject json) {
        new Progress(routesEmployeeActivity,"").hide();
        // success stays false for a null reply, "success" false, a missing key or any exception, so
        // every non-success path shows the error message.
        boolean success=false;
        if (json != null) {
            try {
                if (json.getBoolean("success")) {
                    // success is set before the message and the launch, so an exception thrown by
                    // either is only logged and does not also show the error message.
                    success=true;
                    new ShowMessage(routesEmployeeActivity).is_sucess(this.getResources().getString(R.string.proceso_realizado_exitosamente));
                    new Tools().launchActivity(routesEmployeeActivity, RoutesPasswordActivity.class, null, true);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e);
            }
        }
        if(success==false) {
            new ShowMessage(routesEmployeeActivity).is_error(this.getResources().getString(R.string.ha_ocurrido_un_error_intente));
        }
    }

    @OnClick(R.id.bt_edit)
    public void edit() {
        // Unlocks the five employee fields and leaves bt_next as the only visible action button.
        enableAll(true);

        bt_edit.setVisibility(View.GONE);
        bt_new.setVisibility(View.GONE);
        bt_next.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bt_new)
    public void newEmployee() {
        // A new id is made first, so a following submit does not reuse the loaded employee's id.
        employee_id=route.getRoute_id()+"_"+new Date().getTime();
        edit();

        et_identification.setText("");
        et_name.setText("");
        et_last_name.setText("");
        et_phone.setText("");
        et_email.setText("");
    }

    @Override
    public void load() {
        new Progress(routesEmployeeActivity, this.getResources().getString(R.string.espera_un_momento)).show();
        new RoutesEmployeeConnection(context).load();
    }

    @Override
    public void loadResult(JSONObject json) {
        new Progress(routesEmployeeActivity,"").hide();
        // A null reply or a success flag of false only hides the progress dialog and leaves the
        // form untouched.
        if (json != null) {
            try {
                if (json.getBoolean("success")) {
                    JSONObject route=json.getJSONObject("route");
                    if(route!=null){
                        // The route's username fills the zone field, which share later sends as
                        // text.
                        et_zone_id.setText(route.getString("username"));
                    }

                    JSONObject employee=null;
                    // A reply without an employee object throws here; the empty catch turns that
                    // into employee == null, the new-worker path.
                    try{
                        employee=json.getJSONObject("employee");
                    }catch (Exception e) {}

                    if(employee==null){
                        bt_edit.setVisibility(View.GONE);
                        bt_new.setVisibility(View.GONE);
                        bt_next.setVisibility(View.VISIBLE);

                        new Tools().showMessage(this.getResources().getString(R.string.ingresa_los_datos_del_trabajador), context);
                        new Tools().showMessage(this.getResources().getString(R.string.ingresa_los_datos_del_trabajador), context);
                        new Tools().showMessage(this.getResources().getString(R.string.ingresa_los_datos_del_trabajador), context);
                    }else{
                        // If any key below is missing, getString throws to the outer catch, which
                        // logs it and skips enableAll(false), so the partly filled form stays
                        // editable.
                        employee_id=employee.getString("employee_id");

                        // With a loaded employee, bt_next is hidden until edit shows it again.
                        bt_next.setVisibility(View.GONE);

                        et_identification.setText(employee.getString("identification"));
                        et_name.setText(employee.getString("name"));
                        et_last_name.setText(employee.getString("last_name"));
                        et_phone.setText(employee.getString("phone"));
                        et_email.setText(employee.getString("email"));

                        enableAll(false);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e);
            }
        }
    }

    @Override
    public void enableAll(boolean opt) {
        // Only the five employee fields change; et_zone_id keeps the enabled state the layout
        // gives it.
        et_identification.setEnabled(opt);
        et_name.setEnabled(opt);
        et_last_name.setEnabled(opt);
        et_phone.setEnabled(opt);
        et_email.setEnabled(opt);
    }

    @OnClick(R.id.bt_share)
    public void share(){
        // Sends the zone field's text as plain text through a chooser that uses the same text as
        // its title, limited by setPackage to a single target package.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String messageToDisplay = et_zone_id.getText().toString();
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageToDisplay);
        startActivity(Intent.createChooser(sendIntent, messageToDisplay));
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same Tools.goBack call as the back button.
        goBack();
    }
}
