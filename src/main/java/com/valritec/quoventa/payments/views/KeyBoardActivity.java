/*
 * Keypad screen for taking a payment on one loan. onCreate loads the board card and loan for the
 * loan_id extra, shows the balance and prefills the smaller of quota and balance. The keys edit
 * the typed text s_value, which setValue parses into value and shows as currency; the arrows set
 * the amount to a whole number of quotas, capped at the balance. savePayment builds a payment
 * under temp_payment_id, stores it through PaymentBd and hands it to submit, which sends it with
 * PaymentConnection; submitResult applies a reply and opens CloudSendResultActivity with OK or
 * FAIL.
 */
package com.valritec.quoventa.payments.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.board.models.BoardCard;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.activities.CloudSendResultActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.views.CustomerDetailsActivity;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.models.Loan;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.payments.connection.PaymentConnection;
import com.valritec.quoventa.payments.models.PaymentBd;
import com.valritec.quoventa.printer.process.PrintPayment;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class KeyBoardActivity extends AppCompatActivity implements KeyBoardView
{
    /**
     * Points at the most recently created instance, set in onCreate; Tools and Progress receive it
     * as the activity.
     */
    public static KeyBoardActivity keyBoardActivity;

    String TAG = "KeyBoardActivity";

    @BindView(R.id.et_value)
    EditText et_value;
    @BindView(R.id.t_balance)
    TextView t_balance;

    Context context;

    /**
     * Both stay null when there is no loan_id extra or no card for it; loan is looked up by the
     * card's loan id and supplies the interest and ids that savePayment puts in the record.
     */
    BoardCard boardCard;
    Loan loan;

    /**
     * value is the parsed amount that submit checks; s_value is the typed text it comes from, held
     * by keypresses to at most 10 characters; while is_begin is true the next key replaces the
     * text instead of appending; multiplier counts the quotas chosen with the arrows and starts at
     * 1.
     */
    double value;
    String s_value;
    boolean is_begin;
    int multiplier;
    /**
     * Built once per screen, so every submit press reuses the same id, and savePayment builds
     * nothing once PaymentBd.verify returns true for it.
     */
    String temp_payment_id;
    NumberFormat format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_board);
        context = getApplicationContext();

        keyBoardActivity = this;

        ButterKnife.bind(this);

        s_value = "";
        is_begin = true;
        multiplier = 1;

        // substring(0, 30) needs a route id of at least 30 characters, else it throws; the id is
        // those characters, an underscore and the current time in milliseconds.
        String route_id = new RoutesBd().load().getRoute_id().substring(0, 30);
        temp_payment_id = route_id + "_" + new Date().getTime();

        // Fixes display at exactly two decimals in the device locale's currency, so 12.5 shows as
        // 12.50 with the locale's symbol.
        format = NumberFormat.getCurrencyInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            String loan_id = (String)extras.get("loan_id");
            if(loan_id != null)
            {
                boardCard = new LoanBd().load_card(loan_id);
                if(boardCard != null)
                {
                    t_balance.setText(
                        getResources().getString(R.string.saldo_actual) + " " +
                        format.format(boardCard.getBalance())
                    );
                    // Prefills the smaller of quota and balance: quota 50 and balance 30 gives 30.
                    // BigDecimal.valueOf(...).toPlainString() yields text such as 30.0 with no
                    // exponent, which parseDouble reads back; s_value is empty at this point, so
                    // the 10-character cap does not cut it.
                    if(boardCard.getQuota() > boardCard.getBalance())
                        setValue(BigDecimal.valueOf(boardCard.getBalance()).toPlainString());
                    else
                        setValue(BigDecimal.valueOf(boardCard.getQuota()).toPlainString());
                    // setValue cleared is_begin; setting it again makes the first digit typed
                    // replace the prefilled amount instead of extending it.
                    is_begin = true;

                    loan = new LoanBd().get(boardCard.getLoan_id());
                }
            }
        }
    }

    @Override
    @OnClick(R.id.ibt_close)
    public void goBack()
    {
        new Tools().goBack(keyBoardActivity);
    }

    @Override
    @OnClick(R.id.bt_1)
    public void set1()
    {
        setValue("1");
    }

    @Override
    @OnClick(R.id.bt_2)
    public void set2()
    {
        setValue("2");
    }

    @Override
    @OnClick(R.id.bt_3)
    public void set3()
    {
        setValue("3");
    }

    @Override
    @OnClick(R.id.bt_4)
    public void set4()
    {
        setValue("4");
    }

    @Override
    @OnClick(R.id.bt_5)
    public void set5()
    {
        setValue("5");
    }

    @Override
    @OnClick(R.id.bt_6)
    public void set6()
    {
        setValue("6");
    }

    @Override
    @OnClick(R.id.bt_7)
    public void set7()
    {
        setValue("7");
    }

    @Override
    @OnClick(R.id.bt_8)
    public void set8()
    {
        setValue("8");
    }

    @Override
    @OnClick(R.id.bt_9)
    public void set9()
    {
        setValue("9");
    }

    @Override
    @OnClick(R.id.bt_0)
    public void set0()
    {
        setValue("0");
    }

    @Override
    @OnClick(R.id.bt_del)
    public void setDel()
    {
        // Drops the last character and reparses: 12.5 becomes 12., which parseDouble reads as
        // 12.0, and deleting the last character shows 0. is_begin is left alone, so after a
        // prefill the next digit still replaces the text.
        if(s_value.length() > 0)
            s_value = s_value.substring(0, s_value.length() - 1);
        if(!s_value.isEmpty())
            value = Double.parseDouble(s_value);
        else
            value = 0;
        et_value.setText(format.format(value));
    }

    @Override
    @OnClick(R.id.bt_point)
    public void setPoint()
    {
        // On empty text the entry starts from 0, so the point produces 0. rather than a bare
        // point.
        if(s_value.isEmpty())
        {
            s_value = "0";
            // keep the leading zero so setValue does not reset it
            is_begin = false;
        }
        // A second point is ignored; a prefilled amount such as 50.0 already holds one, so this
        // key does nothing until that text is deleted or replaced by a digit.
        if(!s_value.contains("."))
            setValue(".");
    }

    @Override
    public void setValue(String item)
    {
        value = 0;
        if(is_begin)
        {
            s_value = "";
            is_begin = false;
        }
        // The cap is checked before appending, so keys stop at 10 characters (after 123456789, a 0
        // is the last one accepted), while a longer item such as a prefilled amount is still
        // appended whole when the text is shorter than 10.
        if(s_value.length() < 10)
            s_value = s_value + item;
        if(!s_value.isEmpty())
            value = Double.parseDouble(s_value);
        et_value.setText(format.format(value));
    }

    @Override
    public void submit(JSONObject newPayment)
    {
        // Only a positive amount opens the progress and goes to PaymentConnection; otherwise a
        // message is shown and the screen stays open.
        if(value > 0)
        {
            new Progress(
                    keyBoardActivity,
                    getResources().getString(R.string.enviando_informacion)
            ).show();
            new PaymentConnection(context).create(
                    newPayment,
                    "keyboard",
                    temp_payment_id
            );
        }
        else
        {
            new Tools().showMessage(
                    getResources().getString(R.string.el_valor_debe_ser_mayor_a_cero),
                    context
            );
        }
    }

    @Override
    public void submitResult(JSONObject response)
    {
        // Turns true only when success is true and the sent flag, loan update and board step all
        // ran without throwing.
        boolean is_ok = false;

        try
        {
            if(response != null)
                if(response.getBoolean("success"))
                {
                    new PaymentBd().update_sent(response.getString("payment_id"));

                    new LoanBd().update_loan(response.getJSONObject("loan"));

                    if(BoardActivity.boardActivity != null)
                        BoardActivity.boardActivity.sendToEnd();

                    // Set before the print step, so a missing or unusable print object, which
                    // getJSONObject reports by throwing, is logged, print_payment is not called
                    // and the result is still OK.
                    is_ok = true;

                    JSONObject json_print = response.getJSONObject("print");
                    if(json_print != null)
                    {
                        new PrintPayment(context).print_payment(json_print);
                    }
                }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error submitResult: " + e);
        }

        // The list alternates key and value, here result followed by OK or FAIL; a null reply or
        // any exception above leaves FAIL.
        ArrayList<String> data = new ArrayList<>();
        data.add("result");
        if(is_ok)
            data.add("OK");
        else
            data.add("FAIL");

        new Tools().launchActivity(keyBoardActivity, CloudSendResultActivity.class, data, true);
    }


    @Override
    @OnClick(R.id.ibt_left)
    public void leftValue()
    {
        // The arrows never take the amount below one quota.
        if(multiplier > 1)
        {
            multiplier--;
            // Steps back one quota: quota 50 with multiplier 3 becomes multiplier 2 and 100.
            // Clearing s_value makes the new amount the whole text, and restoring is_begin lets
            // the next digit replace it.
            double newValue = boardCard.getQuota() * multiplier;
            s_value = "";
            setValue(BigDecimal.valueOf(newValue).toPlainString());
            is_begin = true;
        }
    }

    @Override
    @OnClick(R.id.ibt_right)
    public void rightValue()
    {
        // Steps up one quota while that stays within the balance, otherwise shows the balance
        // without counting up: quota 50, balance 120, multiplier 1 gives 100 and multiplier 2; a
        // second press gives 120 with multiplier still 2, so a left press then shows 50.
        double newValue = boardCard.getQuota() * (multiplier + 1);
        if (newValue <= boardCard.getBalance())
            multiplier++;
        else
            newValue = boardCard.getBalance();
        s_value = "";
        setValue(BigDecimal.valueOf(newValue).toPlainString());
        is_begin = true;
    }

    @Override
    @OnClick(R.id.bt_submit)
    public void savePayment()
    {
        try {
            PaymentBd paymentBd = new PaymentBd();
            // When a record already exists under temp_payment_id nothing is built, stored or sent,
            // so a repeated press does nothing here.
            if (!paymentBd.verify(temp_payment_id)) {
                JSONObject newPayment = new JSONObject();

                // Profit is the interest percentage of the amount: 200 at interest 20 gives 40,
                // stored as text.
                double profit = (value * loan.getInterest()) / 100;

                newPayment.put("payment_id", temp_payment_id);
                newPayment.put("created_at", new Tools().getDateTime());
                newPayment.put("value", value);
                newPayment.put("profit", "" + profit);
                newPayment.put("loan_id", loan.getLoan_id());
                newPayment.put("customer_id", loan.getCustomer_id());
                newPayment.put("name", boardCard.getName());
                // Concept 1 marks a keyed payment; PaymentNotActivity uses 2 and up for its
                // reasons.
                newPayment.put("visit_concept_id", 1);

                // The local save must succeed before sending, so a failed send still leaves a
                // stored record. A zero amount is not stored: submit only shows its message.
                if (value <= 0 || paymentBd.save(newPayment))
                    submit(newPayment);
            }
        }
        catch (Exception e)
        {
            Log.e("Error","Error: " + e);
        }
    }

    @Override
    @OnClick(R.id.bt_info)
    public void goDetails()
    {
        // Keys and values alternate: customer_id and loan_id, each followed by the loan's id.
        ArrayList<String> data = new ArrayList<>();
        data.add("customer_id");
        data.add(loan.getCustomer_id());
        data.add("loan_id");
        data.add(loan.getLoan_id());
        new Tools().launchActivity(keyBoardActivity, CustomerDetailsActivity.class, data, false);
    }

    @Override
    public void goInfo()
    {

    }

    @Override
    public void onBackPressed()
    {
        // System back behaves exactly like the close button.
        goBack();
    }

}
