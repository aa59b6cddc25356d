/*
 * Screen for entering an expense amount and concept. In create mode, submit validates both fields
 * and stores the expense locally under an ID fixed when the screen opened. It then shows a
 * progress dialog and starts ExpenseConnection, which calls submitResult through the static
 * expenseActivity reference. submitResult marks the expense sent on success and opens the
 * send-result screen with OK or FAIL. When opened with a _from extra, the fields are prefilled
 * from the extras instead.
 */
package com.valritec.quoventa.expenses.views;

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
import com.valritec.quoventa.expenses.connection.ExpenseConnection;
import com.valritec.quoventa.expenses.models.ExpenseBd;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class ExpenseActivity extends AppCompatActivity implements ExpenseView{

    String TAG = "ExpenseActivity";
    Context context;

    @BindView(R.id.et_value)
    EditText et_value;
    @BindView(R.id.et_concept)
    EditText et_concept;

    /**
     * Set in onCreate so that ExpenseConnection, which is given only the application Context, can
     * deliver results to the live screen.
     */
    public static ExpenseActivity expenseActivity;

    double value;
    String _from = null;
    String temp_expense_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);

        context = getApplicationContext();
        expenseActivity = this;

        ButterKnife.bind(this);
        new BdCommons().verifyBDAdapter(context);

        // The ID is the first 30 characters of the route id, an underscore and the current epoch
        // milliseconds; substring needs a route id of at least 30 characters. It is built once, so
        // repeated submits on one screen reuse it.
        temp_expense_id = new RoutesBd().load().getRoute_id().substring(0, 30) + "_" + new Date().getTime();

        _from = "create";
        Bundle data = getIntent().getExtras();
        // With no extras, or extras lacking _from, the screen stays in create mode with a blank
        // form.
        if (data != null){
            _from = (String) data.get("_from");
            if(_from == null){
                _from = "create";
                value = 0;
            }else {
                // In edit mode the extras must carry value as a numeric string, plus id and
                // concept; id replaces the generated ID.
                value = Double.parseDouble((String) data.get("value"));
                temp_expense_id = (String) data.get("id");
                et_value.setText(value + "");
                et_concept.setText((String) data.get("concept"));
            }
        }
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(expenseActivity);
    }

    @Override
    @OnClick(R.id.bt_submit)
    public void save() {
        // Trimming applies only to the emptiness check; the stored values keep their spaces.
        if (et_value.getText().toString().trim().isEmpty())
            new Tools().showMessage(getResources().getString(R.string.el_valor_es_necesario), context);
        else if (et_concept.getText().toString().trim().isEmpty())
            new Tools().showMessage(getResources().getString(R.string.el_concepto_es_necesario), context);
        else {
            JSONObject data_json = null;
            if (_from.equals("create")){
                //Verificamos si no existe, y procedemos a guardar el gasto
                if (!new ExpenseBd().verify(temp_expense_id)){

                    try{
                        data_json = new JSONObject();

                        data_json.put("expense_id", temp_expense_id);
                        data_json.put("created_at", new Tools().getDateTime());
                        // value is kept as the typed text; ExpenseBd.save converts it with
                        // getDouble, so non-numeric text makes save return false and nothing is
                        // sent.
                        data_json.put("value", et_value.getText().toString());
                        data_json.put("concept", et_concept.getText().toString());
                        data_json.put("route__id", new RoutesBd().load().getRoute_id());
                        data_json.put("sent", "0");

                    }catch (Exception e){
                        Log.e(TAG, "Error: " +e);
                    }
                    // Guardamos el registro en la base de datos
                    if (new ExpenseBd().save(data_json)) {
                        // Shown only when a send starts, as only its result hides it.
                        new Progress(expenseActivity, getResources().getString(R.string.enviando_informacion)).show();
                        new ExpenseConnection(context).create(data_json, "create");
                    }
                }
            }else {
                data_json = new JSONObject();
                try{
                    data_json.put("expense_id", temp_expense_id);
                    data_json.put("value", et_value.getText().toString());
                    data_json.put("concept", et_concept.getText().toString());
                }catch (Exception e){
                    Log.e(TAG, "Error: " +e);
                }
            }
        }
    }

    @Override
    public void submitResult(JSONObject response) {
        // Hides the dialog that save showed before the send started.
        new Progress(expenseActivity, "").hide();

        boolean success = false;

        try{
            // A null reply, success set to false, or a reply lacking success all end as FAIL.
            if (response != null && response.getBoolean("success")){
                success = true;

                new ExpenseBd().update_sent(response.getString("expense_id"));
            }
        }catch (Exception e){}
        // The list holds the key result followed by OK or FAIL for the result screen.
        ArrayList<String> array = new ArrayList<>();

        array.add("result");
        if (success)
            array.add("OK");
        else
            array.add("FAIL");

        new Tools().launchActivity(expenseActivity, CloudSendResultActivity.class, array, true);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through the same Tools.goBack call as the on-screen back
        // button.
        goBack();
    }

    @Override
    public void submit(JSONObject dataResponse) {

    }
}
