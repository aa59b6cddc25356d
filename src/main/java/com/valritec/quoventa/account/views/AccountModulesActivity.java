/*
 * Second sign-up screen: reads the form JSON passed as the "json" extra, shows two modules, sales
 * and collections, as a checklist, and adds the ids of the checked ones to that JSON before
 * sending it through CreateConnection. Three parallel arrays hold each module's id, label and 0/1
 * check flag at the same list position, and item taps flip a flag and its check mark. showList
 * ends by calling goNext, so a send starts as soon as the list is built, using the default
 * selection. On an active enterprise, submit_result saves it and goWelcome closes the first screen
 * before opening WelcomeActivity.
 */
package com.valritec.quoventa.account.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.account.connection.CreateConnection;
import com.valritec.quoventa.adapters.ad_menu1_white_check;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.login.models.EnterpriseBd;

import es.dmoral.toasty.Toasty;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountModulesActivity extends AppCompatActivity implements AccountModulesView, View.OnClickListener, AdapterView.OnItemClickListener {
    public static AccountModulesActivity accountModulesActivity;
    Context context;
    String TAG = "AccountModulesActivity";
    //----------
    ListView op_items;
    ad_menu1_white_check adapterItems;
    /**
     * Parallel arrays indexed by list position: modules_id and modules_name describe each entry,
     * and flags holds 1 when that entry is checked.
     */
    String[] modules_name;
    int[] modules_id;
    int[] flags;
    //----------
    JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_modules);
        context = this;
        accountModulesActivity = this;
        //----
        new BdCommons().verifyBDAdapter(context);
        ButterKnife.bind(this);
        //----------------------------------------------------
        op_items = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);
        //----
        Bundle bundle = getIntent().getExtras();
        if( bundle != null ) {
            try {
                // The extra arrives as a string and is parsed back into JSON; when parsing fails
                // json stays null and the list is not shown.
                json = new JSONObject((String) bundle.get("json"));
            }catch(Exception e){
                Log.e(TAG,"Error: "+e);
            }
            if(json != null)
                showList();
        }
    }

    @OnClick(R.id.ibt_back)public void goBack(){
        new Tools().goBack(accountModulesActivity);
    }

    @OnClick(R.id.bt_submit)public void goNext(){
        try{
            JSONArray enterprise_modules = new JSONArray();
            // Collects the ids of checked entries in list order; flags {0, 1} gives [2], and after
            // tapping the first row, flags {1, 1} gives [1, 2].
            for(int i=0; i<flags.length; i++){
                if(flags[i] == 1)
                    enterprise_modules.put(modules_id[i]);
            }
            if(enterprise_modules.length() > 0){
                // put replaces any earlier enterprise_modules, so a repeat tap sends only the
                // current selection; if flags or json is null the exception is only logged.
                json.put("enterprise_modules", enterprise_modules);
                submit(json);
            }else
                Toasty.warning(accountModulesActivity, getResources().getString(R.string.seleccione_al_menos_uno), Toast.LENGTH_LONG).show();
        }catch(Exception e){
            Log.e(TAG, "Error :"+e);
        }
    }

    @Override public void onClick(View v) {

    }

    @Override
    public void goWelcome() {
        // Finishing the first screen and clearing its static reference also means later
        // CreateConnection replies, which are sent to that screen, are dropped.
        if(AccountCreateActivity.accountCreateActivity != null){
            AccountCreateActivity.accountCreateActivity.finish();
            AccountCreateActivity.accountCreateActivity = null;
        }
        //---------------
        new Tools().launchActivity(accountModulesActivity, WelcomeActivity.class, null, true);
    }

    @Override
    public void showList() {
        // Entry 1 starts unchecked and entry 2 checked; the adapter's check marks are then set
        // from these flags.
        int i=0;
        modules_id = new int[2];
        modules_name = new String[2];
        flags = new int[2];
        //----
        modules_id[i] = 1;
        modules_name[i] = getResources().getString(R.string.venta_de_articulos);
        flags[i++] = 0;
        //-----------------------------------------------
        modules_id[i] = 2;
        modules_name[i] = getResources().getString(R.string.cobranza);
        flags[i++] = 1;
        //----------------------------------------------------
        adapterItems = new ad_menu1_white_check(accountModulesActivity,android.R.layout.simple_list_item_1, modules_name);
        op_items.setAdapter(adapterItems);
        //----
        if(adapterItems != null){
            for(i=0; i<flags.length; i++)
                adapterItems.changeCheckStatus(i, flags[i]);
        }
        // Sends at once with the default flags, that is with enterprise_modules [2].
        goNext();
    }

    @Override
    public void submit(JSONObject json) {
        try{
            new Progress(accountModulesActivity, getResources().getString(R.string.enviando_informacion)).show();
            //------
            CreateConnection createConnection = new CreateConnection(context);
            // CreateConnection passes its reply to AccountCreateActivity's static instance, not to
            // this screen's submit_result.
            createConnection.submit(json);
        }catch(Exception e){
            Log.e(TAG, "Error :"+e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles between 0 and 1; the position matches the index in all three arrays because the
        // adapter is built from modules_name.
        if(flags[position] == 0) flags[position] = 1;
        else flags[position] = 0;
        adapterItems.changeCheckStatus(position, flags[position]);
    }

    @Override
    public void submit_result(JSONObject jdata) {
        // Same acceptance rules as the first screen: success true, an enterprise object and active
        // 1; unlike that screen, no login parameters are written here.
        new Progress(accountModulesActivity, "").hide();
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
