/*
 * Result screen for a payment: onCreate sets the layout, binds its image and two text views, runs
 * BdCommons.verifyBDAdapter with the application context, then copies the result extra and parses
 * the json extra into a JSONObject. goBack returns through Tools.
 */
package com.valritec.quoventa.payments.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Tools;

import org.json.JSONObject;

public class PaymentReceivedActivity extends AppCompatActivity implements PaymentReceivedView
{
    /**
     * Newest instance, set in onCreate and passed to Tools by goBack.
     */
    public static PaymentReceivedActivity paymentReceivedActivity;
    String TAG = "PaymentReceivedActivity";

    Context context;

    @BindView(R.id.img_result)
    ImageView img_result;
    @BindView(R.id.t_result)
    TextView t_result;
    @BindView(R.id.t_balance)
    TextView t_balance;

    String result;
    JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_received);

        paymentReceivedActivity = this;
        context = getApplicationContext();

        ButterKnife.bind(this);

        new BdCommons().verifyBDAdapter(context);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // Both fields stay null when there are no extras; result is also null when that key is
            // absent.
            result = (String)extras.get("result");

            String s_json = (String)extras.get("json");
            if(s_json != null)
            {
                try
                {
                    // A malformed json string is logged and leaves json null.
                    json = new JSONObject(s_json);
                }
                catch (Exception e)
                {
                    Log.e(TAG,"Error: " + e);
                }
            }
        }

    }

    @Override
    public void goBack()
    {
        new Tools().goBack(paymentReceivedActivity);
    }

    @Override
    @OnClick(R.id.bt_print)
    public void goPrint()
    {

    }

}
