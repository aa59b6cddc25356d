/*
 * Lets the user record a cash withdrawal for the current route. onCreate fixes a retirement id for
 * the life of the screen. submit stores the entry locally, shows a progress dialog and passes the
 * same JSON to MovementRetirementConnection. submitResult takes the reply, closes the dialog and,
 * on success, shows a message, goes back and marks the local record sent; in every case it then
 * opens CloudSendResultActivity with OK or FAIL.
 */
package com.valritec.quoventa.movements.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.cloud.activities.CloudSendResultActivity;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.movements.connection.MovementRetirementConnection;
import com.valritec.quoventa.movements.models.RetirementBd;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class MovementRetirementActivity extends AppCompatActivity implements MovementRetirementView{

    /**
     * temp_retirement_id is fixed in onCreate, so repeated submits from one instance share the
     * same retirement_id.
     */
    String TAG = "MovementRetirementActivity",
            temp_retirement_id;

    @BindView(R.id.et_value) EditText et_value;
    @BindView(R.id.et_concept) EditText et_concept;

    Context context;
    /**
     * Holds the most recently created instance; it is passed to Tools, Progress and ShowMessage in
     * place of this.
     */
    public static MovementRetirementActivity movementRetirementActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movement_retirement);

        context = this.getApplicationContext();
        movementRetirementActivity = this;

        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        // Needs a route id of at least 30 characters or substring throws; the id is those 30
        // characters, "_" and the epoch milliseconds, such as a 40-character route id giving its
        // first 30 characters plus "_1712345678901".
        temp_retirement_id = new RoutesBd().load().getRoute_id().substring(0,30)+"_"+ new Date().getTime();
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack(){
        new Tools().goBack(movementRetirementActivity);
    }

    @Override
    @OnClick(R.id.bt_submit)
    public void submit(){
        // Value is checked untrimmed and concept trimmed, so only spaces in concept blocks the
        // submit; a blocked submit gives no feedback.
        if (!(et_value.getText().toString().isEmpty())){
            if (!(et_concept.getText().toString().trim().isEmpty())){
                try {
                    JSONObject json = new JSONObject();
                    json.put("retirement_id", temp_retirement_id);
                    json.put("created_at", new Tools().getDateTime());
                    json.put("value", et_value.getText().toString());
                    json.put("concept", et_concept.getText().toString());
                    json.put("route__id", new RoutesBd().load().getRoute_id());

                    // Saving first keeps the withdrawal locally even when the send fails.
                    new RetirementBd().save(json);

                    new Progress(movementRetirementActivity, getResources().getString(R.string.enviando_informacion)).show();
                    // The reply is handled later in submitResult, not returned here.
                    new MovementRetirementConnection(context).create(json, "create");

                }catch (Exception e){
                    Log.e(TAG, "Error: "+e);
                }
            }
        }
    }

    @Override
    public void submitResult(JSONObject result){
        new Progress(movementRetirementActivity, "").hide();
        boolean success = false;
        if (result!=null){
            try{
                if (result.getBoolean("success")){
                    // If showing the message throws, the outer catch skips update_sent and success
                    // stays false, so the result screen reports FAIL.
                    new ShowMessage(movementRetirementActivity).is_sucess(getResources().getString(R.string.registro_enviado_exitosamente));
                    // Exceptions from goBack are swallowed so that marking the record sent below
                    // still runs.
                    try{ goBack(); }catch (Exception e){}
                    // The record is marked by the retirement_id from the reply, not by
                    // temp_retirement_id.
                    new RetirementBd().update_sent(result.getString("retirement_id"));
                    success = true;
                }
            }catch (Exception e){}
        }

        // The list is "result" followed by "OK" or "FAIL"; it is launched even after goBack has
        // run.
        ArrayList<String> keys = new ArrayList<>(); keys.add("result");
        if (success) keys.add("OK"); else keys.add("FAIL");
        new Tools().launchActivity(movementRetirementActivity, CloudSendResultActivity.class, keys,true);
    }
}
