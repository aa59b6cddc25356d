/*
 * Lets the user change a password. The screen checks three input fields and disables them while a
 * request runs. It then passes the current and new passwords to SettingsConnection, which posts
 * them on a background thread and calls submitResult back through the static
 * settingsPasswordActivity field. That field is set in onCreate and cleared in onDestroy, so a
 * reply reaches only a live instance. The fields come back on when validation fails or the reply
 * is not a success, and a success closes the screen through goBack.
 */
package com.valritec.quoventa.settings.activities;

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
import com.valritec.quoventa.settings.connection.SettingsConnection;
import com.valritec.quoventa.settings.views.SettingsPasswordView;

import org.json.JSONObject;

public class SettingsPasswordActivity extends AppCompatActivity implements SettingsPasswordView {

    /**
     * Static handle through which SettingsConnection delivers the server reply; it is also the
     * activity handed to ShowMessage, Progress and Tools.
     */
    public static SettingsPasswordActivity settingsPasswordActivity;
    Context context;
    @BindView(R.id.et_password_current) EditText et_password_current;
    @BindView(R.id.et_password) EditText et_password;
    @BindView(R.id.et_password_2) EditText et_password_2;

    String TAG = "SettingsPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_password);
        context = getApplicationContext();
        // Must be set before any submit, since the background request reports back only through
        // this field.
        settingsPasswordActivity = this;
        new BdCommons().verifyBDAdapter(context);
        // Fills the three EditText fields and wires the back and next clicks; any use of the
        // fields before this line would see null.
        ButterKnife.bind(this);

    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(settingsPasswordActivity);
    }

    @Override
    public boolean validaFields() {
        // Checks run in order and stop at the first failure, so one warning shows per attempt.
        // Emptiness is judged after trim, so spaces alone count as empty, but the match and length
        // checks below use the untrimmed text.
        if (et_password_current.getText().toString().trim().isEmpty()) {
            new ShowMessage(settingsPasswordActivity).is_warning(getResources().getString(R.string.escribe_la_contrasena_actual));
            et_password_current.requestFocus();
            return false;
        }
        else if (et_password.getText().toString().trim().isEmpty()) {
            new ShowMessage(settingsPasswordActivity).is_warning(getResources().getString(R.string.escribe_la_contrasena_a_asignar));
            et_password.requestFocus();
            return false;
        }
        else if (et_password_2.getText().toString().trim().isEmpty()){
            et_password_2.requestFocus();
            new ShowMessage(settingsPasswordActivity).is_warning(getResources().getString(R.string.repite_la_contrasena_a_asignar));
            return false;
        }
        else if(!et_password.getText().toString().equals(et_password_2.getText().toString())){
            new ShowMessage(settingsPasswordActivity).is_warning(getResources().getString(R.string.las_dos_contrasenas_no_coinciden));
            return false;
        }
        else if(et_password.getText().toString().length()<4){
            new ShowMessage(settingsPasswordActivity).is_warning(getResources().getString(R.string.la_contrasena_debe_tener_mas_de_3_caracteres));
            return false;
        }

        return true;
    }

    @Override
    @OnClick(R.id.bt_next)
    public void submit() {
        // Disabled before validation so nothing can be edited while a request is pending; the else
        // branch turns them back on when validation fails.
        et_password_current.setEnabled(false);
        et_password.setEnabled(false);
        et_password_2.setEnabled(false);
        if(validaFields()){
            try{

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("password_current", et_password_current.getText().toString());
                jsonObject.put("password", et_password.getText().toString());

                // This dialog is hidden at the start of submitResult.
                new Progress(settingsPasswordActivity, getResources().getString(R.string.espera_un_momento)).show();
                // Returns at once; the outcome arrives later on the main thread through
                // submitResult.
                new SettingsConnection().set_password(jsonObject);

            }catch (Exception e){

            }

        }else{
            et_password_current.setEnabled(true);
            et_password.setEnabled(true);
            et_password_2.setEnabled(true);
        }
    }

    @Override
    public void submitResult(JSONObject jsonObject) {
        new Progress(settingsPasswordActivity,"").hide();
        // Stays false unless the server reports success, and only then do the fields stay disabled
        // while the screen closes.
        boolean request_success = false;
        // Null stands for no response or a body that did not parse as JSON.
        if(jsonObject!=null){
            try{
                if(jsonObject.getBoolean("success")){
                    request_success = true;
                    new ShowMessage(settingsPasswordActivity).is_sucess(getResources().getString(R.string.proceso_realizado_exitosamente));
                    goBack();
                }else{

                    // Code 501 selects the wrong-current-password message and any other code gets
                    // the generic error; a reply without "code" throws and also ends in the
                    // generic error.
                    if(jsonObject.getInt("code")==501){
                        new ShowMessage(settingsPasswordActivity).is_error(getResources().getString(R.string.contrasena_actual_es_incorrecta));
                    }else{
                        new ShowMessage(settingsPasswordActivity).is_error(getResources().getString(R.string.ha_ocurrido_un_error_intente));
                    }

                }

            }catch (Exception e){
                new ShowMessage(settingsPasswordActivity).is_error(getResources().getString(R.string.ha_ocurrido_un_error_intente));
            }
        }else{
            new ShowMessage(settingsPasswordActivity).is_error(getResources().getString(R.string.ha_ocurrido_un_error_intente));
        }

        if(!request_success){
            et_password_current.setEnabled(true);
            et_password.setEnabled(true);
            et_password_2.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same Tools.goBack path as the on-screen back button.
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that arrives after the screen is gone is dropped.
        if (settingsPasswordActivity == this)
            settingsPasswordActivity = null;
    }
}
