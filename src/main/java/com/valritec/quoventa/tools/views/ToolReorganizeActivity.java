/*
 * Lets the user reorder the grouped loan cards by dragging and saves the new order. Cards from
 * LoanBd.load_all_group fill a RecyclerView, and drags swap entries in mDataSet. setOrder turns
 * the current list into customer_id and position pairs and submit sends them through
 * CustomerConnection. submitResult checks the reply, and on success updateLocal writes the same
 * positions to CustomerBd, refreshes the board if it is open and leaves the screen.
 */
package com.valritec.quoventa.tools.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.models.BoardCard;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.customers.adapters.CustomerRecyclerViewAdapter;
import com.valritec.quoventa.customers.connection.CustomerConnection;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToolReorganizeActivity extends AppCompatActivity implements ToolReorganizeView {

    public static ToolReorganizeActivity toolReorganizeActivity;
    String TAG = "ToolReorganizeActivity";
    Context context;
    private RecyclerView mRecyclerView;
    CustomerRecyclerViewAdapter mAdapter;
    int[] selected;
    /**
     * Built by setOrder and read again by updateLocal after the reply, so it holds exactly the
     * order that was sent.
     */
    JSONArray jsonArray;
    /**
     * Must be the same list the current mAdapter shows, because onMove swaps entries in it and
     * setOrder reads the order from it.
     */
    private ArrayList<BoardCard> mDataSet;
    Route route;

    @Override
    protected void onCreate(Bundle savedInstandeState) {
        super.onCreate(savedInstandeState);
        setContentView(R.layout.activity_tool_reorganize);
        context = getApplicationContext();
        toolReorganizeActivity = this;
        ButterKnife.bind(this);

        // Runs before the database reads below.
        new BdCommons().verifyBDAdapter(context);

        route = new RoutesBd().load();

        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        LoanBd loanBd = new LoanBd();
        mDataSet = new ArrayList<>();
        mDataSet = loanBd.load_all_group();

        selected = new int[mDataSet.size()];
        mAdapter = new CustomerRecyclerViewAdapter(context, mDataSet, "tool_reorganize");
        // loadData replaces both mDataSet and mAdapter, so the adapter set on the next line is the
        // one loadData built.
        loadData();
        mRecyclerView.setAdapter(mAdapter);

        // Drag is allowed up and down; the swipe directions are 0, so rows cannot be swiped away.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                final int fromPos = source.getAdapterPosition();
                final int toPos = target.getAdapterPosition();
                // ItemTouchHelper reports a drag as a series of moves between neighbouring
                // positions, so swapping each pair walks the item to where it is dropped; dragging
                // row 2 to row 0 swaps 2 with 1, then 1 with 0.
                Collections.swap(mDataSet, fromPos, toPos);
                mAdapter.notifyItemMoved(fromPos, toPos);

                for (int i = 0; i < mDataSet.size(); i++) {
                    Log.d(TAG, "New order: " + (i + 1) + ": " + mDataSet.get(i).getName());
                }

                return false;// true if moved, false otherwise
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };

        new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(mRecyclerView);
        new Tools().showMessage(getResources().getString(R.string.por_favor_presione_sobre_el_registro_que_desea_reubicar_y_arrastrelo_hasta_la_nueva_posicion), context);
        new Tools().showMessage(getResources().getString(R.string.por_favor_presione_sobre_el_registro_que_desea_reubicar_y_arrastrelo_hasta_la_nueva_posicion), context);
        new Tools().showMessage(getResources().getString(R.string.por_favor_presione_sobre_el_registro_que_desea_reubicar_y_arrastrelo_hasta_la_nueva_posicion), context);
    }

    @OnClick(R.id.ibt_back)
    public void goBack() {
        new Tools().goBack(toolReorganizeActivity);
    }

    @Override
    public void loadData() {

        // Reloads the grouped cards and builds a new adapter over that exact list, which keeps
        // mDataSet and mAdapter in step for onMove.
        LoanBd loanBd = new LoanBd();
        mDataSet = new ArrayList<>();
        mDataSet = loanBd.load_all_group();

        selected = new int[mDataSet.size()];
        mAdapter = new CustomerRecyclerViewAdapter(context, mDataSet, "tool_reorganize");
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.bt_next)
    public void setOrder() {

        // With no list, nothing is built or sent.
        if (mDataSet != null) {

            try {

                jsonArray = new JSONArray();
                JSONObject jsonObject;
                // Positions start at 100 and step by 100 in the current list order; rows C, A, B
                // get 100, 200 and 300.
                long position = 100;
                for(int i=0;i<mDataSet.size();i++){
                    jsonObject = new JSONObject();
                    jsonObject.put("customer_id",mDataSet.get(i).getCustomer_id());
                    jsonObject.put("position",position);
                    position=position+100;
                    jsonArray.put(jsonObject);
                }

                Log.d(TAG,"JSON Array: "+jsonArray.toString());
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e);
            }

            // Also reached after an exception, in which case jsonArray holds only the entries
            // added before it.
            submit(jsonArray);
        }
    }

    @Override
    public void submit(JSONArray jsonArray) {
        new Progress(toolReorganizeActivity, getResources().getString(R.string.enviando_informacion)).show();
        // CustomerConnection gets the application context, the list and the reorganize tag.
        new CustomerConnection(context).update_position(jsonArray, "reorganize");

    }

    @Override
    public void submitResult(JSONObject response) {
        // Hidden before the response is read, so the indicator closes on every outcome.
        new Progress(toolReorganizeActivity, "").hide();

        if (response != null) {

            try {
                // Only success true saves locally; false or a missing success key leaves local
                // data untouched and shows nothing more.
                if (response.getBoolean("success")) {
                    updateLocal();
                }

            } catch (Exception e) {

            }
        } else {
            new ShowMessage(toolReorganizeActivity).is_error(getResources().getString(R.string.ha_ocurrido_un_error_intente));
        }
    }

    @Override
    public void updateLocal() {
        try {
            // Uses the list that was sent, so local positions match what the server was given.
            if (jsonArray != null) {
                CustomerBd customerBd = new CustomerBd();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject customer = jsonArray.getJSONObject(i);
                    // Positions were stored as long; getInt reads them back, and 100 times the row
                    // number fits an int for up to 21474836 rows.
                    customerBd.update_position(customer.getString("customer_id"), customer.getInt("position"));
                }


                // The board is refreshed only when its static instance is set.
                if (BoardActivity.boardActivity != null) {
                    BoardActivity.boardActivity.refreshList();
                }

                new Tools().sound_success(context);
                new ShowMessage(toolReorganizeActivity).is_sucess(getResources().getString(R.string.proceso_realizado_exitosamente));
                // Leaves the screen only after the local update and the success message.
                goBack();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e);
        }

    }

    @Override
    public void onBackPressed() {
        // The back key follows the same path as the header back button.
        goBack();
    }
}
