/*
 * Runs the first step of enterprise sign-up: a form whose entries are checked, packed into a JSON
 * object and sent in two server rounds through CreateConnection. goNext validates and builds the
 * JSON, validate_email asks whether the email already has an account, and validate_email_result
 * calls submit only when the server reports is_created false. submit_result then stores the
 * returned enterprise, records enterprise_id, token and login_type as app parameters and opens
 * WelcomeActivity, but only when success is true and the enterprise's active flag is 1. The static
 * accountCreateActivity reference is how CreateConnection finds this screen to deliver both
 * replies.
 */
package com.valritec.quoventa.account.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.account.connection.CreateConnection;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.login.models.EnterpriseBd;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public class AccountCreateActivity extends AppCompatActivity implements AccountCreateView {
    /**
     * Set in onCreate; CreateConnection and AccountModulesActivity reach this screen through it,
     * and AccountModulesActivity.goWelcome clears it.
     */
    public static AccountCreateActivity accountCreateActivity;
    Context context;
    String TAG = "AccountCreateActivity";
    @BindView(R.id.et_identification)EditText et_identification;
    @BindView(R.id.et_name)EditText et_name;
    @BindView(R.id.et_last_name)EditText et_last_name;
    @BindView(R.id.et_email)EditText et_email;
    @BindView(R.id.et_address)EditText et_address;
    @BindView(R.id.et_password)EditText et_password;
    //--------------
    JSONObject json;
    /**
     * Client-made id built once in onCreate, so every send from this screen carries the same
     * value. Random.nextInt() spans the whole int range, so the prefix may be negative and 1000
     * plus a value near Integer.MAX_VALUE wraps around; for example nextInt() = 42 gives "1042_"
     * followed by the current epoch milliseconds.
     */
    String enterprise_id;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_create);
        context = getApplicationContext();
        accountCreateActivity = this;
        //----
        new BdCommons().verifyBDAdapter(context);
        ButterKnife.bind(this);
        //----------------------------------------------------
        enterprise_id = ""+(1000+new Random().nextInt())+"_"+new Date().getTime();
        //---
        Bundle bundle = getIntent().getExtras();
        // Pre-fills the email only when the launching intent passed a non-blank "email" extra.
        if( bundle != null ) {
            String email = (String) bundle.get("email");
            if (email.trim().length() > 0)
                et_email.setText("" + email);
        }
    }

    @OnClick(R.id.ibt_back)public void goBack(){
        new Tools().goBack(accountCreateActivity);
    }

    /**
     * Checks fields in screen order and focuses the first required one that is blank; address is
     * optional. Email format is tested only once all required fields are filled, and that case
     * shows its own warning, after which goNext also shows the incomplete-fields toast.
     */
    @Override
    public boolean validateFields() {
        if (et_identification.getText().toString().trim().isEmpty()) {
            et_identification.requestFocus();
            return false;
        }
        //----------
        if (et_name.getText().toString().trim().isEmpty()) {
            et_name.requestFocus();
            return false;
        }
        //----------
        if (et_last_name.getText().toString().trim().isEmpty()) {
            et_last_name.requestFocus();
            return false;
        }
        //----------
        if (et_email.getText().toString().trim().isEmpty()) {
            et_email.requestFocus();
            return false;
        }
        //----------
        if (et_password.getText().toString().trim().isEmpty()) {
            et_password.requestFocus();
            return false;
        }
        //----------
        if(!new Tools().is_email(et_email.getText().toString().trim())){
            new ShowMessage(accountCreateActivity).is_warning(getResources().getString(R.string.ingrese_un_correo_valido));
            return false;
        }
        //----------
        return true;
    }

    @OnClick(R.id.bt_next)public void goNext(){
        if(validateFields() ) {
            try{
                json = new JSONObject();
                json.put("enterprise_id", enterprise_id);
                json.put("identification", et_identification.getText().toString());
                json.put("name", et_name.getText().toString());
                json.put("last_name", et_last_name.getText().toString());
                json.put("address", et_address.getText().toString());
                json.put("email", et_email.getText().toString().toLowerCase().trim());
                json.put("password", et_password.getText().toString());
                //-----------------
                validate_email(json);
             }catch(Exception e){
                Log.e(TAG, "Error: "+e);
            }
        }else
            Toasty.warning(accountCreateActivity, getResources().getString(R.string.campos_incompletos),Toast.LENGTH_LONG).show();
    }

    /**
     * Hands the JSON to AccountModulesActivity as a string extra named "json", which that screen
     * parses back in onCreate.
     */
    @Override
    public void goModules() {
        try{
            ArrayList<String> parameters = new ArrayList<String>();
            //-------
            parameters.add("json");parameters.add(""+json.toString());
            //-------
            Tools tools = new Tools();
            tools.launchActivity(accountCreateActivity, AccountModulesActivity.class, parameters, false);
        }catch(Exception e){

        }
    }

    /**
     * Starts only the email check; the account itself is created later, from
     * validate_email_result.
     */
    @Override
    public void validate_email(JSONObject json) {
        new Progress(accountCreateActivity, getResources().getString(R.string.validando_correo)).show();
        //--------
        CreateConnection createConnection = new CreateConnection(context);
        createConnection.validate_email(json);
    }

    @Override
    public void validate_email_result(JSONObject jdata) {
        // The indicator is hidden on every reply; a null reply stops here, and a reply without
        // is_created stops at the getter, which only logs the exception.
        new Progress(accountCreateActivity, "").hide();
        if(jdata != null){
            try{
                boolean is_created = jdata.getBoolean("is_created");
                // is_created false means the email is free, so the stored form JSON is submitted;
                // true shows the already-exists warning instead.
                if(!is_created)
                    submit(json);
                else
                    Toasty.warning(accountCreateActivity, getResources().getString(R.string.este_correo_ya_existe), Toast.LENGTH_LONG).show();
            }catch(Exception e){
                Log.e(TAG, "Error: "+e);
            }
        }
    }

    @Override
    public void goWelcome() {
        new Tools().launchActivity(accountCreateActivity, WelcomeActivity.class, null, true);
    }

    /**
     * Shows a sending indicator and starts the create request; its reply comes back in
     * submit_result through CreateConnection.
     */
    @Override
    public void submit(JSONObject json) {
        try{
            new Progress(accountCreateActivity, getResources().getString(R.string.enviando_informacion)).show();
            //------
            CreateConnection createConnection = new CreateConnection(context);
            createConnection.submit(json);
        }catch(Exception e){
            Log.e(TAG, "Error :"+e);
        }
    }

    /**
     * Any missing key makes its getter throw, which is only logged, so nothing is saved unless
     * success, enterprise and active are all present, with success true and active equal to 1.
     */
    @Override
    public void submit_result(JSONObject jdata) {
        new Progress(accountCreateActivity, "").hide();
        if(jdata != null){
            try{
                Boolean success = jdata.getBoolean("success");
                if( success ){
                    JSONObject enterprise = jdata.getJSONObject("enterprise");
                    if(enterprise != null){
                        int active = enterprise.getInt("active");
                        if(active == 1){
                            EnterpriseBd enterpriseBd = new EnterpriseBd();
                            // The enterprise is saved locally before the login parameters are
                            // written and before the screen is left.
                            enterpriseBd.save(enterprise);
                            // The new account is signed in as a login would leave it.
                            BdCommons bdCommons = new BdCommons();
                            bdCommons.updateParam("enterprise_id", enterprise.getString("enterprise_id"));
                            bdCommons.updateParam("token", enterprise.getString("token"));
                            bdCommons.updateParam("login_type", "enterprise");
                            //--------
                            new Tools().showMessage(getResources().getString(R.string.crea_tu_primera_ruta), context);
                            goWelcome();
                        }
                    }
                }
            }catch(Exception e){
                Log.e(TAG, "Error en submit_result: "+e);
            }
        }

    }
}
