/*
 * Lets the user edit the identification, name, phone and address held in the stored print
 * template, then send them off. onCreate binds the views, checks the database adapter and fills
 * the fields from the "print_template" parameter through show_info. The next button runs submit,
 * which checks the two required fields, builds a JSON object and hands it to PrinterConnection
 * behind a progress dialog. submit_result closes that dialog and, on success, saves the returned
 * data as the new "print_template" and leaves the screen.
 */
package com.valritec.quoventa.printer.views;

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
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.printer.connection.PrinterConnection;
import com.valritec.quoventa.printer.models.PrinterTemplate;

import es.dmoral.toasty.Toasty;

import org.json.JSONObject;

public class PrinterTemplateActivity extends AppCompatActivity implements PrinterTemplateView {

    @BindView(R.id.et_identification) EditText et_identification;
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_address) EditText et_address;

    Context context;
    String TAG = "PrinterTemplateActivity";
    /**
     * Static handle to the live screen, set in onCreate and passed as the window context to
     * Toasty, Progress, ShowMessage and Tools.
     */
    public static PrinterTemplateActivity printerTemplateActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_template);
        context = getApplicationContext();
        printerTemplateActivity = this;
        // Binding has to follow setContentView, since the views are looked up in the layout just
        // set, and show_info below writes into them.
        ButterKnife.bind(this);

        new BdCommons().verifyBDAdapter(context);

        show_info();
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(printerTemplateActivity);
    }

    @Override
    public void show_info() {
        try {
            String print_template = new BdCommons().getParams("print_template");
            // An empty string means nothing has been saved yet, so the fields keep whatever the
            // layout gives them.
            if (!print_template.equals("")){
                PrinterTemplate printerTemplate = new PrinterTemplate(new JSONObject(print_template));
                et_identification.setText(printerTemplate.getIdentification());
                et_name.setText(printerTemplate.getName());
                et_phone.setText(printerTemplate.getPhone());
                et_address.setText(printerTemplate.getAddress());
            }
        } catch (Exception ex){

        }
    }

    @Override
    public boolean validaFields() {
        // Text is trimmed first, so a field of only spaces counts as empty; phone and address are
        // never checked, and only the first missing field gets a warning.
        if (et_identification.getText().toString().trim().length() == 0) {
            Toasty.warning(printerTemplateActivity, getResources().getString(R.string.la_identificacion_es_necesaria), Toast.LENGTH_LONG).show();
            return false;
        }

        if (et_name.getText().toString().trim().length() == 0) {
            Toasty.warning(printerTemplateActivity, getResources().getString(R.string.el_nombre_es_necesario), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @OnClick(R.id.bt_next)
    @Override
    public void submit() {

        if (validaFields()){

            JSONObject item = new JSONObject();

            try{

                // Values go in untrimmed, exactly as typed; an empty phone or address is sent as
                // an empty string.
                item.put("identification", et_identification.getText().toString());
                item.put("name", et_name.getText().toString());
                item.put("phone", et_phone.getText().toString());
                item.put("address", et_address.getText().toString());

            }catch (Exception ex){
                Log.e( TAG, "Error: "+ex );
            }

            // The dialog stays up until submit_result hides it.
            new Progress(printerTemplateActivity,getResources().getString(R.string.enviando_informacion)).show();
            new PrinterConnection(context).submit(item);
        }
    }

    @Override
    public void submit_result(JSONObject response) {

        new Progress(printerTemplateActivity,"").hide();

        if (response != null ){
            try {

                // Only a response whose "success" is true and that carries a "data" object changes
                // anything: the data is saved under the same "print_template" key show_info reads,
                // so reopening the screen shows what the response returned. A false "success" just
                // closes the dialog with no message.
                if (response.getBoolean("success")){
                    JSONObject data = response.getJSONObject("data");
                    if (data != null ){
                       new BdCommons().updateParam("print_template", data.toString());
                       new ShowMessage(printerTemplateActivity).is_sucess(getResources().getString(R.string.datos_configurados));
                       new Tools().sound_success(context);
                        goBack();
                    }
                }
            }catch (Exception ex){
                Log.e( TAG, "Error: "+ex );
            }
        } else new ShowMessage(printerTemplateActivity).is_error(getResources().getString(R.string.ha_ocurrido_un_error_intente));
    }
}
