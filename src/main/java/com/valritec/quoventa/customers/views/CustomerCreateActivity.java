/*
 * Form for creating a customer or editing an existing one, chosen by whether a "customer_id" extra
 * arrives. In "new" mode a temporary id is built from the route id, and goNext validates the
 * fields, packs them into JSON and moves on to CustomerPositionActivity with that JSON and the id.
 * In "update" mode the fields are filled from CustomerBd, the search button is hidden, and goNext
 * shows a progress dialog and sends the JSON through CustomerConnection. updateResult handles that
 * reply: it stores the returned customer locally, closes the details screen, refreshes the board
 * and returns.
 */
package com.valritec.quoventa.customers.views;

import android.content.Context;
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
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.activities.CustomerPositionActivity;
import com.valritec.quoventa.customers.connection.CustomerConnection;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.activities.LoanRenovationCustomersActivity;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class CustomerCreateActivity extends AppCompatActivity implements CustomerCreateView {
    String TAG="CustomerCreateActivity";

    Context context;
    /**
     * Most recently created instance, used as the Activity argument for Tools, Progress and
     * ShowMessage.
     */
    public static CustomerCreateActivity customerCreateActivity;

    /*Formulario*/
    @BindView(R.id.et_identification)
    EditText et_identification;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_address2)
    EditText et_address2;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_email)
    EditText et_email;

    /*Botones*/
    @BindView(R.id.bt_search)
    Button bt_search;

    JSONObject json_temporal;
    /**
     * Either "new" or "update"; goNext picks between the location step and the server update by
     * this value.
     */
    String operation="";
    /**
     * In "new" mode the generated temporary id; in "update" mode the real customer id received as
     * an extra.
     */
    String temp_customer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_create);
        context=getApplicationContext();
        customerCreateActivity=this;
        // Must run before bt_search or the EditTexts are touched below, since it assigns those
        // fields.
        ButterKnife.bind(this);

        operation="new";
        //Id temporal para asignar a la ubicacion
        // The route id must have at least 30 characters, or substring throws and onCreate fails.
        // The temporary id is the first 30 of them, "_", then epoch milliseconds.
        String route_id=new RoutesBd().load().getRoute_id().substring(0,30);
        temp_customer_id = route_id+"_"+new Date().getTime();

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            Log.d(TAG,"Recibiendo extras: "+bundle.toString());

            String customer_id=bundle.getString("customer_id");
            // A customer_id extra switches to update mode and replaces the temporary id built
            // above.
            if (customer_id!=null){
                operation="update";
                temp_customer_id=customer_id;
            }

            if(operation.equals("update")){
                bt_search.setVisibility(View.GONE);
                // A missing key stops filling here; fields set before it keep their values and the
                // rest stay empty.
                try {
                    JSONObject json = new CustomerBd().get_json(temp_customer_id);

                    et_identification.setText(json.getString("identification"));
                    et_name.setText(json.getString("name"));
                    et_last_name.setText(json.getString("last_name"));
                    et_address.setText(json.getString("address"));
                    et_address2.setText(json.getString("address2"));
                    et_phone.setText(json.getString("phone"));
                    et_email.setText(json.getString("email"));
                }catch (Exception e){
                    Log.e("Error","Error: "+e);
                }
            }

        }

        //Ocultar el teclado al iniciar
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(customerCreateActivity);
    }
    @Override
    @OnClick(R.id.bt_search)
    public void goSearch() {
        new Tools().launchActivity(customerCreateActivity,LoanRenovationCustomersActivity.class,null,false);
    }

    @Override
    @OnClick(R.id.bt_next)
    public void goNext() {
        // Nothing happens when validation fails; validateFields has already shown why.
        if(validateFields()){
            try{
                json_temporal=new JSONObject();
                json_temporal.put("customer_id",temp_customer_id);
                json_temporal.put("created_at",new Tools().getDateTime());
                json_temporal.put("identification",et_identification.getText().toString());
                json_temporal.put("name",et_name.getText().toString());
                json_temporal.put("last_name",et_last_name.getText().toString());
                json_temporal.put("address",et_address.getText().toString());
                json_temporal.put("address2",et_address2.getText().toString());
                json_temporal.put("phone",et_phone.getText().toString());
                json_temporal.put("email",et_email.getText().toString());
                // Coordinates start at 0 and "sent" at 0 in both modes.
                json_temporal.put("latitude",0);
                json_temporal.put("longitude",0);
                json_temporal.put("route_id",new RoutesBd().load().getRoute_id());
                json_temporal.put("sent",0);

                Log.d(TAG,"JSON: "+json_temporal.toString());

                if (operation.equals("new")){
                    /*Ir a configurar ubicación*/
                    ArrayList<String> extras= new ArrayList<>();
                    extras.add("json_temporal");
                    extras.add(json_temporal.toString());
                    extras.add("customer_id");
                    extras.add(temp_customer_id);

                    new Tools().launchActivity(customerCreateActivity, CustomerPositionActivity.class, extras,false);
                }else {
                    /*Enviar actualización*/
                    new Progress(customerCreateActivity, getResources().getString(R.string.espera_un_momento)).show();
                    new CustomerConnection(context).update_info(json_temporal);
                }

            }catch (Exception e){
                
            }
        }
    }

    @Override
    public boolean validateFields() {
        if(et_name.getText().toString().trim().isEmpty()){
            new Tools().showMessage(getResources().getString(R.string.el_nombre_es_necesario), context);
            et_name.requestFocus();
            return false;
        }

        if(et_address.getText().toString().trim().isEmpty()){
            new Tools().showMessage(getResources().getString(R.string.la_direccion_es_necesaria), context);
            et_address.requestFocus();
            return false;
        }

        if(!et_email.getText().toString().isEmpty() &&
                !new Tools().is_email(et_email.getText().toString().trim())){
            new ShowMessage(customerCreateActivity).is_warning(getResources().getString(R.string.ingrese_un_correo_valido));
            return false;
        }
        return true;
    }

    @Override
    public void updateResult(JSONObject result) {
        // Hidden first so the dialog closes whatever the reply holds.
        new Progress(customerCreateActivity,"").hide();
        if (result!=null){
            try {
                boolean success= result.getBoolean("success");
                // An unsuccessful reply shows nothing and leaves the form open.
                if(success){
                    new ShowMessage(customerCreateActivity).is_sucess(getResources().getString(R.string.proceso_realizado_exitosamente));
                    // org.json throws when "customer" is absent, so that case goes to the catch
                    // after the success message was already shown.
                    JSONObject customer_json= result.getJSONObject("customer");
                    if (customer_json!=null){
                        /*Actualizar base de datos*/
                        new CustomerBd().update(customer_json);

                        // The details screen is closed so its old values are not shown when the
                        // user returns.
                        if(CustomerDetailsActivity.customerDetailsActivity !=null){
                            CustomerDetailsActivity.customerDetailsActivity.finish();
                        }

                        if(BoardActivity.boardActivity!=null){
                            BoardActivity.boardActivity.showCard();
                        }

                        goBack();
                    }
                }
            }catch (Exception e){
                Log.e("Error al enviar","Error: "+e);
            }
        }else {
            new ShowMessage(customerCreateActivity).is_error(getResources().getString(R.string.ha_ocurrido_un_error_intente));
        }

    }

    @Override
    public void onBackPressed() {
        // Back press goes through the same Tools.goBack path as the back button.
        goBack();
    }
}
