/*
 * Shows one customer's details screen. onCreate reads customer_id and loan_id from the launching
 * Intent and loads the customer record as JSON from the local database. It hides the call and edit
 * buttons when their data is missing, then builds two tabs: info and current loan. The edit button
 * opens the create screen with the customer id. The call button checks the CALL_PHONE permission
 * and requests it when needed, and onRequestPermissionsResult places the call once it is granted.
 * The ids and the instance itself live in static fields set in onCreate, so they reflect the most
 * recently created screen.
 */
package com.valritec.quoventa.customers.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.customers.tabs.CustomerInfoFragment;
import com.valritec.quoventa.customers.tabs.CustomerLoanFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomerDetailsActivity extends FragmentActivity implements CustomerDetailsView {


    String TAG = "CustomerDetailsActivity";
    /**
     * Static, so they hold the ids of the most recently opened details screen and can be read
     * without a reference to an instance.
     */
    public static String customer_id, loan_id;

    Context context;
    /**
     * Set in onCreate and used as the Activity for navigation, permission requests and messages;
     * it points at the latest instance.
     */
    public static CustomerDetailsActivity customerDetailsActivity;
    @BindView(R.id.bt_edit) Button bt_edit;
    @BindView(R.id.bt_call) Button bt_call;
    private FragmentTabHost tabHost;
    /**
     * Customer record loaded in onCreate; it stays null when the Intent has no extras, and doCall
     * reads the phone from here.
     */
    JSONObject customer;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise this request's answer.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        context = getApplicationContext();
        customerDetailsActivity = this;
        // Binding must follow setContentView, since it looks up bt_edit, bt_call and ibt_back in
        // the inflated layout.
        ButterKnife.bind(this);

        // Runs before the database lookups that follow.
        new BdCommons().verifyBDAdapter(context);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customer_id = extras.getString("customer_id");
            loan_id = extras.getString("loan_id");

            customer = new CustomerBd().get_json(customer_id);
            if(customer != null){
                try{
                    // getString throws when the phone key is absent; that exception is swallowed
                    // and the call button stays visible, so only an empty phone hides it.
                    if(customer.getString("phone").isEmpty()){
                        bt_call.setVisibility(View.GONE);
                    }
                }catch(Exception ex){}
            }
        }

        // Editing is offered only when a non-empty enterprise_id parameter is stored.
        if(new BdCommons().getParams("enterprise_id").isEmpty()){
            bt_edit.setVisibility(View.GONE);
        }




        tabHost =  findViewById(android.R.id.tabhost);
        // setup has to come before addTab; it ties the host to this activity's fragment manager
        // and the tabcontent container.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Both tabs are added with null arguments, so the fragments receive no customer data
        // through their argument bundles.
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(getResources().getString(R.string.info)),
                CustomerInfoFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(getResources().getString(R.string.venta_actual)),
                CustomerLoanFragment.class, null);


    }


    @Override
    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(customerDetailsActivity);
    }

    @Override
    @OnClick(R.id.bt_edit)
    public void goUpdate() {
        // Extras are passed as an alternating key, value list; here there is one pair, customer_id
        // followed by its value.
        ArrayList valores = new ArrayList<>();
        valores.add("customer_id");
        valores.add(customer_id);
        new Tools().launchActivity(customerDetailsActivity, CustomerCreateActivity.class, valores, false);
    }

    @Override
    @OnClick(R.id.bt_call)
    public void goCall() {
        try {
            int hasCallPhonePermission;
            ArrayList permissions = new ArrayList<>();

            // Solicito permisos en caso de Android 6.0 en adelante
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {



                // On Android 6.0 and later the permission is checked at runtime; when it is
                // missing, the call waits for the answer in onRequestPermissionsResult instead of
                // being placed now.
                hasCallPhonePermission = checkSelfPermission(Manifest.permission.CALL_PHONE);


                if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    Log.d("No tiene permiso","No tiene permiso");

                    ActivityCompat.requestPermissions(customerDetailsActivity,new String[] {Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL);

                }else{
                    //Has permisoooo
                   doCall();
                }
            }

        } catch (Exception e) {
            Log.e("Error ", "Error addpermissionsList: " + e);
        }
    }

    @Override
    public void doCall() {
        try{
            // Builds an ACTION_CALL intent from tel: plus the stored phone, for example tel:12345
            // for a phone of 12345.
            Intent intent=new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+customer.getString("phone")));
            // Returns quietly if CALL_PHONE is not held at this moment, so startActivity is
            // reached only with the permission granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }catch(Exception ex){
            Log.e(TAG, "Error: " + ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permiso otorgado");
                    doCall();
                }else {
                    // permission denied
                    Log.d(TAG, "Permiso denegado");
                    // A denial shows an error message asking the user to enable the permission; no
                    // call is placed.
                    new ShowMessage(customerDetailsActivity).is_error(getResources().getString(R.string.necesitas_habilitar_este_permiso));
                }
                return;
            }
        }
    }


    /**************************BACK BUTTON********************************/
    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        goBack();
    }

}
