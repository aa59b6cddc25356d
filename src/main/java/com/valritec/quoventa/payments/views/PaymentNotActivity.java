/*
 * Records a visit with no payment: a checkable list shows the reasons from the nopayments array, a
 * tap selects one, and submit stores a zero-value record whose visit_concept_id is the reason's
 * position plus 2. submit shows progress and sends that record through PaymentConnection tagged
 * notpayment; submitResult hides the progress, on success marks the record sent, applies the
 * returned loan and calls sendToEnd on the board, then shows a message and closes either way.
 */
package com.valritec.quoventa.payments.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_menu1_white_check;
import com.valritec.quoventa.board.models.BoardCard;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.payments.connection.PaymentConnection;
import com.valritec.quoventa.payments.models.PaymentBd;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.Date;

import org.json.JSONObject;

public class PaymentNotActivity extends AppCompatActivity implements PaymentNotView, View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Set to the newest instance in onCreate; used as the activity for the adapter, Progress and
     * Tools.
     */
    public static PaymentNotActivity paymentNotActivity;
    String TAG = "PaymentNotActivity";

    Context context;

    ListView op_items;
    String[] concepts;
    ad_menu1_white_check adapterItems;
    /**
     * -1 means no reason is chosen yet; otherwise the list position of the checked reason.
     */
    int item_selected = -1;

    String loan_id;
    BoardCard boardCard;

    /**
     * Built once in onCreate, so repeated submits reuse it and save builds nothing once verify
     * returns true for it.
     */
    String temp_payment_id;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_not);
        context = getApplicationContext();
        paymentNotActivity = this;

        ButterKnife.bind(this);

        // The list is found directly, not through ButterKnife, and this activity handles its item
        // taps.
        op_items = findViewById(R.id.lm_items);

        op_items.setOnItemClickListener( this );

        // Needs a route id of at least 30 characters; the id is those characters, an underscore
        // and the current time in milliseconds.
        String route_id = new RoutesBd().load().getRoute_id().substring(0, 30);
        temp_payment_id = route_id + "_" + new Date().getTime();

        concepts = getResources().getStringArray(R.array.nopayments);

        //Create the adapter
        adapterItems = new ad_menu1_white_check(
                paymentNotActivity,
                android.R.layout.simple_list_item_1,
                concepts
        );
        //Now we attach the adapter to the listview
        op_items.setAdapter(adapterItems);

        // boardCard stays null without a loan_id extra; an exception from the load is logged and
        // also leaves it null.
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            loan_id = (String)extras.get("loan_id");
            if(loan_id != null)
            {
                try
                {
                    boardCard = new LoanBd().load_card(loan_id);
                }
                catch (Exception e)
                {
                    Log.e("Error","Error: " + e);
                }
            }
        }
    }

    @Override
    @OnClick(R.id.ibt_close)
    public void goBack()
    {
        new Tools().goBack(paymentNotActivity);
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    @OnClick(R.id.bt_submit)
    public void save()
    {
        // With no reason selected only a message is shown and nothing is stored.
        if(item_selected >= 0)
        {
            try
            {
                PaymentBd paymentBd = new PaymentBd();
                if (!paymentBd.verify(temp_payment_id))
                {
                    JSONObject newPayment = new JSONObject();
                    newPayment.put("payment_id", temp_payment_id);
                    newPayment.put("created_at", new Tools().getDateTime());
                    // Value and profit are zero for every record made on this screen.
                    newPayment.put("value", 0);
                    newPayment.put("profit", 0);
                    newPayment.put("loan_id", boardCard.getLoan_id());
                    newPayment.put("customer_id", boardCard.getCustomer_id());
                    newPayment.put("name", boardCard.getName());
                    // Position 0 becomes concept 2 because 1 is the keypad screen's keyed payment.
                    newPayment.put("visit_concept_id", item_selected + 2);

                    // Sent only once the local save reports success, so the record exists before
                    // any network use.
                    if (paymentBd.save(newPayment))
                        submit(newPayment);
                }
            }
            catch (Exception e)
            {
                Log.e("Error","Error: " + e);
            }
        }
        else
        {
            new Tools().showMessage(
                    getResources().getString(R.string.debes_seleccionar_un_motivo),
                    context
            );
        }
    }

    @Override
    public void submit(JSONObject newPayment)
    {
        // No amount check here, unlike the keypad screen, since every record is zero.
        new Progress(
                paymentNotActivity,
                getResources().getString(R.string.enviando_informacion)
        ).show();
        new PaymentConnection(context).create(
                newPayment,
                "notpayment",
                temp_payment_id
        );
    }

    @Override
    public void submitResult(JSONObject response)
    {
        new Progress(paymentNotActivity,"").hide();

        boolean is_ok = false;
        // Any exception, including a reply without success, payment_id or loan, is swallowed and
        // leaves is_ok false.
        try
        {
            if(response != null)
                if(response.getBoolean("success"))
                {
                    new PaymentBd().update_sent(response.getString("payment_id"));

                    new LoanBd().update_loan(response.getJSONObject("loan"));

                    if(BoardActivity.boardActivity != null)
                        BoardActivity.boardActivity.sendToEnd();

                    is_ok = true;
                }

        }
        catch (Exception e){}

        // Success shows registro_enviado_exitosamente; a null, failed or unreadable reply shows
        // registro_almacenado_en_cola.
        if(is_ok)
        {
            new Tools().showMessage(
                    getResources().getString(R.string.registro_enviado_exitosamente),
                    context
            );
        }
        else
        {
            new Tools().showMessage(
                    getResources().getString(R.string.registro_almacenado_en_cola),
                    context
            );
        }

        // The screen closes in both cases; the stored record stays in PaymentBd, and only a
        // successful reply calls update_sent on it.
        goBack();
    }

    @Override
    public void onBackPressed()
    {
        // System back behaves exactly like the close button.
        goBack();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // Single choice: the previous row is unchecked with 0 before the tapped one is checked
        // with 1; tapping the checked row unchecks and rechecks it, so it stays chosen.
        if(item_selected >= 0)
            adapterItems.changeCheckStatus(item_selected, 0);
        item_selected = position;
        adapterItems.changeCheckStatus(item_selected, 1);
    }
}
