/*
 * Shows the collector's pending loans as a single card that arrow buttons page through, and routes
 * the card's buttons to the create, detail, payment and no-payment screens. onCreate loads the
 * loan id list from LoanBd, starts the token and cloud services and shows the first card, and
 * onDestroy stops those services. position and loan_id_selected decide which id showCard loads.
 * array_loan_id is an in-memory copy that sendToEnd shrinks and refreshList reloads, and
 * verifyEmpty switches between the empty and full layouts after each change to the list. Payment
 * actions go through only when an access option allows them, the card was sent and the read_only
 * param is "no".
 */
package com.valritec.quoventa.board.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.models.BoardCard;
import com.valritec.quoventa.cloud.services.CloudService;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.views.CustomerCreateActivity;
import com.valritec.quoventa.customers.views.CustomerDetailsActivity;
import com.valritec.quoventa.customers.views.CustomerSearchActivity;
import com.valritec.quoventa.loans.activities.LoanCreateListActivity;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.menu.views.MenuActivity;
import com.valritec.quoventa.payments.views.KeyBoardActivity;
import com.valritec.quoventa.payments.views.PaymentNotActivity;
import com.valritec.quoventa.products.models.ProductBd;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.settings.bd.AccessOptionsBd;
import com.valritec.quoventa.status.activities.StatusActivity;
import com.valritec.quoventa.support.activities.SupportChatActivity;
import com.valritec.quoventa.today.activities.TodayAdminActivity;
import com.valritec.quoventa.tokens.TokenService;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Board screen that pages through pending loans one card at a time. position indexes
 * array_loan_id. A non-empty loan_id_selected overrides the list and shows that loan's
 * card.
 */
public class BoardActivity extends AppCompatActivity implements BoardView {

    Context context;

    /**
     * Static reference to the latest created instance. This class uses it as the Context for
     * launching screens and showing messages.
     */
    public static BoardActivity boardActivity;

    String TAG = "BoardActivity";

    @BindView(R.id.t_identification)
    TextView t_identification;

    @BindView(R.id.t_name)
    TextView t_name;

    @BindView(R.id.t_address)
    TextView t_address;

    @BindView(R.id.t_quota)
    TextView t_quota;

    @BindView(R.id.t_balance)
    TextView t_balance;

    @BindView(R.id.t_frecuency)
    TextView t_frecuency;

    @BindView(R.id.t_next_date)
    TextView t_next_date;



    @BindView(R.id.t_lates)
    TextView t_lates;

    @BindView(R.id.t_pendings)
    TextView t_pendings;

    @BindView(R.id.t_route)
    TextView t_route;

    @BindView(R.id.t_indicator)
    TextView t_indicator;

    @BindView(R.id.l_empty)
    LinearLayout l_empty;

    @BindView(R.id.ind_send_fail)
    ImageView ind_send_fail;

    @BindView(R.id.ind_visit_check)
    ImageView ind_visit_check;

    @BindView(R.id.l_full)
    RelativeLayout l_full;




    BoardCard boardCard;


    /**
     * A locale currency format that onCreate fixes to exactly two decimals, so a quota of 1500
     * shows with two decimals after the locale's currency symbol.
     */
    NumberFormat format;

    /**
     * Loan ids from LoanBd.load_indexs, in display order, and indexed by position.
     */
    ArrayList<String> array_loan_id;

    /**
     * Index into array_loan_id. goNext and goPrevious wrap it, and refreshList and sendToEnd reset
     * it to 0 when it falls past the end of the list.
     */
    int position;

    /**
     * Date text from Tools.getDate, set once when the screen is created and compared as text with
     * each card's last visit.
     */
    String today;

    /**
     * Indexed by month number minus one to abbreviate the month of the next payment date.
     */
    String[] months={"ENE","FEB","MAR","ABR","MAY","JUN","JUL","AGO","SEP","OCT","NOV","DIC"};

    /**
     * Empty means no loan is selected. setSelected fills it, and goNext, goPrevious and sendToEnd
     * clear it.
     */
    String loan_id_selected="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);
        context=getApplicationContext();

        // Assigned before the click handlers and the calls below use boardActivity as a Context.
        boardActivity=this;

