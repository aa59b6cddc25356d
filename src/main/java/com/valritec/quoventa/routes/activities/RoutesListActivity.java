/*
 * Shows the routes fetched from the server and lets the user pick one. onCreate binds the views,
 * installs an empty adapter and calls download. download shows a progress dialog and asks
 * RoutesConnection to fetch. The reply arrives in download_result, which rebuilds mDataSet and the
 * adapter from the reply's "data" array and keeps that raw array in data. onSelect relies on
 * mDataSet and data holding the same routes at the same positions: it saves the raw JSON of the
 * chosen route through RoutesBd, finishes other open screens and launches CloudSincroActivity.
 */
package com.valritec.quoventa.routes.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.menu.views.MenuActivity;
import com.valritec.quoventa.routes.adapters.RouteRecyclerViewAdapter;
import com.valritec.quoventa.routes.connection.RoutesConnection;
import com.valritec.quoventa.routes.models.Route;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.views.RoutesListView;
import com.valritec.quoventa.tools.views.ToolMenuActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutesListActivity extends AppCompatActivity implements RoutesListView {

    String TAG = "RoutesListActivity";
    Context context;
    /**
     * Holds the most recently created instance, which is passed as the Activity to Progress,
     * ShowMessage and Tools instead of this.
     */
    public static RoutesListActivity routesListActivity;
    RouteRecyclerViewAdapter mAdapter;
    private ArrayList<Route> mDataSet;
    /**
     * Raw route array from the last successful download. Its indexes match mDataSet, and it stays
     * null until a download succeeds.
     */
    JSONArray data;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_routes_list);

        context = getApplicationContext();
        routesListActivity = this;
        // ButterKnife.bind already assigns mRecyclerView and wires the ibt_back and bt_refresh
        // clicks, so the findViewById below reassigns the same view.
        ButterKnife.bind(this);

        new BdCommons().verifyBDAdapter(context);

        // inicializamos recycler view
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        mRecyclerView.setHasFixedSize(true);
        mDataSet = new ArrayList<Route>();
        // Starts with an empty list so the RecyclerView has an adapter before any download
        // returns; the "route_list" string is passed to the adapter unchanged.
        mAdapter = new RouteRecyclerViewAdapter(this.context, mDataSet, "route_list");
        // Single mode lets only one row be swiped open at a time.
        mAdapter.setMode(Attributes.Mode.Single);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("RecyclerView", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // A fetch runs on every creation, and its result arrives later through download_result.
        download();
    }

    @OnClick(R.id.ibt_back)
    public void goBack(){
        new Tools().goBack( routesListActivity );
    }

    @OnClick(R.id.bt_refresh)
    public void onRefresh(){
        download();
    }

    @Override
    public void onItemClick( int position ) {
        onSelect( position );
    }

    @Override
    public void onSelect(int position) {

        try{

            // A negative expiration day count marks the route as suspended, so an info message is
            // shown and nothing is saved or launched. For example, -1 stops here while 0
            // continues.
            if ( mDataSet.get(position).getExpiration_days() < 0 ){
                ShowMessage showMessage = new ShowMessage( routesListActivity );
                showMessage.is_info( getResources().getString(R.string.esta_ruta_esta_suspendida_comunicar));
                return;
            }

            BdCommons bdCommons = new BdCommons();
            bdCommons.updateParam("read_only", "no");

            // Each of these screens is held in a static field and may not exist, so each is
            // null-checked before it is finished.
            if ( ToolMenuActivity.toolMenuActivity != null ){
                ToolMenuActivity.toolMenuActivity.finish();
            }

            if ( MenuActivity.menuActivity != null ){
                MenuActivity.menuActivity.finish();
            }

            if ( BoardActivity.boardActivity != null ){
                BoardActivity.boardActivity.finish();
            }

            RoutesBd routesBd = new RoutesBd();
            // Saves the raw JSON at the same position, not the Route model. If data is still null
            // or shorter than mDataSet, this throws and the catch below only logs it.
            routesBd.save( data.getJSONObject( position ) );

            Tools tools = new Tools();
            tools.launchActivity(routesListActivity, CloudSincroActivity.class, null, true);

        } catch (Exception e){
            Log.e(TAG, "Error: "+e );
        }

    }

    @Override
    public void download() {

        // The matching hide is in download_result, which runs once the connection replies.
        new Progress(routesListActivity, getResources().getString(R.string.espera_un_momento)).show();
        new RoutesConnection(context).download();

    }

    @Override
    public void download_result(JSONObject response) {

        // The dialog is hidden before the response is checked, so it also closes on a null or
        // failed reply.
        new Progress(routesListActivity, "").hide();

        if ( response != null ){
            try {
                // When success is false the list is left as it was. A missing key makes getBoolean
                // throw, which is only logged.
                if ( response.getBoolean("success") ){

                    data = response.getJSONArray("data");

                    // A fresh list is built and then handed to a new adapter, rather than changing
                    // the old adapter's list and notifying it.
                    mDataSet = new ArrayList<Route>();
                    int count = data.length();

                    if ( data.length() > 0 ){
                        for (int i = 0; i < count; i++) {
                            JSONObject option = data.getJSONObject(i);
                            mDataSet.add( new Route( option ) );
                        }
                    }

                    mAdapter = new RouteRecyclerViewAdapter(this.context, mDataSet, "route_list");
                    mRecyclerView.setAdapter(mAdapter);
                }
            } catch (Exception e){
                Log.e(TAG, "Error: "+e );
            }
        }

    }

}
