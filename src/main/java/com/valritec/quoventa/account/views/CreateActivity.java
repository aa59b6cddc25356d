/*
 * Shows a name, email and password form whose submit button checks for blank entries, showing a
 * progress indicator when all are filled and an incomplete-fields message otherwise.
 * connectionResult reads a server reply and, when success is true and the returned enterprise has
 * active 1, saves it locally, shows the first-route message and opens RoutesCreateActivity. The
 * static createActivity reference is set in onCreate and holds the latest instance.
 */
package com.valritec.quoventa.account.views;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.login.models.EnterpriseBd;
import com.valritec.quoventa.routes.views.RoutesCreateActivity;

import org.json.JSONObject;

public class CreateActivity extends AppCompatActivity implements CreateView {
    public static CreateActivity createActivity;
    Context context;
    String TAG = "CreateActivity";
    @BindView(R.id.et_name)EditText et_name;
    @BindView(R.id.et_email)EditText et_email;
    @BindView(R.id.et_password)EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        context = getApplicationContext();
        ButterKnife.bind(this);
        createActivity = this;
        //----
        new BdCommons().verifyBDAdapter(context);
    }

    @OnClick(R.id.ibt_close)public void goBack(){
        new Tools().goBack(createActivity);
    }

    public void goSupport(){

    }

    @OnClick(R.id.bt_submit)public void submit(){
        if(validateFields()) {
            new Progress(createActivity, "").show();
        }else
            new Tools().showMessage(getResources().getString(R.string.campos_incompletos), context);
    }

    /**
     * The system back key takes the same path as the close button.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Unlike the account form, this check moves no focus and tests no email format.
     */
    @Override
    public boolean validateFields() {
        if (et_name.getText().toString().trim().isEmpty())
            return false;

        if (et_email.getText().toString().trim().isEmpty())
            return false;

        if (et_password.getText().toString().trim().isEmpty())
            return false;

        return true;
    }

    @Override
    public void connectionResult(JSONObject jdata) {
        new Progress(createActivity, "").hide();
        // A null reply only hides the indicator; any exception while reading a reply is silently
        // dropped, leaving the screen unchanged.
        if(jdata != null){
            try{
                Boolean success = jdata.getBoolean("success");
                if( success ){
                    JSONObject enterprise = jdata.getJSONObject("enterprise");
                    if(enterprise != null){
                        int active = enterprise.getInt("active");
                        if(active == 1){
                            EnterpriseBd enterpriseBd = new EnterpriseBd();
                            enterpriseBd.save(enterprise);
                            //--------
                            new Tools().showMessage(getResources().getString(R.string.crea_tu_primera_ruta), context);
                            new Tools().launchActivity(createActivity, RoutesCreateActivity.class, null, true);
                        }
                    }
                }
            }catch(Exception e){}
        }

    }
}