        format = NumberFormat.getCurrencyInstance();

        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);

        // Must run before any bound view is touched, because showCard and verifyEmpty below write
        // to those views.
        ButterKnife.bind(this);

        // Runs before the LoanBd and RoutesBd reads that follow.
        new BdCommons().verifyBDAdapter(context);//VERIFICA LA BASE DE DATOS PRINCIPAL


        today=new Tools().getDate();


        startService(new Intent(this, TokenService.class));

        startService(new Intent(this, CloudService.class));



        array_loan_id=new LoanBd().load_indexs();

        // On an empty list showCard is skipped, so no id is read from an empty list, and position
        // keeps its default of 0.
        if (array_loan_id.size()>0){

            for (int i=0;i<array_loan_id.size();i++){
                Log.d(TAG,"Lista: "+array_loan_id.get(i));
            }

            position=0;
            showCard();


            t_indicator.setText(getResources().getString(R.string.pendientes) + ": " + array_loan_id.size());

        }

        // Called whatever the list size, so the empty layout appears when there are no pending
        // loans.
        verifyEmpty();

        t_route.setText(new RoutesBd().load().getName());

        // The extras are only logged, and nothing here depends on them.
        Bundle extras=getIntent().getExtras();
        if (extras!=null){
            Log.d(TAG,"Recibiendo extras Board: "+extras.toString());

        }
    }

    @Override
    @OnClick(R.id.bt_menu)
    public void goMenu() {
        startActivity(new Intent(boardActivity, MenuActivity.class));
        overridePendingTransition(R.anim.right_in,R.anim.right_out);
    }

    @Override
    @OnClick({R.id.bt_create,R.id.bt_create2})
    public void goCreate() {

        // The three temporary params are cleared on every tap, even when the access option or
        // read-only mode stops the flow below.
        new BdCommons().updateParam("new_customer_temp","");
        new BdCommons().updateParam("new_loan_temp","");
        new BdCommons().updateParam("new_order_temp","");

        if (new AccessOptionsBd(context).is_available("registros_ventas",boardActivity)){

            // Creation needs read_only to be exactly "no", and any other value shows the read-only
            // message. When products are queued for delivery, the flow opens the loan list;
            // otherwise it opens customer creation.
            if (new BdCommons().getParams("read_only").equals("no")){

                //VERIFICACION DE PRODUCTOS PARA ENTREGAR

                if (new ProductBd().queue_count()>0){
                    new Tools().launchActivity(boardActivity, LoanCreateListActivity.class,null,false);
                }else{
                    new Tools().launchActivity(boardActivity, CustomerCreateActivity.class,null,false);
                }
            }else{
                new ShowMessage(boardActivity).is_info(getResources().getString(R.string.estas_en_solo_lectura));
            }
        }



    }

    @Override
    @OnClick(R.id.bt_resume)
    public void goResume() {
        new Tools().launchActivity(boardActivity, TodayAdminActivity.class,null,false);
    }

    @Override
    @OnClick(R.id.bt_status)
    public void goStatus() {
        new Tools().launchActivity(boardActivity, StatusActivity.class,null,false);
    }

    @Override
    @OnClick(R.id.ibt_whatsapp)
    public void goWhatsapp() {

        try {

            // getLaunchIntentForPackage returns null when the package is not installed.
            // startActivity then throws, and the empty catch makes the tap do nothing.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            startActivity(launchIntent);

        }catch (Exception ex){

        }



    }

    @Override
    @OnClick(R.id.bt_search)
    public void goSearch() {
        new Tools().launchActivity(boardActivity, CustomerSearchActivity.class,null,false);
    }

    @Override
    @OnClick(R.id.bt_details)
    public void goDetails() {
        // Extras are passed as alternating keys and values: customer_id, its value, loan_id, its
        // value.
        ArrayList<String> array_extras=new ArrayList<String>();

        array_extras.add("customer_id");
        array_extras.add(boardCard.getCustomer_id());
        array_extras.add("loan_id");
        array_extras.add(boardCard.getLoan_id());

        new Tools().launchActivity(boardActivity, CustomerDetailsActivity.class,array_extras,false);
    }

    @Override
    public void showCard() {

        // Runs when there are ids to page through or a loan is selected; otherwise only
        // verifyEmpty updates the layout.
        if (array_loan_id.size()>0 || !loan_id_selected.isEmpty()){

            t_indicator.setText(getResources().getString(R.string.pendientes) + ": " + array_loan_id.size());

            // The selection wins over position; load_card gets the selected loan id.
            if (!loan_id_selected.isEmpty()) {
                boardCard = new LoanBd().load_card(loan_id_selected);

                Log.d(TAG,"Selected s: "+ loan_id_selected);
            }else{
                boardCard = new LoanBd().load_card(array_loan_id.get(position));

            }



            // When load_card returns null, nothing on the card changes and the previous card's
            // text stays on screen.
            if(boardCard!=null){
                verifyEmpty();

                Log.d(TAG,"Position: "+position+", Size: "+array_loan_id.size());

                // A sent value of 0 marks a card whose sale is still queued, and goPay and goNoPay
                // refuse such a card.
                if (boardCard.getSent()==0){
                    ind_send_fail.setVisibility(View.VISIBLE);
                }else{
                    ind_send_fail.setVisibility(View.GONE);
                }

                // An exact text match with today, so both values must use the same date format.
                if (boardCard.getLast_visit().equals(today)){
                    ind_visit_check.setVisibility(View.VISIBLE);
                }else{
                    ind_visit_check.setVisibility(View.GONE);
                }

                t_identification.setText("ID: "+boardCard.getIdentification()+" / "+boardCard.getAlias());
                try {


                    t_name.setText(boardCard.getName());
                }catch (Exception ex){
                    t_name.setText(boardCard.getName());
                }


                t_address.setText(boardCard.getAddress());


                t_quota.setText(format.format(boardCard.getQuota()));
                t_balance.setText(format.format(boardCard.getBalance()));


                // Values other than 1 to 4 leave the previous frequency text in place.
                if (boardCard.getFrecuency_id()==1){
                    t_frecuency.setText(getResources().getString(R.string.diaria));
                }else if (boardCard.getFrecuency_id()==2){
                    t_frecuency.setText(getResources().getString(R.string.semanal));
                }else if (boardCard.getFrecuency_id()==3){
                    t_frecuency.setText(getResources().getString(R.string.quincenal));
                }else if (boardCard.getFrecuency_id()==4){
                    t_frecuency.setText(getResources().getString(R.string.mensual));
                }

                String stringNextDate="-";

                // The month part selects the abbreviation and the day part is kept as written. For
                // example, a month part '03' gives months[2], 'MAR', and a day part '15' makes the
                // text 'MAR 15'.
                if (!boardCard.getNext_date().equals("0000-00-00")){
                    String[] nextDateParts=(boardCard.getNext_date()+"-").split("-");
                    stringNextDate=months[Integer.parseInt(nextDateParts[1])-1]+" "+nextDateParts[2];
                }

                t_next_date.setText(stringNextDate);

                // Concatenation turns the counts into text, because setText with a bare int would
                // be read as a resource id.
                t_pendings.setText(""+boardCard.getPendings());

                t_lates.setText(""+boardCard.getLates());

            }
        }else{
            verifyEmpty();
        }


    }

    @Override
    @OnClick(R.id.ibt_right)
    public void goNext() {

        // Clears the selection so that the arrows go back to paging through the list.
        loan_id_selected="";

        // Wraps to the first card after the last: with 3 ids, position 2 becomes 0. On an empty
        // list size-1 is -1, so position becomes 0 and showCard only shows the empty layout.
        if (position<(array_loan_id.size()-1)){
            position++;
        }else{
            position=0;
        }
        showCard();
    }

    @Override
    @OnClick(R.id.ibt_left)
    public void goPrevious() {
        // Clearing the selection makes showCard use position again.
        loan_id_selected="";
        if (position>0){
            position--;
        }else{
            // Wraps from the first card to the last. On an empty list it stays 0, so a later
            // refreshList that brings loans starts at the first card.
            position=Math.max(array_loan_id.size()-1, 0);
        }

        showCard();
    }

    @Override
    @OnClick(R.id.bt_pay)
    public void goPay() {

        // Nothing happens until a card has been loaded.
        if (boardCard!=null) {



            // Needs the registros_abonos access option, then a sent card, then read_only equal to
            // "no". Each check after the first shows its own message when it fails.
            if (new AccessOptionsBd(context).is_available("registros_abonos",boardActivity)){



                if (boardCard.getSent() == 1) {


                    if (new BdCommons().getParams("read_only").equals("no")){


                        ArrayList<String> array_extras = new ArrayList<String>();

                        array_extras.add("loan_id");
                        array_extras.add(boardCard.getLoan_id());

                        // Passes loan_id as a key and value pair to the payment keyboard screen.
                        new Tools().launchActivity(boardActivity, KeyBoardActivity.class, array_extras, false);

                    }else{
                        new ShowMessage(boardActivity).is_info(getResources().getString(R.string.estas_en_solo_lectura));
                    }


                } else {
                    new ShowMessage(boardActivity).is_info(getResources().getString(R.string.esta_venta_esta_en_cola));
                }
            }



        }
    }

    @Override
    @OnClick(R.id.bt_no_pay)
    public void goNoPay() {
        if (boardCard!=null) {


            // Runs the same three checks as goPay, but opens the no-payment screen instead.
            if (new AccessOptionsBd(context).is_available("registros_abonos",boardActivity)){

                if (boardCard.getSent() == 1) {


                    if (new BdCommons().getParams("read_only").equals("no")){


                        ArrayList<String> array_extras = new ArrayList<String>();

                        array_extras.add("loan_id");
                        array_extras.add(boardCard.getLoan_id());

                        new Tools().launchActivity(boardActivity, PaymentNotActivity.class, array_extras, false);

                    }else{
                        new ShowMessage(boardActivity).is_info(getResources().getString(R.string.estas_en_solo_lectura));
                    }


                } else {
                    new ShowMessage(boardActivity).is_info(getResources().getString(R.string.esta_venta_esta_en_cola));
                }
            }




        }
    }

    @Override
    public void refreshList() {

        // Reloads the ids from the database, which brings back any loans that sendToEnd removed.
        array_loan_id=new LoanBd().load_indexs();
        t_indicator.setText(getResources().getString(R.string.pendientes) + ": " + array_loan_id.size());
        // Resets position when the list has shrunk. For example, 5 ids at position 4 reloaded as 3
        // ids puts position at 0, the first card.
        if (position>=array_loan_id.size()){

            position=0;
        }
        verifyEmpty();
        showCard();

    }

    @Override
    public void verifyEmpty() {

        Log.d(TAG,"Verify Count: "+array_loan_id.size());

        // Later checks override earlier ones. The LoanBd count sets the layout first, an empty
        // in-memory list then forces the empty layout, and a selected loan finally forces the full
        // one.
        if (new LoanBd().get_size()>0){
            l_empty.setVisibility(View.GONE);
            l_full.setVisibility(View.VISIBLE);
        }else{
            l_empty.setVisibility(View.VISIBLE);
            l_full.setVisibility(View.GONE);
        }

        // Also blanks the pending counter, because showCard only sets it when there are ids.
        if (array_loan_id.size()==0){
            t_indicator.setText("");
            l_empty.setVisibility(View.VISIBLE);
            l_full.setVisibility(View.GONE);
        }

        // A selected loan stays visible even after every id has been sent to the end.
        if (!loan_id_selected.isEmpty()){

            l_empty.setVisibility(View.GONE);
            l_full.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendToEnd() {

        // Clears the selection first so that showCard goes back to using position.
        loan_id_selected="";

        if (array_loan_id.size()>0 ) {
            boardCard.getLoan_id();
            // Removes the loan of the card shown (a searched one too) only from this in-memory
            // list. It comes back when refreshList reloads from the database. The next card slides
            // into the same position, wrapping to 0 after the last.
            array_loan_id.remove(boardCard.getLoan_id());

            // With 3 ids at position 2, the removal leaves 2 ids and position returns to 0. At
            // position 0, the next id moves into index 0 instead.
            if (position >= array_loan_id.size()) {

                position = 0;
            }

            showCard();



        }else{
            // With no ids left, only the layout is updated.
            verifyEmpty();
        }

    }

    @Override
    public void setSelected(String loan_id_selected) {
        // showCard loads this id whatever position holds, until an arrow or sendToEnd clears it.
        this.loan_id_selected=loan_id_selected;
        showCard();
    }





    @Override
    @OnClick(R.id.ibt_calculator)
    public void goCalculator() {

        ArrayList<HashMap> mApps = new ArrayList<>();

        PackageManager pm = getPackageManager();
        List<PackageInfo> packs = pm.getInstalledPackages(0);
        // Matches installed packages whose package name contains 'calcul' in any letter case. The
        // label is stored, but only the first match's package name is used.
        for ( PackageInfo pi : packs ) {

            if (pi.packageName.toString().toLowerCase().contains("calcul")) {

                HashMap<String, Object> app = new HashMap<>();
                app.put("appName", pi.applicationInfo.loadLabel(pm));
                app.put("packageName", pi.packageName);
                mApps.add(app);

            }

        }

        if (mApps.size()>=1) {
            Intent intent = pm.getLaunchIntentForPackage(mApps.get(0).get("packageName").toString());

            // A match without a launcher entry gives a null intent, and nothing opens.
            if(intent != null) {
                startActivity(intent);
            }
        }





    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both services that onCreate started.
        stopService(new Intent(this, CloudService.class));
        stopService(new Intent(this, TokenService.class));
    }



    @Override
    public void onResume() {
        super.onResume();
        Log.d("ReLanzada","Relanzada");
        if (Constants.launchChat){
            // The flag is reset before the launch, so the chat opens once each time the flag is
            // set rather than on every resume.
            Constants.launchChat=false;
            new Tools().launchActivity(boardActivity, SupportChatActivity.class,null,false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG,"volviendo a repausar");

    }

    /**
     * The body is empty and does not call super, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
