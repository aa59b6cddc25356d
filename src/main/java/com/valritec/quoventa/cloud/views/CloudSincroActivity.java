package com.valritec.quoventa.cloud.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.connection.CloudConnection;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.products.models.ProductBd;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the route's customers, then its loans, then the products, each list stored before the
 * next is asked for. When all three are stored, last_sincro records today and the board opens. A
 * failed download stops there and offers to start again.
 */
public class CloudSincroActivity extends AppCompatActivity {

    /**
     * CloudConnection and the save_array methods of CustomerBd, LoanBd and ProductBd report here.
     */
    public static CloudSincroActivity cloudSincroActivity;
    Context context;
    TextView t_status;
    Button bt_retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_sincro);
        context = getApplicationContext();
        cloudSincroActivity = this;
        new BdCommons().verifyBDAdapter(context);

        t_status = findViewById(R.id.t_status);
        bt_retry = findViewById(R.id.bt_retry);
        bt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                download();
            }
        });
        download();
    }

    public void download() {
        bt_retry.setVisibility(View.GONE);
        t_status.setText(getResources().getString(R.string.descargando_datos));
        new CloudConnection(context).download("customers");
    }

    public void customersResult(JSONObject response) {
        JSONArray data = data(response);
        if (data != null) new CustomerBd().save_array(data, context);
    }

    public void customersSuccess() {
        new CloudConnection(context).download("loans");
    }

    public void loansResult(JSONObject response) {
        JSONArray data = data(response);
        if (data != null) new LoanBd().save_array(data, context);
    }

    public void loansSuccess() {
        new CloudConnection(context).download("products");
    }

    public void productsResult(JSONObject response) {
        JSONArray data = data(response);
        if (data != null) new ProductBd().save_array(data, context);
    }

    public void productsSuccess() {
        // Login and the expiry screen compare this with Tools.getDate() to skip a second sync
        // the same day.
        new BdCommons().updateParam("last_sincro", new Tools().getDate());
        new Tools().launchActivity(cloudSincroActivity, BoardActivity.class, null, true);
    }

    /**
     * The rows of a successful reply; otherwise null, with the error shown and the retry button.
     */
    JSONArray data(JSONObject response) {
        try {
            if (response.getBoolean("success")) return response.getJSONArray("data");
        } catch (Exception e) {
        }
        t_status.setText(getResources().getString(R.string.error_de_conexion));
        bt_retry.setVisibility(View.VISIBLE);
        return null;
    }
}
