/*
 * Plays a success sound over its layout and offers only a forward path to the board. onCreate
 * finishes any board still registered in BoardActivity.boardActivity and clears that reference.
 * The launch in goNext therefore opens a new board rather than leaving the old one underneath.
 */
package com.valritec.quoventa.routes.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.routes.views.RoutesFreeDaysView;

public class RoutesFreeDaysActivity extends AppCompatActivity implements RoutesFreeDaysView {

    Context context;
    public static RoutesFreeDaysActivity routesFreeDaysActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes_free_days);

        context = getApplicationContext();
        routesFreeDaysActivity=this;
        ButterKnife.bind(this);
        new Tools().sound_success(context);

        if(BoardActivity.boardActivity!=null){
            BoardActivity.boardActivity.finish();
            BoardActivity.boardActivity=null;
        }
    }

    @OnClick(R.id.bt_next)
    public void goNext() {
        new Tools().launchActivity(routesFreeDaysActivity, BoardActivity.class, null, true);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
