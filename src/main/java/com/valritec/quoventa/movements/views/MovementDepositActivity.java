/*
 * Lets the user record a cash deposit for the current route. onCreate fixes a deposit id for the
 * life of the screen. submit stores the entry locally, shows a progress dialog and hands the same
 * JSON to MovementDepositConnection. submitResult takes the reply, closes the dialog, marks the
 * local record as sent on success and opens CloudSendResultActivity with OK or FAIL.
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
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.movements.connection.MovementDepositConnection;
import com.valritec.quoventa.movements.models.DepositBd;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class MovementDepositActivity extends AppCompatActivity implements MovementDepositView{

    /**
     * temp_deposit_id is set once in onCreate, so every submit from one instance of this screen
     * reuses the same deposit_id.
     */
    String TAG = "MovementDepositActivity",
            temp_deposit_id;

    @BindView(R.id.et_value) EditText et_value;
    @BindView(R.id.et_concept) EditText et_concept;

    Context context;
    /**
     * Holds the most recently created instance; goBack, Progress and launchActivity are given this
     * reference rather than this.
     */
    public static MovementDepositActivity movementDepositActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movement_deposit);

        context = this.getApplicationContext();
        movementDepositActivity = this;

        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        // The route id must be at least 30 characters or substring throws and onCreate fails; the
        // id is its first 30 characters, "_" and the current epoch milliseconds, for example a
        // 36-character route id gives its first 30 characters plus "_1712345678901".
        temp_deposit_id = new RoutesBd().load().getRoute_id().substring(0,30)+"_"+ new Date().getTime();
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack(){
        new Tools().goBack(movementDepositActivity);
    }

    @Override
    @OnClick(R.id.bt_submit)
    public void submit(){
        // Value is only checked for being empty, while concept is trimmed first, so a concept of
        // only spaces is rejected but a value of spaces is not; a rejected form does nothing and
        // shows no message.
        if (!(et_value.getText().toString().isEmpty())){
            if (!(et_concept.getText().toString().trim().isEmpty())){
                try {
                    JSONObject json = new JSONObject();
                    json.put("deposit_id", temp_deposit_id);
                    json.put("created_at", new Tools().getDateTime());
                    json.put("value", et_value.getText().toString());
                    json.put("concept", et_concept.getText().toString());
                    json.put("route__id", new RoutesBd().load().getRoute_id());

                    // The local save comes before the network call, so the deposit is kept even if
                    // sending fails.
                    new DepositBd().save(json);

                    new Progress(movementDepositActivity, getResources().getString(R.string.enviando_informacion)).show();
                    // The reply is not returned here; it is handled in submitResult.
                    new MovementDepositConnection(context).create(json, "create");

                }catch (Exception e){
                    Log.e(TAG, "Error: "+e);
                }
            }
        }
    }

    @Override
    public void submitResult(JSONObject result){
        new Progress(movementDepositActivity, "").hide();
        boolean success = false;
        if (result!=null){
            try{
                // A null reply, a missing "success" key or a false value all leave success false,
                // and the local record stays unsent.
                if (result.getBoolean("success")){
                    // The record is marked sent by the deposit_id echoed in the reply, not by
                    // temp_deposit_id.
                    new DepositBd().update_sent(result.getString("deposit_id"));
                    success = true;
                }
            }catch (Exception e){}
        }

        // The list always holds two entries, "result" followed by "OK" or "FAIL".
        ArrayList<String> keys = new ArrayList<>(); keys.add("result");
        if (success) keys.add("OK"); else keys.add("FAIL");
        new Tools().launchActivity(movementDepositActivity, CloudSendResultActivity.class, keys,true);
    }
}
