/*
 * Binds a list of Route objects to swipeable rows inflated from swipe_routes, showing each route's
 * name, expiry date and an active or suspended status. The holder caches the row views once, and
 * each bind fills them from the route at that position. A tap on a row's surface is forwarded to
 * the registered RoutesListActivity, but only when the adapter was built with the "route_list"
 * origin.
 */
package com.valritec.quoventa.routes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.valritec.quoventa.R;
import com.valritec.quoventa.routes.activities.RoutesListActivity;
import com.valritec.quoventa.routes.models.Route;

import java.util.ArrayList;

public class RouteRecyclerViewAdapter extends RecyclerSwipeAdapter<RouteRecyclerViewAdapter.RouteViewHolder> {

    Context context;
    ArrayList<Route> routeCard;
    /**
     * Origin tag given to the constructor; the click handler in onBindViewHolder acts only when it
     * equals "route_list".
     */
    String _from;

    public RouteRecyclerViewAdapter(Context context, ArrayList<Route> routeCard, String from){
        this.context = context;
        this.routeCard = routeCard;
        this._from = from;
    }

    @Override
    public RouteViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_routes, parent, false);
        return new RouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RouteViewHolder holder, final int position) {
        final Route route = routeCard.get(position);

        // Set value
        holder.t_name.setText(route.getName());

        // The label text comes from resources and the expiration value is appended after a space,
        // unformatted.
        holder.t_date.setText(context.getResources().getString(R.string.activo_hasta) + " " +
                route.getExpiration());

        // Zero still counts as active: 0 days gives the activa label, and only -1 or lower gives
        // suspendida.
        if(route.getExpiration_days() >= 0)
            holder.t_status.setText(context.getResources().getString(R.string.estado) + " " +
                    context.getResources().getString(R.string.activa));
        else
            holder.t_status.setText(context.getResources().getString(R.string.estado) + " " +
                    context.getResources().getString(R.string.suspendida));

        // Each rebind of a recycled holder replaces the previous listener, so the captured
        // position is always the one bound last.
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens for adapters with another origin or when RoutesListActivity
                // holds no instance.
                if(_from.equals("route_list") && RoutesListActivity.routesListActivity != null)
                    RoutesListActivity.routesListActivity.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return routeCard.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row returns the same id, which must match the SwipeLayout that RouteViewHolder
        // looks up.
        return R.id.swipe;
    }

    /**
     * Caches the row's SwipeLayout and three TextViews, so binding does not repeat the
     * findViewById lookups.
     */
    public static class RouteViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public TextView t_name;
        public TextView t_status;
        public TextView t_date;

        public RouteViewHolder(View itemView) {
            super(itemView);

            swipeLayout = itemView.findViewById(R.id.swipe);

            t_name = itemView.findViewById(R.id.t_name);
            t_status = itemView.findViewById(R.id.t_status);
            t_date = itemView.findViewById(R.id.t_date);
        }
    }
}
