/*
 * Shows the movements menu and opens the expense, deposit or retirement screen. onCreate fills a
 * ListView from the movement_menu string array, giving every row the same icon. A tap is ignored
 * unless the read_only parameter is "no"; otherwise an information message is shown. Each go
 * method then checks a named access option with AccessOptionsBd before starting its activity, and
 * the hardware back key follows the same path as the on-screen back button.
 */
package com.valritec.quoventa.movements.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.adapters.ad_options_1;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.expenses.views.ExpenseActivity;
import com.valritec.quoventa.routes.settings.bd.AccessOptionsBd;

import java.util.ArrayList;

public class MovementMenuActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, MovementMenuView {

    /**
     * concepts holds the menu labels read from the movement_menu array; their order decides which
     * screen each row opens.
     */
    String TAG = "MovementMenuActivity",
           concepts[];
    ListView op_items;
    Context context;
    ad_options_1 adapterItems;

    /**
     * Holds the most recently created instance, passed to Tools, ShowMessage, AccessOptionsBd and
     * the adapter instead of this.
     */
    public static MovementMenuActivity movementMenuActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movement_menu);

        context = this.getApplicationContext();
        movementMenuActivity = this;
        // ButterKnife only wires the back button here; the list is found and given its listener by
        // hand below.
        ButterKnife.bind(this);

        op_items  = findViewById(R.id.lm_items);
        op_items.setOnItemClickListener(this);

        concepts = getResources().getStringArray(R.array.movement_menu);
        Bitmap ico = BitmapFactory.decodeResource(getResources(), R.drawable.ico_m_expenses);
        // One bitmap is decoded and shared by every row, so the arrays stay the same length as the
        // label array.
        Bitmap images[]= new Bitmap[concepts.length];
        ArrayList<String> titles = new ArrayList<>();
        for (int x=0; x<concepts.length; x++) {
            titles.add(concepts[x]);
            images[x] = ico;
        }
        adapterItems = new ad_options_1(movementMenuActivity, android.R.layout.simple_list_item_1, titles, images);
        op_items.setAdapter(adapterItems);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the exact string "no" enables the menu; any other value counts as read-only.
        if (new BdCommons().getParams("read_only").equals("no")){
            // Positions 0, 1 and 2 map to expense, deposit and retirement; a row beyond these, if
            // the array has one, does nothing.
            switch(position){
                case 0:
                    goExpense();
                    break;
                case 1:
                    goDeposit();
                    break;
                case 2:
                    goRetirement();
                    break;
            }
        }else{
            new ShowMessage(movementMenuActivity).is_info(getResources().getString(R.string.estas_en_solo_lectura));
        }
    }

    @Override
    @OnClick(R.id.ibt_back)
    public void goBack(){
        new Tools().goBack(movementMenuActivity);
    }

    @Override
    public void goExpense(){
        // When the option is not available nothing is launched here; is_available also receives
        // the activity.
        if (new AccessOptionsBd(context).is_available("registros_gastos", movementMenuActivity))
            new Tools().launchActivity(movementMenuActivity, ExpenseActivity.class, null, false);
    }

    @Override
    public void goDeposit(){
        if (new AccessOptionsBd(context).is_available("registros_ingresos", movementMenuActivity))
            new Tools().launchActivity(movementMenuActivity, MovementDepositActivity.class, null, false);
    }

    @Override
    public void goRetirement(){
        if (new AccessOptionsBd(context).is_available("registros_retiros", movementMenuActivity))
            new Tools().launchActivity(movementMenuActivity, MovementRetirementActivity.class, null, false);
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through goBack so both back paths use Tools.goBack.
        goBack();
    }
}
