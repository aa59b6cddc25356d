/*
 * Shows the main menu for a logged-in route. onCreate loads the stored Route, fills the user name
 * and app version labels, then showList builds nine labelled icons. onItemClick maps each icon's
 * position to a go* handler. Most handlers open another screen through Tools.launchActivity, while
 * logout and end of day first ask for confirmation in an AlertDialog. Ending the day sends
 * is_closed=1 through RoutesConnection.set_finish, and finish_result reads a reply of that shape,
 * logging everything out once the route comes back closed.
 */
package com.valritec.quoventa.menu.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu_1;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.movements.views.MovementMenuActivity;
import com.valritec.quoventa.queue.activities.QueueMenuActivity;
import com.valritec.quoventa.reports.menu.activities.ReportMenuActivity;
import com.valritec.quoventa.routes.connection.RoutesConnection;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.settings.activities.SettingsMenuActivity;
import com.valritec.quoventa.tools.views.ToolMenuActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity implements MenuView, AdapterView.OnItemClickListener {

    String TAG = "MenuActivity";
    /**
     * Static handle to the most recently created instance, set in onCreate; the launch, dialog and
     * adapter calls pass it instead of this, so onCreate must run before any of them.
     */
    public static MenuActivity menuActivity;
    /**
     * Application context rather than the Activity; used for the version lookup, logout, the
     * support launch and RoutesConnection.
     */
    Context context;
    ListView op_main;
    ad_menu_1 adapterMain;
    @BindView(R.id.t_user) TextView t_user;
    @BindView(R.id.t_version) TextView t_version;
    Route route;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        context = getApplicationContext();
        // Assigned before showList runs, because showList hands this static reference to the
        // adapter.
        menuActivity = this;
        // Binds t_user, t_version and the ibt_back click; the list view is not bound here and is
        // looked up by hand on the next line.
        ButterKnife.bind(this);
        op_main = findViewById(R.id.lm_items);
        op_main.setOnItemClickListener(this);
        // The route comes from local storage, and its name becomes the user label.
        route = new RoutesBd().load();
        t_user.setText(route.getName());
        // Builds the label from the localized version word, a space, then the version string
        // returned by Tools for this context.
        t_version.setText(getResources().getString(R.string.version)+" "+new Tools().getVersionApp(context));
        showList();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions must match the order showList adds items: 0 reports, 1 expenses, 2 tools, 3
        // queue, 4 sync, 5 end of day, 6 support, 7 settings, 8 logout. Reordering one list
        // without the other sends taps to the wrong handler; any other position does nothing.
        switch (i) {
            case 0:
                goReports();
                break;
            case 1:
                goExpenses();
                break;
            case 2:
                goTools();
                break;
            case 3:
                goQueue();
                break;
            case 4:
                goSincro();
                break;
            case 5:
                goFinish();
                break;
            case 6:
                goSupport();
                break;
            case 7:
                goSettings();
                break;
            case 8:
                goLogout();
                break;
        }
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        // The transition is set right after finish so the left slide animation plays as this
        // screen leaves; the ibt_back click and onBackPressed both end up here.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void showList() {
        // The two collections run in parallel: cad entry i labels img[i], and i is the position
        // onItemClick receives for that row.
        Bitmap  img[] = new Bitmap[10];
        ArrayList<String> cad=new ArrayList<String>(10);

        cad.add(""+getResources().getString(R.string.informes));
        img[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_report);

        cad.add(""+getResources().getString(R.string.registrar_points));
        img[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_expenses);

        cad.add(""+getResources().getString(R.string.herramientas));
        img[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_tools);

        cad.add(""+getResources().getString(R.string.registros_en_cola));
        img[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_queue);

        cad.add(""+getResources().getString(R.string.sincronizar_ruta));
        img[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_cloud);

        cad.add(""+getResources().getString(R.string.finalizar_dia));
        img[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_liquidation);

        cad.add(""+getResources().getString(R.string.contactanos_aqui));
        img[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_support);

        cad.add(""+getResources().getString(R.string.configuraciones));
        img[7] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_settings);

        cad.add(""+getResources().getString(R.string.cerrar_sesion));
        img[8] = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_exit);

        // The adapter receives the Activity through the static reference plus both collections,
        // with simple_list_item_1 passed as the layout resource.
        adapterMain =new ad_menu_1(menuActivity,android.R.layout.simple_list_item_1,cad,img);
        op_main.setAdapter(adapterMain);

    }

    @Override
    public void goMessages() {

    }

    @Override
    public void goReports() {
        new Tools().launchActivity(menuActivity,ReportMenuActivity.class,null,false);
    }

    @Override
    public void goExpenses() {
        new Tools().launchActivity(menuActivity,MovementMenuActivity.class,null,false);
    }

    @Override
    public void goTools() {
        new Tools().launchActivity(menuActivity,ToolMenuActivity.class,null,false);

    }

    @Override
    public void goQueue() {
        new Tools().launchActivity(menuActivity,QueueMenuActivity.class,null,false);
    }

    @Override
    public void goSincro() {
        // Unlike the other menu launches, this one passes true as the last argument of
        // launchActivity.
        new Tools().launchActivity(menuActivity,CloudSincroActivity.class,null,true);
    }

    @Override
    public void goSettings() {
        new Tools().launchActivity(menuActivity,SettingsMenuActivity.class,null,false);
    }

    @Override
    public void goSupport() {
        new Tools().launchWhatsapp(context,menuActivity);
    }

    @Override
    public void goLogout() {
        // One listener serves both buttons; only BUTTON_POSITIVE acts, clearing everything through
        // Tools.logoutAll, while No just lets the dialog close.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        new Tools().logoutAll(context);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(menuActivity);
        builder.setMessage(getResources().getString(R.string.seguro_que_quieres_cerrar_sesion))
                .setPositiveButton(getResources().getString(R.string.si), dialogClickListener)
                .setNegativeButton(getResources().getString(R.string.no), dialogClickListener).show();
    }

    @Override
    public void goFinish() {
        // Only workers (no enterprise id) can close the day
        if(new BdCommons().getParams("enterprise_id").isEmpty()) {
            // On Yes, this builds the body {"is_closed":"1"}, shows a waiting dialog, then calls
            // set_finish with the "settings" tag; finish_result later checks for route.is_closed
            // equal to 1.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                JSONObject body =new JSONObject();
                                body.put("is_closed","1");
                                new Progress(menuActivity, getResources().getString(R.string.espera_un_momento)).show();
                                new RoutesConnection(context).set_finish(body, "settings");
                            }catch (Exception e){

                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(menuActivity);
            builder.setMessage(getResources().getString(R.string.seguro_que_queres_finalizar_la_jornada))
                    .setPositiveButton(getResources().getString(R.string.si), dialogClickListener)
                    .setNegativeButton(getResources().getString(R.string.no), dialogClickListener).show();
        }
        else {
            // Accounts with a stored enterprise_id get this info message instead of the
            // confirmation dialog.
            new ShowMessage(menuActivity).is_info(getResources().getString(R.string.esta_funcion_es_solo_para_trabajadores));
        }

    }

    @Override
    public void finish_result(JSONObject response) {
        // Hides the waiting dialog before anything else, so it is dismissed even for a null or
        // failed reply.
        new Progress(menuActivity, "").hide();
        if(response != null){
            try {
                // Logout happens only when success is true and route.is_closed reads 1. A false
                // flag, a missing key or a JSON error all leave the user on the menu with no
                // message.
                if(response.getBoolean("success")){
                    JSONObject route = response.getJSONObject("route");
                    if(route!=null){
                        int is_closed = route.getInt("is_closed");
                        if(is_closed==1){
                            new ShowMessage(menuActivity).is_sucess(getResources().getString(R.string.proceso_realizado_exitosamente));
                            new Tools().logoutAll(context);
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through goBack so it closes with the same slide animation as
        // the on-screen button.
        goBack();
    }

    @Override
    public void goLiquidation() {

    }

}
