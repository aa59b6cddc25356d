/*
 * Lets the user set a new password for the route stored locally. onCreate loads the saved Route
 * through RoutesBd and shows its username in et_zone_id. submit disables both password fields,
 * checks them with validateFields, and sends the password through RoutesConnection.set_password.
 * The reply comes back in submitResult, which hides the progress dialog. On success it shows a
 * message and leaves through goBack; otherwise it re-enables the fields and shows an error.
 */
package com.valritec.quoventa.routes.activities;

import android.content.Context;
import android.os.Bundle;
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
import com.valritec.quoventa.routes.connection.RoutesConnection;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.views.RoutesPasswordView;

import org.json.JSONObject;

public class RoutesPasswordActivity extends AppCompatActivity implements RoutesPasswordView {

    String TAG = "RoutesPasswordActivity";
    Context context;
    /**
     * Most recently created instance, used as the Activity for messages, the progress dialog and
     * goBack.
     */
    public static RoutesPasswordActivity routesPasswordActivity;
    Route route;

    @BindView(R.id.et_zone_id)
    EditText et_zone_id;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_password_2)
    EditText et_password_2;

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_routes_password);

        context = getApplicationContext();
        routesPasswordActivity = this;
        ButterKnife.bind(this);

        new BdCommons().verifyBDAdapter(context);

        // The route read here is the one that RoutesBd.save stored when it was picked in the list
        // screen.
        route = new RoutesBd().load();

        et_zone_id.setText( route.getUsername() );

    }

    @OnClick(R.id.ibt_back)
    public void goBack(){
        new Tools().goBack( routesPasswordActivity );
    }

    @OnClick(R.id.bt_next)
    public void submit(){

        // Both fields are locked while a request may be in progress. They are unlocked here when
        // validation fails, and in submitResult when the request fails.
        et_password.setEnabled( false );
        et_password_2.setEnabled( false );

        if ( this.validateFields() ){

            try {

                JSONObject data = new JSONObject();
                // Only the first field is sent, because validateFields has already required both
                // fields to match exactly.
                data.put("password", et_password.getText().toString() );

                new Progress(routesPasswordActivity, getResources().getString(R.string.espera_un_momento)).show();
                // The reply is delivered asynchronously to submitResult.
                new RoutesConnection(context).set_password( data );

            } catch (Exception e){

            }

        } else {
            et_password.setEnabled( true );
            et_password_2.setEnabled( true );
        }

    }

    @Override
    public void submitResult(JSONObject response) {
        new Progress(routesPasswordActivity, "").hide();

        // success stays false for a null reply, a false "success" flag, or a missing key
        // (getBoolean throws and is caught); all of these go to the error branch.
        boolean success = false;

        if ( response != null ){
            try {
                if ( response.getBoolean("success") ){
                    success = true;
                    new ShowMessage( routesPasswordActivity ).is_sucess( getResources().getString(R.string.proceso_realizado_exitosamente) );

                    // Leaves the screen only after the success message has been created.
                    this.goBack();
                }
            } catch (Exception e){ }
        }

        if ( !success ){
            et_password.setEnabled( true );
            et_password_2.setEnabled( true );
            new ShowMessage( routesPasswordActivity ).is_error( getResources().getString(R.string.ha_ocurrido_un_error_intente) );
        }

    }

    /**
     * The checks run in order, and the first one to fail shows its warning and returns false, so
     * at most one message appears per submit.
     */
    @Override
    public boolean validateFields() {

        // Because of trim, text made only of spaces counts as empty. The later equality and length
        // checks use the untrimmed text, so "  ab" is 4 characters and passes.
        if ( et_password.getText().toString().trim().isEmpty() ){
            new ShowMessage( routesPasswordActivity ).is_warning( getResources().getString(R.string.escribe_la_contrasena_a_asignar) );
            return false;
        }

        if ( et_password_2.getText().toString().trim().isEmpty() ){
            new ShowMessage( routesPasswordActivity ).is_warning( getResources().getString(R.string.repite_la_contrasena_a_asignar) );
            return false;
        }

        // The comparison is exact, so case and spaces must match, e.g. "Abcd" and "abcd" differ.
        if ( !et_password.getText().toString().equals( et_password_2.getText().toString() ) ){
            new ShowMessage( routesPasswordActivity ).is_warning( getResources().getString(R.string.las_dos_contrasenas_no_coinciden) );
            return false;
        }

        // At least 4 characters are required: "abc" is rejected and "abcd" is accepted.
        if ( et_password.getText().toString().length() < 4 ){
            new ShowMessage( routesPasswordActivity ).is_warning( getResources().getString(R.string.la_contrasena_debe_tener_mas_de_3_caracteres) );
            return false;
        }

        return true;
    }

}
